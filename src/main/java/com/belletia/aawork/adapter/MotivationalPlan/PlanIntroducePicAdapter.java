/*
 * Shows a picture picker. Position 0 is an add-picture tile, and each later position is a local
 * image file path. Tapping the tile checks the storage and camera permissions: if all are granted
 * it opens the UpdateMediaUtils selector, otherwise it requests them through
 * CheckPermissionsUtils. Tapping a picture builds a list of the paths after the tile and opens
 * WpsImageActivity at the matching index. data.get(0) is never drawn, so the caller must keep an
 * entry at index 0 for the tile to appear.
 */
package com.belletia.aawork.adapter.MotivationalPlan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.WpsImageActivity;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.UpdateMediaUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据集适配器类.
 *
 */
public class PlanIntroducePicAdapter extends PageLoadRecycleAdapter<PlanIntroducePicAdapter.GroupViewHolder> {
    /**
     * Typed as Activity rather than Context. It is used to check permissions, to request them and
     * to start the image viewer.
     */
    private Activity mContext;
    private List<String> data;
    private UpdateMediaUtils updateMediaUtils;

    public PlanIntroducePicAdapter(Activity context, int resId, List<String> data) {
        super(resId);
        this.mContext = context;
        this.data = data;

        // The media helper is obtained once per adapter and reused on every tap of the tile.
        updateMediaUtils = UpdateMediaUtils.getInstance(mContext);
    }


    @Override
    public int getItemCount() {
        // The row count includes the tile's slot, so a list holding only the placeholder shows
        // just the add tile.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // Position 0 shows the bundled add-picture drawable, not data.get(0). Other positions load
        // their string as a file path, not as a URL.
        if (position == 0){
            FrescoUtils.loadRes(holder.item_sdv_img, R.mipmap.mp_addpic, null, 0, 0, null);
        }else {

            Log.e("data.getpos",data.get(position));
            FrescoUtils.loadFile(holder.item_sdv_img, data.get(position), null, 0, 0, null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0){
                    // All three permissions must be granted. If any one is missing, all three are
                    // requested together with request code 1, and the selector is not opened on
                    // this tap.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        CheckPermissionsUtils.checkPermissions(mContext, permissions, 1);
                    } else {
                        // Once the permissions are in place the selector opens. The string
                        // resource and the value 4 are passed to UpdateMediaUtils as given.
                        updateMediaUtils.showSelector(R.string.input_panel_photo, 4);
                    }
                }else {
                    int size = data.size();
                    List<String> images = new ArrayList<>();
                    // Starting at 1 leaves out the tile's entry, so viewer index = adapter
                    // position − 1. Example: with data [tile, a, b], tapping position 2 builds [a,
                    // b], and watchLargerImage passes 1, which shows b.
                    for (int i = 1; i < size;i++){
                        images.add(data.get(i));
                    }
                    watchLargerImage("",  images,  position);
                }


            }
        });
    }
    /**
     * 查看大图
     */
    public void watchLargerImage(String baseUrl, List<String> imgModelList, int index) {
        // index is an adapter position and is stored as index − 1 to match a list without the
        // tile, so callers pass positions of 1 or more. The cast to ArrayList holds for the list
        // built in the click handler.
        Intent intent = new Intent(mContext, WpsImageActivity.class);
        intent.putExtra("BaseUrl", baseUrl);
        //设置图片URL集合
        intent.putStringArrayListExtra("image_url_list", (ArrayList<String>) imgModelList);
        //设置类型
        intent.putExtra("image_url_type", 0);
        //设置当前启动时，显示图片的位置
        intent.putExtra("image_click_position", index-1);
        mContext.startActivity(intent);
    }
    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PlanIntroducePicAdapter.GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_planintroduce_pic, parent, false));
    }

    @Override
    public void changeToNextPage(int page) {

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        private SimpleDraweeView item_sdv_img;

        /**
         * Finds the single image view once per inflated row. Tile rows and picture rows share this
         * layout.
         */
        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_sdv_img = (SimpleDraweeView)itemView.findViewById(R.id.item_sdv_img);
        }
    }

}

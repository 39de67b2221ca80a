/*
 * Shows a list of local image file paths and opens them in WpsImageActivity when one is tapped.
 * There is no add tile here: each entry is an image. So the full list goes to the viewer, and the
 * adapter position is the viewer's start index without change. The list passed to the constructor
 * is kept and is read at bind time and at tap time.
 */
package com.belletia.aawork.adapter.MotivationalPlan;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.WpsImageActivity;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PlanPushCardPickImageAdapter extends PageLoadRecycleAdapter<PlanPushCardPickImageAdapter.GroupViewHolder> {
    private Context mContext;
    private List<String> data;

    public PlanPushCardPickImageAdapter(Context context, int resId, List<String> data) {
        super(resId);
        this.mContext = context;
        this.data = data;
    }


    @Override
    public int getItemCount() {
        // A null list means no rows. The caller's list is stored as is, so its current size sets
        // the count.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer list is rebuilt from data on each tap, so it matches the list's
                // contents at the moment of the tap, not at bind time.
                int size = data.size();
                List<String> images = new ArrayList<>();
                // Every item goes into the viewer list, so the viewer index is the raw
                // position. Example: with 3 items, tapping position 1 opens
                // viewer item 1, which is data.get(1).
                for (int i = 0; i < size; i++) {
                    images.add(data.get(i));
                }
                watchLargerImage("", images, position);
            }
        });

        Log.e("dataimg", data.get(position));
        // Entries are file paths, so they load with loadFile rather than as URLs. The null and
        // zero arguments are passed to FrescoUtils as given.
        FrescoUtils.loadFile(holder.item_sdv_img, data.get(position), null, 0, 0, null);

    }

    /**
     * 查看大图
     */
    public void watchLargerImage(String baseUrl, List<String> imgModelList, int index) {
        // index is stored unchanged because the viewer list holds every entry. The cast to
        // ArrayList holds for the list built in the click handler; a caller passing another List
        // type would throw ClassCastException.
        Intent intent = new Intent(mContext, WpsImageActivity.class);
        intent.putExtra("BaseUrl", baseUrl);
        //设置图片URL集合
        intent.putStringArrayListExtra("image_url_list", (ArrayList<String>) imgModelList);
        //设置类型
        intent.putExtra("image_url_type", 0);
        //设置当前启动时，显示图片的位置
        intent.putExtra("image_click_position", index);
        mContext.startActivity(intent);
    }

    @Override
    public PlanPushCardPickImageAdapter.GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PlanPushCardPickImageAdapter.GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_planpushcard_pickimg, parent, false));
    }

    @Override
    public void changeToNextPage(int page) {

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        private SimpleDraweeView item_sdv_img;

        /**
         * Finds the image view once per inflated row. Each bind only loads a new file into it.
         */
        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_sdv_img = (SimpleDraweeView) itemView.findViewById(R.id.item_sdv_img);
        }
    }

}

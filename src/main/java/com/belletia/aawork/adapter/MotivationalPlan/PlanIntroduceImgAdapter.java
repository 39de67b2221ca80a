/*
 * Lists image URLs in a RecyclerView and sizes each image view to the pixel size of the picture it
 * loads. The constructor stores the string list without copying and reads it at bind time. On
 * bind, FrescoUtils loads the URL with a controller listener. When the final image is set, the
 * listener copies the image's width and height into the view's layout params and applies them
 * again, so the row takes on the picture's size.
 */
package com.belletia.aawork.adapter.MotivationalPlan;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.List;

import javax.annotation.Nullable;

public class PlanIntroduceImgAdapter extends PageLoadRecycleAdapter<PlanIntroduceImgAdapter.GroupViewHolder> {
    private Context mContext;
    private List<String> data;

    /**
     * The adapter keeps the caller's list itself, so the caller and the adapter share it. resId is
     * passed to the base class unchanged.
     */
    public PlanIntroduceImgAdapter(Context context, int resId, List<String> data) {
        super(resId);
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are shown and nothing is read from it.
        return data == null ? 0 : data.size();
    }

    private int PAGE_SIZE = 20;

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // The listener runs once the load finishes, which can be after this bind call returns. It
        // resizes through the captured holder rather than looking the view up again. Example: a
        // 640×480 picture sets the view's params to 640 by 480 pixels, whatever the parent's
        // width.
        FrescoUtils.loadUrl(holder.item_sdv_planintroduce_img, data.get(position), new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo info, @Nullable Animatable animatable) {
                super.onFinalImageSet(id, info, animatable);
                ViewGroup.LayoutParams params = holder.item_sdv_planintroduce_img.getLayoutParams();
                params.width=info.getWidth();
                params.height=info.getHeight();
                // The params object is set again so the view is laid out anew with its new size.
                // Changing the fields alone would not ask for a new layout.
                holder.item_sdv_planintroduce_img.setLayoutParams(params);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PlanIntroduceImgAdapter.GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_planintroduce_img, parent, false));
    }

    @Override
    public void changeToNextPage(int page) {

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private SimpleDraweeView item_sdv_planintroduce_img;

        /**
         * Finds the image view once per inflated row. Each later bind and each load listener
         * reuses this reference.
         */
        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            item_sdv_planintroduce_img = itemView.findViewById(R.id.item_sdv_planintroduce_img);
        }
    }


}

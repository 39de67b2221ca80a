/*
 * Shows plan categories as rows, each with the first image of its image array and its title. Rows
 * read a list kept by reference at the adapter position. A tap opens InspirationalPlanListActivity
 * and passes the category's id as a string, its title and its category type under the
 * INSPIRATIONALPLAN_CLASS_* extras. The changeToNextPage paging hook is empty.
 */
package com.belletia.aawork.adapter.MotivationalPlan;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.home.InspirationalPlanListActivity;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.mvp.Entity.InspirationalPlanInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class InspirationalPlanAdapter extends PageLoadRecycleAdapter<InspirationalPlanAdapter.GroupViewHolder> {
    private Context mContext;
    /**
     * getItemCount treats a null list as empty; otherwise the list's size is the row count.
     */
    private List<InspirationalPlanInfo.ResultBean> dataurl;

    public InspirationalPlanAdapter(Context context, int resId, List<InspirationalPlanInfo.ResultBean> dataurl) {
        super(resId);
        mContext = context;
        this.dataurl = dataurl;
    }

    @Override
    public void changeToNextPage(int page) {

    }

    @Override
    public int getItemCount() {
        if (dataurl == null)
            return 0;
        else return dataurl.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_inspirationalplan_list, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // Null and empty image arrays are both skipped before reading images[0].
        if (dataurl.get(position).getImages() != null && dataurl.get(position).getImages().length > 0) {
            // Only the first URL is loaded into the row; any further images in the array are not
            // shown here.
            String images[] = dataurl.get(position).getImages();
            FrescoUtils.loadUrl(holder.sdv_inspirationalplan_img, images[0]);
        }
        holder.tv_inspirationalplan_type.setText(dataurl.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InspirationalPlanListActivity.class);
                // Appending an empty string turns the id into a String extra, e.g. id 7 becomes
                // "7", so the receiver reads it as text. The category type is passed exactly as
                // the getter returns it.
                intent.putExtra("INSPIRATIONALPLAN_CLASS_ID",dataurl.get(position).getId()+"");
                intent.putExtra("INSPIRATIONALPLAN_CLASS_NAME",dataurl.get(position).getTitle());
                intent.putExtra("INSPIRATIONALPLAN_CLASS_TYPE",dataurl.get(position).getCategoryType());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Holds the image and title views, looked up once when the row layout is inflated.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private SimpleDraweeView sdv_inspirationalplan_img;
        private TextView tv_inspirationalplan_type;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            sdv_inspirationalplan_img = (SimpleDraweeView) itemView.findViewById(R.id.sdv_inspirationalplan_img);
            tv_inspirationalplan_type = (TextView) itemView.findViewById(R.id.tv_inspirationalplan_type);
        }
    }
}

/*
 * Lists the plans inside one category. Each row shows the first image, the title, a join count
 * line, and the author's nickname and display id. The category type is fixed at construction and
 * sent with every row's tap, together with the plan's id and title, to
 * InspirationalPlanDetailActivity. Rows read a list held by reference at the adapter position, and
 * changeToNextPage does nothing.
 */
package com.belletia.aawork.adapter.MotivationalPlan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.home.InspirationalPlanDetailActivity;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.mvp.Entity.InspirationalPlanListInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class InspirationalPlanDetailAdapter extends PageLoadRecycleAdapter<InspirationalPlanDetailAdapter.GroupViewHolder> {
    private Context mContext;
    private List<InspirationalPlanListInfo.ResultBean> dataurl;
    /**
     * One category value is shared by every row and is not read from the items, so every tap
     * forwards the same value.
     */
    private int categoryType;

    public InspirationalPlanDetailAdapter(Context context, int resId, List<InspirationalPlanListInfo.ResultBean> dataurl, int categoryType) {
        super(resId);
        mContext = context;
        this.dataurl = dataurl;
        this.categoryType = categoryType;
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
        return new GroupViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_inspirationalplandetail_list, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Logs each bound position at error level under the tag onBindVIew.
        Log.e("onBindVIew",position+"");
        // A null or empty image array falls to the else branch, which sets a null URI so a
        // recycled row drops the image it showed before.
        if (dataurl.get(position).getImages() != null && dataurl.get(position).getImages().length > 0) {
            String images[] = dataurl.get(position).getImages();
            FrescoUtils.loadUrl(holder.item_inspirationalplandetail_sdv, images[0]);
        } else {
            holder.item_inspirationalplandetail_sdv.setImageURI((Uri) null);
        }
        holder.item_inspirationalplandetail_title.setText(dataurl.get(position).getTitle());
        // The count is placed inside a fixed text, e.g. a join count of 12 shows as 已有12人参与.
        holder.item_inspirationalplandetail_joincount.setText("已有" + dataurl.get(position).getJoinCount() + "人参与");
        // With a null user, the name and id views are not touched and keep their earlier text.
        if (dataurl.get(position).getUser() != null) {
            holder.item_inspirationalplandetail_name.setText(dataurl.get(position).getUser().getNickName());
            // Ids below 10000 are shown with 10000 added, so user 42 shows as ID:10042. Ids of
            // 10000 or more are shown unchanged.
            if (dataurl.get(position).getUser().getId() < 10000) {
                holder.item_inspirationalplandetail_id.setText("ID:" + (dataurl.get(position).getUser().getId() + 10000));
            } else
                holder.item_inspirationalplandetail_id.setText("ID:" + dataurl.get(position).getUser().getId());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InspirationalPlanDetailActivity.class);
                // The id and title are sent as strings by appending an empty string, e.g. id 3
                // becomes "3".
                intent.putExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILID", dataurl.get(position).getId() + "");
                intent.putExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILNAME", dataurl.get(position).getTitle() + "");
                intent.putExtra("INSPIRATIONALPLAN_CLASS_TYPE", categoryType);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Looks up the five row views once per inflated item_inspirationalplandetail_list layout.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private SimpleDraweeView item_inspirationalplandetail_sdv;
        private TextView item_inspirationalplandetail_title;
        private TextView item_inspirationalplandetail_name;
        private TextView item_inspirationalplandetail_id;
        private TextView item_inspirationalplandetail_joincount;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_inspirationalplandetail_sdv = (SimpleDraweeView) itemView.findViewById(R.id.item_inspirationalplandetail_sdv);
            item_inspirationalplandetail_title = (TextView) itemView.findViewById(R.id.item_inspirationalplandetail_title);
            item_inspirationalplandetail_name = (TextView) itemView.findViewById(R.id.item_inspirationalplandetail_name);
            item_inspirationalplandetail_id = (TextView) itemView.findViewById(R.id.item_inspirationalplandetail_id);
            item_inspirationalplandetail_joincount = (TextView) itemView.findViewById(R.id.item_inspirationalplandetail_joincount);
        }
    }
}

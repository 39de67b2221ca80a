/*
 * Shows free extensive-course entries as grid cells with a cover image and a title, and opens
 * FanxueEndActivity for the tapped course. On each tap, the listener reads the course at its bound
 * position again. It packs price, start time, learner count, purchase, charge and secret flags,
 * password and id into extras. Every extra is sent as a String, numbers and flags included, so the
 * receiving screen has to read them with getStringExtra.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.course.FanxueEndActivity;
import com.belletia.aawork.mvp.Entity.HomePageInfo;
import com.belletia.aawork.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MainHomeAdapter extends PageLoadRecycleAdapter<MainHomeAdapter.GroupViewHolder> {



    private Context mContext;
    /**
     * The caller's list, kept by reference. A null list makes getItemCount return 0.
     */
    private List<HomePageInfo.ResultBean.FreeCourseExtensiveBean> data;

    public MainHomeAdapter(Context mContext, int layoutId, List<HomePageInfo.ResultBean.FreeCourseExtensiveBean> data) {
        super(layoutId);
        this.mContext = mContext;
        this.data = data;
    }


    @Override
    public int getItemCount() {
        if (data == null) return 0;
        return data.size();
    }

    @Override
    public MainHomeAdapter.GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_gridview, parent, false));
    }

    @Override
    public void onBindViewHolder(MainHomeAdapter.GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        FrescoUtils.loadUrl(holder.item_main_grid_sdv, data.get(position).getBrowsImageUrl2());
        holder.item_main_grid_tv.setText(data.get(position).getTitle());


        // The listener sits on the cell's container layout, so a tap anywhere in the cell opens
        // the course.
        holder.ll_home_course_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(mContext, FanxueEndActivity.class);
                // A price of exactly 0.0 is labelled '免费'. Any other price is concatenated as a
                // double, so 9.9 gives '9.9' and 10 gives '10.0'.
                if(data.get(position).getPrice()==0d) {
                    in.putExtra("FANXUE_COURSE_PRICE", "免费");
                }else{
                    in.putExtra("FANXUE_COURSE_PRICE", "" + data.get(position).getPrice());
                }

                // The start time is sent already formatted as yyyy-MM-dd HH:mm, not as a raw
                // timestamp.
                in.putExtra("FANXUE_COURSE_TIME", TimeUtils.timestamp2Date(data.get(position).getBeginTime() + "", "yyyy-MM-dd HH:mm"));

                in.putExtra("FANXUE_COURSE_NUMBER", "" + data.get(position).getLearningCount());
                // Each flag goes through string concatenation, so a flag value of 1 arrives as the
                // text '1'.
                in.putExtra("FANXUE_COURSEIID_ISPURCHASED", ""+data.get(position).getIsPurchased());
                in.putExtra("FANXUE_COURSEIID_ISCHARGE", ""+data.get(position).getIsCharge());
                in.putExtra("FANXUE_COURSEIID_ISSECRET", ""+data.get(position).getIsSecret());
                in.putExtra("FANXUE_COURSEIID_PASSWORD", ""+data.get(position).getPassword());
                in.putExtra("Course_Id", ""+data.get(position).getId());
                mContext.startActivity(in);
            }
        });

    }

    @Override
    public void changeToNextPage(int nextPage) {

    }

    /**
     * Finds the clickable container, the cover image and the title once per inflated cell.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        LinearLayout ll_home_course_item;
        SimpleDraweeView item_main_grid_sdv;
        TextView item_main_grid_tv;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_main_grid_sdv = (SimpleDraweeView) itemView.findViewById(R.id.item_main_grid_sdv);
            item_main_grid_tv = (TextView) itemView.findViewById(R.id.item_main_grid_tv);
            ll_home_course_item = (LinearLayout) itemView.findViewById(R.id.ll_home_course_item);
        }
    }
}

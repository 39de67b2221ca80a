/*
 * Shows one grid cell per free professional course, with its image from getBrowsImageUrl2() and
 * its title, and opens JingxueDetailActivity when the cell is tapped. RecyclerView calls
 * onCreateViewHolder to inflate a cell and GroupViewHolder to look up its three views, then
 * onBindViewHolder to fill them and attach the click handler. The handler reads the course at the
 * bound position and passes every field as a string extra. Count and lookups both use the list
 * held in data.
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
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.mvp.Entity.HomePageInfo;
import com.belletia.aawork.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MainHomeAdapter2 extends PageLoadRecycleAdapter<MainHomeAdapter2.GroupViewHolder> {

    private Context mContext;
    /**
     * The caller's list is stored as is, not copied, so the caller must notify the adapter after
     * changing it.
     */
    private List<HomePageInfo.ResultBean.FreeCourseProfessionalBean> data;

    public MainHomeAdapter2(Context mContext, int layoutId, final List<HomePageInfo.ResultBean.FreeCourseProfessionalBean> data) {
        super(layoutId);
        this.mContext = mContext;
        this.data = data;
    }

    @Override

    public MainHomeAdapter2.GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layoutId given to the constructor only reaches the superclass; cells here are always
        // inflated from item_main_gridview. attachToRoot is false because RecyclerView attaches
        // the view itself, and parent is passed only for layout params.
        return new MainHomeAdapter2.GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_gridview, parent, false));
    }


    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        FrescoUtils.loadUrl(holder.item_main_grid_sdv, data.get(position)
                .getBrowsImageUrl2());

        holder.item_main_grid_tv.setText(data.get(position).getTitle());
        //设置item的点击事件
        holder.ll_home_course_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JingxueDetailActivity.class);
                // A price of 0 becomes the fixed label 免费 ("free"); any other price, e.g. 99, is
                // sent as the text "99".
                if (data.get(position).getPrice()==0){
                    intent.putExtra("FANXUE_COURSE_PRICE","免费");
                }else {
                    intent.putExtra("FANXUE_COURSE_PRICE","" + data.get(position).getPrice());
                }
                // beginTime is turned into a string first because TimeUtils.timestamp2Date takes
                // it as text, and it is formatted with the pattern yyyy-MM-dd HH:mm.
                intent.putExtra("FANXUE_COURSE_TIME",TimeUtils.timestamp2Date(String.valueOf(data.get(position).getBeginTime()),"yyyy-MM-dd HH:mm"));
                // Each extra is built with "" + value, so the receiving screen must read all of
                // them as strings, including counts, flags and the id.
                intent.putExtra("FANXUE_COURSE_NUMBER",""+data.get(position).getLearningCount());//学习人数
                intent.putExtra("FANXUE_COURSEIID_ISPURCHASED",""+data.get(position).getIsPurchased());
                intent.putExtra("FANXUE_COURSEIID_ISCHARGE",""+data.get(position).getIsCharge());
                intent.putExtra("FANXUE_COURSEIID_ISSECRET",""+data.get(position).getIsSecret());
                intent.putExtra("FANXUE_COURSEIID_PASSWORD",""+data.get(position).getPassword());//解密码
                intent.putExtra("Course_Id",""+data.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no cell is created and onBindViewHolder is never reached
        // with it.
        if (data == null) {

            return 0;
        } else {
            return data.size();
        }

    }

    @Override
    public void changeToNextPage(int currentPage) {

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        SimpleDraweeView item_main_grid_sdv;
        TextView item_main_grid_tv;
        LinearLayout ll_home_course_item;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The three views are looked up once per inflated cell, so rebinding a recycled cell
            // does not search the view tree again.
            item_main_grid_sdv = itemView.findViewById(R.id.item_main_grid_sdv);
            item_main_grid_tv = itemView.findViewById(R.id.item_main_grid_tv);
            ll_home_course_item = itemView.findViewById(R.id.ll_home_course_item);

        }
    }

}

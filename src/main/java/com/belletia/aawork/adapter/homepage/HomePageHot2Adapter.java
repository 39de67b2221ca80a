/*
 * Shows HomePageInfo entries of type HotCourseProfessionalBean as cards, and unlike the other two
 * adapters it opens JingxueDetailActivity when one is tapped. GroupViewHolder finds the image,
 * title, price and row views of item_homepage once. onBindViewHolder fills them from the entry at
 * the bound index and attaches a listener. The listener turns that entry's fields into string
 * extras under the FANXUE_ keys and Course_Id.
 */
package com.belletia.aawork.adapter.homepage;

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
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.mvp.Entity.HomePageInfo;
import com.belletia.aawork.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomePageHot2Adapter extends PageLoadRecycleAdapter<HomePageHot2Adapter.GroupViewHolder> {
    private Context mContext;
    /**
     * The caller's list itself is kept, not a copy; null is treated as an empty list.
     */
    private List<HomePageInfo.ResultBean.HotCourseProfessionalBean> data;

    public HomePageHot2Adapter(Context context, int pageSize, List<HomePageInfo.ResultBean.HotCourseProfessionalBean> data) {
        super(pageSize);
        this.mContext = context;
        this.data = data;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is only used
        // for layout params.
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homepage, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        // Lets the base adapter do its binding first.
        super.onBindViewHolder(holder, position);
        FrescoUtils.loadUrl(holder.item_main_grid_sdv, data.get(position).getBrowsImageUrl2());
        holder.item_main_grid_tv.setText(data.get(position).getTitle());
        // A price equal to 0.0 shows the fixed label; any other price shows its default string
        // form followed by the unit label.
        if (data.get(position).getPrice() == 0.0) {
            holder.item_tv_price.setText("免费");
        } else
            holder.item_tv_price.setText(data.get(position).getPrice()+"加油币");

        // position is captured here but the entry is looked up only when the row is clicked.
        holder.ll_home_course_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(mContext, JingxueDetailActivity.class);
                // The price extra mirrors the label rule: fixed label for zero, otherwise the
                // number alone.
                if (data.get(position).getPrice() == 0.0) {
                    in.putExtra("FANXUE_COURSE_PRICE", "免费");
                } else
                    in.putExtra("FANXUE_COURSE_PRICE", ""+data.get(position).getPrice());
                // The begin time is turned into a string and formatted by TimeUtils as "yyyy-MM-dd
                // HH:mm" before it is sent.
                in.putExtra("FANXUE_COURSE_TIME", TimeUtils.timestamp2Date(String.valueOf(data.get(position).getBeginTime()), "yyyy-MM-dd HH:mm"));
                in.putExtra("FANXUE_COURSE_NUMBER", ""+data.get(position).getLearningCount());//课程人数
                // Every remaining extra is a string built with "" + value, so a null object
                // becomes "null".
                in.putExtra("FANXUE_COURSEIID_ISPURCHASED", ""+data.get(position).getIsPurchased());
                in.putExtra("FANXUE_COURSEIID_ISCHARGE", ""+data.get(position).getIsCharge());
                in.putExtra("FANXUE_COURSEIID_ISSECRET",  ""+data.get(position).getIsSecret());
                in.putExtra("FANXUE_COURSEIID_PASSWORD", ""+data.get(position).getPassword());
                in.putExtra("Course_Id", "" + data.get(position).getId());

                // Started without FLAG_ACTIVITY_NEW_TASK, so mContext has to be an Activity.
                mContext.startActivity(in);

            }
        });
    }

    /**
     * Caches the four views of one item_homepage row so binds skip repeated findViewById.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView item_main_grid_sdv;
        TextView item_main_grid_tv;
        private View itemView;
        LinearLayout ll_home_course_item;
        TextView item_tv_price;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_main_grid_sdv = (SimpleDraweeView) itemView.findViewById(R.id.item_main_grid_sdv);
            item_main_grid_tv = (TextView) itemView.findViewById(R.id.item_main_grid_tv);
            ll_home_course_item = (LinearLayout) itemView.findViewById(R.id.ll_home_course_item);
            item_tv_price = (TextView) itemView.findViewById(R.id.item_tv_price);

        }
    }

    @Override
    public int getItemCount() {
        // Null data gives a count of zero, so no row is bound.
        if (data == null)
            return 0;
        return data.size();
    }

    /**
     * Empty: asking for another page changes nothing, and rows come only from the constructor's
     * list.
     */
    @Override
    public void changeToNextPage(int nextPage) {

    }
}

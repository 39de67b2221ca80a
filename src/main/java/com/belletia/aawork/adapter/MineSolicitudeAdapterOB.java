/*
 * Adapts a list of course results to RecyclerView rows for a paged list. The item count follows
 * the data list. Each created holder inflates the course card layout once and caches its views.
 * Binding reads the first item-info entry of the row's result to fill the cover, price, start
 * time, learner count, title and introduction, and a click on such a row opens the course detail
 * screen with that entry's id.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoJX;
import com.belletia.aawork.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Each row shows the first entry of a result's item info as a course card. Rows whose item info is
 * null or empty are bound with their content and click handler cleared.
 */
public class MineSolicitudeAdapterOB extends PageLoadRecycleAdapter<MineSolicitudeAdapterOB.GroupViewHolder> {

    /**
     * Used both to inflate row views and, on click, to start the detail activity.
     */
    private Context mContext;
    private List<MineSolicitudeInfoJX.ResultBean> data;

    /**
     * change_layoutId is only forwarded to the superclass; rows here always inflate
     * item_fanxuelist.
     */
    public MineSolicitudeAdapterOB(Context context, int change_layoutId, List<MineSolicitudeInfoJX.ResultBean> data) {
        super(change_layoutId);
        this.mContext = context;
        this.data = data;
    }

    @Override
    public void changeToNextPage(int newPage) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever bound and the unchecked data.get
        // calls in onBindViewHolder are never reached.
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fanxuelist, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Only the first item-info entry is shown; any further entries are ignored.
        if (data.get(position).getItemInfo() != null && data.get(position).getItemInfo().size() != 0) {
            //课程封面
            FrescoUtils.loadUrl(holder.simpleDraweeView, data.get(position).getItemInfo().get(0).getBrowsImageUrl());
            //课程价格
            if (data.get(position).getItemInfo().get(0).getPrice() == 0) {
                // Reached only when the price is exactly 0 and shows the free label; any other
                // price is shown as string concatenation renders it.
                holder.item_fanxuelist_price.setText("免费");
            } else {
                holder.item_fanxuelist_price.setText("" + data.get(position).getItemInfo().get(0).getPrice());
            }
            // A null begin time clears the field instead of leaving a recycled row's time; a
            // non-null one is turned into text with String.valueOf and formatted by TimeUtils as
            // yyyy-MM-dd HH:mm.
            if (data.get(position).getItemInfo().get(0).getBeginTime() != null) {
                holder.item_fanxuelist_time.setText(TimeUtils.timestamp2Date(String.valueOf(data.get(position).getItemInfo().get(0).getBeginTime()), "yyyy-MM-dd HH:mm"));
            } else if (data.get(position).getItemInfo().get(0).getBeginTime() == null) {
                holder.item_fanxuelist_time.setText("");
            }
            //学习人数
            holder.item_fanxuelist_number.setText("" + data.get(position).getItemInfo().get(0).getLearningCount());
            //课程名字
            holder.item_fanxuelist_title.setText(data.get(position).getItemInfo().get(0).getTitle());
            //课程简介
            holder.item_fanxuelist_content.setText(data.get(position).getItemInfo().get(0).getIntroduction());

            // The listener reads data again at click time through the captured position and passes
            // the entry's id as a String under Course_Id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转至课程详情
                    Intent intent = new Intent(mContext, JingxueDetailActivity.class);
                    intent.putExtra("Course_Id", "" + data.get(position).getItemInfo().get(0).getId());
                    mContext.startActivity(intent);
                }
            });
        } else {
            // The cast selects the String overload of setImageURI, since a bare null would match
            // both it and the Uri overload and not compile.
            holder.simpleDraweeView.setImageURI((String) null);
            holder.item_fanxuelist_price.setText("");
            holder.item_fanxuelist_time.setText("");
            holder.item_fanxuelist_number.setText("");
            holder.item_fanxuelist_title.setText("");
            holder.item_fanxuelist_content.setText("");
            // Removing the listener stops a recycled holder from opening the previous row's
            // course.
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Looks up the row's views once at creation, so binding does not repeat findViewById.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView simpleDraweeView;
        private TextView item_fanxuelist_content;
        private TextView item_fanxuelist_title;
        private TextView item_fanxuelist_price;
        private TextView item_fanxuelist_time;
        private TextView item_fanxuelist_number;
        /**
         * Hides the itemView field inherited from ViewHolder but is set to the same view.
         */
        private View itemView;

        public GroupViewHolder(View viewitem) {
            super(viewitem);
            itemView = viewitem;
            simpleDraweeView = itemView.findViewById(R.id.item_fanxuelist_sdv);
            item_fanxuelist_content = itemView.findViewById(R.id.item_fanxuelist_content);
            item_fanxuelist_title = itemView.findViewById(R.id.item_fanxuelist_title);
            item_fanxuelist_price = itemView.findViewById(R.id.item_fanxuelist_price);
            item_fanxuelist_time = itemView.findViewById(R.id.item_fanxuelist_time);
            item_fanxuelist_number = itemView.findViewById(R.id.item_fanxuelist_number);
        }
    }
}

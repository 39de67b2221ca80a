/*
 * Binds result entries to rows inflated from item_fanxuelist, and each row shows the first course
 * of its entry: image, price, begin time, learner count, title and introduction. getItemCount
 * treats a null list as empty. onCreateViewHolder inflates a row whose GroupViewHolder looks up
 * its views once, and onBindViewHolder fills them for each position. A tap on a filled row starts
 * JingxueDetailActivity with the course id as the "Course_Id" String extra.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoJX;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 我的收藏适配器
 */
public class MineSolicitudeAdapterJX extends PageLoadRecycleAdapter<MineSolicitudeAdapterJX.GroupViewHolder> {
    /**
     * Held by reference, not copied, so each bind and click reads the caller's list.
     */
    private List<MineSolicitudeInfoJX.ResultBean> data;
    private Context mContext;

    public MineSolicitudeAdapterJX(Context mContext, int type, List<MineSolicitudeInfoJX.ResultBean> data) {
        super(type);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no position is bound against it.
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_fanxuelist, parent, false);

        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Only the first item info is shown; a null or empty list clears a recycled holder's old
        // content and listener.
        if (data.get(position).getItemInfo() != null && data.get(position).getItemInfo().size() != 0) {
            FrescoUtils.loadUrl(holder.simpleDraweeView, data.get(position).getItemInfo().get(0).getBrowsImageUrl());
            // A price of zero shows 免费 (free). Any other price is shown in its string form, e.g.
            // 12.5 as "12.5".
            if (data.get(position).getItemInfo().get(0).getPrice() == 0.00) {
                holder.item_fanxuelist_price.setText("免费");
            } else {
                holder.item_fanxuelist_price.setText(data.get(position).getItemInfo().get(0).getPrice() + "");
            }
            // A null begin time is written as an empty string, so a reused holder does not keep an
            // earlier course's time.
            if (data.get(position).getItemInfo().get(0).getBeginTime()!= null) {
                holder.item_fanxuelist_time.setText(data.get(position).getItemInfo().get(0).getBeginTime());
            }else if((data.get(position).getItemInfo().get(0).getBeginTime()== null)){
                holder.item_fanxuelist_time.setText("");
            }
            holder.item_fanxuelist_number.setText(data.get(position).getItemInfo().get(0).getLearningCount() + "");
            holder.item_fanxuelist_title.setText(data.get(position).getItemInfo().get(0).getTitle());
            holder.item_fanxuelist_content.setText(data.get(position).getItemInfo().get(0).getIntroduction());
            // The click reads data with the position captured at bind time and turns the id into a
            // String, e.g. 37 becomes "37".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, JingxueDetailActivity.class);
                    intent.putExtra("Course_Id", data.get(position).getItemInfo().get(0).getId() + "");
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.simpleDraweeView.setImageURI((Uri) null);
            holder.item_fanxuelist_price.setText("");
            holder.item_fanxuelist_time.setText("");
            holder.item_fanxuelist_number.setText("");
            holder.item_fanxuelist_title.setText("");
            holder.item_fanxuelist_content.setText("");
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public void changeToNextPage(int position) {

    }

    /**
     * Holds one row's views, looked up once when the row is inflated, so binding only sets their
     * content.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView item_fanxuelist_content, item_fanxuelist_title, item_fanxuelist_price;
        private TextView item_fanxuelist_time, item_fanxuelist_number;
        private SimpleDraweeView simpleDraweeView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.item_fanxuelist_sdv);
            item_fanxuelist_content = (TextView) itemView.findViewById(R.id.item_fanxuelist_content);
            item_fanxuelist_title = (TextView) itemView.findViewById(R.id.item_fanxuelist_title);
            item_fanxuelist_price = (TextView) itemView.findViewById(R.id.item_fanxuelist_price);
            item_fanxuelist_time = (TextView) itemView.findViewById(R.id.item_fanxuelist_time);
            item_fanxuelist_number = (TextView) itemView.findViewById(R.id.item_fanxuelist_number);
        }
    }

}

/*
 * Binds a list of result entries to rows inflated from item_fanxuelist, and each row shows the
 * first course of its entry: image, price, begin time, learner count, title and introduction.
 * getItemCount treats a null list as empty. onCreateViewHolder inflates a row, and its
 * GroupViewHolder looks up the row's views once. onBindViewHolder then fills those views for one
 * position. Tapping a filled row starts FanxueEndActivity with that course's id as the "Course_Id"
 * extra.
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
import com.belletia.aawork.activity.course.FanxueEndActivity;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoFX;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 我的收藏适配器
 */
public class MineSolicitudeAdapterFX extends PageLoadRecycleAdapter<MineSolicitudeAdapterFX.GroupViewHolder> {
    /**
     * The list is held by reference, not copied, so every bind and click reads the caller's list.
     */
    private List<MineSolicitudeInfoFX.ResultBean> data;
    private Context mContext;

    public MineSolicitudeAdapterFX(Context mContext, int type, List<MineSolicitudeInfoFX.ResultBean> data) {
        super(type);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no position is ever bound against it.
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_fanxuelist, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Only the first element of getItemInfo() is shown; a row whose list is null or empty
        // is shown blank and has no click listener.
        if (data.get(position).getItemInfo() != null && data.get(position).getItemInfo().size() != 0) {
            FrescoUtils.loadUrl(holder.simpleDraweeView, data.get(position).getItemInfo().get(0).getBrowsImageUrl());
            // A price equal to zero shows as 免费 (free). Any other value is shown in its string
            // form, e.g. 12.5 becomes "12.5".
            if (data.get(position).getItemInfo().get(0).getPrice() == 0.00) {
                holder.item_fanxuelist_price.setText("免费");
            } else {
                holder.item_fanxuelist_price.setText(data.get(position).getItemInfo().get(0).getPrice() + "");
            }
            holder.item_fanxuelist_time.setText(data.get(position).getItemInfo().get(0).getBeginTime());
            holder.item_fanxuelist_number.setText(data.get(position).getItemInfo().get(0).getLearningCount() + "");
            holder.item_fanxuelist_title.setText(data.get(position).getItemInfo().get(0).getTitle());
            holder.item_fanxuelist_content.setText(data.get(position).getItemInfo().get(0).getIntroduction());
            // The listener reads data at click time, using the position captured at bind time. It
            // passes the id as a String extra, e.g. id 37 becomes "37".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, FanxueEndActivity.class);
                    intent.putExtra("Course_Id", data.get(position).getItemInfo().get(0).getId() + "");
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Every view is reset because the holder may have been filled for another row before
            // it was reused here.
            holder.simpleDraweeView.setImageURI((android.net.Uri) null);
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
     * Holds the views of one item_fanxuelist row. They are found once when the row is inflated, so
     * each bind only sets their content.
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

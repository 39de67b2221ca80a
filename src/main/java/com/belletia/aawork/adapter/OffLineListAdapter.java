/*
 * Binds offline activity entries to RecyclerView rows showing a cover image, start date, count
 * line, title and introduction. The count line depends on whether the entry's amount is zero.
 * Tapping a row opens OffLineDetailActivity with the entry's id under "OFFLINEID", the same key
 * OffLineDetailAdapter uses. A null list gives zero rows, and changeToNextPage does nothing.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.offline.OffLineDetailActivity;
import com.belletia.aawork.mvp.Entity.OfflineListInfo;
import com.belletia.aawork.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OffLineListAdapter extends PageLoadRecycleAdapter<OffLineListAdapter.GroupViewHolder> {
    private Context mContext;
    private List<OfflineListInfo.ResultBean> data;

    public OffLineListAdapter(Context context, int pageSize, List<OfflineListInfo.ResultBean> mlist) {
        super(pageSize);
        this.mContext = context;
        this.data = mlist;
    }

    @Override
    public void changeToNextPage(int nextPage) {

    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        Log.e("onBindVIew", "" + position);
        FrescoUtils.loadUrl(holder.simpleDraweeView, data.get(position).getBrowImageUrl());
        // The start time is turned into a string and handed to TimeUtils with the pattern
        // "yyyy-MM-dd HH:mm", prefixed with the date label.
        holder.item_offline_time.setText("活动日期:" + TimeUtils.timestamp2Date(data.get(position).getStartTime() + "", "yyyy-MM-dd HH:mm"));
        int amount = data.get(position).getAmount();
        int joinAmount = data.get(position).getJoinAmount();
        // With an amount of zero the row shows how many have joined. Otherwise it shows amount
        // minus joinAmount. For example, amount 30 with 12 joined shows 18, and amount 10 with 12
        // joined shows -2 unchanged.
        if (amount == 0) {
            holder.item_offline_count.setText("参与人数:" + joinAmount);
        } else if (amount != 0) {
            holder.item_offline_count.setText("剩余名额:" + (amount - joinAmount));
        }
        holder.item_offline_title.setText(data.get(position).getTitle());
        holder.item_offline_content.setText(data.get(position).getIntroduction());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OffLineDetailActivity.class);
                // Reads the entry by the captured position when the click happens, and passes its
                // id under the same key OffLineDetailAdapter uses.
                intent.putExtra("OFFLINEID", data.get(position).getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_offlinelist, parent, false));
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private SimpleDraweeView simpleDraweeView;
        private TextView item_offline_count;
        private TextView item_offline_time;
        private TextView item_offline_title;
        private TextView item_offline_content;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Uses the same image view id as OffLineDetailAdapter's holder, so both layouts must
            // define it.
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.item_fanxuelist_sdv);
            item_offline_content = (TextView) itemView.findViewById(R.id.item_offline_content);
            item_offline_title = (TextView) itemView.findViewById(R.id.item_offline_title);
            item_offline_count = (TextView) itemView.findViewById(R.id.item_offline_count);
            item_offline_time = (TextView) itemView.findViewById(R.id.item_offline_time);
        }
    }
}

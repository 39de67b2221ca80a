/*
 * Lists recharge records, one row per entry, showing when the recharge was made and how much was
 * paid. Each entry's creation timestamp is formatted by `TimeUtils` as "yyyy-MM-dd HH:mm", and its
 * amount is followed by "RMB". Rows come only from the list passed to the constructor, since
 * `changeToNextPage` is empty.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.mvp.Entity.MyRechargeInfo;
import com.belletia.aawork.util.TimeUtils;

import java.util.List;

public class RechargeRecordAdapter extends PageLoadRecycleAdapter<RechargeRecordAdapter.GroupViewHolder> {

    /**
     * Held by reference; a null list gives zero rows rather than failing.
     */
    private List<MyRechargeInfo.ResultBean> data;
    private Context mContext;

    public RechargeRecordAdapter(Context mContext, int loadType, List<MyRechargeInfo.ResultBean> data) {
        super(loadType);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rechargerecord, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        Log.e("onBindVIew", "" + position);

        // The creation timestamp goes to `TimeUtils.timestamp2Date` with a minute-precision
        // pattern, so seconds are not shown.
        holder.item_tv_date.setText(TimeUtils.timestamp2Date(data.get(position).getCreateTime(),"yyyy-MM-dd HH:mm"));
        // The suffix is joined without a space, so an amount of 30 shows as "30RMB".
        holder.item_tv_price.setText(data.get(position).getRmb()+"RMB");
    }

    @Override
    public void changeToNextPage(int page) {

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView item_tv_date;
        private TextView item_tv_price;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_tv_date = (TextView) itemView.findViewById(R.id.item_tv_date);
            item_tv_price = (TextView) itemView.findViewById(R.id.item_tv_price);

        }
    }
}

/*
 * Shows purchase records, one row per record with course name, creation time and amount in coins,
 * in a paged RecyclerView list whose own next-page hook does nothing. Rows are display only; no
 * click handling is attached.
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
import com.belletia.aawork.mvp.Entity.MyPurchasedInfo;
import com.belletia.aawork.util.TimeUtils;

import java.util.List;

public class PayRecordAdapter extends PageLoadRecycleAdapter<PayRecordAdapter.GroupViewHolder> {

    private List<MyPurchasedInfo.ResultBean> data;
    private Context mContext;

    public PayRecordAdapter(Context context, int pageSize, List<MyPurchasedInfo.ResultBean> data) {
        super(pageSize);
        this.mContext = context;
        this.data = data;
    }

    @Override
    public void changeToNextPage(int page) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_payrecord, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        // Runs the base class's half-page check, which may report a next page to a listener.
        super.onBindViewHolder(holder, position);
        Log.e("onBindVIew", position + "");
        // Falls back to the course id when the record has no title, so a row without a title still
        // gets a label.
        if (data.get(position).getCourseTitle()!=null) {
            holder.item_tv_name.setText("课程:" + data.get(position).getCourseTitle());
        }else
            holder.item_tv_name.setText("ID:" + data.get(position).getCourseId());
        // The create time is passed unchanged to TimeUtils with the pattern year-month-day
        // hour:minute.
        holder.item_tv_date.setText(TimeUtils.timestamp2Date(data.get(position).getCreateTime(),"yyyy-MM-dd HH:mm"));
        // The amount is shown as it is, followed by the coin label.
        holder.item_tv_price_jyb.setText(data.get(position).getAmount()+"加油币");
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView item_tv_name, item_tv_date,item_tv_price_jyb;
        private View itemView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.item_tv_name = (TextView) itemView.findViewById(R.id.item_tv_name);
            this.item_tv_date = (TextView) itemView.findViewById(R.id.item_tv_date);
            this.item_tv_price_jyb = (TextView) itemView.findViewById(R.id.item_tv_price_jyb);

        }
    }
}

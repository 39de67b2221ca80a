/*
 * RecyclerView adapter on PageLoadRecycleAdapter. It inflates item_pay_coin for each row and shows
 * the integer at that position followed by the coin name. changeToNextPage is empty, so the list
 * is shown exactly as passed in and no further pages are fetched.
 */
package com.belletia.aawork.adapter.Shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;

import java.util.List;

/**
 * Recharge amounts of 励志币 below the fixed options of the header; each entry is an amount.
 */
public class PayLZBAdapter extends PageLoadRecycleAdapter<PayLZBAdapter.GroupViewHolder> {

    private Context mContext;
    private List<Integer> data;

    public PayLZBAdapter(Context mContext, int visibleThreshold, List<Integer> data) {
        super(visibleThreshold);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pay_coin, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        // The base class's own bind step runs before the text is set.
        super.onBindViewHolder(holder, position);
        // String concatenation: an entry of 50 shows "50励志币"; a null entry would show "null励志币".
        holder.item_tv_coin_amount.setText(data.get(position) + "励志币");
    }

    @Override
    public void changeToNextPage(int page) {

    }

    /**
     * Inner class; it caches the amount TextView of one row.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private TextView item_tv_coin_amount;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_tv_coin_amount = (TextView) itemView.findViewById(R.id.item_tv_coin_amount);
        }
    }
}

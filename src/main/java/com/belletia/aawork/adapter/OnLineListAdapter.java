/*
 * Binds online activity entries to RecyclerView rows showing a cover image, start date and a count
 * line. Tapping a row opens OnLineDetailActivity with the entry's id under "ONLINEID". The count
 * rule matches OffLineListAdapter: joined count when amount is zero, otherwise the remaining
 * places. A null list gives zero rows, and changeToNextPage does nothing.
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
import com.belletia.aawork.activity.offline.OnLineDetailActivity;
import com.belletia.aawork.mvp.Entity.OnLineListINfo;
import com.belletia.aawork.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OnLineListAdapter extends PageLoadRecycleAdapter<OnLineListAdapter.GroupViewHolder> {
    private Context mContext;
    private List<OnLineListINfo.ResultBean> data;
    public OnLineListAdapter(Context context, int pageSzie, List<OnLineListINfo.ResultBean> mlist) {
        super(pageSzie);
        this.mContext=context;
        this.data=mlist;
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
    public void onBindViewHolder(GroupViewHolder holder, final  int position) {
        super.onBindViewHolder(holder, position);
        Log.e("onBindVIew",""+position);
        FrescoUtils.loadUrl(holder.item_online_sdv,data.get(position).getBrowImageUrl());
        // The start time is passed to TimeUtils as a string with the pattern "yyyy-MM-dd HH:mm"
        // and shown after the date label.
        holder.item_online_tv_time.setText("活动日期:"+TimeUtils.timestamp2Date(data.get(position).getStartTime()+"","yyyy-MM-dd HH:mm"));
        int amount=data.get(position).getAmount();
        int joinAmount=data.get(position).getJoinAmount();
       // Amount 0 shows the joined count. For example, amount 50 with 20 joined shows 30 remaining
       // places, and any overrun shows as a negative number.
       if(amount==0){
           holder.item_online_tv_count.setText("参与人数:" + joinAmount);
       }else if(amount!=0){
           holder.item_online_tv_count.setText("剩余名额:" + (amount - joinAmount));
       }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Intent intent=new Intent(mContext, OnLineDetailActivity.class);
                 // The entry is read by the captured position when the click happens, and its id
                 // is sent under "ONLINEID" for the detail screen.
                 intent.putExtra("ONLINEID",data.get(position).getId());
                 mContext.startActivity(intent);
            }
        });

    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_onlinelist, parent, false));
    }

    /**
     * Holds only the image, time and count views, so no title or introduction is bound for online
     * rows.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private SimpleDraweeView item_online_sdv;
        private TextView item_online_tv_time;
        private TextView item_online_tv_count;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_online_sdv=(SimpleDraweeView) itemView.findViewById(R.id.item_online_sdv);
            item_online_tv_time=(TextView)itemView.findViewById(R.id.item_online_tv_time);
            item_online_tv_count=(TextView)itemView.findViewById(R.id.item_online_tv_count);
        }
    }
}

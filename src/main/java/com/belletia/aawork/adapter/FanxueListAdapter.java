/*
 * Binds course entries from a caller-supplied list into cards showing cover image, price, start
 * date, learner count, title and introduction. Tapping a card opens FanxueEndActivity with the
 * course id when both external-storage permissions are granted, and otherwise only requests them.
 */
package com.belletia.aawork.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.course.FanxueEndActivity;
import com.belletia.aawork.mvp.Entity.ExtensiveInfo;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FanxueListAdapter extends PageLoadRecycleAdapter<FanxueListAdapter.GroupViewHolder> {
    private Context mContext;
    private List<ExtensiveInfo.ResultBean> data;

    /**
     * The list is kept by reference, so later changes to it show after the next notify; pageSize
     * goes to PageLoadRecycleAdapter.
     */
    public FanxueListAdapter(Context context, int pageSize, List<ExtensiveInfo.ResultBean> list) {
        super(pageSize);
        mContext = context;
        data = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no card is bound.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public void changeToNextPage(int position) {

    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        Log.e("onBindVIew", "" + (position));
        FrescoUtils.loadUrl(holder.simpleDraweeView, data.get(position).getBrowsImageUrl());

        // Only a price exactly equal to zero shows the free label; any other value is shown as its
        // string form.
        if (data.get(position).getPrice() == 0.00) {
            holder.item_fanxuelist_price.setText("免费");
        } else {
            holder.item_fanxuelist_price.setText("" + data.get(position).getPrice());
        }
        // beginTime is passed to TimeUtils as a string and formatted as a date only, without time.
        holder.item_fanxuelist_time.setText(TimeUtils.timestamp2Date(String.valueOf(data.get(position).getBeginTime()), "yyyy-MM-dd"));
        holder.item_fanxuelist_number.setText(data.get(position).getLearningCount() + "");
        holder.item_fanxuelist_title.setText(data.get(position).getTitle());
        holder.item_fanxuelist_content.setText(data.get(position).getIntroduction());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both read and write storage permissions must be granted; if either is missing
                // the request branch runs.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(mContext, FanxueEndActivity.class);
                    // The course id travels under the extra key Course_Id.
                    intent.putExtra("Course_Id", data.get(position).getId());
                    mContext.startActivity(intent);
                } else {
                    // Asks for both permissions with request code 1; this branch does not open the
                    // course, so the card must be tapped again after granting.
                    String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    CheckPermissionsUtils.checkPermissions(mContext, perms, 1);
                }
            }
        });
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fanxuelist, parent, false));
    }

    /**
     * Caches the views of item_fanxuelist once per holder, so binding does no view lookups.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView simpleDraweeView;
        private TextView item_fanxuelist_content, item_fanxuelist_title, item_fanxuelist_price, item_fanxuelist_time, item_fanxuelist_number;
        private View itemView;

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

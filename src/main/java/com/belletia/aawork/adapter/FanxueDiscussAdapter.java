/*
 * Shows a list of discussion entries in a RecyclerView built on PageLoadRecycleAdapter, which
 * receives the layout id and runs first in each bind. Each row shows the poster's avatar and
 * nickname when a user is attached, the content, and the creation time formatted as yyyy-MM-dd
 * HH:mm. Tapping the avatar opens the user detail screen. The list is held by reference, so
 * changes made to it by its owner show once the adapter is notified. changeToNextPage does nothing
 * here.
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
import com.belletia.aawork.activity.mine.UserDetailActivity;
import com.belletia.aawork.mvp.Entity.GetPublishDiscussInfo;
import com.belletia.aawork.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FanxueDiscussAdapter extends PageLoadRecycleAdapter<FanxueDiscussAdapter.GroupViewHolder> {
    private List<GetPublishDiscussInfo.ResultBean> dataurl;
    private Context mContext;



    public FanxueDiscussAdapter(Context context, int layoutId, List<GetPublishDiscussInfo.ResultBean> dataurl) {
        super(layoutId);
        this.mContext = context;
        this.dataurl = dataurl;

    }

    @Override
    public void changeToNextPage(int nextPage) {
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        if (dataurl == null) {
            return 0;
        }
        return dataurl.size();
    }


    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it to the parent here; RecyclerView attaches it itself.
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fanxue_discuss, parent, false));

    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        // The base class bind runs before this row's own fields are set.
        super.onBindViewHolder(holder, position);
       // Avatar and name are only set when a user is present; otherwise they are cleared so the
       // recycled row does not show the previous user's values.
       if (dataurl.get(position).getUser()!=null){
           FrescoUtils.loadUrl(holder.item_sdv_fanxue_discuss_head, dataurl.get(position).getUser().getAvatar());
           holder.item_tv_fanxue_discuss_name.setText(dataurl.get(position).getUser().getNickName());
       } else {
           holder.item_sdv_fanxue_discuss_head.setImageURI((Uri) null);
           holder.item_tv_fanxue_discuss_name.setText("");
       }


        holder.item_tv_fanxue_discuss_content.setText(dataurl.get(position).getContent());
        // createTime is turned into a string before formatting, because timestamp2Date takes the
        // timestamp as text.
        holder.item_tv_fanxue_discuss_time.setText(TimeUtils.timestamp2Date(dataurl.get(position).getCreateTime()+"","yyyy-MM-dd HH:mm"));

        // The entry at the bound position is read again at click time, and nothing happens if it
        // has no user. Otherwise the user id goes under USER_DETAIL_ID with type 0.
        holder.item_sdv_fanxue_discuss_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataurl.get(position).getUser()!=null){
                    Intent i = new Intent(mContext, UserDetailActivity.class);
                    i.putExtra("USER_DETAIL_ID", dataurl.get(position).getUser().getId());
                    i.putExtra("USER_DETAIL_ID_TYPE",0);
                    mContext.startActivity(i);
                }

            }
        });

    }

    /**
     * Looks up the four row views once for each inflated row, so binds don't repeat findViewById.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView item_sdv_fanxue_discuss_head;
        private TextView item_tv_fanxue_discuss_name;
        private TextView item_tv_fanxue_discuss_content;
        private TextView item_tv_fanxue_discuss_time;
        private View itemView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_sdv_fanxue_discuss_head = (SimpleDraweeView) itemView.findViewById(R.id.item_sdv_fanxue_discuss_head);
            item_tv_fanxue_discuss_name = (TextView) itemView.findViewById(R.id.item_tv_fanxue_discuss_name);
            item_tv_fanxue_discuss_content = (TextView) itemView.findViewById(R.id.item_tv_fanxue_discuss_content);
            item_tv_fanxue_discuss_time = (TextView) itemView.findViewById(R.id.item_tv_fanxue_discuss_time);

        }
    }
}

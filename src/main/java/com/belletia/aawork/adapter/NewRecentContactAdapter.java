/*
 * Creates RecyclerView rows for a list of RecentContact entries using the recent-contact item
 * layout. The holder finds the head image, nickname, date and message views. Binding only calls
 * the base class, so those views are not filled here. The row count follows the list passed in,
 * and is zero when that list is null.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belletia.aawork.NewNim.uikit.common.ui.imageview.HeadImageView;
import com.belletia.aawork.R;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class NewRecentContactAdapter extends PageLoadRecycleAdapter<NewRecentContactAdapter.GroupViewHolder> {
    private Context mContext;
    /**
     * Held as the caller's list; getItemCount reads its size on every call.
     */
    private List<RecentContact> data;

    public NewRecentContactAdapter(Context context, int pageSize, List<RecentContact> mlist) {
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
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        // Only the base class binding runs; none of the holder's views are set for the contact at
        // this position.
        super.onBindViewHolder(holder,position);

    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.nim_recent_contact_list_item, parent, false));
    }

    /**
     * Looks up the head image, nickname, date and message views of each inflated row once.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private HeadImageView img_head;
        private TextView tv_nickname;
        private TextView tv_date_time;
        private TextView tv_message;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            img_head=(HeadImageView) itemView.findViewById(R.id.img_head);
            tv_nickname=(TextView) itemView.findViewById(R.id.tv_nickname);
            tv_date_time=(TextView) itemView.findViewById(R.id.tv_date_time);
            tv_message=(TextView) itemView.findViewById(R.id.tv_message);
        }
    }
}

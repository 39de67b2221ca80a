/*
 * Lists plan members, showing each one's avatar and nickname, and opens the member's profile in
 * UserDetailActivity on tap. The constructor stores the member list without copying and reads it
 * at bind time and at click time. A null list shows no rows. The click passes the member id under
 * "USER_DETAIL_ID" and the fixed value 0 under "USER_DETAIL_ID_TYPE".
 */
package com.belletia.aawork.adapter.MotivationalPlan;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.mine.UserDetailActivity;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.mvp.Entity.PlanMemberListInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PlanMemberAdapter extends PageLoadRecycleAdapter<PlanMemberAdapter.GroupViewHolder> {
    private Context mContext;
    private List<PlanMemberListInfo.ResultBean> data;

    /**
     * The caller's list is kept itself, so appending to it and notifying the adapter adds rows.
     * resId goes to the base class.
     */
    public PlanMemberAdapter(Context context, int resId, List<PlanMemberListInfo.ResultBean> data) {
        super(resId);
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter works before the first page of members is
        // set.
        return data == null ? 0 : data.size();
    }

    private int PAGE_SIZE = 20;

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        FrescoUtils.loadUrl(holder.item_user_avatar, data.get(position).getAvatar());
        // The nickname is set on every bind, so a recycled holder never keeps an earlier member's
        // name.
        holder.item_user_name.setText(data.get(position).getNickName());

            // A new listener replaces the old one on each bind, so a recycled holder opens the
            // member now bound at this position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserDetailActivity.class);
                intent.putExtra("USER_DETAIL_ID", data.get(position).getId());
                intent.putExtra("USER_DETAIL_ID_TYPE", 0);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PlanMemberAdapter.GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_plan_member, parent, false));
    }

    @Override
    public void changeToNextPage(int page) {

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        private SimpleDraweeView item_user_avatar;
        private TextView item_user_name;

        /**
         * Finds the avatar and name views once per inflated row, so binding only fills them.
         */
        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_user_avatar = ((SimpleDraweeView) itemView.findViewById(R.id.item_user_avatar));
            item_user_name = ((TextView) itemView.findViewById(R.id.item_user_name));
        }
    }

}

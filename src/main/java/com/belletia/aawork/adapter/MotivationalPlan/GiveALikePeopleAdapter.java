/*
 * Lists the users who praised a plan comment, one row each with nickname and avatar. Rows read a
 * list kept by reference, indexed directly by adapter position. Tapping a row opens
 * UserDetailActivity for that user. The changeToNextPage paging hook from PageLoadRecycleAdapter
 * does nothing here.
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
import com.belletia.aawork.mvp.Entity.PlanCommentInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GiveALikePeopleAdapter extends PageLoadRecycleAdapter<GiveALikePeopleAdapter.GroupViewHolder> {
    private Context mContext;
    /**
     * This is the same list object the caller passed in, so the caller's later changes show up on
     * the next bind. A null list counts as zero rows.
     */
    private List<PlanCommentInfo.ResultBean.PraisesBean> data;

    public GiveALikePeopleAdapter(Context context, int resId, List<PlanCommentInfo.ResultBean.PraisesBean> data) {
        super(resId);
        mContext = context;
        this.data = data;
    }

    @Override
    public void changeToNextPage(int page) {

    }

    @Override
    public int getItemCount() {
        if (data == null)
            return 0;
        else return data.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_givealikepeople, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        // The base class bind runs first. The name and avatar are filled only when the entry has a
        // user, so a null user leaves them as the view already had them.
        super.onBindViewHolder(holder, position);
        if (data.get(position).getUser() != null) {
            holder.item_tv_name.setText(data.get(position).getUser().getNickName());
            FrescoUtils.loadUrl(holder.item_sdv_avatar, data.get(position).getUser().getAvatar());
        }
        // The listener reads the entry again when tapped. With a null user the tap does nothing;
        // otherwise the user id goes in USER_DETAIL_ID and 0 goes in USER_DETAIL_ID_TYPE.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.get(position).getUser() != null) {
                    Intent intent = new Intent(mContext, UserDetailActivity.class);
                    intent.putExtra("USER_DETAIL_ID", data.get(position).getUser().getId());
                    intent.putExtra("USER_DETAIL_ID_TYPE", 0);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    /**
     * Finds the avatar and name views once per inflated item_givealikepeople layout, so later
     * binds reuse them without another lookup.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private SimpleDraweeView item_sdv_avatar;
        private TextView item_tv_name;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_sdv_avatar = (SimpleDraweeView) itemView.findViewById(R.id.item_sdv_avatar);
            item_tv_name = (TextView) itemView.findViewById(R.id.item_tv_name);
        }
    }
}

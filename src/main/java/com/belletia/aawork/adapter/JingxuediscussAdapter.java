/*
 * Shows a list of professional comments in a RecyclerView: each row gets the commenter's avatar
 * and nickname, the comment text and its creation time. Tapping the avatar opens that user's
 * detail screen. The adapter keeps the caller's list by reference, so getItemCount and every bind
 * read it live, and a null list counts as zero rows. Rows are inflated from the fixed
 * item_fanxue_discuss layout, while the constructor's layoutId goes only to the superclass.
 * GroupViewHolder looks up the four views once, so each bind only sets their content.
 */
package com.belletia.aawork.adapter;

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
import com.belletia.aawork.mvp.Entity.GetProfessionalCommentListInfo;
import com.belletia.aawork.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class JingxuediscussAdapter extends PageLoadRecycleAdapter<JingxuediscussAdapter.GroupViewHolder> {
    private Context mContext;
    /**
     * This is the same list object the caller passed in. Changes the caller makes to it appear
     * once the adapter is notified.
     */
    private List<GetProfessionalCommentListInfo.ResultBean> dataurl;

    public JingxuediscussAdapter(Context mContext, int layoutId, List<GetProfessionalCommentListInfo.ResultBean> dataurl) {
        super(layoutId);
        this.mContext = mContext;
        this.dataurl = dataurl;
    }

    @Override
    public int getItemCount() {
        if (dataurl == null) return 0;
        return dataurl.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fanxue_discuss, parent, false));

    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Avatar and nickname are filled only when the comment carries a user object. Content and
        // time are set for every row.
        if (dataurl.get(position).getUser()!=null) {
            FrescoUtils.loadUrl(holder.item_sdv_fanxue_discuss_head, dataurl.get(position).getUser().getAvatar());
            holder.item_tv_fanxue_discuss_name.setText(dataurl.get(position).getUser().getNickName());
        }
        holder.item_tv_fanxue_discuss_content.setText(dataurl.get(position).getContent());
        // createTime is turned into a string and handed to TimeUtils with the pattern yyyy-MM-dd
        // HH:mm, so the row shows the year first and stops at minutes.
        holder.item_tv_fanxue_discuss_time.setText(TimeUtils.timestamp2Date(dataurl.get(position).getCreateTime() + "", "yyyy-MM-dd HH:mm"));

        holder.item_sdv_fanxue_discuss_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads the list again at the bound position. It does nothing when that
                // comment has no user; otherwise it opens UserDetailActivity with the user id and
                // id type 0.
                if (dataurl.get(position).getUser()!=null) {
                    Intent in = new Intent(mContext, UserDetailActivity.class);
                    in.putExtra("USER_DETAIL_ID", dataurl.get(position).getUser().getId());
                    in.putExtra("USER_DETAIL_ID_TYPE",0);
                    mContext.startActivity(in);
                }
            }
        });

    }

    @Override
    public void changeToNextPage(int nextPage) {

    }

    /**
     * Holds the avatar drawee and the name, content and time text views, found by id once per
     * inflated row.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private SimpleDraweeView item_sdv_fanxue_discuss_head;
        private TextView item_tv_fanxue_discuss_name;
        private TextView item_tv_fanxue_discuss_content;
        private TextView item_tv_fanxue_discuss_time;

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

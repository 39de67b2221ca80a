/*
 * Lists the replies under one discussion as text rows, where each row's content text begins with
 * the poster's name painted transparent, followed for a reply to another reply by the reply marker
 * and the replied-to name. The discussId given at construction decides the row style: an item
 * whose parent comment id equals it is a direct reply, and any other item is a reply to a reply.
 * Tapping a row stores the item's id and parent id in two fields. It then passes them, with the
 * row's position and user, to SocialMoreDiscussActivity.toggleInput with mode 0.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.CapitalDynamic.SocialMoreDiscussActivity;
import com.belletia.aawork.mvp.Entity.GetCircleDiscussInfo;

import java.util.List;

public class SocialDiscuss2Adapter extends PageLoadRecycleAdapter<SocialDiscuss2Adapter.GroupViewHolder> {
    private Context mContext;
    /**
     * Items are read straight from this list by position, and a null list gives zero rows.
     */
    private List<GetCircleDiscussInfo.ResultBean> dataurl;
    SocialMoreDiscussActivity mActivity;
    /**
     * The comment id that direct replies point to, compared with each item's parent comment id
     * when a row is bound.
     */
    private int discussId;
    private int CircleDisucssId=0;//被回复的id
    /**
     * The parent comment id of the last tapped row, kept beside CircleDisucssId; both fields are
     * overwritten on every tap and shared by all rows.
     */
    private int CircleDisucssId2=0;
    public SocialDiscuss2Adapter(SocialMoreDiscussActivity mActivity,Context context, int pageSize, List<GetCircleDiscussInfo.ResultBean> dataurl,int discussId) {
        super(pageSize);
        this.mContext=context;
        this.dataurl = dataurl;
        this.mActivity=mActivity;
        this.discussId=discussId;



    }


    @Override
    public int getItemCount() {
        return dataurl == null ? 0 : dataurl.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fanxue_job_discuss2, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // An item whose parent is some other comment shows both names, with the reply marker
        // between them.
        if (dataurl.get(position).getParentCommentId()!=discussId) {//评论的评论
            holder.tv_name.setText(dataurl.get(position).getUser().getNickName());
            if(dataurl.get(position).getApplyUserName()!=null){
                holder.tv_name2.setText(dataurl.get(position).getApplyUserName());
            }

            holder.tv_hf.setVisibility(View.VISIBLE);
            holder.tv_name2.setVisibility(View.VISIBLE);
            // The prefix length adds the three texts in the same order they are joined below, so
            // the transparent span ends right before the three spaces. For example, names of 3 and
            // 4 characters with a 2-character marker give a span over 0..9.
            int fornamelegth = holder.tv_name.getText().toString().length() +
                    holder.tv_hf.getText().toString().length()+holder.tv_name2.getText().toString().length();
            String str = holder.tv_name.getText().toString() +
                    holder.tv_hf.getText().toString() +holder.tv_name2.getText().toString()+
                    "   " + dataurl.get(position).getContent();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
            // The transparent color keeps the prefix characters taking up width in tv_content
            // while hiding them, so the visible content starts after blank space the size of the
            // names.
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, fornamelegth, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_content.setText(spannableStringBuilder);
        }else  if (dataurl.get(position).getParentCommentId()==discussId) {
            holder.tv_name.setText(dataurl.get(position).getUser().getNickName());

            holder.tv_hf.setVisibility(View.GONE);
            holder.tv_name2.setVisibility(View.GONE);
            int fornamelegth = holder.tv_name.getText().toString().length();
            String str = holder.tv_name.getText().toString() +
                    "   " + dataurl.get(position).getContent();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, fornamelegth, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_content.setText(spannableStringBuilder);


        }
        // The listener uses the position and item from the bind that set it, and it passes mode 0,
        // while SocialDiscussAdapter passes 1, 2 or 3.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CircleDisucssId=dataurl.get(position).getId();
                CircleDisucssId2=dataurl.get(position).getParentCommentId();
                mActivity.toggleInput(0,position,mActivity,dataurl.get(position).getUser(),CircleDisucssId,CircleDisucssId2);
            }
        });
    }

    @Override
    public void  changeToNextPage(int position) {

    }


    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tv_name;
        private TextView tv_name2;
        private TextView tv_hf;
        private TextView tv_content;


        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The views are looked up once per holder, so repeated binds reuse them.
            this.tv_content= (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss2_content);
            this.tv_name= (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss2_id);
            this.tv_name2= (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss2_idto);
            this.tv_hf= (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss2_hf);
        }

    }


}

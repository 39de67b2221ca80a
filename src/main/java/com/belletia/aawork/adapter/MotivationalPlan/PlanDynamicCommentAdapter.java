/*
 * Shows the replies under a plan's post, each as a single styled line in tv_content whose leading
 * names are coloured. When getIsReplyDynamic is true, a row reads "name : content". Otherwise it
 * reads the name, the layout's reply label, a second name, then " : content", and the two extra
 * views are made visible only in that case. Tapping a row starts PublishDynamicActivity for a
 * result with request code 109, type 2 and the tapped comment bean, so the outcome comes back to
 * the hosting activity.
 */
package com.belletia.aawork.adapter.MotivationalPlan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.MotivationalPlan.PublishDynamicActivity;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.mvp.Entity.PlanCommentInfo;

import java.io.Serializable;
import java.util.List;

public class PlanDynamicCommentAdapter extends PageLoadRecycleAdapter<PlanDynamicCommentAdapter.GroupViewHolder> {

    //  用来跳转的 activty, 和上下文
    private Activity mContext;
    // 显示的数据
    private List<PlanCommentInfo.ResultBean.ApplyCommentsBean> data;

    /**
     * Takes an Activity rather than a plain Context because rows start the publish screen for a
     * result.
     */
    public PlanDynamicCommentAdapter(Activity context, int pageSize, List<PlanCommentInfo.ResultBean.ApplyCommentsBean> data) {
        super(pageSize);
        this.mContext = context;
        this.data = data;

    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }

    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The comment icon is hidden for every row.
        holder.item_iv_comment.setVisibility(View.GONE);
        if (data.get(position).getIsReplyDynamic() ){
            holder.tv_reply.setVisibility(View.GONE);
            holder.tv_name2.setVisibility(View.GONE);
            // With no user the nickname is not set, so tv_name keeps the text it already had, and
            // that text then becomes the coloured prefix.
            if(data.get(position).getUser() != null){
                holder.tv_name.setText(data.get(position).getUser().getNickName());
            }
            // pos1 is the length of the name prefix. For example, nickname "Ann" and content "hi"
            // give "Ann : hi", with the colour over characters 0 to 3 and " : hi" left uncoloured.
            int pos1=   holder.tv_name.getText().toString().length();
            String str= holder.tv_name.getText().toString() + " : " + data.get(position).getContent();
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            // The name part is drawn in the same blue as the name views of the layout.
            builder.setSpan(new ForegroundColorSpan(0xff06a8fe), 0,pos1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_content.setText(builder);

        }else if(!data.get(position).getIsReplyDynamic() ) {
            // The else-if test is the exact opposite of the first test, so exactly one of the two
            // branches runs for each row.
            holder.tv_reply.setVisibility(View.VISIBLE);
            holder.tv_name2.setVisibility(View.VISIBLE);
            if(data.get(position).getUser() != null){
                holder.tv_name.setText(data.get(position).getUser().getNickName());
                // The second name is written only when a user is present, just like the nickname.
                holder.tv_name2.setText(data.get(position).getApplyUserName());
            }
            // The coloured span covers the name, reply label and second name together. For
            // example, "Ann", a two-character label and "Bob" give a span from 0 to 8, so only " :
            // " and the content stay in the default colour.
            int pos1=   holder.tv_name.getText().toString().length()+
                    holder.tv_reply.getText().toString().length()+
                    holder.tv_name2.getText().toString().length();
            String str= holder.tv_name.getText().toString() + holder.tv_reply.getText().toString() +
                    holder.tv_name2.getText().toString()+ " : " +  data.get(position).getContent();
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            builder.setSpan(new ForegroundColorSpan(0xff06a8fe), 0, pos1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_content.setText(builder);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, PublishDynamicActivity.class);
                intent.putExtra("Plan_PublishDynamicType", 2);
                // The bean travels in the intent as Serializable, which requires the bean class to
                // implement that interface.
                intent.putExtra("Plan_DynamicCommentDetail", (Serializable) data.get(position));
                mContext.startActivityForResult(intent,109);
            }
        });
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_plan_dynamic_comment_detail, parent, false));
    }


    @Override
    public void changeToNextPage(int position) {

    }


    /**
     * 普通的 ViewHolder
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private View itemView;

        private TextView tv_name;
        private TextView tv_reply;
        private TextView tv_name2;
        private TextView tv_content;
        private ImageView item_iv_comment;


        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
            tv_name2 = (TextView) itemView.findViewById(R.id.tv_name2);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            item_iv_comment = (ImageView) itemView.findViewById(R.id.item_iv_comment);


        }

    }


}

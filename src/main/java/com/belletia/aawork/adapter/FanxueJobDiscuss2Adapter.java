/*
 * Lists the replies under one discussion comment, identified by discussId. A row whose parent id
 * equals discussId shows the author and then the content. Any other row shows the author, a reply
 * label and the replied-to name before the content. In both cases that prefix is repeated at the
 * start of the content text and painted transparent, so it takes up room but stays unseen. Tapping
 * a row records its id and parent id and passes them, with the author's nickname, to the
 * activity's toggleInput.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.course.FanxueMoreDiscussActivity;
import com.belletia.aawork.mvp.Entity.GetWorkDiscussInfo;

import java.util.List;

public class FanxueJobDiscuss2Adapter extends PageLoadRecycleAdapter<FanxueJobDiscuss2Adapter.GroupViewHolder> {
    private List<GetWorkDiscussInfo.ResultBean> dataurl;
    private Context mContext;
    /**
     * Entries whose parent comment id equals this value are treated as direct replies and drawn
     * without the reply label.
     */
    private int discussId;
    /**
     * Both are written only on a row tap, just before being passed to toggleInput.
     */
    private int CourseDisucssId=0;
    private int CourseDisucssId2=0;
  FanxueMoreDiscussActivity mActivity;


    public FanxueJobDiscuss2Adapter(FanxueMoreDiscussActivity activity,Context context, int layoutId, List<GetWorkDiscussInfo.ResultBean> dataurl, int discussId) {
        super(layoutId);
        this.mContext = context;
        this.dataurl = dataurl;
        this.mActivity=activity;
        this.discussId=discussId;
    }

    @Override
    public void changeToNextPage(int nextPage) {
    }

    @Override
    public int getItemCount() {
        if (dataurl == null) {
            return 0;
        }
        return dataurl.size();
    }


    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fanxue_job_discuss2, parent, false));

    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

            // The two branches test unequal and equal parent ids, so exactly one runs on each
            // bind.
            if (dataurl.get(position).getParentCommentId()!=discussId){

                // getUser() is used here, in the other branch and in the click handler with no
                // null check, so every entry needs a non-null user.
                holder.tv_name.setText(dataurl.get(position).getUser().getNickName());

                // When the replied-to name is null, tv_name2 keeps whatever text it already had.
                if (dataurl.get(position).getApplyUserName()!=null) {
                    holder.tv_name2.setText(dataurl.get(position).getApplyUserName());
                }

                holder.tv_hf.setVisibility(View.VISIBLE);
                holder.tv_name2.setVisibility(View.VISIBLE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);

                // start is the summed length of the three visible label texts. For example,
                // 3-character names on both sides of a 2-character label give 8, so characters 0
                // to 7 of the content text are transparent.
                int start = holder.tv_name.getText().toString().length()+holder.tv_hf.getText().toString().length()+holder.tv_name2.getText().toString().length();

                String sourceString = holder.tv_name.getText().toString()+holder.tv_hf.getText().toString()+holder.tv_name2.getText().toString()+"   "+ dataurl.get(position).getContent();

                SpannableStringBuilder builder = new SpannableStringBuilder(sourceString);

                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                builder.setSpan(colorSpan, 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // With SPAN_INCLUSIVE_EXCLUSIVE the transparent span covers index 0 up to but not
                // including start, so the three spaces and the content after it keep the normal
                // colour.
                holder.tv_content.setText(builder);
            }else if (dataurl.get(position).getParentCommentId()==discussId){

                holder.tv_name.setText(dataurl.get(position).getUser().getNickName());
                holder.tv_hf.setVisibility(View.GONE);
                holder.tv_name2.setVisibility(View.GONE);

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);

                // Only the author name is hidden here; a 5-character nickname makes characters 0
                // to 4 of the content text transparent.
                int start = holder.tv_name.getText().toString().length();
                String sourceString = holder.tv_name.getText().toString()+"   "+ dataurl.get(position).getContent();

                SpannableStringBuilder builder = new SpannableStringBuilder(sourceString);

                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                builder.setSpan(colorSpan, 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                holder.tv_content.setText(builder);
            }


        // The click reads the entry at the bound position, stores its id and parent id, and
        // forwards them with the nickname so the activity can open input aimed at that comment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseDisucssId=dataurl.get(position).getId();
                CourseDisucssId2=dataurl.get(position).getParentCommentId();
                mActivity.toggleInput(mActivity,dataurl.get(position).getUser().getNickName(),CourseDisucssId,CourseDisucssId2);
            }
        });




    }

    /**
     * Holds the four TextViews of one row, looked up once from the item_fanxue_job_discuss2 ids.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_content;
        private TextView tv_name;
        private TextView tv_name2;
        private TextView tv_hf;
        private View itemView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_content = (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss2_content);
            tv_name = (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss2_id);
            tv_name2 = (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss2_idto);
            tv_hf = (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss2_hf);

        }
    }
}

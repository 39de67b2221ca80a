/*
 * Lists course titles in RecyclerView rows and, on tap, opens one of three course detail screens,
 * chosen by the CourseType fixed in the constructor. The caller's list is kept and read by
 * position in getItemCount, in binding and in the click listener, and a null list shows no rows.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.course.FanxueEndActivity;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.activity.home.OneBookDetailPlayerActivity;
import com.belletia.aawork.mvp.Entity.MyCourseListInfo;

import java.util.List;

@SuppressWarnings("all")
public class MyCourseAdapter extends PageLoadRecycleAdapter<MyCourseAdapter.GroupViewHolder> {

    private Context mContext;
    private List<MyCourseListInfo.ResultBean> data;
    private int CourseType = 0;      //默认0，0/1/2 分别打开三种课程详情页

    public MyCourseAdapter(Context mContext, int pageSize, List<MyCourseListInfo.ResultBean> data, int CourseType) {
        super(pageSize);
        this.mContext = mContext;
        this.data = data;
        this.CourseType = CourseType;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached with it.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public void changeToNextPage(int page) {

    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mycourse, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Only the title is bound here; the click listener reads the id through the captured
        // position when the row is tapped.
        holder.tv_name.setText(data.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CourseType 0 and 1 pass the id as a "Course_Id" string extra to
                // FanxueEndActivity or JingxueDetailActivity, and 2 passes it as "OneBookId" to
                // OneBookDetailPlayerActivity. Any other value makes the tap do nothing. For
                // example, id 7 with type 2 starts the player with "OneBookId" set to "7".
                if (CourseType == 0) {
                    Intent intent = new Intent(mContext, FanxueEndActivity.class);
                    intent.putExtra("Course_Id", "" + data.get(position).getId());
                    mContext.startActivity(intent);
                } else if (CourseType == 1) {
                    Intent intent = new Intent(mContext, JingxueDetailActivity.class);
                    intent.putExtra("Course_Id", data.get(position).getId() + "");
                    mContext.startActivity(intent);
                } else if (CourseType == 2) {
                    Intent intent = new Intent(mContext, OneBookDetailPlayerActivity.class);
                    intent.putExtra("OneBookId", data.get(position).getId() + "");
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tv_name;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}

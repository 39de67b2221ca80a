/*
 * Shows the user's daily tasks with their activity-point reward and a button whose label and
 * background follow each task's completion and claim flags. Binding fills the text from the task
 * bean, picks an icon by row position and sets the button to one of three states. Tapping the
 * button on a completed, unclaimed task sends a claim request through MinePresenter with the task
 * id and the current time. The callback then updates the shared list and row, opens login or shows
 * an error toast, depending on the response code.
 */
package com.belletia.aawork.adapter.Mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.fragment.NewMine.ListenerCourseFragment;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.TodayTaskListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MinePresenter;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class MineTodayTaskListAdapter extends PageLoadRecycleAdapter<MineTodayTaskListAdapter.GroupViewHolder> {

    private Context mContext;
    private List<TodayTaskListInfo.ResultBean.LivenessRuleBean> data;
    private ListenerCourseFragment listenerCourseFragment;

    public MineTodayTaskListAdapter(Context mContext, int visibleThreshold, List<TodayTaskListInfo.ResultBean.LivenessRuleBean> data) {
        super(visibleThreshold);
        this.mContext = mContext;
        this.data = data;
        this.listenerCourseFragment = listenerCourseFragment;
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
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.tv_mine_todaytask.setText(data.get(position).getTaskName());
        // A task worth 10 points shows "+10活跃度".
        holder.tv_mine_todaytask_value.setText("+" + data.get(position).getLivenessValue() + "活跃度");
        // Icons are chosen by row index, not by anything in the task bean. Indexes 3 and 4 share
        // one icon, and rows from index 6 on get no icon set here, so they keep the layout's or a
        // recycled holder's image.
        if (position == 0) {
            holder.iv_mine_todaytask.setImageResource(R.mipmap.mine_today_img);
        } else if (position == 1) {
            holder.iv_mine_todaytask.setImageResource(R.mipmap.mine_morning_img);
        } else if (position == 2) {
            holder.iv_mine_todaytask.setImageResource(R.mipmap.mine_plan_img);
        } else if (position == 3) {
            holder.iv_mine_todaytask.setImageResource(R.mipmap.mine_listener_img);
        } else if (position == 4) {
            holder.iv_mine_todaytask.setImageResource(R.mipmap.mine_listener_img);
        } else if (position == 5) {
            holder.iv_mine_todaytask.setImageResource(R.mipmap.mine_share_img);
        }

        // 按钮状态
        if (data.get(position).getIsComplete() == 0) {
            // 0:未完成,1:完成
            holder.tv_mine_button.setText("未完成");
            holder.tv_mine_button.setBackgroundResource(R.drawable.shape_back_grayb9_5dp);
        } else if (data.get(position).getIsComplete() == 1) {
            if (data.get(position).getIsReveive() == 0) {
                // 0:未领取,1:已领取
                holder.tv_mine_button.setText("领取");
                holder.tv_mine_button.setBackgroundResource(R.drawable.shape_back_bluef9_5dp);
            } else if (data.get(position).getIsReveive() == 1) {
                holder.tv_mine_button.setText("已领取");
                holder.tv_mine_button.setBackgroundResource(R.drawable.shape_back_grayb9_5dp);
            }
        }

        holder.tv_mine_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current time is formatted by TimeUtils.getTime and sent as endTime with the
                // claim.
                String endTime = com.belletia.aawork.util.TimeUtils.getTime(com.belletia.aawork.util.TimeUtils.getCurrentTimeMillis());
                // 0:未完成,1:完成
                if (data.get(position).getIsComplete() == 1 && data.get(position).getIsReveive() == 0) {
                    // The task id is sent as a string, and the callback reaches the bean through
                    // the position captured at bind time.
                    new MinePresenter().requestGetEveryDayTaskReceiveInfo(data.get(position).getId() + "", endTime, new BaseModel.OnResult<RegisterInfo>() {
                        @Override
                        public void result(RegisterInfo i) throws UnsupportedEncodingException {
                            // On success the task's data is marked claimed and its row rebound, so
                            // it shows "已领取" on whichever holder shows it and a new tap sends nothing.
                            if (i.getCode() == 0) {//成功
                                // 按钮状态
                                // 0:未领取,1:已领取
                                data.get(position).setIsReveive(1);
                                notifyItemChanged(position);

                            } else if (i.getCode() == 100 || i.getCode() == 901) {
                                // Codes 100 and 901 open the login screen instead of showing a
                                // toast.
                                Intent it = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(it);
                            } else if (i.getCode() == -1) {
                                // For code -1 the extended code and description are shown when
                                // both are present; if either is null, the main code and message
                                // are used, giving a toast such as "错误:[-1:message]".
                                if (i.getExtCode() != null && i.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + i.getExtCode() + ":" + i.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + i.getCode() + ":" + i.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + i.getCode() + ":" + i.getMessage() + "]");
                            }
                        }
                    });
                }
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_todaylist, parent, false));
    }

    @Override
    public void changeToNextPage(int page) {

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private LinearLayout ll_mine_todaytask;
        private ImageView iv_mine_todaytask;
        private TextView tv_mine_todaytask, tv_mine_todaytask_value, tv_mine_button;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ll_mine_todaytask = itemView.findViewById(R.id.ll_mine_todaytask);
            iv_mine_todaytask = itemView.findViewById(R.id.iv_mine_todaytask);
            tv_mine_todaytask = itemView.findViewById(R.id.tv_mine_todaytask);
            tv_mine_todaytask_value = itemView.findViewById(R.id.tv_mine_todaytask_value);
            tv_mine_button = itemView.findViewById(R.id.tv_mine_button);
        }
    }
}

/*
 * Binds a ranked list of morning check-in results to RecyclerView rows and lets the user follow or
 * unfollow each listed user, or open their profile. The constructor keeps the caller's list rather
 * than a copy. getItemCount, onBindViewHolder and both click listeners read that same list by
 * position, so the caller must notify the adapter after changing it. Each row shows an avatar,
 * nickname, displayed ID, check-in time and streak, plus a medal image for the first three
 * positions or a number for the rest. The follow button sends a request through MorningPresenter
 * and, on success, updates both the button text and the list entry's follow flag.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.mine.UserDetailActivity;
import com.belletia.aawork.mvp.Entity.MorningZongListInfo;
import com.belletia.aawork.mvp.Entity.SolicitudeUserInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.List;

@SuppressWarnings("all")
public class MorningZongAdapter extends PageLoadRecycleAdapter<MorningZongAdapter.GroupViewHolder> {

    private Context mContext;
    /**
     * Rows to show, in rank order. This is the same list object the caller passed in, and null is
     * allowed: getItemCount then reports 0, so binding never reaches it.
     */
    private List<MorningZongListInfo.ResultBean> dataurl;

    public MorningZongAdapter(Context mContext, int pageSize, List<MorningZongListInfo.ResultBean> dataurl) {
        super(pageSize);

        this.mContext = mContext;
        this.dataurl = dataurl;
    }

    @Override
    public int getItemCount() {
        if (dataurl == null) {
            return 0;
        }
        return dataurl.size();
    }

    @Override
    public void changeToNextPage(int page) {

    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_morning_always, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
               // All user-dependent fields, including the follow label, are set only when the
               // entry has a user object.
               if (dataurl.get(position).getUser() != null) {
            FrescoUtils.loadUrl(holder.sdv_moring_ranking_img, dataurl.get(position).getUser().getAvatar());
            holder.tv_moring_ranking_name.setText(dataurl.get(position).getUser().getNickName());
            // IDs below 10000 are shown raised by 10000 and others are shown as they are: ID 42
            // shows "ID:10042", and ID 12345 shows "ID:12345".
            if (dataurl.get(position).getUser().getId() < 10000) {
                holder.tv_moring_ranking_id.setText("ID:" + (dataurl.get(position).getUser().getId() + 10000));
            } else {
                holder.tv_moring_ranking_id.setText("ID:" + dataurl.get(position).getUser().getId());
            }
            // The clock time is turned into a string and formatted by TimeUtils.timestamp2Date as
            // hours, minutes and seconds, after the prefix meaning today's check-in.
            holder.tv_moring_ranking_time.setText("今日打卡" + TimeUtils.timestamp2Date(dataurl.get(position).getClockTime() + "", "HH:mm:ss"));

            holder.tv_moring_ranking_day.setText("连续打卡" + dataurl.get(position).getSuccessiveDays() + "天");
            // isSolicitude 0 shows the follow label and 1 shows the followed label. Only these two
            // values set it, and the click handler below keeps the flag in step with the server
            // result.
            if (dataurl.get(position).getUser().getIsSolicitude() == 0) {
                holder.tv_morning_guanzhu.setText("关注");
            } else if (dataurl.get(position).getUser().getIsSolicitude() == 1) {
                holder.tv_morning_guanzhu.setText("已关注");
            }
        }
        // Positions 0, 1 and 2 show a medal image and hide the rank text, and every other position
        // does the reverse and shows position + 1, so position 3 reads "4". Both views' visibility
        // is set in every branch because holders are recycled across positions.
        if (position == 0) {
            holder.iv_morning_ranking.setVisibility(View.VISIBLE);
            holder.tv_morning_ranking.setVisibility(View.GONE);
            holder.iv_morning_ranking.setImageResource(R.mipmap.morning_jin);
        } else if (position == 1) {
            holder.iv_morning_ranking.setVisibility(View.VISIBLE);
            holder.tv_morning_ranking.setVisibility(View.GONE);
            holder.iv_morning_ranking.setImageResource(R.mipmap.morning_yiin);
        } else if (position == 2) {
            holder.iv_morning_ranking.setVisibility(View.VISIBLE);
            holder.tv_morning_ranking.setVisibility(View.GONE);
            holder.iv_morning_ranking.setImageResource(R.mipmap.morning_tong);
        } else {
            holder.iv_morning_ranking.setVisibility(View.GONE);
            holder.tv_morning_ranking.setVisibility(View.VISIBLE);
            holder.tv_morning_ranking.setText((position + 1) + "");
        }
        // The listener captures the bound position and looks the entry up again on click. Flag 0
        // sends "1" to follow and flag 1 sends "0" to unfollow, both for the entry's userId rather
        // than the nested user's id.
        holder.tv_morning_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataurl.get(position).getUser() != null) {
                    if (dataurl.get(position).getUser().getIsSolicitude() == 0) {
                        MorningPresenter morningPresenter = new MorningPresenter();
                        morningPresenter.requestSolicitudeUserInfo(dataurl.get(position).getUserId() + "", "1", new BaseModel.OnResult<SolicitudeUserInfo>() {
                            @Override
                            public void result(SolicitudeUserInfo demoInfo) throws UnsupportedEncodingException {
                                // On code 0, the label and the entry's flag are both switched to
                                // followed, so a later rebind of this row shows the same state
                                // without reloading. Codes 100 and 901 open LoginActivity. Code -1
                                // prefers the extended code and description, and any other code
                                // toasts the code and message.
                                if (demoInfo.getCode() == 0) {
                                    holder.tv_morning_guanzhu.setText("已关注");
                                    dataurl.get(position).getUser().setIsSolicitude(1);
                                } else if (demoInfo.getCode() == 100 || demoInfo.getCode() == 901) {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent);
                                } else if (demoInfo.getCode() == -1) {
                                    // If either extended field is missing, the toast falls back to
                                    // the plain code and message, e.g. "错误:[-1:message]".
                                    if (demoInfo.getExtCode() == null || demoInfo.getExtDesc() == null) {
                                        ToastUtils.showToast("错误:[" + demoInfo.getCode() + ":" + demoInfo.getMessage() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + demoInfo.getExtCode() + ":" + demoInfo.getExtDesc() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + demoInfo.getCode() + ":" + demoInfo.getMessage() + "]");
                                }
                            }
                        });

                    } else if (dataurl.get(position).getUser().getIsSolicitude() == 1) {
                        // Mirrors the follow branch: on code 0 the label returns to the follow
                        // text and the flag to 0, and the error handling is identical.
                        MorningPresenter morningPresenter = new MorningPresenter();
                        morningPresenter.requestSolicitudeUserInfo(dataurl.get(position).getUserId() + "", "0", new BaseModel.OnResult<SolicitudeUserInfo>() {
                            @Override
                            public void result(SolicitudeUserInfo demoInfo) throws UnsupportedEncodingException {
                                if (demoInfo.getCode() == 0) {
                                    holder.tv_morning_guanzhu.setText("关注");
                                    dataurl.get(position).getUser().setIsSolicitude(0);
                                } else if (demoInfo.getCode() == 100 || demoInfo.getCode() == 901) {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent);
                                } else if (demoInfo.getCode() == -1) {
                                    if (demoInfo.getExtCode() == null || demoInfo.getExtDesc() == null) {
                                        ToastUtils.showToast("错误:[" + demoInfo.getCode() + ":" + demoInfo.getMessage() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + demoInfo.getExtCode() + ":" + demoInfo.getExtDesc() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + demoInfo.getCode() + ":" + demoInfo.getMessage() + "]");
                                }
                            }
                        });
                    }
                }
            }
        });
        // Tapping the row opens UserDetailActivity with the nested user's id and an id type of 0.
        // Rows without a user do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataurl.get(position).getUser() != null) {
                    Intent intent = new Intent(mContext, UserDetailActivity.class);
                    intent.putExtra("USER_DETAIL_ID", dataurl.get(position).getUser().getId());
                    intent.putExtra("USER_DETAIL_ID_TYPE", 0);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Holds the row's views, looked up once per inflated row so that each bind does not search the
     * view tree again.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private LinearLayout ll_morning_back;
        private ImageView iv_morning_ranking;
        private TextView tv_morning_ranking;
        private SimpleDraweeView sdv_moring_ranking_img;
        private TextView tv_moring_ranking_name;
        private TextView tv_moring_ranking_id;
        private TextView tv_moring_ranking_time;
        private TextView tv_moring_ranking_day;
        private TextView tv_morning_guanzhu;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_morning_ranking = (ImageView) itemView.findViewById(R.id.iv_morning_ranking);
            tv_morning_ranking = (TextView) itemView.findViewById(R.id.tv_morning_ranking);
            sdv_moring_ranking_img = (SimpleDraweeView) itemView.findViewById(R.id.sdv_moring_ranking_img);
            tv_moring_ranking_name = (TextView) itemView.findViewById(R.id.tv_moring_ranking_name);
            tv_moring_ranking_id = (TextView) itemView.findViewById(R.id.tv_moring_ranking_id);
            tv_moring_ranking_time = (TextView) itemView.findViewById(R.id.tv_moring_ranking_time);
            tv_moring_ranking_day = (TextView) itemView.findViewById(R.id.tv_moring_ranking_day);
            ll_morning_back = (LinearLayout) itemView.findViewById(R.id.ll_morning_back);
            tv_morning_guanzhu = (TextView) itemView.findViewById(R.id.tv_morning_guanzhu);
        }
    }
}

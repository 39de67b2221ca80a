/*
 * Binds a ranked list of MoringAllListInfo.ResultBean entries into rows of the item_morning_always
 * layout. Each row shows avatar, nickname, display ID, clock-in time and streak, with medal images
 * for the first three positions and numbers after them. The follow button toggles the follow state
 * through MorningPresenter and, on success, stores the new flag in the list entry so it survives
 * rebinding; error codes lead to the login screen or a toast. Tapping a row opens the user detail
 * screen. User IDs here are numeric, so they are compared and passed on without parsing.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.belletia.aawork.mvp.Entity.MoringAllListInfo;
import com.belletia.aawork.mvp.Entity.SolicitudeUserInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * changeToNextPage is empty, so this adapter does nothing itself when asked for the next page.
 */
public class MorningBigAdapter extends PageLoadRecycleAdapter<MorningBigAdapter.GroupViewHolder> {

    /**
     * Held by reference, not copied, so follow-state writes below change the caller's entries. A
     * null list gives zero rows.
     */
    private List<MoringAllListInfo.ResultBean>dataurl ;
    private Context mContext;



    public MorningBigAdapter(Context mContext, int layoutId, List<MoringAllListInfo.ResultBean> arr) {
        super(layoutId);
        this.mContext = mContext;
        this.dataurl=arr;
    }

    @Override
    public int getItemCount() {
        if (dataurl == null) {

            return 0;
        }
        return dataurl.size();
    }

    @Override
    public void changeToNextPage(int lastPosition) {

    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates item_morning_always against the parent without attaching it, since RecyclerView
        // adds the row view itself.
        GroupViewHolder holder = new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_morning_always, viewGroup, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder,position);
        Log.e("onBindVIew",position+"");
        // Row text and avatar are filled only when the entry has a user; otherwise these views
        // keep their previous content.
        if (dataurl.get(position).getUser()!=null){
            FrescoUtils.loadUrl(holder.sdv_moring_ranking_img,dataurl.get(position).getUser().getAvatar());
            holder.tv_moring_ranking_name.setText(dataurl.get(position).getUser().getNickName());
            // getId() is numeric here, so an ID below 10000 is shown with 10000 added: 42 shows as
            // "ID:10042", while 12345 shows as "ID:12345".
            if (dataurl.get(position).getUser().getId()<10000){
                holder.tv_moring_ranking_id.setText("ID:"+(dataurl.get(position).getUser().getId()+10000));
            }else {
                holder.tv_moring_ranking_id.setText("ID:"+dataurl.get(position).getUser().getId());
            }
            // clockTime is turned into a string and formatted with the "HH:mm:ss" pattern; the
            // streak count is wrapped in the day-count prefix and suffix.
            holder.tv_moring_ranking_time.setText("今日打卡"+TimeUtils.timestamp2Date(""+dataurl.get(position).getClockTime(),"HH:mm:ss"));
            holder.tv_moring_ranking_day.setText("连续打卡"+dataurl.get(position).getSuccessiveDays()+"天");
            // Follow flag: 0 shows the follow label and 1 the followed label; other values leave
            // the text unchanged.
            if (dataurl.get(position).getUser().getIsSolicitude()==0){
                holder.tv_morning_guanzhu.setText("关注");
            }else if (dataurl.get(position).getUser().getIsSolicitude()==1){
                holder.tv_morning_guanzhu.setText("已关注");
            }
        }

        // Positions 0 to 2 show medal images with the number hidden. Later rows show position+1 as
        // text, so position 5 reads "6". Every branch sets both views because recycled holders may
        // come from either kind of row.
        if (position == 0){
            holder.iv_morning_ranking.setVisibility(View.VISIBLE);
            holder.tv_morning_ranking.setVisibility(View.GONE);
            holder.iv_morning_ranking.setImageResource(R.mipmap.morning_jin);
        }else if (position == 1){
            holder.iv_morning_ranking.setVisibility(View.VISIBLE);
            holder.tv_morning_ranking.setVisibility(View.GONE);
            holder.iv_morning_ranking.setImageResource(R.mipmap.morning_yiin);
        }else if (position == 2){
            holder.iv_morning_ranking.setVisibility(View.VISIBLE);
            holder.tv_morning_ranking.setVisibility(View.GONE);
            holder.iv_morning_ranking.setImageResource(R.mipmap.morning_tong);
        }else {
            holder.iv_morning_ranking.setVisibility(View.GONE);
            holder.tv_morning_ranking.setVisibility(View.VISIBLE);
            holder.tv_morning_ranking.setText(""+(position+1));
        }

        // The captured position is used to look the entry up again at click time, so the request
        // direction follows the flag as last written, not as it was when bound.
        holder.tv_morning_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataurl.get(position).getUser()!=null){
                    if (dataurl.get(position).getUser().getIsSolicitude()==0){
                        // Not followed, so "1" is sent with the entry's userId to follow.
                        new MorningPresenter().requestSolicitudeUserInfo(""+dataurl.get(position).getUserId(),"1", new BaseModel.OnResult<SolicitudeUserInfo>() {
                            @Override
                            public void result(SolicitudeUserInfo info) throws UnsupportedEncodingException {
                                // On code 0 both the label and the model flag flip, keeping the
                                // view and the data in step for the next click or rebind. Codes
                                // 100 and 901 open login. For -1 the extended code and description
                                // are shown when both exist, otherwise the code and message.
                                if (info.getCode()==0){
                                    holder.tv_morning_guanzhu.setText("已关注");
                                    dataurl.get(position).getUser().setIsSolicitude(1);
                                }else if (info.getCode() == 100 || info.getCode() == 901) {
                                    Intent i_login_morning = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(i_login_morning);
                                }else if (info.getCode() == -1) {
                                    if (info.getExtCode() != null && info.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                    }
                                }else {
                                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                }
                            }
                        });
                    }else if (dataurl.get(position).getUser().getIsSolicitude()==1){
                        // Followed, so "0" is sent to unfollow, with the same response handling
                        // and the two states swapped.
                        new MorningPresenter().requestSolicitudeUserInfo(""+dataurl.get(position).getUserId(),"0", new BaseModel.OnResult<SolicitudeUserInfo>() {
                            @Override
                            public void result(SolicitudeUserInfo info) throws UnsupportedEncodingException {
                                if (info.getCode()==0){
                                    holder.tv_morning_guanzhu.setText("关注");
                                    dataurl.get(position).getUser().setIsSolicitude(0);
                                }else if (info.getCode() == 100 || info.getCode() == 901) {
                                    Intent i_login_morning = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(i_login_morning);
                                }else if (info.getCode() == -1) {
                                    if (info.getExtCode() != null && info.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                    }
                                }else {
                                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                }
                            }
                        });
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the user is checked here; its numeric ID goes to the detail screen as is,
                // without the 10000 offset shown in the row.
                if (dataurl.get(position).getUser()!=null){
                    Intent intent = new Intent(mContext, UserDetailActivity.class);
                    intent.putExtra("USER_DETAIL_ID", dataurl.get(position).getUser().getId());
                    intent.putExtra("USER_DETAIL_ID_TYPE", 0);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    /**
     * Caches the row's child views once at creation, so each bind reuses these references.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView iv_morning_ranking;//排名
        private TextView tv_morning_ranking;//排名
        private SimpleDraweeView sdv_moring_ranking_img;//头像
        private TextView tv_moring_ranking_name;//名字
        private TextView tv_moring_ranking_id;//ID
        private TextView tv_moring_ranking_time;//打卡时间
        private TextView tv_moring_ranking_day;//几天
        private LinearLayout ll_morning_back;//背景
        private TextView tv_morning_guanzhu;//关注
        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_morning_ranking = (ImageView)itemView.findViewById(R.id.iv_morning_ranking);
            tv_morning_ranking = (TextView)itemView.findViewById(R.id.tv_morning_ranking);
            sdv_moring_ranking_img = (SimpleDraweeView)itemView.findViewById(R.id.sdv_moring_ranking_img);
            tv_moring_ranking_name = (TextView)itemView.findViewById(R.id.tv_moring_ranking_name);
            tv_moring_ranking_id = (TextView)itemView.findViewById(R.id.tv_moring_ranking_id);
            tv_moring_ranking_time = (TextView)itemView.findViewById(R.id.tv_moring_ranking_time);
            tv_moring_ranking_day = (TextView)itemView.findViewById(R.id.tv_moring_ranking_day);
            ll_morning_back = (LinearLayout)itemView.findViewById(R.id.ll_morning_back);
            tv_morning_guanzhu = (TextView)itemView.findViewById(R.id.tv_morning_guanzhu);
        }
    }

}

/*
 * Binds a ranked list of clock-in entries, one row per ToadyListInfo.ResultBean in the list passed
 * to the constructor. Each bind fills in avatar, nickname, display ID, clock-in time and streak,
 * then picks a medal image or a rank number from the row position and wires two click handlers.
 * The follow button sends a follow or unfollow request through MorningPresenter. On success it
 * writes the new state back into the same list entry, so later binds show it; error codes lead to
 * the login screen or a toast. Tapping the row opens the user detail screen with the user's parsed
 * ID.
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
import com.belletia.aawork.mvp.Entity.SolicitudeUserInfo;
import com.belletia.aawork.mvp.Entity.ToadyListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * changeToNextPage is left empty, so this adapter does nothing itself when asked for the next
 * page.
 */
public class MorningAlwaysAdapter extends PageLoadRecycleAdapter<MorningAlwaysAdapter.GroupViewHolder> {

    /**
     * The caller's list is held by reference, not copied, so the caller's changes and the
     * follow-state writes below are shared both ways; it may be null, which getItemCount treats as
     * empty.
     */
    private List<ToadyListInfo.ResultBean>dataurl ;
    private Context mContext;



    public MorningAlwaysAdapter(Context mContext, int layoutId, List<ToadyListInfo.ResultBean> arr) {
        super(layoutId);
        this.mContext = mContext;
        this.dataurl=arr;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so there are no positions to bind before data arrives.
        if (dataurl == null) {

            return 0;
        }
        return dataurl.size();
    }

    @Override
    public void changeToNextPage(int lastPosition) {

    }

    @Override
    public MorningAlwaysAdapter.GroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates item_morning_always against the parent without attaching it, since RecyclerView
        // adds the row view itself.
        GroupViewHolder holder = new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_morning_always, viewGroup, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(final GroupViewHolder holder,  final int position) {
        super.onBindViewHolder(holder,position);
        Log.e("onBindVIew",position+"");
        // Row text and avatar are filled only when the entry has a user; without one, these views
        // are left as they were.
        if (dataurl.get(position).getUser()!=null){
            FrescoUtils.loadUrl(holder.sdv_moring_ranking_img,dataurl.get(position).getUser().getAvatar());
            holder.tv_moring_ranking_name.setText(dataurl.get(position).getUser().getNickName());
            // The ID is a string parsed as an int, so it must hold digits. IDs below 10000 are
            // shown with 10000 added: "42" shows as "ID:10042", while "12345" shows as "ID:12345".
            // A null ID clears the text.
            if (dataurl.get(position).getUser().getId()==null){
                holder.tv_moring_ranking_id.setText("");
            }else if ((Integer.parseInt(dataurl.get(position).getUser().getId()))<10000){
                holder.tv_moring_ranking_id.setText("ID:"+(Integer.parseInt(dataurl.get(position).getUser().getId())+10000));
            }else {
                holder.tv_moring_ranking_id.setText("ID:"+dataurl.get(position).getUser().getId());
            }
            // clockTime is turned into a string and formatted with the "HH:mm:ss" pattern after
            // the clock-in label; the streak count sits between the day-count prefix and suffix.
            holder.tv_moring_ranking_time.setText("今日打卡"+ TimeUtils.timestamp2Date(""+dataurl.get(position).getClockTime(),"HH:mm:ss"));
            holder.tv_moring_ranking_day.setText("连续打卡"+dataurl.get(position).getSuccessiveDays()+"天");
            // isSolicitude is the follow flag: 0 shows the follow label and 1 the followed label;
            // any other value leaves the text unchanged.
            if (dataurl.get(position).getUser().getIsSolicitude() == 0){
                holder.tv_morning_guanzhu.setText("关注");
            }else if (dataurl.get(position).getUser().getIsSolicitude() == 1){
                holder.tv_morning_guanzhu.setText("已关注");
            }
        }

        // The first three positions get medal images and hide the number. Later rows hide the
        // image and show position+1, so position 3 reads "4". Both views are set in every branch
        // because holders are reused across positions.
        if (position == 0){
            holder.iv_morning_ranking.setVisibility(View.VISIBLE);
            holder.tv_morning_ranking.setVisibility(View.GONE);
            holder.iv_morning_ranking.setImageResource(R.mipmap.morning_jin);
        }else if (position==1){
            holder.iv_morning_ranking.setVisibility(View.VISIBLE);
            holder.tv_morning_ranking.setVisibility(View.GONE);
            holder.iv_morning_ranking.setImageResource(R.mipmap.morning_yiin);
        }else if (position==2){
            holder.iv_morning_ranking.setVisibility(View.VISIBLE);
            holder.tv_morning_ranking.setVisibility(View.GONE);
            holder.iv_morning_ranking.setImageResource(R.mipmap.morning_tong);
        } else {
            holder.iv_morning_ranking.setVisibility(View.GONE);
            holder.tv_morning_ranking.setVisibility(View.VISIBLE);
            holder.tv_morning_ranking.setText(""+(position+1));
        }

        // The listeners capture this bind's position and look the entry up again on click, so they
        // read the follow flag as it is at click time, including any update an earlier click wrote
        // back.
        holder.tv_morning_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataurl.get(position).getUser()!=null){
                    if (dataurl.get(position).getUser().getIsSolicitude()==0){
                        // Not yet followed, so "1" is sent for the entry's userId (not
                        // user.getId()) to follow.
                        new MorningPresenter().requestSolicitudeUserInfo(""+ dataurl.get(position).getUserId(),"1", new BaseModel.OnResult<SolicitudeUserInfo>() {
                            @Override
                            public void result(SolicitudeUserInfo info) throws UnsupportedEncodingException {
                                // Code 0 is success: both the button and the model flag change, so
                                // a rebind after scrolling shows the new state and the next click
                                // sends the opposite request. Codes 100 and 901 open the login
                                // screen instead. For -1 the extended code and description are
                                // preferred when both are present.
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
                        // Already followed, so "0" is sent to unfollow; the response is handled as
                        // above with the two states swapped.
                        new MorningPresenter().requestSolicitudeUserInfo(""+ dataurl.get(position).getUserId(),"0", new BaseModel.OnResult<SolicitudeUserInfo>() {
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
                // The row navigates only when both the user and its ID exist; the detail screen
                // gets the parsed ID, not the value with 10000 added that the row shows.
                if (dataurl.get(position).getUser()!=null&&dataurl.get(position).getUser().getId()!=null){
                    Intent intent = new Intent(mContext, UserDetailActivity.class);
                    intent.putExtra("USER_DETAIL_ID", Integer.parseInt(dataurl.get(position).getUser().getId()));
                    intent.putExtra("USER_DETAIL_ID_TYPE", 0);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    /**
     * Looks up each child view once when the row is created, so binds reuse the cached references
     * instead of searching the layout again.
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

/*
 * Shows a ranking of users, one row each, with avatar, nickname, an ID label, a rank badge and a
 * follow button. The first three positions get an image badge, a coloured background and white
 * text and icons. Later rows show their numeric rank in gray. A follow tap calls MorningPresenter,
 * and on success the user's ID is added to or removed from a set shared by all rows, so the state
 * is restored whenever a row is bound again. Tapping elsewhere on a row opens
 * MorningCardPicActivity with that entry's clock image URL.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.morning.MorningCardPicActivity;
import com.belletia.aawork.mvp.Entity.SolicitudeUserInfo;
import com.belletia.aawork.mvp.Entity.ToadyListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * PageLoadRecycleAdapter's onBindViewHolder runs at the start of every bind here. changeToNextPage
 * is left empty, so page changes add no rows from this class.
 */
public class SpeechRankingAdapter extends PageLoadRecycleAdapter<SpeechRankingAdapter.GroupViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept as the same reference, not copied, so the caller's later edits
     * change what rows bind. A null list gives zero rows.
     */
    private List<ToadyListInfo.ResultBean> dataurl;
    /**
     * Holds the IDs of users followed through this adapter, as strings built from getUserId. It
     * starts empty, so every row first shows "关注". It is never cleared, and two rows with the same
     * user ID share one state.
     */
    private Set<String> followedIds = new HashSet<String>();

    /**
     * layoutList only goes to the superclass. onCreateViewHolder always inflates
     * item_morning_always.
     */
    public SpeechRankingAdapter(Context mContext, int layoutList, List<ToadyListInfo.ResultBean> dataurl) {
        super(layoutList);
        this.mContext = mContext;
        this.dataurl = dataurl;
    }

    @Override
    public void changeToNextPage(int mNextPage) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return null == dataurl ? 0 : dataurl.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the layout parameters from the
        // RecyclerView, which attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_morning_always, parent, false);

        GroupViewHolder holder = new GroupViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // Avatar, nickname and ID are written only when the entry has a user object.
        if(dataurl.get(position).getUser()!=null){
            FrescoUtils.loadUrl(holder.sdv_moring_ranking_img, dataurl.get(position).getUser().getAvatar());
            holder.tv_moring_ranking_name.setText(dataurl.get(position).getUser().getNickName());

            // The ID must parse as an integer or this throws NumberFormatException. IDs below
            // 10000 are shown plus 10000, so ID 42 shows as "ID:10042".
            if(Integer.parseInt(dataurl.get(position).getUser().getId())<10000){
                holder.tv_moring_ranking_id.setText("ID:"+(Integer.parseInt(dataurl.get(position).getUser().getId())+10000));
            }else{
                // IDs of 10000 and up are shown unchanged, so 12345 shows as "ID:12345".
                holder.tv_moring_ranking_id.setText("ID:"+dataurl.get(position).getUser().getId());
            }

        }

        // A one-element array so the anonymous listeners below can flip the follow state. It
        // starts from the follow state kept for this row's user, so it survives a rebind.
        final int [] guanzhutype=new int[]{followedIds.contains(""+dataurl.get(position).getUserId())?1:0};
        // Followed rows show "已关注" and hide the follow icon. Unfollowed rows show "关注" with the
        // icon.
        holder.tv_morning_guanzhu.setText(guanzhutype[0]==1?"已关注":"关注");
        holder.iv_morning_guanzhu.setVisibility(guanzhutype[0]==1?View.GONE:View.VISIBLE);

        // Each branch sets the badge, background, every text colour and the icon. A recycled
        // holder that last showed another rank therefore keeps none of that rank's styling.
        if (position==0){
            holder.iv_morning_ranking.setVisibility(View.VISIBLE);
            holder.tv_morning_ranking.setVisibility(View.GONE);
            holder.iv_morning_ranking.setImageResource(R.mipmap.morning_jin);
            holder.ll_morning_back.setBackgroundResource(R.mipmap.morning_xiaofen);

            holder.tv_moring_ranking_name.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_moring_ranking_id.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_morning_guanzhu.setTextColor(Color.parseColor("#ffffff"));
            holder.iv_morning_guanzhu.setImageResource(R.mipmap.icon_guanzhu_white);

        }else if (position==1){
            holder.iv_morning_ranking.setVisibility(View.VISIBLE);
            holder.tv_morning_ranking.setVisibility(View.GONE);
            holder.iv_morning_ranking.setImageResource(R.mipmap.morning_yiin);
            holder.ll_morning_back.setBackgroundResource(R.mipmap.morning_xiaohuang);

            holder.tv_moring_ranking_name.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_moring_ranking_id.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_morning_guanzhu.setTextColor(Color.parseColor("#ffffff"));
            holder.iv_morning_guanzhu.setImageResource(R.mipmap.icon_guanzhu_white);
        }else if (position==2){
            holder.iv_morning_ranking.setVisibility(View.VISIBLE);
            holder.tv_morning_ranking.setVisibility(View.GONE);
            holder.iv_morning_ranking.setImageResource(R.mipmap.morning_tong);
            holder.ll_morning_back.setBackgroundResource(R.mipmap.morning_xiaolan);

            holder.tv_moring_ranking_name.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_moring_ranking_id.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_morning_guanzhu.setTextColor(Color.parseColor("#ffffff"));
            holder.iv_morning_guanzhu.setImageResource(R.mipmap.icon_guanzhu_white);
        }else{
            // From the fourth row on, the badge image is hidden and the rank is shown as a number.
            // Position 3 shows "4".
            holder.iv_morning_ranking.setVisibility(View.GONE);
            holder.tv_morning_ranking.setVisibility(View.VISIBLE);
            holder.tv_morning_ranking.setText(""+(position+1));
            holder.ll_morning_back.setBackgroundResource(R.mipmap.morning_xiaohui);

            holder.tv_moring_ranking_name.setTextColor(Color.parseColor("#666666"));
            holder.tv_moring_ranking_id.setTextColor(Color.parseColor("#666666"));
            holder.tv_morning_guanzhu.setTextColor(Color.parseColor("#666666"));
            holder.iv_morning_guanzhu.setImageResource(R.mipmap.icon_guanzhu_gray);
        }

        // Each tap sends 1 (follow) while guanzhutype[0] is 0 and 0 (stop following) while it is 1,
        // and toggles it only when the response code is 0. The text and icon are set at bind
        // from the kept follow state.
        holder.ll_moring_ranking_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and the follow array are captured when the row is bound, so the tap
                // acts on the entry bound at that time.
                new MorningPresenter().requestSolicitudeUserInfo(""+dataurl.get(position).getUserId(),guanzhutype[0]==0?"1":"0",new BaseModel.OnResult<SolicitudeUserInfo>(){
                    @Override
                    public void result(SolicitudeUserInfo info) throws UnsupportedEncodingException {
                        if(info.getCode()==0){
                            if(guanzhutype[0]==0){
                                holder.tv_morning_guanzhu.setText("已关注");
                                holder.iv_morning_guanzhu.setVisibility(View.GONE);
                                guanzhutype[0]=1;
                                // Recording the ID here lets a later bind of this user, in this
                                // row or another, start from the followed state.
                                followedIds.add(""+dataurl.get(position).getUserId());
                            }else if(guanzhutype[0]==1){
                                holder.tv_morning_guanzhu.setText("关注");
                                holder.iv_morning_guanzhu.setVisibility(View.VISIBLE);
                                guanzhutype[0]=0;
                                followedIds.remove(""+dataurl.get(position).getUserId());
                            }
                        }else if(info.getCode() == 100 || info.getCode() == 901){
                            Intent intent=new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }else if (info.getCode() == -1) {
                            // For code -1, the extended code and description are shown only when
                            // both are non-null. Otherwise the plain code and message are shown.
                            if(info.getExtCode()!=null && info.getExtDesc()!=null){
                                ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                            }else{
                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                            }
                        } else {
                            // Any other non-zero code shows the code and message, and the state
                            // stays unchanged.
                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                        }
                    }
                });
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,MorningCardPicActivity.class);
                // The clock image URL goes to the picture screen under the key "MORNING_PIC".
                intent.putExtra("MORNING_PIC",dataurl.get(position).getClockImgUrl());
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Looks up each row view once, when the holder is built, so binds only set values. The
     * itemView field holds the same view that is passed to the base class.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView iv_morning_ranking;
        private TextView tv_morning_ranking;
        private SimpleDraweeView sdv_moring_ranking_img;
        private TextView tv_moring_ranking_name;
        private TextView tv_moring_ranking_id;
        private RelativeLayout ll_moring_ranking_guanzhu;

        private LinearLayout ll_morning_back;
        private TextView tv_morning_guanzhu;
        private ImageView iv_morning_guanzhu;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_morning_ranking = (ImageView) itemView.findViewById(R.id.iv_morning_ranking);
            tv_morning_ranking = (TextView) itemView.findViewById(R.id.tv_morning_ranking);
            sdv_moring_ranking_img = (SimpleDraweeView) itemView.findViewById(R.id.sdv_moring_ranking_img);
            tv_moring_ranking_name = (TextView) itemView.findViewById(R.id.tv_moring_ranking_name);
            tv_moring_ranking_id = (TextView) itemView.findViewById(R.id.tv_moring_ranking_id);
            ll_moring_ranking_guanzhu = (RelativeLayout) itemView.findViewById(R.id.ll_moring_ranking_guanzhu);

            ll_morning_back= (LinearLayout) itemView.findViewById(R.id.ll_morning_back);
            tv_morning_guanzhu= (TextView) itemView.findViewById(R.id.tv_morning_guanzhu);
            iv_morning_guanzhu = (ImageView) itemView.findViewById(R.id.iv_morning_guanzhu);
        }
    }
}

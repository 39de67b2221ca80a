/*
 * Shows one post in a motivational plan: the plan summary at the top, the poster's text, images,
 * video or audio, the users who liked it, and a flattened comment thread. Both data objects come
 * in as serializable intent extras, "Plan_Detail" and "Plan_DynamicDetail", and initData fills
 * every view from them in one pass. initPresenters must run before initData, because the
 * in-progress branch and the join button both use the presenter field it sets. The clockBtnStatus
 * code worked out in initData controls the label and colour of the bottom plan button, and it
 * decides whether onClick sends a join request. Liking, unliking and new comments change the
 * in-memory lists and adapters directly, without reloading the post.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.FanxueJobUserImgAdapter;
import com.belletia.aawork.adapter.MotivationalPlan.PlanDynamicCommentAdapter;
import com.belletia.aawork.adapter.MotivationalPlan.PlanGiveALikeAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GetPlanCardInfo;
import com.belletia.aawork.mvp.Entity.MotivationPlanDetailInfo;
import com.belletia.aawork.mvp.Entity.PayPlanInfo;
import com.belletia.aawork.mvp.Entity.PlanCommentInfo;
import com.belletia.aawork.mvp.Entity.PlanPraiseInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MotivationPlanPersenter;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.view.MyGridView;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlanDynamicDetailActivity extends BaseActivity {

    @BindView(R.id.sdv_plan_avatar)
    SimpleDraweeView sdv_plan_avatar;
    @BindView(R.id.tv_plan_name)
    TextView tv_plan_name;
    @BindView(R.id.tv_joincount_clockcount)
    TextView tv_joincount_clockcount;
    @BindView(R.id.tv_title_name)
    TextView tv_title;

    @BindView(R.id.sdv_user_avatar)
    SimpleDraweeView sdv_user_avatar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.gv_user_img)
    MyGridView gv_user_img;
    @BindView(R.id.rl_playervideo)
    RelativeLayout rl_playervideo;
    @BindView(R.id.sdv_video)
    ImageView sdv_video;//视频封面
    @BindView(R.id.iv_player)
    ImageView iv_player;//播放状态
    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;//声音

    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;//点赞者列表
    @BindView(R.id.groups2)
    XRecyclerView xRecyclerView2;//评论列表
    @BindView(R.id.skb_player)
    SeekBar skb_player;
    @BindView(R.id.tv_time_left)
    TextView tv_time_left;
    @BindView(R.id.tv_time_right)
    TextView tv_time_right;
    @BindView(R.id.tv_praisecount)
    TextView tv_praisecount;
    @BindView(R.id.ll_praises_one)
    LinearLayout ll_praises_one;
    @BindView(R.id.ll_praises_two)
    LinearLayout ll_praises_two;
    @BindView(R.id.ll_comment_one)
    LinearLayout ll_comment_one;


    @BindView(R.id.iv_givealike)
    ImageView iv_givealike;
    @BindView(R.id.tv_givealike)
    TextView tv_givealike;
    @BindView(R.id.tv_plan_card)
    TextView tv_plan_card;

    /**
     * Adapter for the flattened comment list. It reads ApplyCommentlist, so that list must be
     * changed in place and followed by notifyDataSetChanged.
     */
    private PlanDynamicCommentAdapter mAdapter2;
    /**
     * Adapter for the liker avatars. It shares Praiseslist, so likes and unlikes change that list
     * and then notify this adapter.
     */
    private PlanGiveALikeAdapter mAdapter;

    /**
     * Backing list for the liker avatars. It is filled once from the post in initData, then grown
     * or shrunk by the like and unlike callbacks.
     */
    List<PlanCommentInfo.ResultBean.PraisesBean> Praiseslist = new ArrayList<>();
    /**
     * Backing list for the comment adapter, holding top-level comments and their nested replies in
     * the display order produced by readList.
     */
    List<PlanCommentInfo.ResultBean.ApplyCommentsBean> ApplyCommentlist = new ArrayList<>();
    /**
     * Passed to both adapter constructors. Nothing here loads more than one page, so every liker
     * and comment comes from the post object itself.
     */
    private int PAGE_SIZE = 20;
    private int PAGE = 1;

    /**
     * Plan summary from the "Plan_Detail" extra. It may be null, in which case the plan header and
     * the plan button are left as the layout defines them.
     */
    private MotivationPlanDetailInfo.ResultBean PlanDetailBean;
    /**
     * The post shown on this screen, from the "Plan_DynamicDetail" extra. The like handlers change
     * its isPraise flag, count and praises list in place, and it is passed on unchanged when the
     * user writes a comment.
     */
    private PlanCommentInfo.ResultBean PlanDynamicBean;
    Intent intent;
    /**
     * Code for the bottom plan button, set in initData and read in onClick. 0 paid join, 1 free
     * join, 2 can clock in, 3 already clocked in, 4 plan ended, 5 challenge failed, 6 already
     * started without the user, 7 waiting to start, 8 clock-in window passed. -1 means not yet
     * known.
     */
    private int clockBtnStatus = -1;//打卡按钮状态


    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_dynamic_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras are cast straight to their bean types, so the caller must put exactly these
        // serializable types under these keys.
        PlanDynamicBean = (PlanCommentInfo.ResultBean) getIntent().getSerializableExtra("Plan_DynamicDetail");
        PlanDetailBean = (MotivationPlanDetailInfo.ResultBean) getIntent().getSerializableExtra("Plan_Detail");

        //给动态点赞的用户赋值
        GridLayoutManager layoutManager = new GridLayoutManager(this, 9, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                //禁止滑动
                return false;
            }

        };
        // Liker avatars sit in a 9-column grid whose layout manager refuses both scroll
        // directions, so the list never scrolls itself and the whole grid is laid out at once.
        xRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new PlanGiveALikeAdapter(this, PAGE_SIZE, Praiseslist);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);


        //评论列表
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        // Comments use a vertical list that also refuses to scroll, so every flattened comment is
        // laid out in full.
        xRecyclerView2.setLayoutManager(layoutManager2);
        mAdapter2 = new PlanDynamicCommentAdapter(this, PAGE_SIZE, ApplyCommentlist);
        xRecyclerView2.setHasFixedSize(true);
        xRecyclerView2.setAdapter(mAdapter2);


        //给计划相关信息赋值
        if (null != PlanDetailBean) {
            // Only the first image becomes the plan avatar. A null or empty image list leaves the
            // avatar view untouched.
            if (PlanDetailBean.getImages() != null && PlanDetailBean.getImages().size() > 0) {
                FrescoUtils.loadUrl(sdv_plan_avatar, PlanDetailBean.getImages().get(0));
            }
            tv_plan_name.setText(PlanDetailBean.getTitle());
            tv_joincount_clockcount.setText(PlanDetailBean.getJoinCount() + "人参与" + "·" + PlanDetailBean.getClockCount() + "次打卡");

//            计划状态[0:待开始;1:进行中;2:已结束]
            switch (PlanDetailBean.getPlanStatus()) {
                // Not started yet. A joined user, or a user who bought a paid plan, gets 7
                // (waiting). An unpaid paid plan gets 0, and a free plan the user has not joined
                // gets 1. For example, a paid plan with isJoined 0 and isPurchased 0 gives 0,
                // shown as "付费加入".
                case 0://待开始
                    if (PlanDetailBean.getIsJoined() == 1) {
                        clockBtnStatus = 7;//待开始并且已加入
                    } else if (PlanDetailBean.getIsCharge() == 1) {//[0:免费;1:付费]
                        if (PlanDetailBean.getIsPurchased() == 1) {
                            clockBtnStatus = 7;//待开始并且已购买
                        } else {
                            clockBtnStatus = 0;//待开始并且未购买
                        }
                    } else {
                        clockBtnStatus = 1;//待开始并且免费
                    }
                    break;
                case 1://进行中
                    if (PlanDetailBean.getIsJoined() == 1) {
                        //查询打卡的状态
                        final String clockDate = TimeUtils.getCurrentTime("yyyyMMdd");
                        // In progress and joined: the button depends on whether today has a
                        // clock-in, so today's date as yyyyMMdd is sent to the server.
                        // clockBtnStatus stays -1 until this callback runs, and the callback
                        // writes the button text itself because the status chain below has no
                        // branch for -1.
                        motivationPlanPersenter.requestGetPlanCardInfo(clockDate, new BaseModel.OnResult<GetPlanCardInfo>() {
                            @Override
                            public void result(GetPlanCardInfo planCardInfo) throws UnsupportedEncodingException {
                                // Success needs code 0 and a non-null result. A non-null
                                // clockToday means the user already clocked in today, giving
                                // status 3 and the "已打卡" label.
                                if (planCardInfo.getCode() == 0 && planCardInfo.getResult() != null) {
                                    //查询打卡结果
                                    if (planCardInfo.getResult().getClockToday() != null) {
                                        clockBtnStatus = 3;
                                        tv_plan_card.setText("已打卡");
                                        tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                                    } else {
                                        // A joined user still qualifies while missed clock-ins do
                                        // not exceed the allowed maximum. For example, max 3 and
                                        // missed 2 gives 1, which is at least 0, so the time
                                        // window is checked; missed 4 gives -1, which means
                                        // challenge failed (status 5). This is the same limit the
                                        // ended-plan branch uses with >.
                                        if (PlanDetailBean.getMaxHiatusClockTimes() - PlanDetailBean.getMyHiatusClockTimes() >= 0) {
                                            //                            当天所打卡时间段是否已过[结束]
                                            String date3 = TimeUtils.getCurrentTime("yyyy-MM-dd");
                                            // The plan's start and end timestamps are reduced to
                                            // HH:mm and joined to today's yyyy-MM-dd, then parsed
                                            // back. The result is today's clock-in window as
                                            // millisecond timestamps, whatever day the plan times
                                            // were stored for.
                                            long nowtime = TimeUtils.getTimeStampFromString(date3 + TimeUtils.timestamp2Date(PlanDetailBean.getClockStartTime() + "", "HH:mm"), "yyyy-MM-ddHH:mm");
                                            long endtime = TimeUtils.getTimeStampFromString(date3 + TimeUtils.timestamp2Date(PlanDetailBean.getClockEndTime() + "", "HH:mm"), "yyyy-MM-ddHH:mm");
                                            long currenttime = TimeUtils.getCurrentTimeMillis();
                                            // The window includes both ends. With a window of
                                            // 08:00 to 09:00, a current time of 08:30 gives status
                                            // 2 ("打卡"), and 09:01 gives status 8 ("打卡时间已过").
                                            if (nowtime <= currenttime && endtime >= currenttime) {
                                                clockBtnStatus = 2;
                                                tv_plan_card.setText("打卡");
                                                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                                            } else {
                                                clockBtnStatus = 8;
                                                tv_plan_card.setText("打卡时间已过");
                                                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                                            }
                                        } else {
                                            clockBtnStatus = 5;//挑战失败
                                            tv_plan_card.setText("挑战失败");
                                            tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                                        }
                                    }
                                } else {
                                    // Codes 100 and 901 are treated as an expired login and open
                                    // LoginActivity. The same error handling is repeated in the
                                    // like, unlike and join callbacks.
                                    if (planCardInfo.getCode() == 100 || planCardInfo.getCode() == 901) {
                                        //token过期,跳转登录
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        // For code -1, the toast shows extCode and extDesc, but
                                        // only when both are present. Any other failure shows the
                                        // main code and message.
                                        if (planCardInfo.getCode() == -1) {
                                            if (planCardInfo.getExtCode() != null && planCardInfo.getExtDesc() != null) {
                                                ToastUtils.showToast("错误:[" + planCardInfo.getExtCode() + ":" + planCardInfo.getExtDesc() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:[" + planCardInfo.getCode() + ":" + planCardInfo.getMessage() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:[" + planCardInfo.getCode() + ":" + planCardInfo.getMessage() + "]");
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        // In progress but not joined: the user can no longer join, so the button
                        // is grey "已经开始".
                        clockBtnStatus = 6;//已经开始
                    }
                    break;
                case 2://已结束
//                    1.查询是否加入
                    if (PlanDetailBean.getIsJoined() == 1) {
                        //补卡次数超过最大次数则挑战失败
                        if (PlanDetailBean.getMyHiatusClockTimes() > PlanDetailBean.getMaxHiatusClockTimes()) {
                            // Ended and joined: more missed clock-ins than the maximum is a
                            // failure. Being exactly at the maximum still counts as finishing,
                            // which matches the >= 0 test used while the plan runs.
                            clockBtnStatus = 5;//挑战失败
                        } else {
                            clockBtnStatus = 4;//成功结束
                        }

                    } else {
                        // Users who never joined an ended plan get the same "ended" state as those
                        // who finished.
                        clockBtnStatus = 4;//没有参加的话显示已结束
                    }
                    break;
                default:
                    break;
            }
            //        按钮状态
            if (clockBtnStatus == 0) {
                // Maps the status code to the button label and colour. Blue marks states where the
                // button means something (join, clock in, clocked in, waiting), and grey marks
                // final or unavailable states. Status -1 matches no branch and leaves the button
                // unchanged.
                tv_plan_card.setText("付费加入");
                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
            } else if (clockBtnStatus == 1) {
                tv_plan_card.setText("免费加入");
                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
            } else if (clockBtnStatus == 2) {
                tv_plan_card.setText("打卡");
                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
            } else if (clockBtnStatus == 3) {
                tv_plan_card.setText("已打卡");
                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
            } else if (clockBtnStatus == 4) {
                tv_plan_card.setText("励志计划结束");
                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
            } else if (clockBtnStatus == 5) {
                tv_plan_card.setText("挑战失败");
                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
            } else if (clockBtnStatus == 6) {
                tv_plan_card.setText("已经开始");
                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
            } else if (clockBtnStatus == 7) {
                tv_plan_card.setText("等待开始");
                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
            } else if (clockBtnStatus == 8) {
                tv_plan_card.setText("打卡时间已过");
                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
            }
        }


        // Everything after this needs the post. A missing post leaves the author, content, media,
        // likers, comments and player unset.
        if (null != PlanDynamicBean) {
            if (null != PlanDynamicBean.getUser()) {
                FrescoUtils.loadUrl(sdv_user_avatar, PlanDynamicBean.getUser().getAvatar());
                tv_user_name.setText(PlanDynamicBean.getUser().getNickName());
            }
            // isPraise is 1 for liked and 0 for not liked. Any other value leaves the like button
            // as the layout defines it.
            if (PlanDynamicBean.getIsPraise() == 1) {
                tv_givealike.setText("已点赞");
                iv_givealike.setImageResource(R.mipmap.mp_givealike_yes);
                tv_givealike.setTextColor(Color.parseColor("#d6262b"));
            } else if (PlanDynamicBean.getIsPraise() == 0) {
                tv_givealike.setText("点赞");
                iv_givealike.setImageResource(R.mipmap.mp_givealike_no);
                tv_givealike.setTextColor(getResources().getColor(R.color.gray_77));
            }

            //动态的视频
            if (null != PlanDynamicBean.getVideos() && 0 != PlanDynamicBean.getVideos().size()) {
                // Glide loads the first video URL into the cover image, and a tap hands that same
                // URL to PlayVideoActivity under "Plan_VideoUrl". Only the first video is ever
                // shown.
                rl_playervideo.setVisibility(View.VISIBLE);
                Glide.with(this).load(PlanDynamicBean.getVideos().get(0)).into(sdv_video);
//            点击跳转到PlayVideoActivity播放视频
                rl_playervideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PlanDynamicDetailActivity.this, PlayVideoActivity.class);
                        intent.putExtra("Plan_VideoUrl", PlanDynamicBean.getVideos().get(0));
                        startActivity(intent);
                    }
                });
            } else {
                rl_playervideo.setVisibility(View.GONE);
            }
            // The creation timestamp is turned into a string and formatted as yyyy/MM/dd HH:mm:ss
            // by timestamp2Date.
            tv_create_time.setText(TimeUtils.timestamp2Date(PlanDynamicBean.getCreateTime() + "", "yyyy/MM/dd HH:mm:ss"));
            // Content text is shown only when non-empty. Otherwise tv_content keeps its layout
            // visibility.
            if (!PlanDynamicBean.getContent().isEmpty()) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(PlanDynamicBean.getContent());
            }

            tv_praisecount.setText("共" + PlanDynamicBean.getPraiseCount() + "人觉得赞");


            // Flattens the image entries into single URLs. A blank entry is skipped, and an entry
            // containing ';' is split into several URLs. For example, "a.jpg;b.jpg" becomes two
            // URLs. String.split drops trailing empty pieces, so "a.jpg;" gives one.
            List<String> urllist = new ArrayList<>();
            if (PlanDynamicBean.getImages() != null) {
                //        以";"拆分图片地址，然后给adapter
                for (int i = 0; i < PlanDynamicBean.getImages().size(); i++) {
                    // Blankness is tested on the trimmed value, but the untrimmed value is what
                    // gets split or added.
                    if (!PlanDynamicBean.getImages().get(i).trim().isEmpty()) {
                        if (PlanDynamicBean.getImages().get(i).trim().contains(";")) {
                            urllist.addAll(Arrays.asList(PlanDynamicBean.getImages().get(i).split(";")));
                        } else {
                            urllist.add(PlanDynamicBean.getImages().get(i));
                        }
                    }
                }

                //        把图片数据赋值给gv_user_img
                FanxueJobUserImgAdapter fanxueJobUserImgAdapter = new FanxueJobUserImgAdapter(this, urllist);
                gv_user_img.setAdapter(fanxueJobUserImgAdapter);

                // Grid visibility follows the number of raw image entries, not the number of URLs
                // after splitting.
                if (PlanDynamicBean.getImages().size() != 0) {
                    gv_user_img.setVisibility(View.VISIBLE);
                } else {
                    gv_user_img.setVisibility(View.GONE);
                }
            }

            // Both liker rows show only when the post arrives with at least one liker. Their
            // contents are copied into Praiseslist so the avatar adapter can render them.
            if (PlanDynamicBean.getPraises() != null && PlanDynamicBean.getPraises().size() != 0) {
                ll_praises_one.setVisibility(View.VISIBLE);
                ll_praises_two.setVisibility(View.VISIBLE);
                Praiseslist.addAll(PlanDynamicBean.getPraises());
                mAdapter.notifyDataSetChanged();
            } else {
                ll_praises_one.setVisibility(View.GONE);
                ll_praises_two.setVisibility(View.GONE);
            }

            // Each top-level comment and all its nested replies are flattened into one list
            // through readList before the adapter is told to refresh.
            List<PlanCommentInfo.ResultBean.ApplyCommentsBean> apply = new ArrayList<>();
            for (int i = 0; PlanDynamicBean.getApplyComments() != null && i < PlanDynamicBean.getApplyComments().size(); i++) {
                readList(true, PlanDynamicBean.getApplyComments().get(i), apply);
            }
            ApplyCommentlist.addAll(apply);
            mAdapter2.notifyDataSetChanged();

            // The comment section is hidden when flattening produced no entries.
            if (apply.size() == 0) {
                ll_comment_one.setVisibility(View.GONE);
            } else {
                ll_comment_one.setVisibility(View.VISIBLE);
            }

            // Repeats the video setup above with the same condition, so the outcome matches the
            // first pass: the first video is shown and clickable, or the panel is hidden.
            if (null != PlanDynamicBean.getVideos() && 0 != PlanDynamicBean.getVideos().size()) {
                rl_playervideo.setVisibility(View.VISIBLE);
                Glide.with(this).load(PlanDynamicBean.getVideos().get(0)).into(sdv_video);
//            点击跳转到PlayVideoActivity播放视频
                rl_playervideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PlanDynamicDetailActivity.this, PlayVideoActivity.class);
                        intent.putExtra("Plan_VideoUrl", PlanDynamicBean.getVideos().get(0));
                        startActivity(intent);
                    }
                });
            } else {
                rl_playervideo.setVisibility(View.GONE);
            }

//            声音
            if (PlanDynamicBean.getAudios() != null && PlanDynamicBean.getAudios().size() > 0) {
                // The audio bar shows when at least one audio URL exists. Only the first URL is
                // ever played.
                ll_audio.setVisibility(View.VISIBLE);
            } else {
                ll_audio.setVisibility(View.GONE);
            }

            //            声音播放
//        调用工具类进行播放
            final PlayerUtils playerUtils = new PlayerUtils(this);
            // Kept in a field so onDestroy can release the MediaPlayer this helper owns.
            mPlayerUtils = playerUtils;
//        初始化进度
            playerUtils.SendSeekBar(7, skb_player, iv_player, null, tv_time_left, "00:00");
            playerUtils.PlayerType("plan");
            iv_player.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback state is kept in SharedPreferences under "startorstopbsplan": 0 not
                    // started, 1 playing, 2 paused. Each tap moves 0 to 1 and loads the first
                    // audio URL, 1 to 2 and pauses, or 2 to 1 and resumes. Any other stored value
                    // does nothing.
                    int playerstatus = SharePreferencesUtils.getIntPreferenceValue(PlanDynamicDetailActivity.this, "startorstopbsplan", "startorstopbsplan");
                    Log.e("playerstatus", playerstatus + "");

                    // Starting from 0 saves state 1 and swaps the icon even when there is no audio
                    // URL, so the stored state moves forward without playback.
                    if (playerstatus == 0) {//开始播放
                        SharePreferencesUtils.setPreferenceValue(PlanDynamicDetailActivity.this, "startorstopbsplan", "startorstopbsplan", 1);
                        iv_player.setImageResource(R.mipmap.mp_player);
                        if (null != PlanDynamicBean.getAudios() && PlanDynamicBean.getAudios().size() > 0) {
                            playerUtils.playUrl(PlanDynamicBean.getAudios().get(0));
                        }

                    } else if (playerstatus == 1) {//暂停
                        SharePreferencesUtils.setPreferenceValue(PlanDynamicDetailActivity.this, "startorstopbsplan", "startorstopbsplan", 2);
                        iv_player.setImageResource(R.mipmap.mp_pause);
                        playerUtils.pause();
                    } else if (playerstatus == 2) {//继续播放
                        SharePreferencesUtils.setPreferenceValue(PlanDynamicDetailActivity.this, "startorstopbsplan", "startorstopbsplan", 1);
                        iv_player.setImageResource(R.mipmap.mp_player);
                        playerUtils.play();
                    }
                }
            });
//        在拖拽的时候修改播放时间
            skb_player.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Last computed target position in milliseconds, kept between onProgressChanged
                // and onStopTrackingTouch.
                private long progress;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The raw bar position is stored in the shared Constants.progress, and the bar
                    // is turned into a media position by proportion. For example, with max 100,
                    // duration 200000 ms and progress 25, the target is 25 * 200000 / 100 = 50000
                    // ms.
                    Constants.progress = progress;
//            根据SeekBar的进度设置播放器的进度
                    this.progress = progress * playerUtils.mediaPlayer.getDuration() / seekBar.getMax();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // A drag is applied only while the helper reports playing. Reaching exactly
                    // the full duration first calls getfinish2(true). The player then seeks to the
                    // target and is paused.
                    if (playerUtils.isPlaying()) {
                        if (playerUtils.mediaPlayer.getDuration() == progress) {//判断移动的是否是最后
                            playerUtils.getfinish2(true);
                        }
                        playerUtils.mediaPlayer.seekTo(progress);
                        playerUtils.pause();
                    }
                }
            });
            //        拖动前先要判断是否播放
            skb_player.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int playerstatus = SharePreferencesUtils.getIntPreferenceValue(PlanDynamicDetailActivity.this, "startorstopbsplan", "startorstopbsplan");
                    // Returning true consumes the touch, so the seek bar cannot be dragged in
                    // state 0 or 2. Dragging works only while state 1 (playing) is stored.
                    if (playerstatus == 0 || playerstatus == 2) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    /**
     * Depth-first flattening of a comment tree into applyCommentlist. Every node is added before
     * its replies, and each reply's subtree is added before the next reply. For example, A with
     * replies B and C, where B has reply D, gives A, B, D, C. Every bean's getApplyComments() must
     * be non-null, because its size is read without a check.
     */
    private void readList(boolean isReplyDynamic, PlanCommentInfo.ResultBean.ApplyCommentsBean commentsBean, List<PlanCommentInfo.ResultBean.ApplyCommentsBean> applyCommentlist) {
        // Only the top-level call passes true, so only direct replies to the post are marked as
        // replies to the post. Every nested reply is marked false for the adapter.
        commentsBean.setReplyDynamic(isReplyDynamic);
        applyCommentlist.add(commentsBean);
        if (commentsBean.getApplyComments().size() > 0) {
            for (PlanCommentInfo.ResultBean.ApplyCommentsBean item : commentsBean.getApplyComments()) {
                readList(false, item, applyCommentlist);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The status bar is made transparent, and the root content view is passed in so it can be
        // adjusted for the status bar.
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("动态详情");
    }

    //    点击事件
    @OnClick({R.id.toolbar_message, R.id.ll_title_back, R.id.ll_comment, R.id.ll_givealike, R.id.ll_plan_card, R.id.ll_praises_one, R.id.ll_praises_two})
    public void onClick(View view) {
        // Both the message icon and the back area just close this screen.
        switch (view.getId()) {
            case R.id.toolbar_message://消息
                finish();
                break;
            case R.id.ll_title_back://返回
                finish();
                break;
            case R.id.ll_comment://发表评论
                // Request code 109 opens the comment editor with type 0, which means replying to
                // the post, and the whole post bean is passed along.
                intent = new Intent(this, PublishDynamicActivity.class);
                //评论的类型(0:回复动态)
                intent.putExtra("Plan_PublishDynamicType", 0);
                intent.putExtra("Plan_DynamicDetail", PlanDynamicBean);
                this.startActivityForResult(intent, 109);
                break;
            case R.id.ll_givealike://点赞
                //isPraise：是否已点赞[0:未点赞;1:已点赞]
                if (null == PlanDynamicBean) {
                    break;
                }
                // Like and unlike both use a fresh presenter instance and the same endpoint, with
                // "1" to like and "0" to unlike. The choice depends on the stored isPraise flag,
                // and the flag flips only after the server confirms success, so the UI changes
                // only on success.
                if (PlanDynamicBean.getIsPraise() == 0) {//点赞
                    MotivationPlanPersenter motivationPlanPersenter = new MotivationPlanPersenter();
                    motivationPlanPersenter.requestGetPlanPraiseInfo(PlanDynamicBean.getId() + "", "1", new BaseModel.OnResult<PlanPraiseInfo>() {
                        @Override
                        public void result(PlanPraiseInfo planPraiseInfo) throws UnsupportedEncodingException {
                            if (planPraiseInfo.getCode() == 0 && planPraiseInfo.getResult() != null) {
                                //点赞成功,要修改按钮状态,和点赞数量
                                PlanDynamicBean.setIsPraise(1);
                                // On success, the count goes up by one, and the current user is
                                // built into a PraisesBean from UserConfigManage. getUserId2 must
                                // hold a numeric string, because Integer.parseInt throws
                                // otherwise.
                                PlanDynamicBean.setPraiseCount(PlanDynamicBean.getPraiseCount() + 1);

                                tv_givealike.setText("已点赞");
                                tv_givealike.setTextColor(Color.parseColor("#d6262b"));
                                iv_givealike.setImageResource(R.mipmap.mp_givealike_yes);
                                tv_praisecount.setText("共" + PlanDynamicBean.getPraiseCount() + "人觉得赞");

                                //显示点赞列表
                                ll_praises_one.setVisibility(View.VISIBLE);
                                ll_praises_two.setVisibility(View.VISIBLE);
                                //把当前用户添加为点赞者
                                PlanCommentInfo.ResultBean.PraisesBean praisesbean = new PlanCommentInfo.ResultBean.PraisesBean();
                                praisesbean.setUserId(Integer.parseInt(UserConfigManage.getInstance().getUserId2()));
                                PlanCommentInfo.ResultBean.UserBean resultBean = new PlanCommentInfo.ResultBean.UserBean();
                                resultBean.setAvatar(UserConfigManage.getInstance().getUserAvatar());
                                resultBean.setNickName(UserConfigManage.getInstance().getUserName());
                                resultBean.setId(Integer.parseInt(UserConfigManage.getInstance().getUserId2()));
                                praisesbean.setUser(resultBean);
                                // The new liker goes into the adapter list and, when present, into
                                // the post's own praises list, so GiveALikePeopleActivity sees the
                                // change too.
                                Praiseslist.add(praisesbean);
                                mAdapter.notifyDataSetChanged();
                                if (null != PlanDynamicBean.getPraises()) {
                                    PlanDynamicBean.getPraises().add(praisesbean);
                                }
                            } else {
                                if (planPraiseInfo.getCode() == 100 || planPraiseInfo.getCode() == 901) {
                                    //token过期,跳转登录
                                    Intent intent = new Intent(PlanDynamicDetailActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    if (planPraiseInfo.getCode() == -1) {
                                        if (planPraiseInfo.getExtCode() != null && planPraiseInfo.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + planPraiseInfo.getExtCode() + ":" + planPraiseInfo.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + planPraiseInfo.getCode() + ":" + planPraiseInfo.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:[" + planPraiseInfo.getCode() + ":" + planPraiseInfo.getMessage() + "]");
                                    }
                                }
                            }
                        }
                    });
                } else if (PlanDynamicBean.getIsPraise() == 1) {//取消点赞
                    MotivationPlanPersenter motivationPlanPersenter = new MotivationPlanPersenter();
                    motivationPlanPersenter.requestGetPlanPraiseInfo(PlanDynamicBean.getId() + "", "0", new BaseModel.OnResult<PlanPraiseInfo>() {
                        @Override
                        public void result(PlanPraiseInfo planPraiseInfo) throws UnsupportedEncodingException {
                            if (planPraiseInfo.getCode() == 0 && planPraiseInfo.getResult() != null) {
                                //取消点赞成功
                                PlanDynamicBean.setIsPraise(0);
                                // On a successful unlike the count drops by one. The liker rows
                                // are hidden once it reaches 0, so a count going from 1 to 0 hides
                                // them.
                                PlanDynamicBean.setPraiseCount(PlanDynamicBean.getPraiseCount() - 1);
                                tv_givealike.setText("点赞");
                                tv_givealike.setTextColor(getResources().getColor(R.color.gray_77));
                                iv_givealike.setImageResource(R.mipmap.mp_givealike_no);
                                tv_praisecount.setText("共" + PlanDynamicBean.getPraiseCount() + "人觉得赞");
                                //从点赞用户中去掉当前用户
                                if (PlanDynamicBean.getPraiseCount() > 0) {
                                    ll_praises_one.setVisibility(View.VISIBLE);
                                    ll_praises_two.setVisibility(View.VISIBLE);
                                } else {
                                    ll_praises_one.setVisibility(View.GONE);
                                    ll_praises_two.setVisibility(View.GONE);
                                }
                                // Removes Praiseslist entries whose user id equals the current
                                // user's id. The same index is removed from the post's praises
                                // list, which assumes both lists are in the same order.
                                for (int i = 0; i < Praiseslist.size(); i++) {
                                    if (null != Praiseslist.get(i).getUser()) {
                                        if (Praiseslist.get(i).getUser().getId() == Integer.parseInt(UserConfigManage.getInstance().getUserId2())) {//判断当前的id和点赞者的ID是否一致
                                            Praiseslist.remove(i);
                                            mAdapter.notifyDataSetChanged();
                                            if (null != PlanDynamicBean.getPraises()) {
                                                PlanDynamicBean.getPraises().remove(i);
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (planPraiseInfo.getCode() == 100 || planPraiseInfo.getCode() == 901) {
                                    //token过期,跳转登录
                                    Intent intent = new Intent(PlanDynamicDetailActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    if (planPraiseInfo.getCode() == -1) {
                                        if (planPraiseInfo.getExtCode() != null && planPraiseInfo.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + planPraiseInfo.getExtCode() + ":" + planPraiseInfo.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + planPraiseInfo.getCode() + ":" + planPraiseInfo.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:[" + planPraiseInfo.getCode() + ":" + planPraiseInfo.getMessage() + "]");
                                    }
                                }
                            }
                        }
                    });
                }

                break;
            case R.id.ll_praises_one://点赞人的列表展示
                // Both liker rows open the full liker list, passing the post's praises list as a
                // serializable extra under "Plan_PraiseUserList".
                intent = new Intent(this, GiveALikePeopleActivity.class);
                intent.putExtra("Plan_PraiseUserList", (Serializable) PlanDynamicBean.getPraises());
                startActivity(intent);
                break;
            case R.id.ll_praises_two://点赞人的列表展示
                intent = new Intent(this, GiveALikePeopleActivity.class);
                intent.putExtra("Plan_PraiseUserList", (Serializable) PlanDynamicBean.getPraises());
                startActivity(intent);
                break;
            case R.id.ll_plan_card://计划参与
                // The plan button acts only in the join states 0 and 1. Every other status is
                // display-only, and the join call needs PlanDetailBean and the presenter from
                // initPresenters.
                if (clockBtnStatus == 0 || clockBtnStatus == 1) {//付费加入或免费加入
                    //点击参与计划
                    motivationPlanPersenter.requestJoinMotivationPlanInfo("" + PlanDetailBean.getId(), new BaseModel.OnResult<PayPlanInfo>() {
                        @Override
                        public void result(PayPlanInfo data) throws UnsupportedEncodingException {
                            if (data.getCode() == 0 && data.getResult() != null) {
                                //加入计划后,跳转到计划详情
                                intent = new Intent(PlanDynamicDetailActivity.this, MotivationalPlanDetailActivity.class);
                                intent.putExtra("Plan_Id", PlanDetailBean.getId());
                                startActivity(intent);
                                finish();
                            } else {
                                if (data.getCode() == 100 || data.getCode() == 901) {
                                    //token过期,跳转登录
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    if (data.getCode() == -1) {
                                        if (data.getExtCode() != null && data.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                                    }
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //评论结果返回
        if (resultCode == 109 && data != null) {
            // This matches on resultCode 109, not requestCode, so the comment editor must finish
            // with result code 109 and put the new comment under "ResultContent".
            int publishType = data.getIntExtra("Plan_PublishDynamicType", 0);
            // The new comment is added at the end of the flat list without going through readList,
            // so it keeps whatever reply flag the editor set.
            PlanCommentInfo.ResultBean.ApplyCommentsBean content = (PlanCommentInfo.ResultBean.ApplyCommentsBean) data.getSerializableExtra("ResultContent");
            //把评论结果加到列表中
            ApplyCommentlist.add(content);
            mAdapter2.notifyDataSetChanged();
        }
    }

    @Override
    public List initPresenters() {
        List list = new ArrayList();
        // Sets the presenter field used in initData and on the plan button. The list returned here
        // is passed to BaseActivity.
        motivationPlanPersenter = new MotivationPlanPersenter();
        list.add(motivationPlanPersenter);
        return list;
    }

    /**
     * Shared presenter for the clock-in status query and the join request. It is null until
     * initPresenters runs.
     */
    MotivationPlanPersenter motivationPlanPersenter;

    private PlayerUtils mPlayerUtils;

    @Override
    protected void onDestroy() {
        // Releases the MediaPlayer held by the player helper before the activity is torn down.
        // When no player was created, there is nothing to release.
        if (mPlayerUtils != null && mPlayerUtils.mediaPlayer != null) {
            mPlayerUtils.mediaPlayer.release();
        }
        super.onDestroy();
    }


    int refreshType = 0;
}

/*
 * Shows one mixed list of plan posts, replies to those posts and footer rows, picking a row layout
 * from the runtime class of each element in the shared data list. Post rows fill in author, time,
 * text, images, a video preview, an audio player and praise details. Their clicks open the detail,
 * video, publish and praise-list screens, or send a praise or unpraise request through the
 * presenter. On success, that request's callback edits the post in place, updates any footer row
 * whose position matches the post id, and calls notifyDataSetChanged. Audio play state is shared
 * by all rows through one preference key and the activePlayer fields. Reply rows show a colored
 * name prefix, and footer rows show or hide by their type.
 */
package com.belletia.aawork.adapter.MotivationalPlan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.MotivationalPlan.GiveALikePeopleActivity;
import com.belletia.aawork.activity.MotivationalPlan.PlanDynamicDetailActivity;
import com.belletia.aawork.activity.MotivationalPlan.PlayVideoActivity;
import com.belletia.aawork.activity.MotivationalPlan.PublishDynamicActivity;
import com.belletia.aawork.adapter.FanxueJobUserImgAdapter;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.fragment.MotivationalPlan.MpDynamicFragment;
import com.belletia.aawork.mvp.Entity.MotivationPlanDetailInfo;
import com.belletia.aawork.mvp.Entity.MpDynamicBottomInfo;
import com.belletia.aawork.mvp.Entity.PlanCommentInfo;
import com.belletia.aawork.mvp.Entity.PlanPraiseInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MotivationPlanPersenter;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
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

/**
 * The base adapter takes the layout id. All three row kinds are created and bound here.
 */
public class PlanDynamicAdapter extends PageLoadRecycleAdapter<RecyclerView.ViewHolder> {

    /**
     * Held as an Activity, not a plain Context, because the comment and reply clicks call
     * startActivityForResult with request code 109. The result therefore goes back to this
     * activity.
     */
    private Activity mContext;
    private MpDynamicFragment fragment;
    private int PAGE_SIZE = 20;
    /**
     * Holds post, reply and footer objects in display order. The view type is chosen per element
     * by class, and the praise callbacks change these elements in place before refreshing.
     */
    private List<Object> data;
    /**
     * Passed unchanged to the detail screen under the "Plan_Detail" extra when a post row is
     * tapped.
     */
    private MotivationPlanDetailInfo.ResultBean PlanDetailBean;
    /**
     * View type ids returned by getItemViewType. onCreateViewHolder must test the same values to
     * build the matching holder.
     */
    private int ITEM_ONE = 1, ITEM_TWO = 2, ITEM_THREE = 3;
    private int isVisibleCommentImg = 1;
    private int isVisibleBottomBack = 0;
    /**
     * Player of the row whose audio was started last, compared by identity in the play click
     * handler. Each bind creates a new PlayerUtils, so a row that has been rebound counts as a
     * different player than the one it started.
     */
    private PlayerUtils activePlayer;
    /**
     * Play button of that same row. It is assigned only together with activePlayer, so it is
     * non-null whenever activePlayer is, and it gets the pause image when another row takes over.
     */
    private ImageView activePlayerIcon;

    /**
     * The list is stored as given, not copied. Changes the caller makes to it show up after a
     * notify call.
     */
    public PlanDynamicAdapter(Activity context, MpDynamicFragment fragment, int layoutId, List<Object> data, MotivationPlanDetailInfo.ResultBean PlanDetailBean) {
        super(layoutId);
        this.mContext = context;
        this.fragment = fragment;
        this.data = data;
        this.PlanDetailBean = PlanDetailBean;
    }

    @Override
    public int getItemCount() {
        // Before any data is supplied, the list is reported as empty instead of failing on a null
        // list.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The class checks run in this order, so an element matching the post class becomes a post
        // row before the reply and footer checks are tried.
        if (data.get(position) instanceof PlanCommentInfo.ResultBean) {
            return ITEM_ONE;
        } else if (data.get(position) instanceof PlanCommentInfo.ResultBean.ApplyCommentsBean) {
            return ITEM_TWO;
        } else if(data.get(position) instanceof MpDynamicBottomInfo) {
            return ITEM_THREE;
        }
        // Elements of any other class fall back to the superclass's view type.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Each branch casts data.get(position) to the model class that matches its holder. This
        // holds because onCreateViewHolder chose the holder from that same element's type.
        if (holder instanceof PlanDynamicAdapter.GroupViewHolderOne) {
            ((GroupViewHolderOne)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击事件变动态详情
                    Intent intent = new Intent(mContext, PlanDynamicDetailActivity.class);
                    // The listener reads data.get(position) at click time, using the index
                    // captured at bind, and the cast requires the element to implement
                    // Serializable.
                    intent.putExtra("Plan_DynamicDetail", (Serializable) data.get(position));
                    intent.putExtra("Plan_Detail", PlanDetailBean);
                    mContext.startActivity(intent);
                }
            });
            // With no user, the avatar and name views are left as they were, which on a recycled
            // view is the previous row's content.
            if (((PlanCommentInfo.ResultBean) data.get(position)).getUser() != null) {
                FrescoUtils.loadUrl(((GroupViewHolderOne) holder).item_sdv_user_avatar, ((PlanCommentInfo.ResultBean) data.get(position)).getUser().getAvatar());
                ((GroupViewHolderOne) holder).item_tv_user_name.setText(((PlanCommentInfo.ResultBean) data.get(position)).getUser().getNickName());
            }
            ((GroupViewHolderOne) holder).item_tv_create_time.setText(TimeUtils.timestamp2Date(((PlanCommentInfo.ResultBean) data.get(position)).getCreateTime() + "", "yyyy/MM/dd HH:mm:ss"));
            // A post with empty text hides the text view entirely, so no blank gap is left.
            if (!((PlanCommentInfo.ResultBean) data.get(position)).getContent().isEmpty()) {
                ((GroupViewHolderOne) holder).item_tv_content.setVisibility(View.VISIBLE);
                ((GroupViewHolderOne) holder).item_tv_content.setText(((PlanCommentInfo.ResultBean) data.get(position)).getContent());
            } else {
                ((GroupViewHolderOne) holder).item_tv_content.setVisibility(View.GONE);
            }
            // Because && binds tighter than ||, this reads as (praises non-empty) or (replies
            // non-empty). The top background shows if either list has entries, for example 0
            // praises and 2 replies.
            if (((PlanCommentInfo.ResultBean) data.get(position)).getPraises() != null &&
                ((PlanCommentInfo.ResultBean) data.get(position)).getPraises().size() != 0 ||
                ((PlanCommentInfo.ResultBean) data.get(position)).getApplyComments() != null &&
                ((PlanCommentInfo.ResultBean) data.get(position)).getApplyComments().size() != 0) {
                ((GroupViewHolderOne) holder).item_iv_top_back.setVisibility(View.VISIBLE);
                isVisibleBottomBack = 1;
            } else {
                ((GroupViewHolderOne) holder).item_iv_top_back.setVisibility(View.GONE);
                isVisibleBottomBack = 0;
            }
            // Only the first row in the list shows item_tv_hot.
            if (position == 0) {
                ((GroupViewHolderOne) holder).item_tv_hot.setVisibility(View.VISIBLE);
            } else {
                ((GroupViewHolderOne) holder).item_tv_hot.setVisibility(View.GONE);
            }
            // Each image entry may hold several URLs separated by ';', and blank entries are
            // skipped. For example, ["a;b", " ", "c"] becomes [a, b, c].
            List<String> pictures = new ArrayList<>();
            if (((PlanCommentInfo.ResultBean) data.get(position)).getImages() != null) {
                for (int i = 0; i < ((PlanCommentInfo.ResultBean) data.get(position)).getImages().size(); i++) {
                    if (!((PlanCommentInfo.ResultBean) data.get(position)).getImages().get(i).trim().isEmpty()) {
                        if (((PlanCommentInfo.ResultBean) data.get(position)).getImages().get(i).trim().contains(";")) {
                            pictures.addAll(Arrays.asList(((PlanCommentInfo.ResultBean) data.get(position)).getImages().get(i).split(";")));
                        } else {
                            pictures.add(((PlanCommentInfo.ResultBean) data.get(position)).getImages().get(i));
                        }
                    }
                }
                // The grid is shown only when at least one URL survives the flattening. Its
                // adapter is set either way.
                if (pictures != null && pictures.size() > 0) {
                    ((GroupViewHolderOne) holder).item_gv_user_img.setVisibility(View.VISIBLE);
                } else {
                    ((GroupViewHolderOne) holder).item_gv_user_img.setVisibility(View.GONE);
                }
                // A fresh image adapter is built on every bind, so the grid always reflects the
                // current element.
                FanxueJobUserImgAdapter fanxueJobListImgAdapter = new FanxueJobUserImgAdapter(mContext, pictures);
                ((GroupViewHolderOne) holder).item_gv_user_img.setAdapter(fanxueJobListImgAdapter);
            } else {
                ((GroupViewHolderOne) holder).item_gv_user_img.setVisibility(View.GONE);
            }
            // The "liked by" row is shown only for a positive praise count and hidden at zero.
            if (((PlanCommentInfo.ResultBean) data.get(position)).getPraiseCount() > 0) {
                ((GroupViewHolderOne) holder).item_ll_praise.setVisibility(View.VISIBLE);
            } else if (((PlanCommentInfo.ResultBean) data.get(position)).getPraiseCount() == 0) {
                ((GroupViewHolderOne) holder).item_ll_praise.setVisibility(View.GONE);
            }
            // isPraise chooses the label, icon and text color of the praise button. The praise
            // callbacks below set the same three values when the state flips.
            if (((PlanCommentInfo.ResultBean) data.get(position)).getIsPraise() == 1) {
                ((GroupViewHolderOne) holder).item_tv_givealike.setText("已点赞");
                ((GroupViewHolderOne) holder).item_iv_givealike.setImageResource(R.mipmap.mp_givealike_yes);
                ((GroupViewHolderOne) holder).item_tv_givealike.setTextColor(Color.parseColor("#d6262b"));
            } else if (((PlanCommentInfo.ResultBean) data.get(position)).getIsPraise() == 0) {
                ((GroupViewHolderOne) holder).item_tv_givealike.setText("点赞");
                ((GroupViewHolderOne) holder).item_iv_givealike.setImageResource(R.mipmap.mp_givealike_no);
                ((GroupViewHolderOne) holder).item_tv_givealike.setTextColor(mContext.getResources().getColor(R.color.gray_77));
            }
            ((GroupViewHolderOne) holder).item_tv_praisecount.setText("共" + ((PlanCommentInfo.ResultBean) data.get(position)).getPraiseCount() + "人觉得赞");
            // Only the first video URL is used, both for the preview and for playback.
            if (((PlanCommentInfo.ResultBean) data.get(position)).getVideos() != null
                && ((PlanCommentInfo.ResultBean) data.get(position)).getVideos().size() != 0) {
                ((GroupViewHolderOne) holder).rl_playervideo.setVisibility(View.VISIBLE);
                // Glide draws the first video URL into sdv_video as the preview image.
                Glide.with(mContext)
                        .load(((PlanCommentInfo.ResultBean) data.get(position)).getVideos().get(0))
                        .into(((GroupViewHolderOne) holder).sdv_video);
                ((GroupViewHolderOne) holder).rl_playervideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The player screen receives the URL under "Plan_VideoUrl". The URL is
                        // read again at click time, not at bind.
                        Intent intent = new Intent(mContext, PlayVideoActivity.class);
                        intent.putExtra("Plan_VideoUrl", ((PlanCommentInfo.ResultBean) data.get(position)).getVideos().get(0));
                        mContext.startActivity(intent);
                    }
                });
            } else {
                ((GroupViewHolderOne) holder).rl_playervideo.setVisibility(View.GONE);
            }
            String praises = "";
            // A null praise list leaves the text empty. Praises with a null user are skipped, and
            // the remaining nicknames are joined with commas, for example "A,B,C".
            for (int i = 0; ((PlanCommentInfo.ResultBean) data.get(position)).getPraises() != null && i < ((PlanCommentInfo.ResultBean) data.get(position)).getPraises().size(); i++) {
                if (((PlanCommentInfo.ResultBean) data.get(position)).getPraises().get(i).getUser() != null) {
                    if (praises.isEmpty()) {
                        praises = ((PlanCommentInfo.ResultBean) data.get(position)).getPraises().get(i).getUser().getNickName();
                    } else {
                        praises = praises + "," + ((PlanCommentInfo.ResultBean) data.get(position)).getPraises().get(i).getUser().getNickName();
                    }
                }
            }
            ((GroupViewHolderOne) holder).item_tv_praises.setText(praises);
            // The audio panel appears only when the post has at least one audio URL.
            if (((PlanCommentInfo.ResultBean) data.get(position)).getAudios() != null && ((PlanCommentInfo.ResultBean) data.get(position)).getAudios().size() > 0) {
                ((GroupViewHolderOne) holder).item_ll_audio.setVisibility(View.VISIBLE);
            } else {
                ((GroupViewHolderOne) holder).item_ll_audio.setVisibility(View.GONE);
            }
            // A new player is created for every bind and tied to this row's seek bar, play button
            // and left time label, with "00:00" as the starting time text.
            final PlayerUtils playerUtils = new PlayerUtils(mContext);
            playerUtils.SendSeekBar(7, ((GroupViewHolderOne) holder).item_skb_player, ((GroupViewHolderOne) holder).item_iv_player, null, ((GroupViewHolderOne) holder).item_tv_time_left, "00:00");
            playerUtils.PlayerType("plan");
            ((GroupViewHolderOne) holder).item_iv_player.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Play state lives in one shared preference key that every row reads and
                    // writes, not in the row itself. 0 starts the first audio URL and moves to 1,
                    // 1 pauses and moves to 2, and 2 resumes and moves back to 1. A click on a row
                    // other than the one last started pauses that row and starts from 0. Any other
                    // stored value leaves the click without effect.
                    int playerstatus = SharePreferencesUtils.getIntPreferenceValue(mContext, "startorstopbsplan",
                            "startorstopbsplan");
                    // Logs the stored state read from the shared key on each click.
                    Log.e("playerstatus", playerstatus + "");
                    if (activePlayer != playerUtils) {
                        if (activePlayer != null && playerstatus == 1) {
                            activePlayer.pause();
                            activePlayerIcon.setImageResource(R.mipmap.mp_pause);
                        }
                        playerstatus = 0;
                    }
                    if (playerstatus == 0) {
                        SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbsplan",
                                "startorstopbsplan", 1);
                        // The row is recorded as active before playback starts, so the next click
                        // on a different row can pause it.
                        activePlayer = playerUtils;
                        activePlayerIcon = ((GroupViewHolderOne) holder).item_iv_player;
                        ((GroupViewHolderOne) holder).item_iv_player.setImageResource(R.mipmap.mp_player);
                        // Without an audio URL, the state still becomes 1 and the icon changes,
                        // but nothing is played.
                        if (((PlanCommentInfo.ResultBean) data.get(position)).getAudios() != null && ((PlanCommentInfo.ResultBean) data.get(position)).getAudios().size() > 0) {
                            playerUtils.playUrl(((PlanCommentInfo.ResultBean) data.get(position)).getAudios().get(0));
                        }
                    } else if (playerstatus == 1) {
                        SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbsplan",
                                "startorstopbsplan", 2);
                        ((GroupViewHolderOne) holder).item_iv_player.setImageResource(R.mipmap.mp_pause);
                        // Pausing keeps the player's position, so state 2 can later resume with
                        // play() instead of reloading the URL.
                        playerUtils.pause();
                    } else if (playerstatus == 2) {
                        SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbsplan",
                                "startorstopbsplan", 1);
                        ((GroupViewHolderOne) holder).item_iv_player.setImageResource(R.mipmap.mp_player);
                        // Resumes the same player from where it was paused.
                        playerUtils.play();
                    }
                }
            });
            ((GroupViewHolderOne) holder).item_skb_player.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Target playback position, in milliseconds, computed on every progress change and
                // applied when the drag ends.
                private long progress;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Stored in a static field, so the last progress of any row's seek bar is kept
                    // there.
                    Constants.progress = progress;
                    // Scales the bar position to the clip length. For example, 50 on a bar with
                    // max 100 for a 200000 ms clip gives 100000.
                    this.progress = Constants.progress * playerUtils.mediaPlayer
                            .getDuration() / seekBar.getMax();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // A seek is applied only while this player is playing.
                    if (playerUtils.isPlaying()) {
                        // A drag that lands exactly on the clip's duration calls getfinish2(true)
                        // before seeking.
                        if (playerUtils.mediaPlayer.getDuration() == this.progress) {
                            playerUtils.getfinish2(true);
                        }
                        // Seeks to the computed position, then pauses playback.
                        playerUtils.mediaPlayer.seekTo(this.progress);
                        playerUtils.pause();
                    }
                }
            });
            ((GroupViewHolderOne) holder).item_skb_player.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Runs before the SeekBar's own touch handling.
                    int playerstatus = SharePreferencesUtils.getIntPreferenceValue(mContext, "startorstopbsplan",
                            "startorstopbsplan");
                    // Returning true consumes the touch, so the bar cannot be dragged in state 0
                    // or 2. Only state 1 lets the SeekBar handle the gesture.
                    if (playerstatus == 0 || playerstatus == 2) {
                        return true;
                    }
                    return false;
                }
            });
            ((GroupViewHolderOne) holder).item_ll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击事件，点击评论按钮
                    Intent intent = new Intent(mContext, PublishDynamicActivity.class);
                    // Type 0 marks a comment on the post itself. Replies use type 2 below.
                    intent.putExtra("Plan_PublishDynamicType", 0);
                    intent.putExtra("Plan_DynamicDetail", (Serializable) data.get(position));
                    // The row index goes with the request so the result for code 109 can be tied
                    // back to this row.
                    intent.putExtra("CLICK_LIST_POS", position);
                    mContext.startActivityForResult(intent, 109);
                }
            });
            ((GroupViewHolderOne) holder).item_ll_givealike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击事件，点击点赞按钮
                    if (((PlanCommentInfo.ResultBean) data.get(position)).getIsPraise() == 0) {
                        new MotivationPlanPersenter().requestGetPlanPraiseInfo(((PlanCommentInfo.ResultBean) data.get(position)).getId() + "", "1", new BaseModel.OnResult<PlanPraiseInfo>() {
                            @Override
                            public void result(PlanPraiseInfo res) throws UnsupportedEncodingException {
                                // Success needs both code 0 and a non-null result. Any other
                                // outcome leaves the model and views unchanged.
                                if (res.getCode() == 0 && res.getResult() != null) {
                                    ((PlanCommentInfo.ResultBean) data.get(position)).setIsPraise(1);
                                    ((PlanCommentInfo.ResultBean) data.get(position)).setPraiseCount(((PlanCommentInfo.ResultBean) data.get(position)).getPraiseCount() + 1);
                                    ((GroupViewHolderOne) holder).item_tv_givealike.setText("已点赞");
                                    ((GroupViewHolderOne) holder).item_tv_givealike.setTextColor(Color.parseColor("#d6262b"));
                                    ((GroupViewHolderOne) holder).item_iv_givealike.setImageResource(R.mipmap.mp_givealike_yes);
                                    ((GroupViewHolderOne) holder).item_tv_praisecount.setText("共" + ((PlanCommentInfo.ResultBean) data.get(position)).getPraiseCount() + "人觉得赞");
                                    ((GroupViewHolderOne) holder).item_ll_praise.setVisibility(View.VISIBLE);
                                    ((GroupViewHolderOne) holder).item_iv_top_back.setVisibility(View.VISIBLE);
                                    // Builds a praise entry for the current user so the name list
                                    // and praise-list screen include them without reloading.
                                    // Integer.parseInt throws NumberFormatException if the stored
                                    // user id is not numeric.
                                    PlanCommentInfo.ResultBean.PraisesBean praisesBean = new PlanCommentInfo.ResultBean.PraisesBean();
                                    praisesBean.setUserId(Integer.parseInt(UserConfigManage.getInstance().getUserId2()));
                                    PlanCommentInfo.ResultBean.UserBean userBean = new PlanCommentInfo.ResultBean.UserBean();
                                    userBean.setAvatar(UserConfigManage.getInstance().getUserAvatar());
                                    userBean.setNickName(UserConfigManage.getInstance().getUserName());
                                    userBean.setId(Integer.parseInt(UserConfigManage.getInstance().getUserId2()));
                                    praisesBean.setUser(userBean);
                                    praisesBean.setPlanCommentId(((PlanCommentInfo.ResultBean) data.get(position)).getId());
                                    // Footer rows are matched by comparing their getPosition() to
                                    // this post's id. Each match gets type 1, which makes it
                                    // visible on the next bind.
                                    for (int i = 0; i < data.size(); i++) {
                                        if (data.get(i) instanceof MpDynamicBottomInfo) {
                                            if (praisesBean.getPlanCommentId() == ((MpDynamicBottomInfo) data.get(i)).getPosition()) {
                                                ((MpDynamicBottomInfo) data.get(i)).setType(1);
                                            }
                                        }
                                    }
                                    // Some posts arrive with no praise list, so one is created
                                    // before the new entry is added.
                                    if (((PlanCommentInfo.ResultBean) data.get(position)).getPraises() == null) {
                                        ((PlanCommentInfo.ResultBean) data.get(position)).setPraises(new ArrayList<PlanCommentInfo.ResultBean.PraisesBean>());
                                    }
                                    ((PlanCommentInfo.ResultBean) data.get(position)).getPraises().add(praisesBean);
                                    // Rebinds every row from the updated model, which also applies
                                    // the footer type change made above.
                                    notifyDataSetChanged();
                                } else if (res.getCode() == 100 || res.getCode() == 901) {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent);
                                } else if (res.getCode() == -1) {
                                    // For code -1, the extended code and description are shown
                                    // when both are present. Otherwise the plain code and message
                                    // are shown.
                                    if (res.getExtCode() != null
                                            && res.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + res.getExtCode() + ":" + res.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + res.getCode() + ":" + res.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + res.getCode() + ":" + res.getMessage() + "]");
                                }
                            }
                        });
                    } else if (((PlanCommentInfo.ResultBean) data.get(position)).getIsPraise() == 1) {
                        // Same request with "0", which removes the praise. The success path undoes
                        // what the praise path did.
                        new MotivationPlanPersenter().requestGetPlanPraiseInfo(((PlanCommentInfo.ResultBean) data.get(position)).getId() + "", "0", new BaseModel.OnResult<PlanPraiseInfo>() {
                            @Override
                            public void result(PlanPraiseInfo res) throws UnsupportedEncodingException {
                                if (res.getCode() == 0 && res.getResult() != null) {
                                    ((PlanCommentInfo.ResultBean) data.get(position)).setIsPraise(0);
                                    ((PlanCommentInfo.ResultBean) data.get(position)).setPraiseCount(((PlanCommentInfo.ResultBean) data.get(position)).getPraiseCount() - 1);
                                    ((GroupViewHolderOne) holder).item_tv_givealike.setText("点赞");
                                    ((GroupViewHolderOne) holder).item_tv_givealike.setTextColor(mContext.getResources().getColor(R.color.gray_77));
                                    ((GroupViewHolderOne) holder).item_iv_givealike.setImageResource(R.mipmap.mp_givealike_no);
                                    ((GroupViewHolderOne) holder).item_tv_praisecount.setText("共" + ((PlanCommentInfo.ResultBean) data.get(position)).getPraiseCount() + "人觉得赞");
                                    // This repeats the bind rule: the top background stays while
                                    // either praises or replies remain.
                                    if (((PlanCommentInfo.ResultBean) data.get(position)).getPraiseCount() > 0) {
                                        ((GroupViewHolderOne) holder).item_ll_praise.setVisibility(View.VISIBLE);
                                        ((GroupViewHolderOne) holder).item_iv_top_back.setVisibility(View.VISIBLE);
                                    } else {
                                        ((GroupViewHolderOne) holder).item_ll_praise.setVisibility(View.GONE);
                                        if (((PlanCommentInfo.ResultBean) data.get(position)).getApplyComments() != null &&
                                            ((PlanCommentInfo.ResultBean) data.get(position)).getApplyComments().size() != 0) {
                                            ((GroupViewHolderOne) holder).item_iv_top_back.setVisibility(View.VISIBLE);
                                        } else {
                                            ((GroupViewHolderOne) holder).item_iv_top_back.setVisibility(View.GONE);
                                        }
                                    }
                                    // Finds the current user's praise by user id and removes it.
                                    for (int i = 0; i < ((PlanCommentInfo.ResultBean) data.get(position)).getPraises().size(); i++) {
                                        if (((PlanCommentInfo.ResultBean) data.get(position)).getPraises().get(i).getUserId() ==
                                            Integer.parseInt(UserConfigManage.getInstance().getUserId2())) {
                                            ((PlanCommentInfo.ResultBean) data.get(position)).getPraises().remove(i);
                                            // When the post has no praises and no replies left,
                                            // its footer rows are set to type 0 so they hide after
                                            // the refresh.
                                            if (((PlanCommentInfo.ResultBean) data.get(position)).getPraises() == null ||
                                                ((PlanCommentInfo.ResultBean) data.get(position)).getPraises().size() == 0) {
                                                if (((PlanCommentInfo.ResultBean) data.get(position)).getApplyComments() == null ||
                                                    ((PlanCommentInfo.ResultBean) data.get(position)).getApplyComments().size() == 0) {
                                                    for (int j = 0; j < data.size(); j++) {
                                                        if (data.get(j) instanceof MpDynamicBottomInfo) {
                                                            // The same id-to-position match used when praising
                                                            // selects the footer rows to hide.
                                                            if (((PlanCommentInfo.ResultBean) data.get(position)).getId() == ((MpDynamicBottomInfo) data.get(j)).getPosition()) {
                                                                Log.e("mysettype", "0");
                                                                ((MpDynamicBottomInfo) data.get(j)).setType(0);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Rebinds all rows so the list, the footer rows and the name
                                    // text all reflect the removal.
                                    notifyDataSetChanged();
                                } else if (res.getCode() == 100 || res.getCode() == 901) {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent);
                                } else if (res.getCode() == -1) {
                                    if (res.getExtCode() != null
                                            && res.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + res.getExtCode() + ":" + res.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + res.getCode() + ":" + res.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + res.getCode() + ":" + res.getMessage() + "]");
                                }
                            }
                        });
                    }
                }
            });
            ((GroupViewHolderOne) holder).item_ll_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击事件，点击共有多少人觉得赞的按钮
                    Intent intent = new Intent(mContext, GiveALikePeopleActivity.class);
                    // The current praise list is passed as is under "Plan_PraiseUserList", so the
                    // cast needs a Serializable list.
                    intent.putExtra("Plan_PraiseUserList", (Serializable) ((PlanCommentInfo.ResultBean) data.get(position)).getPraises());
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof PlanDynamicAdapter.GroupViewHolderTwo) {
            // isFirst 1 shows the comment icon. 0 uses INVISIBLE rather than GONE, so the icon's
            // space is kept and reply text stays aligned.
            if (((PlanCommentInfo.ResultBean.ApplyCommentsBean) data.get(position)).getIsFirst() == 1) {
                ((GroupViewHolderTwo) holder).item_iv_comment.setVisibility(View.VISIBLE);
            } else if (((PlanCommentInfo.ResultBean.ApplyCommentsBean) data.get(position)).getIsFirst() == 0) {
                ((GroupViewHolderTwo) holder).item_iv_comment.setVisibility(View.INVISIBLE);
            }
            isVisibleCommentImg = 0;
            // A reply to the post itself shows only the replier's name before the text. A reply to
            // another reply also shows the reply label and the replied-to name.
            if (((PlanCommentInfo.ResultBean.ApplyCommentsBean) data.get(position)).getIsReplyDynamic()) {
                ((GroupViewHolderTwo) holder).tv_reply.setVisibility(View.GONE);
                ((GroupViewHolderTwo) holder).tv_name2.setVisibility(View.GONE);
                if (((PlanCommentInfo.ResultBean.ApplyCommentsBean) data.get(position)).getUser() != null) {
                    ((GroupViewHolderTwo) holder).tv_name.setText(((PlanCommentInfo.ResultBean.ApplyCommentsBean) data.get(position)).getUser().getNickName());
                }
                // The span length is read back from the TextView, so it covers whatever name it
                // currently shows.
                int size = ((GroupViewHolderTwo) holder).tv_name.getText().toString().length();
                String str = ((GroupViewHolderTwo) holder).tv_name.getText().toString() + " : " + ((PlanCommentInfo.ResultBean.ApplyCommentsBean) data.get(position)).getContent();
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                // Colors only the name prefix. For example, name "Ann" and text "hi" give "Ann :
                // hi" with characters 0 to 3 colored.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#06a8fe")), 0, size, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ((GroupViewHolderTwo) holder).tv_content.setText(style);
            } else if (!((PlanCommentInfo.ResultBean.ApplyCommentsBean) data.get(position)).getIsReplyDynamic()) {
                ((GroupViewHolderTwo) holder).tv_reply.setVisibility(View.VISIBLE);
                ((GroupViewHolderTwo) holder).tv_name2.setVisibility(View.VISIBLE);
                if (((PlanCommentInfo.ResultBean.ApplyCommentsBean) data.get(position)).getUser() != null) {
                    ((GroupViewHolderTwo) holder).tv_name.setText(((PlanCommentInfo.ResultBean.ApplyCommentsBean) data.get(position)).getUser().getNickName());
                    ((GroupViewHolderTwo) holder).tv_name2.setText(((PlanCommentInfo.ResultBean.ApplyCommentsBean) data.get(position)).getApplyUserName());
                }
                // Here the colored prefix covers three parts: the name, the tv_reply text from the
                // layout, and the replied-to name. For a 3-character name, a 2-character label and
                // a 2-character second name, size is 7.
                int size = ((GroupViewHolderTwo) holder).tv_name.getText().toString().length() + ((GroupViewHolderTwo) holder).tv_reply.getText().toString().length() + ((GroupViewHolderTwo) holder).tv_name2.getText().toString().length();
                String str = ((GroupViewHolderTwo) holder).tv_name.getText().toString() + ((GroupViewHolderTwo) holder).tv_reply.getText().toString() + ((GroupViewHolderTwo) holder).tv_name2.getText().toString() + " : " + ((PlanCommentInfo.ResultBean.ApplyCommentsBean) data.get(position)).getContent();
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#06a8fe")), 0, size, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ((GroupViewHolderTwo) holder).tv_content.setText(style);
            }
            ((GroupViewHolderTwo) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击事件，点击item进行评论
                    Intent intent = new Intent(mContext, PublishDynamicActivity.class);
                    // Type 2 sends the reply object under its own extra key, unlike the post-level
                    // comment, which uses type 0.
                    intent.putExtra("Plan_PublishDynamicType", 2);
                    intent.putExtra("Plan_DynamicCommentDetail", (Serializable) data.get(position));
                    intent.putExtra("CLICK_LIST_POS", position);
                    mContext.startActivityForResult(intent, 109);
                }
            });
        } else if (holder instanceof GroupViewHolderThree) {
            isVisibleCommentImg = 1;
            // Footer rows are shown for type 1 and collapsed for type 0. The praise callbacks
            // change that type.
            if (((MpDynamicBottomInfo) data.get(position)).getType() == 1) {
                ((GroupViewHolderThree) holder).itemView.setVisibility(View.VISIBLE);
            } else if (((MpDynamicBottomInfo) data.get(position)).getType() == 0) {
                ((GroupViewHolderThree) holder).itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void changeToNextPage(int nextPage) {

    }

    /**
     * Inflates the layout for the requested view type with attachToRoot false, because
     * RecyclerView attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_ONE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_plan_dynamic, parent, false);
            holder = new PlanDynamicAdapter.GroupViewHolderOne(view);
        } else if (viewType == ITEM_TWO) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_plan_dynamic_comment, parent, false);
            holder = new PlanDynamicAdapter.GroupViewHolderTwo(view);
        } else if(viewType == ITEM_THREE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_plandynamic_bottom, parent, false);
            holder = new PlanDynamicAdapter.GroupViewHolderThree(view);
        }
        return holder;
    }

    /**
     * 动态列表的item布局
     */
    public class GroupViewHolderOne extends RecyclerView.ViewHolder {
        /**
         * Keeps its own reference to the root view passed to super. The bind code uses it for row
         * clicks.
         */
        private View itemView;
        private XRecyclerView xRecyclerView;
        private SimpleDraweeView item_sdv_user_avatar;
        private TextView item_tv_user_name;
        private TextView item_tv_create_time;
        private TextView item_tv_content;
        private TextView item_tv_hot;
        private MyGridView item_gv_user_img;
        private ImageView item_iv_player;
        private SeekBar item_skb_player;
        private TextView item_tv_time_left;
        private TextView item_tv_time_right;
        private LinearLayout item_ll_audio;
        private TextView item_tv_praises;
        private TextView item_tv_praisecount;
        private LinearLayout item_ll_praise;
        private ImageView sdv_video;
        private RelativeLayout rl_playervideo;
        private LinearLayout item_ll_givealike;
        private TextView item_tv_givealike;
        private ImageView item_iv_givealike;
        private LinearLayout item_ll_comment;
        private ImageView item_iv_top_back;

        /**
         * Looks up every child view once, so binding does not search the view tree again.
         */
        public GroupViewHolderOne(View v) {
            super(v);
            itemView = v;
            xRecyclerView = (XRecyclerView) itemView.findViewById(R.id.groups);
            item_sdv_user_avatar = (SimpleDraweeView) itemView.findViewById(R.id.item_sdv_user_avatar);
            item_tv_user_name = (TextView) itemView.findViewById(R.id.item_tv_user_name);
            item_tv_create_time = (TextView) itemView.findViewById(R.id.item_tv_create_time);
            item_tv_content = (TextView) itemView.findViewById(R.id.item_tv_content);
            item_tv_hot = (TextView) itemView.findViewById(R.id.item_tv_hot);
            item_gv_user_img = (MyGridView) itemView.findViewById(R.id.item_gv_user_img);
            item_iv_player = (ImageView) itemView.findViewById(R.id.item_iv_player);
            item_skb_player = (SeekBar) itemView.findViewById(R.id.item_skb_player);
            item_tv_time_left = (TextView) itemView.findViewById(R.id.item_tv_time_left);
            item_tv_time_right = (TextView) itemView.findViewById(R.id.item_tv_time_right);
            item_ll_audio = (LinearLayout) itemView.findViewById(R.id.item_ll_audio);
            item_tv_praises = (TextView) itemView.findViewById(R.id.item_tv_praises);
            item_tv_praisecount = (TextView) itemView.findViewById(R.id.item_tv_praisecount);
            item_ll_praise = (LinearLayout) itemView.findViewById(R.id.item_ll_praise);
            sdv_video = (ImageView) itemView.findViewById(R.id.sdv_video);
            rl_playervideo = (RelativeLayout) itemView.findViewById(R.id.rl_playervideo);
            item_ll_givealike = (LinearLayout) itemView.findViewById(R.id.item_ll_givealike);
            item_tv_givealike = (TextView) itemView.findViewById(R.id.item_tv_givealike);
            item_iv_givealike = (ImageView) itemView.findViewById(R.id.item_iv_givealike);
            item_ll_comment = (LinearLayout) itemView.findViewById(R.id.item_ll_comment);
            item_iv_top_back = (ImageView) itemView.findViewById(R.id.item_iv_top_back);
        }
    }

    /**
     * 评论列表的item布局
     */
    public class GroupViewHolderTwo extends RecyclerView.ViewHolder {
        /**
         * Root view used for the reply row's click listener.
         */
        private View itemView;
        private TextView tv_name;
        private TextView tv_reply;
        private TextView tv_name2;
        private TextView tv_content;
        private ImageView item_iv_comment;

        /**
         * Caches the name, reply label, second name, content and comment icon views that the bind
         * code uses to build the colored prefix.
         */
        public GroupViewHolderTwo(View v) {
            super(v);
            itemView = v;
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
            tv_name2 = (TextView) itemView.findViewById(R.id.tv_name2);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            item_iv_comment = (ImageView) itemView.findViewById(R.id.item_iv_comment);
        }
    }

    /**
     * 动态和评论底部列表的item布局
     */
    public class GroupViewHolderThree extends RecyclerView.ViewHolder {
        /**
         * Footer rows have no children to bind. Only the root view's visibility is changed.
         */
        private View itemView;

        public GroupViewHolderThree(View v) {
            super(v);
            itemView = v;
        }
    }

}

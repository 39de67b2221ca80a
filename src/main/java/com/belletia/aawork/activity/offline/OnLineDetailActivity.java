/*
 * Shows the detail page of one online contest, picked by the integer extra read in initData. It
 * lets the user follow the leader user, enroll, open the teacher page and expand or collapse two
 * text sections. Each onResume asks LinePresenter for the detail and fills the views from the
 * reply. The fields isJoin, UserId and IsSolicitude set there are what the click handler later
 * reads, so clicks before the first successful reply act on their starting values of -1, 0 and 0.
 * Follow and unfollow calls each build a new MorningPresenter, and on success update both the
 * label and IsSolicitude.
 */
package com.belletia.aawork.activity.offline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.course.TeacherDetailInfoActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.OnLineDetailInfo;
import com.belletia.aawork.mvp.Entity.SolicitudeUserInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.LinePresenter;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class OnLineDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.sdv_offline_back)
    SimpleDraweeView sdv_offline_back;
    @BindView(R.id.tv_offline_time)
    TextView tv_offline_time;
    @BindView(R.id.tv_offline_count)
    TextView tv_offline_count;
    @BindView(R.id.tv_offline_jieshao)
    TextView tv_offline_jieshao;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.ll_webview)
    LinearLayout ll_webview;
    @BindView(R.id.item_offline_user_sdv)
    SimpleDraweeView item_offline_user_sdv;
    @BindView(R.id.item_offline_user_name)
    TextView item_offline_user_name;
    @BindView(R.id.item_offline_user_uid)
    TextView item_offline_user_uid;

    @BindView(R.id.ll_Solicitude)
    LinearLayout ll_Solicitude;  //关注的布局
    @BindView(R.id.tv_Solicitude)
    TextView tv_Solicitude;  //是否关注 的文字
    @BindView(R.id.iv_Solicitude)
    ImageView iv_Solicitude;  //关注 的图像

    @BindView(R.id.tv_offlinexq_zhankaiorshouqi)  //线下活动详情 是否展开 的文字
            TextView tv_offlinexq_zhankaiorshouqi;
    @BindView(R.id.iv_offlinexq_zhankaiorshouqi)  //线下活动详情 是否展开 的图片
            ImageView iv_offlinexq_zhankaiorshouqi;
    @BindView(R.id.ll_offlinexq_zhankaiorshouqi)  //线下活动详情 是否展开 是否显示的布局control
            LinearLayout ll_offlinexq_zhankaiorshouqi;

    @BindView(R.id.tv_offlinejs_zhankaiorshouqi)  //线下活动介绍 是否展开 的文字
            TextView tv_offlinejs_zhankaiorshouqi;
    @BindView(R.id.iv_offlinejs_zhankaiorshouqi)  //线下活动介绍 是否展开 的图片
            ImageView iv_offlinejs_zhankaiorshouqi;
    @BindView(R.id.ll_offlinejs_zhankaiorshouqi)  //线下活动简介 是否展开 是否显示的布局control
            LinearLayout ll_offlinejs_zhankaiorshouqi;

    @BindView(R.id.tv_activity_enroll)  //报名文字
            TextView tv_activity_enroll;


    /**
     * Set only in initPresenters; onResume and the teacher-detail click both call it.
     */
    LinePresenter linePresenter;


    private int PAGE_SIZE = 20;
    private int PAGE = 1;

    /**
     * Starts at -1, so the enroll click does nothing until a detail reply has set it to 0 or 1.
     */
    private int isJoin = -1; //是否参加活动  0 还未参加  1已报名
    /**
     * Changes only after a follow or unfollow call returns code 0, which keeps this flag and the
     * label in step; a value other than 0 or 1 would make the follow click send nothing.
     */
    private int IsSolicitude = 0;  //是否关注用户  0 没关注 1 已关注
    /**
     * Taken from the leader user of the last successful reply; if no leader user was ever sent it
     * stays 0 and is sent as "0" by both the follow and teacher-detail calls.
     */
    private int UserId = 0; //用户id   用来关注用户
    /**
     * Read once from the ONLINEID extra, then used for every detail request and passed on to the
     * enroll screen.
     */
    private int Id = 0; //线上大赛id
    /**
     * Counts login redirects in onResume: the first 100/901 reply opens LoginActivity and sets
     * this to 1, and any later such reply, for example when the user comes back without logging
     * in, closes the page; it is never reset to 0.
     */
    private int loginbs = 0; //登录标识
    /**
     * 0 means collapsed and 1 expanded; each click on the matching bar flips it together with that
     * bar's label and arrow.
     */
    private int offlinexq_bs = 0;//线下活动详情标识
    private int offlinejs_bs = 0;//线下活动介绍标识

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // getIntExtra returns 0 when the extra is missing.
        Id = intent.getIntExtra("ONLINEID", 0);


    }



    /**
     * 页面恢复时候 调用的方法 data 加载方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume rather than once, so coming back from the enroll or
        // login screens reloads the join and follow state.
        linePresenter.requestLineOnDetailInfo("" + Id, new BaseModel.OnResult<OnLineDetailInfo>() {
            @Override
            public void result(OnLineDetailInfo result) {
                // Code 0 is the only case in which getResult() is read.
                if (result.getCode() == 0) {
                    isJoin = result.getResult().getIsJoin();
                    // An isJoin other than 0 or 1 leaves the enroll label unchanged.
                    if (isJoin == 0) {
                        tv_activity_enroll.setText("点击报名");
                    } else if (isJoin == 1) {
                        tv_activity_enroll.setText("已报名");
                    }

                    // Without a leader user this block is skipped, leaving UserId, IsSolicitude
                    // and the leader views as they were.
                    if (result.getResult().getLeaderUser() != null) {
                        UserId = result.getResult().getLeaderUser().getId();

                        FrescoUtils.loadUrl(item_offline_user_sdv, result.getResult().getLeaderUser().getAvatar());
                        item_offline_user_name.setText(result.getResult().getLeaderUser().getNickName());
                        //小于 10000 的 Id 显示时加上 10000
                        if (result.getResult().getLeaderUser().getId() < 10000) {
                            // For example id 42 is shown as ID:10042, while id 12345 is shown
                            // unchanged.
                            item_offline_user_uid.setText("ID:" + (result.getResult().getLeaderUser().getId() + 10000));
                        } else {
                            item_offline_user_uid.setText("ID:" + result.getResult().getLeaderUser().getId());
                        }

                        IsSolicitude = result.getResult().getLeaderUser().getIsSolicitude();
                        if (IsSolicitude == 0) {
                            iv_Solicitude.setVisibility(View.VISIBLE);
                            tv_Solicitude.setText("关注");
                        } else if (IsSolicitude == 1) {
                            iv_Solicitude.setVisibility(View.GONE);
                            tv_Solicitude.setText("已关注");
                        }
                    }

                    FrescoUtils.loadUrl(sdv_offline_back, result.getResult().getBrowImageUrl());

                    tv_offline_time.setText("活动日期:" + TimeUtils.timestamp2Date("" + result.getResult().getStartTime(), "yyyy-MM-dd HH:mm"));
                    int amount = result.getResult().getAmount();
                    int joinAmount = result.getResult().getJoinAmount();
                    // For example amount 50 and joinAmount 12 show 剩余名额:38, while amount 0 shows
                    // the joined count.
                    if (amount == 0) {//不限制人数的时候
                        tv_offline_count.setText("参与人数:" + joinAmount);
                    } else if (amount != 0) {//限制人数的时候
                        tv_offline_count.setText("剩余名额:" + (amount - joinAmount));
                    }
                    // The line check is posted so it runs after this callback returns, when the
                    // text set just below is in place; the expand bar is shown only for more than
                    // three lines.
                    tv_offline_jieshao.post(new Runnable() {
                        @Override
                        public void run() {
                            if (tv_offline_jieshao.getLineCount() > 3){
                                ll_offlinejs_zhankaiorshouqi.setVisibility(View.VISIBLE);
                            }else if (tv_offline_jieshao.getLineCount() <= 3){
                                ll_offlinejs_zhankaiorshouqi.setVisibility(View.GONE);
                            }
                        }
                    });
                    tv_offline_jieshao.setText(result.getResult().getIntroduction());
                    String decode = null;
                    try {
                        // The HTML content arrives URL-encoded and is decoded as UTF-8 before it
                        // is handed to the WebView.
                        decode = URLDecoder.decode(result.getResult().getContent(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // loadDataWithBaseURL takes the HTML as a string with the given MIME type and
                    // encoding instead of fetching a URL.
                    webView.loadDataWithBaseURL(null, "" + decode, "text/html", "utf-8", null);


                } else if (result.getCode() == 100 || result.getCode() == 901) {
                    if (loginbs == 0) {
                        loginbs = 1;
                        Intent intent = new Intent(OnLineDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if (loginbs == 1) {
                        finish();
                    }
                } else {
                    // Code -1 with both ext fields present shows the ext code and description;
                    // every other failure shows the plain code and message.
                    if (result.getCode() == -1 && result.getExtCode() != null && result.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                    }
                }
            }
        });
    }


    /**
     * One handler serves all seven clickable views and tells them apart by view id.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message
            , R.id.ll_offlinexq_zhankaiorshouqi, R.id.ll_offlinejs_zhankaiorshouqi, R.id.tv_activity_enroll, R.id.ll_Solicitude,R.id.ll_teacher_detail})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_teacher_detail://老师详情
                // The user id is turned into a lecturer id before opening the teacher page; the
                // page opens only when the response code is 0 and a result is present.
                linePresenter.requestGetLecturerIdByUserIdInfo("" + UserId, new BaseModel.OnResult<OnLineDetailInfo>() {
                    @Override
                    public void result(OnLineDetailInfo result) {
                        if (result.getCode() != 0 || result.getResult() == null) {
                            return;
                        }
                        Intent intent = new Intent(OnLineDetailActivity.this, TeacherDetailInfoActivity.class);
                        intent.putExtra("LecturerId",result.getResult().getId());
                        startActivity(intent);
                    }
                });

                break;
            case R.id.ll_Solicitude://关注和取消关注
                if (IsSolicitude == 0) {//0 是没有关注 1是已关注
                    // The second argument is "1" to follow; the unfollow branch below sends "0".
                    new MorningPresenter().requestSolicitudeUserInfo("" + UserId, "1", new BaseModel.OnResult<SolicitudeUserInfo>() {
                        @Override
                        public void result(SolicitudeUserInfo result) {
                            if (result.getCode() == 0) {
                                iv_Solicitude.setVisibility(View.GONE);
                                tv_Solicitude.setText("已关注");
                                IsSolicitude = 1;
                            } else if (result.getCode() == 100 || result.getCode() == 901) {
                                Intent intent = new Intent(OnLineDetailActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                if (result.getCode() == -1 && result.getExtCode() != null && result.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                                }
                            }
                        }
                    });
                } else if (IsSolicitude == 1) {//0 是没有关注 1是已关注
                    new MorningPresenter().requestSolicitudeUserInfo("" + UserId, "0", new BaseModel.OnResult<SolicitudeUserInfo>() {
                        @Override
                        public void result(SolicitudeUserInfo result) {
                            if (result.getCode() == 0) {
                                iv_Solicitude.setVisibility(View.VISIBLE);
                                tv_Solicitude.setText("关注");
                                IsSolicitude = 0;
                            } else if (result.getCode() == 100 || result.getCode() == 901) {
                                Intent intent = new Intent(OnLineDetailActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                if (result.getCode() == -1 && result.getExtCode() != null && result.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                                }
                            }

                        }
                    });
                }

                break;
            case R.id.tv_activity_enroll://报名

                if (isJoin == 0) {//还没报名 进入填写信息的界面 让用户填写
                    // The enroll screen gets LINETYPE 1 and this contest's Id.
                    Intent intent = new Intent(OnLineDetailActivity.this, ActivityEnrollActivity.class);
                    intent.putExtra("LINETYPE", 1);
                    intent.putExtra("ONLINEID", Id);
                    startActivity(intent);
                } else if (isJoin == 1) {//已经报名

                }
                break;
            case R.id.ll_title_back://返回
                finish();
                break;
            // The message button closes the page, the same as the back button.
            case R.id.toolbar_message://消息处
                finish();
                break;
            case R.id.ll_offlinexq_zhankaiorshouqi://控制线下详情 展开收起的逻辑
                if (offlinexq_bs == 0) {
                    // Expanding gives the WebView container MATCH_PARENT height; collapsing sets a
                    // fixed height of 240 pixels.
                    ll_webview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    tv_offlinexq_zhankaiorshouqi.setText("收起");
                    iv_offlinexq_zhankaiorshouqi.setImageResource(R.mipmap.fanxue_detail_shangla);
                    offlinexq_bs = 1;
                } else if (offlinexq_bs == 1) {
                    ll_webview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 240));
                    tv_offlinexq_zhankaiorshouqi.setText("展开全文");
                    iv_offlinexq_zhankaiorshouqi.setImageResource(R.mipmap.fanxue_detail_xiala);
                    offlinexq_bs = 0;
                }
                break;
            case R.id.ll_offlinejs_zhankaiorshouqi://控制线下简介 展开收起的逻辑
                if (offlinejs_bs == 0) {
                    // 10000 lines acts as no limit; collapsing sets it back to 3, the same count
                    // the posted line check in onResume compares against.
                    tv_offline_jieshao.setMaxLines(10000);
                    tv_offlinejs_zhankaiorshouqi.setText("收起");
                    iv_offlinejs_zhankaiorshouqi.setImageResource(R.mipmap.fanxue_detail_shangla);
                    offlinejs_bs = 1;
                } else if (offlinejs_bs == 1) {
                    tv_offline_jieshao.setMaxLines(3);
                    tv_offlinejs_zhankaiorshouqi.setText("展开全文");
                    iv_offlinejs_zhankaiorshouqi.setImageResource(R.mipmap.fanxue_detail_xiala);
                    offlinejs_bs = 0;
                }
                break;
        }
    }


    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // The view passed is the first child of the content frame, which is the root of this
        // activity's layout.
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

        tv_title.setText("线上大赛介绍");


    }


    @Override
    public List initPresenters() {
        List mPresenter = new ArrayList<>();
        linePresenter = new LinePresenter();
        mPresenter.add(linePresenter);
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every view id bound to this activity, since each lookup is a
        // required one.
        return R.layout.activity_off_line_detail;
    }
}

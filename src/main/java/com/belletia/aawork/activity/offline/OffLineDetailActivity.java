/*
 * Shows one offline activity's details, identified by the OFFLINEID extra read in initData, and
 * reloads them through LinePresenter on every onResume. The result callback fills in the cover
 * image, date, participant count, introduction, HTML content and organizer card. It also stores
 * isJoin, IsSolicitude and UserId, which Onclick later reads to decide whether enrolling is
 * offered, whether a tap follows or unfollows, and whose lecturer record to look up. Response
 * codes 100 and 901 lead to LoginActivity, and other non-zero codes become an error toast. Two
 * collapsible regions, the introduction text and the web content, are toggled by llayjs and
 * llayxq, which keep their expanded state in offlinejs_bs and offlinexq_bs.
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
import com.belletia.aawork.mvp.Entity.OffLineDetailInfo;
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

public class OffLineDetailActivity extends BaseActivity {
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
    @BindView(R.id.tv_offlinexq_zhankaiorshouqi)
    TextView tv_offlinexq_zhankaiorshouqi;
    @BindView(R.id.iv_offlinexq_zhankaiorshouqi)
    ImageView iv_offlinexq_zhankaiorshouqi;
    @BindView(R.id.ll_offlinexq_zhankaiorshouqi)
    LinearLayout ll_offlinexq_zhankaiorshouqi;
    @BindView(R.id.item_offline_user_sdv)
    SimpleDraweeView item_offline_user_sdv;
    @BindView(R.id.item_offline_user_name)
    TextView item_offline_user_name;
    @BindView(R.id.item_offline_user_uid)
    TextView item_offline_user_uid;
    @BindView(R.id.ll_Solicitude)
    LinearLayout ll_Solicitude;
    @BindView(R.id.tv_Solicitude)
    TextView tv_Solicitude;
    @BindView(R.id.iv_Solicitude)
    ImageView iv_Solicitude;
    @BindView(R.id.tv_offlinejs_zhankaiorshouqi)
    TextView tv_offlinejs_zhankaiorshouqi;
    @BindView(R.id.iv_offlinejs_zhankaiorshouqi)
    ImageView iv_offlinejs_zhankaiorshouqi;
    @BindView(R.id.ll_offlinejs_zhankaiorshouqi)
    LinearLayout ll_offlinejs_zhankaiorshouqi;
    @BindView(R.id.tv_activity_enroll)
    TextView tv_activity_enroll;

    private int PAGE_SIZE = 20;
    private int PAGE = 1;
    /**
     * Join state from the last successful detail response: 0 means not enrolled and 1 means
     * enrolled. It stays -1 until a code 0 response arrives, so the enroll tap does nothing before
     * then.
     */
    private int isJoin = -1;
    /**
     * Follow state of the organizer, 0 or 1. It is set from the detail response and flipped
     * locally only after a follow or unfollow request returns code 0.
     */
    private int IsSolicitude = 0;
    /**
     * Organizer's user id, sent as a string with follow, unfollow and lecturer lookup requests. It
     * remains 0 when the response carries no leader user.
     */
    private int UserId = 0;
    private int Id = 0;
    /**
     * Login redirect flag. The first 100 or 901 detail response opens LoginActivity and sets this
     * to 1, so a later 100 or 901 response (for example on the resume after coming back from
     * login) finishes the screen instead of redirecting again. Nothing here resets it to 0.
     */
    private int loginbs = 0;
    /**
     * Expanded state of the web content container: 0 is collapsed and 1 is expanded. It is written
     * only by llayxq and read on the next toggle tap.
     */
    private int offlinexq_bs = 0;
    /**
     * Expanded state of the introduction text: 0 is collapsed and 1 is expanded. It is written
     * only by llayjs.
     */
    private int offlinejs_bs = 0;
    LinePresenter linePresenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent. The value is sent as a string in each detail
        // request and passed on to the enroll screen.
        Id = intent.getIntExtra("OFFLINEID", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume rather than once, so returning from the enroll or login
        // screens refreshes the join state and organizer data. This relies on linePresenter having
        // already been created by initPresenters.
        linePresenter.requestLineDetailInfo(Id + "", new BaseModel.OnResult<OffLineDetailInfo>() {
            @Override
            public void result(OffLineDetailInfo info) {
                if (info.getCode() == 0) {
                    isJoin = info.getResult().getIsJoin();
                    //判断是否已经参加活动
                    if (isJoin == 0) {
                        tv_activity_enroll.setText("点击报名");
                    } else if (isJoin == 1) {
                        tv_activity_enroll.setText("已报名");
                    }
                    //活动负责人信息
                    if (info.getResult().getLeaderUser() != null) {
                        UserId = info.getResult().getLeaderUser().getId();
                        FrescoUtils.loadUrl(item_offline_user_sdv, info.getResult().getLeaderUser().getAvatar());
                        item_offline_user_name.setText(info.getResult().getLeaderUser().getNickName());
                        // Ids below 10000 are displayed offset by 10000, so id 42 shows as
                        // ID:10042 while id 12345 shows unchanged. UserId keeps the raw id for
                        // requests.
                        if (info.getResult().getLeaderUser().getId() < 10000) {
                            item_offline_user_uid.setText("ID:" + (info.getResult().getLeaderUser().getId() + 10000));
                        } else {
                            item_offline_user_uid.setText("ID:" + (info.getResult().getLeaderUser().getId()));
                        }
                        //判断是否已经关注
                        IsSolicitude = info.getResult().getLeaderUser().getIsSolicitude();
                        if (IsSolicitude == 0) {
                            iv_Solicitude.setVisibility(View.VISIBLE);
                            tv_Solicitude.setText("关注");
                        } else if (IsSolicitude == 1) {
                            iv_Solicitude.setVisibility(View.GONE);
                            tv_Solicitude.setText("已关注");
                        }
                    }
                    //封面图
                    FrescoUtils.loadUrl(sdv_offline_back, info.getResult().getBrowImageUrl());
                    //活动时间
                    tv_offline_time.setText("活动日期:" + TimeUtils.timestamp2Date(info.getResult().getStartTime() + "", "yyyy-MM-dd HH:mm"));
                    // With amount 0 the joined count is shown. Otherwise the remaining places are
                    // shown: for example, amount 50 and joinAmount 12 display 38.
                    int amount = info.getResult().getAmount();
                    int joinAmount = info.getResult().getJoinAmount();
                    //参与人数
                    if (amount == 0) {
                        tv_offline_count.setText("参与人数:" + joinAmount);
                    } else if (amount != 0) {
                        tv_offline_count.setText("剩余名额:" + (amount - joinAmount));
                    }
                    //活动介绍 收放
                    tv_offline_jieshao.post(new Runnable() {
                        @Override
                        public void run() {
                            if(tv_offline_jieshao.getLineCount()>3){
                                ll_offlinejs_zhankaiorshouqi.setVisibility(View.VISIBLE);
                            }else if(tv_offline_jieshao.getLineCount()<=3){
                                ll_offlinejs_zhankaiorshouqi.setVisibility(View.GONE);
                            }
                        }
                    });
                    tv_offline_jieshao.setText(info.getResult().getIntroduction());

                    //webview
                    String s = null;
                    try {
                        // Content arrives URL-encoded and is decoded as UTF-8, then loaded into
                        // the WebView as HTML with no base URL and no history URL.
                        s = URLDecoder.decode(info.getResult().getContent(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    webView.loadDataWithBaseURL(null, s + "", "text/html", "utf-8", null);

                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    // Because of loginbs, a detail request that keeps returning 100 or 901 opens
                    // the login screen once and finishes this screen the next time.
                    if (loginbs == 0) {
                        loginbs = 1;
                        Intent intent = new Intent(OffLineDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if (loginbs == 1) {
                        finish();
                    }
                } else {
                    // For code -1 the toast shows extCode:extDesc when both are non-null, and
                    // code:message otherwise. Any other code shows code:message.
                    ToastUtils.showToast("错误:[" +
                            ((info.getCode() == -1) ? ((info.getExtCode() == null || info.getExtDesc() == null) ? info.getCode() + ":"
                                    + info.getMessage() : info.getExtCode() + ":"
                                    + info.getExtDesc()) : info.getCode() + ":" + info.getMessage()) + "]");
                }
            }
        });
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.ll_offlinexq_zhankaiorshouqi, R.id.ll_offlinejs_zhankaiorshouqi, R.id.tv_activity_enroll, R.id.ll_Solicitude,R.id.ll_teacher_detail})
    public void Onclick(View v) {
        // Every bound click lands here and is dispatched on the clicked view's id. Both title back
        // and toolbar message simply close the screen.
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            //点击报名
            case R.id.tv_activity_enroll:
                // Only an unenrolled user (isJoin 0) is sent to ActivityEnrollActivity, with
                // LINETYPE 2 and this activity's id. When the user is already enrolled or the
                // details are not yet loaded, the tap is ignored.
                if (isJoin == 0) {
                    Intent intent = new Intent(OffLineDetailActivity.this, ActivityEnrollActivity.class);
                    intent.putExtra("LINETYPE", 2);
                    intent.putExtra("OFFLINEID", Id);
                    startActivity(intent);
                }
                break;
            //webview展开和收起
            case R.id.ll_offlinexq_zhankaiorshouqi:
                if (offlinexq_bs == 0) {
                    //webview高度铺满，展开全文
                    llayxq(0, 1);
                } else if (offlinexq_bs == 1) {
                    //收起时webview高度为240
                    llayxq(240, 0);
                }
                break;
            //活动介绍 收放
            case R.id.ll_offlinejs_zhankaiorshouqi:
                if (offlinejs_bs == 0) {
                    // Expanding sets a 10000-line cap, which leaves the introduction effectively
                    // unlimited. Collapsing restores the 3-line cap.
                    llayjs(10000, 1);
                } else if (offlinejs_bs == 1) {
                    llayjs(3, 0);
                }
                break;
            case R.id.ll_Solicitude:
                // Sends "1" when not following and "0" when following. The icon, label and
                // IsSolicitude change only after a code 0 reply. A 100 or 901 reply opens
                // LoginActivity every time, without the loginbs check used by the detail request.
                if (IsSolicitude == 0) {
                    //未登录则跳转到登录页面
                    new MorningPresenter().requestSolicitudeUserInfo(UserId + "", "1", new BaseModel.OnResult<SolicitudeUserInfo>() {
                        @Override
                        public void result(SolicitudeUserInfo info) {
                            if (info.getCode() == 0) {
                                iv_Solicitude.setVisibility(View.GONE);
                                tv_Solicitude.setText("已关注");
                                IsSolicitude = 1;
                            } else if (info.getCode() == 100 || info.getCode() == 901) {
                                Intent intent = new Intent(OffLineDetailActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtils.showToast("错误:[" +
                                        ((info.getCode() == -1) ? ((info.getExtCode() == null || info.getExtDesc() == null) ? info.getCode() + ":"
                                                + info.getMessage() : info.getExtCode() + ":"
                                                + info.getExtDesc()) : info.getCode() + ":" + info.getMessage()) + "]");
                            }
                        }

                    });
                } else if (IsSolicitude == 1) {
                    new MorningPresenter().requestSolicitudeUserInfo(UserId + "", "0", new BaseModel.OnResult<SolicitudeUserInfo>() {
                        @Override
                        public void result(SolicitudeUserInfo info) {
                            if (info.getCode() == 0) {
                                iv_Solicitude.setVisibility(View.VISIBLE);
                                tv_Solicitude.setText("关注");
                                IsSolicitude = 0;
                            } else if (info.getCode() == 100 || info.getCode() == 901) {
                                Intent intent = new Intent(OffLineDetailActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtils.showToast("错误:[" +
                                        ((info.getCode() == -1) ? ((info.getExtCode() == null || info.getExtDesc() == null) ? info.getCode() + ":"
                                                + info.getMessage() : info.getExtCode() + ":"
                                                + info.getExtDesc()) : info.getCode() + ":" + info.getMessage()) + "]");
                            }
                        }

                    });
                }
                break;
            case R.id.ll_teacher_detail:
                // The teacher detail screen is only opened when the lookup succeeds with a result.
                linePresenter.requestGetLecturerIdByUserIdInfo(UserId + "", new BaseModel.OnResult<OnLineDetailInfo>() {
                    @Override
                    public void result(OnLineDetailInfo info) throws UnsupportedEncodingException {
                        if (info.getCode() == 0 && info.getResult() != null) {
                            Intent intent = new Intent(OffLineDetailActivity.this, TeacherDetailInfoActivity.class);
                            intent.putExtra("LecturerId",info.getResult().getId());
                            startActivity(intent);
                        } else if (info.getCode() == 100 || info.getCode() == 901) {
                            Intent intent = new Intent(OffLineDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                break;
            default:
                break;
        }


    }

    /**
     * Applies the given max line count to the introduction and sets the toggle's label and arrow
     * icon. bs 0 means collapsed and 1 means expanded, and it is stored in offlinejs_bs so the
     * next tap chooses the opposite branch.
     */
    private void llayjs(int jianjietext, int bs) {
        tv_offline_jieshao.setMaxLines(jianjietext);
        tv_offlinejs_zhankaiorshouqi.setText((bs == 0) ? "展开全文" : "收起");
        iv_offlinejs_zhankaiorshouqi.setImageResource((bs == 0) ? R.mipmap.fanxue_detail_xiala : R.mipmap.fanxue_detail_shangla);
        offlinejs_bs = bs;

    }



    /**
     * Width is always MATCH_PARENT (-1). Height is pading pixels when bs is 0 and MATCH_PARENT
     * when bs is 1, so llayxq(0, 1) ignores its first argument and llayxq(240, 0) gives a
     * 240-pixel container around the WebView.
     */
    private void llayxq(int pading, int bs) {
        ll_webview.setLayoutParams(new LinearLayout.LayoutParams(-1, (bs == 0) ? pading : -1));
        tv_offlinexq_zhankaiorshouqi.setText((bs == 0) ? "展开全文" : "收起");
        iv_offlinexq_zhankaiorshouqi.setImageResource((bs == 0) ? R.mipmap.fanxue_detail_xiala : R.mipmap.fanxue_detail_shangla);
        offlinexq_bs = bs;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_off_line_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // The second call is given the first child of the android.R.id.content frame.
        StatusBarUtils.transportStatus(OffLineDetailActivity.this);
        StatusBarUtils.changeStatusBar(this,(ViewGroup)((ViewGroup)findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("线下活动介绍");
    }
    @Override
    public List initPresenters() {
        // Only linePresenter is returned here. The MorningPresenter instances used for follow taps
        // are created per tap and are not part of this list.
        List mlist = new ArrayList();
        linePresenter = new LinePresenter();
        mlist.add(linePresenter);
        return mlist;
    }

}

/*
 * Shows a course detail screen as the header row of a RecyclerView. initData inflates that header,
 * finds its views, requests the course detail through CoursePresenter and wires the click
 * handlers. refrensh repeats the same request for pull-to-refresh and also stops the swipe and
 * progress indicators. Each successful response fills two WebViews with URL-decoded HTML (the
 * course content and the first lecturer's introduction), plus the lecturer's avatar, name, ID and
 * follow state, the subscriber count and the subscriber strip. After loading, each WebView is
 * measured: content taller than 200 dp is clamped and gets an expand/collapse toggle, while the
 * follow button, the toggles and the teacher link read state fields that the response handlers
 * write.
 */
package com.belletia.aawork.fragment.fanxue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.course.TeacherDetailInfoActivity;
import com.belletia.aawork.adapter.FanxueListAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.ExtensiveDetailInfo;
import com.belletia.aawork.mvp.Entity.ExtensiveInfo;
import com.belletia.aawork.mvp.Entity.ExtensiveSolicitudeInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.DropAnimUtil;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.view.HorizontalScrollViewAdapter;
import com.belletia.aawork.view.MyHorizontalScrollView;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Header views are kept as plain fields because they are found in the inflated header rather than
 * bound by ButterKnife; only the RecyclerView comes from the fragment layout.
 */
public class JingxueDetailFragment extends BaseFragment {
    /**
     * Bound from the layout returned by getLayoutId; its adapter wraps FanxueListAdapter so the
     * course header can sit above the list rows.
     */
    @BindView(R.id.groups)
    RecyclerView xRecyclerView;
    /**
     * Inflated in initData from content_jingxue_detail; every header view field below is looked up
     * from it.
     */
    private View Recycler_header;
    private FanxueListAdapter mAdapter;
    /**
     * Passed to FanxueListAdapter as its page size.
     */
    private int PAGE_SIZE = 20;
    /**
     * Backing list handed to FanxueListAdapter; refrensh clears it on a successful response. Local
     * variables named list inside the response handlers shadow this field.
     */
    private List<ExtensiveInfo.ResultBean> list = new ArrayList<>();
    /**
     * Container whose height is clamped, released or animated around webView; the toggle resizes
     * this container, not the WebView itself.
     */
    LinearLayout ll_webview;
    WebView webView;//web_view
    LinearLayout ll_webview2;
    WebView webView2;//web_view
    LinearLayout ll_kechengxiangqing_zkorsq;//课程详情 展开或收起
    TextView tv_kechengxiangqing_zkorsq;
    ImageView iv_kechengxiangqing_zkorsq;
    LinearLayout ll_jiangshijieshao_zkorsq;//讲师介绍 展开或收起
    TextView tv_jiangshijieshao_zkorsq;
    ImageView iv_jiangshijieshao_zkorsq;
    /**
     * Toggle state for the course-detail block: 0 means collapsed to 200 dp, 1 means expanded to
     * webview_height; any other value makes a click do nothing.
     */
    private int kechengxiangqing_zkorsq_bs = 0;
    /**
     * Same two-state flag for the lecturer introduction block, driving ll_webview2 and
     * webview2_height.
     */
    private int jiangshijieshao_zkorsq_bs = 0;
    /**
     * Last decoded course content and lecturer introduction. They are only overwritten when the
     * server sends a non-empty value, so an empty value keeps showing the previous text; before
     * any value arrives they are null.
     */
    private String xq, js;

    TextView tv_yuyue_number;//预约人数
    private HorizontalScrollViewAdapter mHSVAdapter;
    private MyHorizontalScrollView mHorizontalScrollView;//预约Horizontal

    TextView tv_lecturers_name;//讲师名字
    TextView tv_lecturers_uid;//讲师ID
    SimpleDraweeView item_fanxuelist_sdv;//头像
    ImageView iv_Solicitude;  //是否关注
    TextView tv_Solicitude;  //是否关注
    LinearLayout ll_Solicitude;  //是否关注
    LinearLayout ll_teacher_detail;

    /**
     * Id of the first lecturer, 0 until a response with lecturers arrives; used for follow
     * requests and for the teacher detail screen.
     */
    private int lecturerId = 0;
    /**
     * Created in initPresenters; both detail requests and both follow requests go through it, so
     * initPresenters must have run before initData or refrensh.
     */
    CoursePresenter coursePresenter;
    /**
     * Read from the hosting activity's Intent in initData and reused by refrensh.
     */
    private String CourseId = "";
    /**
     * Follow state of the first lecturer as last reported: 0 not followed, 1 followed; the follow
     * click only acts on these two values.
     */
    private int TeacherIsSolicitude;
    /**
     * Refreshed from UserConfigManage on each follow click; 1 means logged in.
     */
    private int isLogin;
    /**
     * Heights read after each WebView reaches full progress; they stay 0 until measured and are
     * the targets of the expand animations.
     */
    private int webview_height = 0;
    private int webview2_height = 0;

    /**
     * Left empty; the header views are looked up in initData because they live in the inflated
     * header, not in the view passed here.
     */
    @Override
    protected void initView(View view) {

    }

    /**
     * Re-requests the course detail for pull-to-refresh. Both indicators are turned off as soon as
     * any response arrives, before the code is checked, so they also stop on error codes. Apart
     * from clearing the list and measuring the introduction with a layout listener, it handles the
     * response the same way initData's handler does, so a change to one usually needs the same
     * change in the other.
     */
    public void refrensh(final SuperSwipeRefreshLayout swipeRefreshLayout, final ProgressBar headerProgressBar) {
        coursePresenter.requestProfessionalDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo ResultBean) {
                headerProgressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // Code 0 is success; 100 and 901 send the user to login; -1 prefers the extended
                // code and description; anything else shows the plain code and message.
                if (ResultBean.getCode() == 0) {
                    // Empties the list field passed to the adapter; nothing in this handler
                    // refills it.
                    list.clear();
                    // 课程详情
                    try {
                        // Decodes only a non-empty value, so xq keeps its previous text otherwise.
                        // URLDecoder turns '+' into a space and %XX escapes into UTF-8 bytes, e.g.
                        // "a%20b+c" becomes "a b c".
                        if (ResultBean.getResult().getContent() != null && !ResultBean.getResult().getContent().isEmpty())
                            xq = URLDecoder.decode(ResultBean.getResult().getContent(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String content = xq;
                    // The "" + prefix turns a null xq into the literal text "null". With a null
                    // base URL the HTML is loaded with about:blank as its base.
                    webView.loadDataWithBaseURL(null, "" + content, "text/html", "utf-8", null);
                    // The chrome client is replaced on every load, so only the measurement
                    // callback from the latest response stays attached.
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            super.onProgressChanged(view, newProgress);
                            // Only the full-progress report triggers the measurement; the runnable
                            // is posted 100 ms later so the WebView has had time to lay out the
                            // loaded HTML before its measured height is read.
                            if (newProgress == 100) {
                                new android.os.Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        webview_height = webView.getMeasuredHeight();
                                        Log.e("webview_height", "" + webview_height);
                                        // Example: if dp2px(200) returns 600 and the page measures
                                        // 450, the toggle is hidden and the container wraps the
                                        // content; at 900 the toggle is shown and the container is
                                        // fixed at 600, leaving 900 as the expand target.
                                        if (webview_height <= DimenUtils.dp2px(200)) {
                                            ll_kechengxiangqing_zkorsq.setVisibility(View.GONE);
                                            ll_webview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        } else {
                                            ll_kechengxiangqing_zkorsq.setVisibility(View.VISIBLE);
                                            ll_webview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(200)));
                                        }

                                    }
                                }, 100);
                            }
                        }
                    });
                    // Only the first lecturer is shown; with a null or empty list the lecturer
                    // views, lecturerId and the introduction keep their previous values.
                    if (ResultBean.getResult().getLecturers() != null &&
                            ResultBean.getResult().getLecturers().size() != 0) {
                        // An isSolicitude other than 0 or 1 leaves the icon and label as they
                        // were.
                        if (ResultBean.getResult().getLecturers().get(0).getIsSolicitude() == 0) {
                            iv_Solicitude.setVisibility(View.VISIBLE);
                            tv_Solicitude.setText("关注");
                            TeacherIsSolicitude = 0;
                        } else if (ResultBean.getResult().getLecturers().get(0).getIsSolicitude() == 1) {
                            iv_Solicitude.setVisibility(View.GONE);
                            tv_Solicitude.setText("已关注");
                            TeacherIsSolicitude = 1;
                        }
                        // Stores the server value as is, whatever the branches above chose, so the
                        // field always mirrors the response, including values other than 0 and 1.
                        TeacherIsSolicitude = ResultBean.getResult().getLecturers().get(0).getIsSolicitude();
                        lecturerId = ResultBean.getResult().getLecturers().get(0).getId();
                        // User ids under 10000 are shown offset by 10000, e.g. 42 becomes
                        // "ID:10042"; 12345 is shown unchanged as "ID:12345".
                        if (ResultBean.getResult().getLecturers().get(0).getUserId() < 10000) {
                            tv_lecturers_uid.setText("ID:" + (ResultBean.getResult().getLecturers().get(0).getUserId() + 10000));
                        } else {
                            tv_lecturers_uid.setText("ID:" + ResultBean.getResult().getLecturers().get(0).getUserId());
                        }
                        FrescoUtils.loadUrl(item_fanxuelist_sdv, ResultBean.getResult().getLecturers().get(0).getAvatarUrl());
                        tv_lecturers_name.setText(ResultBean.getResult().getLecturers().get(0).getNickName());
                        // 讲师介绍
                        try {
                            // Same decoding rule as the course content: js keeps its previous text
                            // when the introduction is null or empty.
                            if (ResultBean.getResult().getLecturers().get(0).getIntroduction() != null &&
                                    !ResultBean.getResult().getLecturers().get(0).getIntroduction().isEmpty())
                                js = URLDecoder.decode(ResultBean.getResult().getLecturers().get(0).getIntroduction(), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String introduction = js;
                        // Loads the introduction into the second WebView; a null js is shown as
                        // the text "null".
                        webView2.loadDataWithBaseURL(null, "" + introduction, "text/html", "utf-8", null);

                        // Replaced on each load like the course-content client, so only the newest
                        // measurement callback runs.
                        webView2.setWebChromeClient(new WebChromeClient() {
                            @Override
                            public void onProgressChanged(WebView view, int newProgress) {
                                super.onProgressChanged(view, newProgress);
                                if (newProgress == 100) {
                                    // Listens on webView2's tree observer and removes itself from
                                    // the same observer after the first layout pass. Unlike the
                                    // other three measurements, this one reads getHeight() after a
                                    // layout pass instead of getMeasuredHeight() after a 100 ms
                                    // delay.
                                    webView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            webView2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                            webview2_height = webView2.getHeight();
                                            Log.e("webview_height", "" + webview2_height);
                                            // Same 200 dp rule as the course content, applied to
                                            // ll_webview2 and its own toggle.
                                            if (webview2_height <= DimenUtils.dp2px(200)) {
                                                ll_jiangshijieshao_zkorsq.setVisibility(View.GONE);
                                                ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                            } else {
                                                ll_jiangshijieshao_zkorsq.setVisibility(View.VISIBLE);
                                                ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(200)));
                                            }
                                        }
                                    });
                                }
                            }
                        });

                    }
                    //预约
                    tv_yuyue_number.setText("" + ResultBean.getResult().getSubscribeCount());
                    // The strip is rebuilt only when users are present; with none, the count above
                    // still updates but the strip keeps its previous adapter.
                    if (ResultBean.getResult().getSubscribeUsers() != null &&
                            ResultBean.getResult().getSubscribeUsers().size() != 0) {
                        // A new local list filled from the response, so the strip adapter gets its
                        // own list object rather than the response's.
                        List<ExtensiveDetailInfo.ResultBean.SubscribeUsersBean> list = new ArrayList<>();
                        list.addAll(ResultBean.getResult().getSubscribeUsers());
                        mHSVAdapter = new HorizontalScrollViewAdapter(getActivity(), list);
                        mHorizontalScrollView.initDatas(mHSVAdapter);
                    }

                } else if (ResultBean.getCode() == 100 || ResultBean.getCode() == 901) {
                    // Codes 100 and 901 open the login screen without showing any message.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (ResultBean.getCode() == -1) {
                    // The extended pair is shown only when both parts are present; if either is
                    // null, the plain code and message are shown instead.
                    if (ResultBean.getExtCode() == null || ResultBean.getExtDesc() == null) {
                        ToastUtils.showToast("错误:[" + (ResultBean.getCode()) + ":" + (ResultBean.getMessage()) + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + (ResultBean.getExtCode()) + ":" + (ResultBean.getExtDesc()) + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + (ResultBean.getCode()) + ":" + (ResultBean.getMessage()) + "]");
                }
            }
        });
    }

    /**
     * Sets up the list and its header, sends the first detail request and attaches the click
     * handlers. The handlers are registered right after the request is sent, so a click before the
     * response arrives sees lecturerId 0, TeacherIsSolicitude 0 and heights of 0.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        // Taken from the hosting activity's Intent rather than fragment arguments; a missing extra
        // leaves CourseId null.
        CourseId = getActivity().getIntent().getStringExtra("Course_Id");

        // Receives the list field and PAGE_SIZE; the list starts empty.
        mAdapter = new FanxueListAdapter(getActivity(), PAGE_SIZE, list);
        ExpandLinearLayoutManager manager = new ExpandLinearLayoutManager(context);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setHasFixedSize(true);
        // Wrapping the adapter lets RecyclerViewUtils add the course header as an extra row above
        // the list items.
        HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
        xRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        // Inflated without a parent, so layout params from the XML root are not applied; the next
        // line sets match-parent width and wrap-content height explicitly.
        Recycler_header = LayoutInflater.from(getActivity()).inflate(R.layout.content_jingxue_detail, null);
        Recycler_header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        RecyclerViewUtils.setHeaderView(xRecyclerView, Recycler_header);
        // Every header view is found on Recycler_header, since none of them are part of the
        // fragment's own layout.
        ll_webview = (LinearLayout) Recycler_header.findViewById(R.id.ll_webview);
        webView = (WebView) Recycler_header.findViewById(R.id.webview);//web_view
        ll_webview2 = (LinearLayout) Recycler_header.findViewById(R.id.ll_webview2);
        webView2 = (WebView) Recycler_header.findViewById(R.id.webview2);//web_view2
        ll_kechengxiangqing_zkorsq = (LinearLayout) Recycler_header.findViewById(R.id.ll_kechengxiangqing_zhankaiorshouqi);//课程详情 展开或收起
        tv_kechengxiangqing_zkorsq = (TextView) Recycler_header.findViewById(R.id.tv_kechengxiangqing_zhankaiorshouqi);
        iv_kechengxiangqing_zkorsq = (ImageView) Recycler_header.findViewById(R.id.iv_kechengxiangqing_zhankaiorshouqi);
        ll_jiangshijieshao_zkorsq = (LinearLayout) Recycler_header.findViewById(R.id.ll_jiangshijieshao_zhankaiorshouqi);//讲师简介 展开或收起
        tv_jiangshijieshao_zkorsq = (TextView) Recycler_header.findViewById(R.id.tv_jiangshijieshao_zhankaiorshouqi);
        iv_jiangshijieshao_zkorsq = (ImageView) Recycler_header.findViewById(R.id.iv_jiangshijieshao_zhankaiorshouqi);
        tv_yuyue_number = (TextView) Recycler_header.findViewById(R.id.tv_yuyue_number);//预约人数
        tv_lecturers_name = (TextView) Recycler_header.findViewById(R.id.tv_lecturers_name);//讲师名字
        tv_lecturers_uid = (TextView) Recycler_header.findViewById(R.id.tv_lecturers_uid);//讲师ID
        mHorizontalScrollView = (MyHorizontalScrollView) Recycler_header.findViewById(R.id.id_horizontalScrollView);//预约horizontal
        item_fanxuelist_sdv = (SimpleDraweeView) Recycler_header.findViewById(R.id.item_fanxuelist_sdv);//头像
        iv_Solicitude = (ImageView) Recycler_header.findViewById(R.id.iv_Solicitude);//是否关注
        tv_Solicitude = (TextView) Recycler_header.findViewById(R.id.tv_Solicitude);//是否关注
        ll_Solicitude = (LinearLayout) Recycler_header.findViewById(R.id.ll_Solicitude);//是否关注
        ll_teacher_detail = (LinearLayout) Recycler_header.findViewById(R.id.ll_teacher_detail);//讲师界面

        // First load of the course detail. This handler matches refrensh's, except that it leaves
        // the list and the refresh indicators alone and measures the introduction after a 100 ms
        // delay, the same way as the course content.
        coursePresenter.requestProfessionalDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo ResultBean) {
                if (ResultBean.getCode() == 0) {
                    // 课程详情
                    try {
                        if (ResultBean.getResult().getContent() != null && !ResultBean.getResult().getContent().isEmpty())
                            xq = URLDecoder.decode(ResultBean.getResult().getContent(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String content = xq;
                    webView.loadDataWithBaseURL(null, "" + content, "text/html", "utf-8", null);
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            super.onProgressChanged(view, newProgress);
                            if (newProgress == 100) {
                                new android.os.Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        webview_height = webView.getMeasuredHeight();
                                        Log.e("webview_height", "" + webview_height);
                                        if (webview_height <= DimenUtils.dp2px(200)) {
                                            ll_kechengxiangqing_zkorsq.setVisibility(View.GONE);
                                            ll_webview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        } else {
                                            ll_kechengxiangqing_zkorsq.setVisibility(View.VISIBLE);
                                            ll_webview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(200)));
                                        }

                                    }
                                }, 100);
                            }
                        }
                    });
                    if (ResultBean.getResult().getLecturers() != null &&
                            ResultBean.getResult().getLecturers().size() != 0) {
                        if (ResultBean.getResult().getLecturers().get(0).getIsSolicitude() == 0) {
                            iv_Solicitude.setVisibility(View.VISIBLE);
                            tv_Solicitude.setText("关注");
                            TeacherIsSolicitude = 0;
                        } else if (ResultBean.getResult().getLecturers().get(0).getIsSolicitude() == 1) {
                            iv_Solicitude.setVisibility(View.GONE);
                            tv_Solicitude.setText("已关注");
                            TeacherIsSolicitude = 1;
                        }
                        TeacherIsSolicitude = ResultBean.getResult().getLecturers().get(0).getIsSolicitude();
                        lecturerId = ResultBean.getResult().getLecturers().get(0).getId();
                        if (ResultBean.getResult().getLecturers().get(0).getUserId() < 10000) {
                            tv_lecturers_uid.setText("ID:" + (ResultBean.getResult().getLecturers().get(0).getUserId() + 10000));
                        } else {
                            tv_lecturers_uid.setText("ID:" + ResultBean.getResult().getLecturers().get(0).getUserId());
                        }
                        FrescoUtils.loadUrl(item_fanxuelist_sdv, ResultBean.getResult().getLecturers().get(0).getAvatarUrl());
                        tv_lecturers_name.setText(ResultBean.getResult().getLecturers().get(0).getNickName());
                        // 讲师介绍
                        try {
                            if (ResultBean.getResult().getLecturers().get(0).getIntroduction() != null &&
                                    !ResultBean.getResult().getLecturers().get(0).getIntroduction().isEmpty())
                                js = URLDecoder.decode(ResultBean.getResult().getLecturers().get(0).getIntroduction(), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String introduction = js;
                        webView2.loadDataWithBaseURL(null, "" + introduction, "text/html", "utf-8", null);

                        webView2.setWebChromeClient(new WebChromeClient() {
                            @Override
                            public void onProgressChanged(WebView view, int newProgress) {
                                super.onProgressChanged(view, newProgress);
                                if (newProgress == 100) {
                                    new android.os.Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Same 200 dp rule as the course content, applied to
                                            // the lecturer introduction block.
                                            webview2_height = webView2.getMeasuredHeight();
                                            if (webview2_height <= DimenUtils.dp2px(200)) {
                                                ll_jiangshijieshao_zkorsq.setVisibility(View.GONE);
                                                ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                            } else {
                                                ll_jiangshijieshao_zkorsq.setVisibility(View.VISIBLE);
                                                ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(200)));
                                            }

                                        }
                                    }, 100);
                                }
                            }
                        });
                    }
                    //预约
                    tv_yuyue_number.setText("" + ResultBean.getResult().getSubscribeCount());
                    if (ResultBean.getResult().getSubscribeUsers() != null &&
                            ResultBean.getResult().getSubscribeUsers().size() != 0) {
                        List<ExtensiveDetailInfo.ResultBean.SubscribeUsersBean> list = new ArrayList<>();
                        list.addAll(ResultBean.getResult().getSubscribeUsers());
                        mHSVAdapter = new HorizontalScrollViewAdapter(getActivity(), list);
                        mHorizontalScrollView.initDatas(mHSVAdapter);
                    }

                } else if (ResultBean.getCode() == 100 || ResultBean.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (ResultBean.getCode() == -1) {
                    if (ResultBean.getExtCode() == null || ResultBean.getExtDesc() == null) {
                        ToastUtils.showToast("错误:[" + (ResultBean.getCode()) + ":" + (ResultBean.getMessage()) + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + (ResultBean.getExtCode()) + ":" + (ResultBean.getExtDesc()) + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + (ResultBean.getCode()) + ":" + (ResultBean.getMessage()) + "]");
                }
            }
        });
        // Follow toggle: state 0 sends "1" to follow, state 1 sends "0" to unfollow, each with
        // lecturerId as a string. The icon, label and state change only when the server returns 0,
        // so a failed request leaves the button as it was.
        ll_Solicitude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked again on every click, so logging in elsewhere takes effect on
                // the next tap.
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (TeacherIsSolicitude == 0) {
                        coursePresenter.requestTeacherSolicitudeInfo(lecturerId + "", "1", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                            @Override
                            public void result(ExtensiveSolicitudeInfo ResultBean) {
                                // Success: switch to the followed look and state, so the next
                                // click sends an unfollow.
                                if (ResultBean.getCode() == 0) {
                                    iv_Solicitude.setVisibility(View.GONE);
                                    tv_Solicitude.setText("已关注");
                                    TeacherIsSolicitude = 1;
                                } else if (ResultBean.getCode() == 100 || ResultBean.getCode() == 901) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                } else if (ResultBean.getCode() == -1) {
                                    if (ResultBean.getExtCode() == null || ResultBean.getExtDesc() == null) {
                                        ToastUtils.showToast("错误:[" + (ResultBean.getCode()) + ":" + (ResultBean.getMessage()) + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + (ResultBean.getExtCode()) + ":" + (ResultBean.getExtDesc()) + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + (ResultBean.getCode()) + ":" + (ResultBean.getMessage()) + "]");
                                }
                            }
                        });
                    } else if (TeacherIsSolicitude == 1) {
                        coursePresenter.requestTeacherSolicitudeInfo(lecturerId + "", "0", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                            @Override
                            public void result(ExtensiveSolicitudeInfo ResultBean) {
                                // Success: back to the not-followed look, so the next click sends
                                // a follow again.
                                if (ResultBean.getCode() == 0) {
                                    iv_Solicitude.setVisibility(View.VISIBLE);
                                    tv_Solicitude.setText("关注");
                                    TeacherIsSolicitude = 0;
                                } else if (ResultBean.getCode() == 100 || ResultBean.getCode() == 901) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                } else if (ResultBean.getCode() == -1) {
                                    if (ResultBean.getExtCode() == null || ResultBean.getExtDesc() == null) {
                                        ToastUtils.showToast("错误:[" + (ResultBean.getCode()) + ":" + (ResultBean.getMessage()) + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + (ResultBean.getExtCode()) + ":" + (ResultBean.getExtDesc()) + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + (ResultBean.getCode()) + ":" + (ResultBean.getMessage()) + "]");
                                }
                            }
                        });
                    }
                } else {
                    // Not logged in: open login instead of sending any request.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Opens the teacher detail screen with lecturerId as an int extra; it is 0 if no lecturer
        // has been received yet.
        ll_teacher_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), TeacherDetailInfoActivity.class);
                intent.putExtra("LecturerId", lecturerId);
                startActivity(intent);
            }
        });
        // Expand and collapse use the same animateOpen call with start and end heights swapped:
        // 200 dp to webview_height to expand, the reverse to collapse.
        ll_kechengxiangqing_zkorsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label and arrow flip together with the flag, so the text always names the
                // next action.
                if (kechengxiangqing_zkorsq_bs == 0) {

                    //向下展开
                    DropAnimUtil.getInstance().animateOpen(ll_webview, DimenUtils.dp2px(200), webview_height);

                    tv_kechengxiangqing_zkorsq.setText("收起");
                    iv_kechengxiangqing_zkorsq.setImageResource(R.mipmap.fanxue_detail_shangla);

                    kechengxiangqing_zkorsq_bs = 1;
                } else if (kechengxiangqing_zkorsq_bs == 1) {

                    //向上收起
                    DropAnimUtil.getInstance().animateOpen(ll_webview, webview_height, DimenUtils.dp2px(200));

                    tv_kechengxiangqing_zkorsq.setText("展开全文");
                    iv_kechengxiangqing_zkorsq.setImageResource(R.mipmap.fanxue_detail_xiala);

                    kechengxiangqing_zkorsq_bs = 0;
                }
            }
        });

        // Same toggle pattern for the lecturer introduction, using ll_webview2, webview2_height
        // and its own flag.
        ll_jiangshijieshao_zkorsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jiangshijieshao_zkorsq_bs == 0) {
                    //向下展开
                    DropAnimUtil.getInstance().animateOpen(ll_webview2, DimenUtils.dp2px(200), webview2_height);

                    tv_jiangshijieshao_zkorsq.setText("收起");
                    iv_jiangshijieshao_zkorsq.setImageResource(R.mipmap.fanxue_detail_shangla);

                    jiangshijieshao_zkorsq_bs = 1;
                } else if (jiangshijieshao_zkorsq_bs == 1) {
                    //向上收起
                    DropAnimUtil.getInstance().animateOpen(ll_webview2, webview2_height, DimenUtils.dp2px(200));

                    tv_jiangshijieshao_zkorsq.setText("展开全文");
                    iv_jiangshijieshao_zkorsq.setImageResource(R.mipmap.fanxue_detail_xiala);

                    jiangshijieshao_zkorsq_bs = 0;
                }
            }
        });
    }

    /**
     * Creates coursePresenter and returns it as the only entry of the presenter list; every
     * request in this class depends on this having run.
     */
    @Override
    public List initPresenters() {
        List basePresenters = new ArrayList<>();
        coursePresenter = new CoursePresenter();
        basePresenters.add(coursePresenter);
        return basePresenters;
    }

    /**
     * Layout that holds the RecyclerView bound to xRecyclerView; the course header is inflated
     * separately in initData.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_fanxue_detail;
    }
}

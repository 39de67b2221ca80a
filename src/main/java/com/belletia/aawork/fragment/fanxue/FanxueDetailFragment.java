/*
 * Shows one course's detail page as the header of a RecyclerView. Two WebViews in the header show
 * decoded HTML: the course content and the first lecturer's introduction. The header also shows
 * the lecturer's avatar, name and ID, the subscriber count and a horizontal strip of subscribed
 * users. initData reads the course id, builds the list and header, then loads the detail through
 * the CoursePresenter made in initPresenters; refrensh repeats that request for pull-to-refresh.
 * Each WebView's height, measured after loading, decides whether its box is capped at 200dp with a
 * toggle row. A follow row flips the lecturer's follow state through the same presenter.
 */
package com.belletia.aawork.fragment.fanxue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
 * The screen is built from getLayoutId, initPresenters and initData; initView stays empty because
 * every detail widget lives in the inflated header, not in the fragment root.
 */
public class FanxueDetailFragment extends BaseFragment {

    /**
     * Bound by ButterKnife to R.id.groups; it hosts the wrapped adapter, so it shows the detail
     * header above the rows backed by list.
     */
    @BindView(R.id.groups)
    RecyclerView xRecyclerView;
    /**
     * Inflated in initData with a null parent, so it gets its layout params set by hand; every
     * detail widget is found through it rather than through the fragment's own view.
     */
    private View Recycler_header;// 整个headerView

    /**
     * Passed straight to the FanxueListAdapter constructor together with list.
     */
    private int PAGE_SIZE = 20;// 一页请求的数据量

    /**
     * The same instance is handed to the adapter, so it must be cleared or filled in place;
     * assigning a new list would leave the adapter holding the old one.
     */
    private List<ExtensiveInfo.ResultBean> list = new ArrayList<>();
    SimpleDraweeView item_fanxuelist_sdv;
    TextView tv_yuyue_number;//预约人数
    TextView tv_lecturers_name;// 讲师信息
    TextView tv_lecturers_uid;//UID
    TextView tv_Solicitude;
    ImageView iv_Solicitude;// 关注或以关注
    LinearLayout ll_Solicitude;

    LinearLayout ll_teacher_detail;
    /**
     * Re-read from UserConfigManage on every follow-row click; only the value 1 counts as logged
     * in.
     */
    private int isLogin;
    /**
     * Mirrors the first lecturer's follow flag and picks the follow request: 0 sends "1", 1 sends
     * "0". initData copies the raw server value, so any other value makes clicks do nothing, while
     * refrensh only writes 0 or 1.
     */
    private int TeacherIsSolicitude;
    CoursePresenter coursePresenter;
    private FanxueListAdapter mAdapter;
    /**
     * The first lecturer's getId, set only by initData's load and reset to 0 there when no
     * lecturer is returned; sent in follow requests and passed to the teacher detail screen.
     */
    private int lecturerId = 0;


    WebView webView;
    WebView webView2;
    LinearLayout ll_kechengxiangqing_zkorsq;
    LinearLayout ll_jiangshijieshao_zkorsq;
    TextView tv_kechengxiangqing_zkorsq;
    ImageView iv_kechengxiangqing_zkorsq;
    TextView tv_jiangshijieshao_zkorsq;
    ImageView iv_jiangshijieshao_zkorsq;
    private int kechengxiangqing_zkorsq_bs = 0;// 0:关闭，1：打开
    private int jiangshijieshao_zkorsq_bs = 0;// 0:关闭，1：打开

    /**
     * Holds the last decoded course HTML; it is overwritten only when a response has non-empty
     * content, so an empty content field reloads the previous HTML.
     */
    private String CourseDetail = "";

    private MyHorizontalScrollView mHorizontalScrollView;
    private HorizontalScrollViewAdapter mHSVAdapter;

    LinearLayout ll_webview;
    LinearLayout ll_webview2;
    /**
     * Filled from the "Course_Id" intent extra in initData; refrensh sends whatever value it holds
     * then.
     */
    private String CourseId = "";//课程ID

    /**
     * Pixel heights read after each WebView finishes loading; each is the target when expanding
     * and the start when collapsing its box. They stay 0 until the first measurement runs.
     */
    private int webview_height = 0;
    private int webview2_height = 0;


    /**
     * 进行刷新
     *
     * @param mSwipeRefreshLayout
     * @param item_catalog_iv_loading
     */
    public void refrensh(final SuperSwipeRefreshLayout mSwipeRefreshLayout,
                         final ProgressBar item_catalog_iv_loading) {
        // Re-requests the same course and repaints the header. It differs from the first load: it
        // sets font size 11, labels with the real name, keeps lecturerId, and leaves the
        // subscriber strip as it is. It also adds a WebViewClient to webView2.
        coursePresenter.requestExtensiveDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo extensiveDetailInfo) {
                // Both indicators are cleared before the code is checked, so the spinner also
                // stops for error responses.
                item_catalog_iv_loading.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                // Only code 0 updates the page; list.clear empties the adapter's shared data set.
                if (extensiveDetailInfo.getCode()==0) {
                    list.clear();
                    try {
                        if (extensiveDetailInfo.getResult().getContent()!=null&&!extensiveDetailInfo.getResult().getContent().isEmpty()){
                            // The server sends the HTML URL-encoded: "+" becomes a space and %XX
                            // runs become UTF-8 bytes, e.g. "%3Cp%3Ehi%3C%2Fp%3E" decodes to
                            // "<p>hi</p>". Every Java platform must support UTF-8, so the catch
                            // only satisfies the checked exception.
                            CourseDetail = java.net.URLDecoder.decode(extensiveDetailInfo.getResult().getContent(), "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    String htmlstring = CourseDetail;
                    // The default font size is set only on this refresh path; the load in initData
                    // leaves the WebView default.
                    webView.getSettings().setDefaultFontSize(11);
                    // A null base URL loads the HTML with no base for relative links; the
                    // empty-string prefix keeps the argument a String.
                    webView.loadDataWithBaseURL(null, "" + htmlstring, "text/html", "utf-8", null);
                    // Setting a new WebChromeClient replaces the previous one, so each refresh
                    // leaves one progress listener on webView.
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            super.onProgressChanged(view, newProgress);
                            if (newProgress == 100) {//加载完成
                                // Progress 100 can arrive before layout shows the new content, so
                                // the height is read 100 ms later. The Handler is created inside a
                                // WebView callback, which runs on the UI thread, so the Runnable
                                // runs there too.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                            webview_height = webView.getMeasuredHeight();
                                            Log.e("webview_height", webview_height + "");
                                            // At or below 200dp the toggle row is hidden and the
                                            // box wraps its content; above it the box is fixed at
                                            // 200dp and the toggle shows. If 200dp converts to
                                            // 600px, a 450px page shows whole, while a 1500px page
                                            // is clipped to 600px.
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

                    // Only the first lecturer is used; a null or empty list skips this block and
                    // leaves the previous lecturer views as they were.
                    if (extensiveDetailInfo.getResult().getLecturers()!=null&&extensiveDetailInfo.getResult().getLecturers().size()!=0){
                        // Flag 0 shows the follow icon and the unfollowed label, and 1 hides the
                        // icon; any other value leaves the views and TeacherIsSolicitude
                        // unchanged.
                        if (extensiveDetailInfo.getResult().getLecturers().get(0).getIsSolicitude()==0){
                            iv_Solicitude.setVisibility(View.VISIBLE);
                            tv_Solicitude.setText("关注");
                            TeacherIsSolicitude = 0;
                        }else if (extensiveDetailInfo.getResult().getLecturers().get(0).getIsSolicitude()==1){
                            iv_Solicitude.setVisibility(View.GONE);
                            tv_Solicitude.setText("已关注");
                            TeacherIsSolicitude = 1;
                        }

                        FrescoUtils.loadUrl(item_fanxuelist_sdv, extensiveDetailInfo.getResult().getLecturers().get(0).getAvatarUrl());
                        // The refresh path shows getRealName, while the load in initData shows
                        // getNickName.
                        tv_lecturers_name.setText(extensiveDetailInfo.getResult().getLecturers().get(0).getRealName());
                        // User ids below 10000 are shown raised by 10000, so 42 shows as
                        // "ID:10042", while 12345 shows as "ID:12345".
                        if (extensiveDetailInfo.getResult().getLecturers().get(0).getUserId()<10000){
                            tv_lecturers_uid.setText("ID:"+(extensiveDetailInfo.getResult().getLecturers().get(0).getUserId()+10000));
                        }else {
                            tv_lecturers_uid.setText("ID:"+extensiveDetailInfo.getResult().getLecturers().get(0).getUserId());
                        }
                        try {
                            if (extensiveDetailInfo.getResult().getLecturers().get(0).getIntroduction()!=null&&!extensiveDetailInfo.getResult().getLecturers().get(0).getIntroduction().isEmpty()){
                                // The introduction is URL-encoded like the course content; js
                                // keeps its last non-empty decoded value across loads.
                                js = java.net.URLDecoder.decode(extensiveDetailInfo.getResult().getLecturers().get(0).getIntroduction(), "UTF-8");
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String htmlstring2 = js;
                        webView2.loadDataWithBaseURL(null, "" + htmlstring2, "text/html", "utf-8", null);
                        // On this path webview2_height is written twice: by this layout listener
                        // and by the delayed task in the chrome client below. Whichever runs last
                        // decides the box size.
                        webView2.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                super.onPageStarted(view, url, favicon);
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                webView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        /* 获取webview的高度 */
                                        webView2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        // getHeight is the size after layout, unlike the
                                        // getMeasuredHeight read used by the delayed task.
                                        webview2_height = webView2.getHeight();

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
                        });
                        // Same 100 ms delayed measurement and 200dp threshold as webView, applied
                        // to the introduction box.
                        webView2.setWebChromeClient(new WebChromeClient() {
                            @Override
                            public void onProgressChanged(WebView view, int newProgress) {
                                super.onProgressChanged(view, newProgress);
                                if (newProgress == 100) {//加载完成
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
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
                    // The count is only shown here; the subscriber strip is not rebuilt on
                    // refresh.
                    tv_yuyue_number.setText(extensiveDetailInfo.getResult().getSubscribeCount() + "");
                } else if (extensiveDetailInfo.getCode() == 100 || extensiveDetailInfo.getCode() == 901) {// 重新登录
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (extensiveDetailInfo.getCode() == -1) {
                    if (extensiveDetailInfo.getExtCode() != null && extensiveDetailInfo.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + extensiveDetailInfo.getExtCode() + ":"
                                + extensiveDetailInfo.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":"
                                + extensiveDetailInfo.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":"
                            + extensiveDetailInfo.getMessage() + "]");
                }

            }
        });
    }

    /**
     * Left empty; the header widgets are looked up in initData after the header is inflated.
     */
    @Override
    protected void initView(View view) {

    }

    @Override
    public void initData(Bundle bundle) {
        // Read from the host activity's intent; a missing extra gives null, which is then sent as
        // is.
        CourseId = getActivity().getIntent().getStringExtra("Course_Id");
        // 创建Adapter，并指定数据集
        mAdapter = new FanxueListAdapter(getActivity(), PAGE_SIZE, list);

        // ExpandLinearLayoutManager lays out the rows. setHasFixedSize tells the RecyclerView that
        // adapter changes do not alter its own size.
        ExpandLinearLayoutManager mLayoutManager = new ExpandLinearLayoutManager(context);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setHasFixedSize(true);
        // 包装Adapter
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
        xRecyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);

        // Inflating with a null parent gives no layout params, so full-width, wrap-height params
        // are set explicitly.
        Recycler_header = LayoutInflater.from(getActivity()).inflate(R.layout.content_fanxue_detail, null);
        Recycler_header.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerViewUtils.setHeaderView(xRecyclerView, Recycler_header);

        // These lookups must run before the request below, because its callback writes to every
        // one of these fields.
        ll_webview = (LinearLayout) Recycler_header.findViewById(R.id.ll_webview);
        webView = (WebView) Recycler_header.findViewById(R.id.webview);
        ll_webview2 = (LinearLayout) Recycler_header.findViewById(R.id.ll_webview2);
        webView2 = (WebView) Recycler_header.findViewById(R.id.webview2);


        ll_kechengxiangqing_zkorsq = (LinearLayout) Recycler_header.findViewById(R.id.ll_kechengxiangqing_zhankaiorshouqi);
        tv_kechengxiangqing_zkorsq = (TextView) Recycler_header.findViewById(R.id.tv_kechengxiangqing_zhankaiorshouqi);
        iv_kechengxiangqing_zkorsq = (ImageView) Recycler_header.findViewById(R.id.iv_kechengxiangqing_zhankaiorshouqi);

        ll_jiangshijieshao_zkorsq = (LinearLayout) Recycler_header.findViewById(R.id.ll_jiangshijieshao_zhankaiorshouqi);
        tv_jiangshijieshao_zkorsq = (TextView) Recycler_header.findViewById(R.id.tv_jiangshijieshao_zhankaiorshouqi);
        iv_jiangshijieshao_zkorsq = (ImageView) Recycler_header.findViewById(R.id.iv_jiangshijieshao_zhankaiorshouqi);

        tv_yuyue_number = (TextView)Recycler_header.findViewById(R.id.tv_yuyue_number);
        tv_lecturers_name = (TextView)Recycler_header.findViewById(R.id.tv_lecturers_name);
        tv_lecturers_uid = (TextView)Recycler_header.findViewById(R.id.tv_lecturers_uid);
        mHorizontalScrollView = (MyHorizontalScrollView) Recycler_header.findViewById(R.id.id_horizontalScrollView);
        item_fanxuelist_sdv = (SimpleDraweeView)Recycler_header.findViewById(R.id.item_fanxuelist_sdv);
        iv_Solicitude = (ImageView)Recycler_header.findViewById(R.id.iv_Solicitude);
        tv_Solicitude = (TextView)Recycler_header.findViewById(R.id.tv_Solicitude);
        ll_Solicitude = (LinearLayout)Recycler_header.findViewById(R.id.ll_Solicitude);
        ll_teacher_detail = (LinearLayout)Recycler_header.findViewById(R.id.ll_teacher_detail);
        // The first load of the page. Unlike refrensh, it records lecturerId, builds the
        // subscriber strip and shows the nick name; it does not change the font size or set a
        // WebViewClient.
        coursePresenter.requestExtensiveDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo extensiveDetailInfo) {
                if (extensiveDetailInfo.getCode()==0){
                    try {
                        if (extensiveDetailInfo.getResult().getContent()!=null&&!extensiveDetailInfo.getResult().getContent().isEmpty()){
                            CourseDetail = java.net.URLDecoder.decode(extensiveDetailInfo.getResult().getContent(), "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    String htmlstring = CourseDetail;
                    webView.loadDataWithBaseURL(null,""+htmlstring,"text/html","utf-8",null);
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(final WebView view, int newProgress) {
                            super.onProgressChanged(view, newProgress);
                            if (newProgress == 100) {//加载完成
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                            // Uses the callback's view, which is webView. The log
                                            // prints the content height, while the decision uses
                                            // the measured height.
                                            webview_height = view.getMeasuredHeight();
                                            Log.e("webview_height",view.getContentHeight()+"");
                                            if (webview_height<=DimenUtils.dp2px(200)){
                                                ll_kechengxiangqing_zkorsq.setVisibility(View.GONE);
                                                ll_webview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                            }else {
                                                ll_kechengxiangqing_zkorsq.setVisibility(View.VISIBLE);
                                                ll_webview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(200)));
                                            }
                                    }
                                },100);
                            }
                        }
                    });
                    if (extensiveDetailInfo.getResult().getLecturers()!=null&&extensiveDetailInfo.getResult().getLecturers().size()!=0){
                        // Stored before branching, so a flag other than 0 or 1 is kept and the
                        // follow row then ignores clicks.
                        TeacherIsSolicitude = extensiveDetailInfo.getResult().getLecturers().get(0).getIsSolicitude();
                        if (extensiveDetailInfo.getResult().getLecturers().get(0).getIsSolicitude()==0){
                            iv_Solicitude.setVisibility(View.VISIBLE);
                            tv_Solicitude.setText("关注");
                        }else if (extensiveDetailInfo.getResult().getLecturers().get(0).getIsSolicitude()==1){
                            iv_Solicitude.setVisibility(View.GONE);
                            tv_Solicitude.setText("已关注");
                        }
                        extensiveDetailInfo.getResult().getLecturers().get(0).getAvatarUrl();
                        // The id used for follow requests and the teacher screen is getId; the ID
                        // shown on screen comes from getUserId.
                        lecturerId = extensiveDetailInfo.getResult().getLecturers().get(0).getId();
                        FrescoUtils.loadUrl(item_fanxuelist_sdv, extensiveDetailInfo.getResult().getLecturers().get(0).getAvatarUrl());
                        tv_lecturers_name.setText(extensiveDetailInfo.getResult().getLecturers().get(0).getNickName());
                        if (extensiveDetailInfo.getResult().getLecturers().get(0).getUserId()<10000){
                            tv_lecturers_uid.setText("ID:"+(extensiveDetailInfo.getResult().getLecturers().get(0).getUserId()+10000));
                        }else {
                            tv_lecturers_uid.setText("ID:"+extensiveDetailInfo.getResult().getLecturers().get(0).getUserId());
                        }
                        try {
                            if (extensiveDetailInfo.getResult().getLecturers().get(0).getIntroduction()!=null&&!extensiveDetailInfo.getResult().getLecturers().get(0).getIntroduction().isEmpty()){
                                js = java.net.URLDecoder.decode(extensiveDetailInfo.getResult().getLecturers().get(0).getIntroduction(), "UTF-8");
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String htmlstring2 = js;
                        webView2.loadDataWithBaseURL(null,""+htmlstring2,"text/html","utf-8",null);
                        webView2.setWebChromeClient(new WebChromeClient() {
                            @Override
                            public void onProgressChanged(WebView view, int newProgress) {
                                super.onProgressChanged(view, newProgress);
                                if (newProgress == 100) {//加载完成
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                                webview2_height = webView2.getMeasuredHeight();
                                                if (webview2_height<=DimenUtils.dp2px(200)){
                                                    ll_jiangshijieshao_zkorsq.setVisibility(View.GONE);
                                                    ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                                }else {
                                                    ll_jiangshijieshao_zkorsq.setVisibility(View.VISIBLE);
                                                    ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(200)));
                                                }
                                        }
                                    },100);
                                }
                            }
                        });
                    }else {
                        // With no lecturer, follow requests and the teacher screen both get 0.
                        lecturerId = 0;
                    }
                    tv_yuyue_number.setText(extensiveDetailInfo.getResult().getSubscribeCount()+"");

                    // Built only when there are subscribers; the copy gives the adapter its own
                    // list, apart from the response object.
                    if (extensiveDetailInfo.getResult().getSubscribeUsers()!=null&&extensiveDetailInfo.getResult().getSubscribeUsers().size()!=0){
                        List<ExtensiveDetailInfo.ResultBean.SubscribeUsersBean> list1 = new ArrayList<ExtensiveDetailInfo.ResultBean.SubscribeUsersBean>();
                        list1.addAll( extensiveDetailInfo.getResult().getSubscribeUsers());
                        mHSVAdapter = new HorizontalScrollViewAdapter(getActivity(), list1);
                        mHorizontalScrollView.initDatas(mHSVAdapter);
                    }
                } else if (extensiveDetailInfo.getCode() == 100 || extensiveDetailInfo.getCode() == 901) {// 重新登录
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (extensiveDetailInfo.getCode() == -1) {
                    if (extensiveDetailInfo.getExtCode() != null && extensiveDetailInfo.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + extensiveDetailInfo.getExtCode() + ":"
                                + extensiveDetailInfo.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":"
                                + extensiveDetailInfo.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":"
                            + extensiveDetailInfo.getMessage() + "]");
                }
            }
        });

        // Checks login on each click, then sends the opposite of the current flag. The views and
        // TeacherIsSolicitude change only on code 0, so the row follows the server's answer. Taps
        // made before a reply arrives repeat the same request.
        ll_Solicitude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin==1){
                    if (TeacherIsSolicitude==0){
                        // lecturerId+"" turns the int into text, e.g. 37 becomes "37"; "1" asks to
                        // follow.
                        coursePresenter.requestTeacherSolicitudeInfo(lecturerId+"", "1", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                            @Override
                            public void result(ExtensiveSolicitudeInfo extensiveSolicitudeInfo) {
                                if (extensiveSolicitudeInfo.getCode()==0){
                                    iv_Solicitude.setVisibility(View.GONE);
                                    tv_Solicitude.setText("已关注");
                                    TeacherIsSolicitude = 1;
                                } else if (extensiveSolicitudeInfo.getCode() == 100 || extensiveSolicitudeInfo.getCode() == 901) {// 重新登录
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                } else if (extensiveSolicitudeInfo.getCode() == -1) {
                                    if (extensiveSolicitudeInfo.getExtCode() != null && extensiveSolicitudeInfo.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getExtCode() + ":"
                                                + extensiveSolicitudeInfo.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getCode() + ":"
                                                + extensiveSolicitudeInfo.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getCode() + ":"
                                            + extensiveSolicitudeInfo.getMessage() + "]");
                                }
                            }
                        });
                    }else if (TeacherIsSolicitude==1){
                        // "0" asks to unfollow; code 0 restores the icon and the unfollowed label.
                        coursePresenter.requestTeacherSolicitudeInfo(lecturerId+"", "0", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                            @Override
                            public void result(ExtensiveSolicitudeInfo extensiveSolicitudeInfo) {
                                if (extensiveSolicitudeInfo.getCode()==0){
                                    iv_Solicitude.setVisibility(View.VISIBLE);
                                    tv_Solicitude.setText("关注");
                                    TeacherIsSolicitude = 0;
                                }else if (extensiveSolicitudeInfo.getCode() == 100 || extensiveSolicitudeInfo.getCode() == 901) {// 重新登录
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                } else if (extensiveSolicitudeInfo.getCode() == -1) {
                                    if (extensiveSolicitudeInfo.getExtCode() != null && extensiveSolicitudeInfo.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getExtCode() + ":"
                                                + extensiveSolicitudeInfo.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getCode() + ":"
                                                + extensiveSolicitudeInfo.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getCode() + ":"
                                            + extensiveSolicitudeInfo.getMessage() + "]");
                                }
                            }
                        });
                    }
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Passes lecturerId as an int extra; before the first load finishes, or when there is no
        // lecturer, it is 0.
        ll_teacher_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TeacherDetailInfoActivity.class);
                intent.putExtra("LecturerId", lecturerId);
                startActivity(intent);
            }
        });

        // State 0 animates the box from 200dp up to webview_height and switches to the collapse
        // label and up icon; state 1 runs back down to 200dp. The measurement shows this row only
        // when the height is above 200dp, so expanding then grows the box.
        ll_kechengxiangqing_zkorsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (kechengxiangqing_zkorsq_bs==0){
                    DropAnimUtil.getInstance().animateOpen(ll_webview,DimenUtils.dp2px(200),webview_height);
                    tv_kechengxiangqing_zkorsq.setText("收起");
                    iv_kechengxiangqing_zkorsq.setImageResource(R.mipmap.fanxue_detail_shangla);
                    kechengxiangqing_zkorsq_bs = 1;
                }else if (kechengxiangqing_zkorsq_bs==1){
                    DropAnimUtil.getInstance().animateOpen(ll_webview,webview_height,DimenUtils.dp2px(200));
                    tv_kechengxiangqing_zkorsq.setText("展开全文");
                    iv_kechengxiangqing_zkorsq.setImageResource(R.mipmap.fanxue_detail_xiala);
                    kechengxiangqing_zkorsq_bs = 0;
                }
            }
        });
        // Same toggle for the introduction box, using webview2_height and its own state flag.
        ll_jiangshijieshao_zkorsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jiangshijieshao_zkorsq_bs==0){
                    DropAnimUtil.getInstance().animateOpen(ll_webview2,DimenUtils.dp2px(200),webview2_height);
                    tv_jiangshijieshao_zkorsq.setText("收起");
                    iv_jiangshijieshao_zkorsq.setImageResource(R.mipmap.fanxue_detail_shangla);
                    jiangshijieshao_zkorsq_bs = 1;
                }else if (jiangshijieshao_zkorsq_bs==1){
                    DropAnimUtil.getInstance().animateOpen(ll_webview2,webview2_height,DimenUtils.dp2px(200));
                    tv_jiangshijieshao_zkorsq.setText("展开全文");
                    iv_jiangshijieshao_zkorsq.setImageResource(R.mipmap.fanxue_detail_xiala);
                    jiangshijieshao_zkorsq_bs = 0;
                }
            }
        });
    }

    /**
     * Holds the last decoded introduction HTML; where the field is declared does not matter to
     * Java, and it starts empty.
     */
    private String js = "";

    /**
     * Creates the only CoursePresenter. coursePresenter stays null until this runs, and initData,
     * refrensh and the follow clicks all call it, so this must come first.
     */
    @Override
    public List initPresenters() {
        List mPresenterList = new ArrayList();
        coursePresenter = new CoursePresenter();
        mPresenterList.add(coursePresenter);
        return mPresenterList;
    }

    /**
     * The fragment's own layout supplies R.id.groups; the detail widgets come from
     * content_fanxue_detail inflated as the header.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_fanxue_detail;
    }

}

/*
 * Shows a course detail page as the header of a RecyclerView. It renders two URL-decoded HTML
 * blocks in two WebViews: one from the sub-course bean and one from the first lecturer of the
 * detail response. Each block is clipped to 200dp behind an expand/collapse toggle. The course
 * bean comes from the host activity's intent extra or from SonCourseIsChange. Its CourseId drives
 * CoursePresenter.requestProfessionalDetailInfo, whose callback fills the lecturer name, ID,
 * avatar, follow state and subscribe count, while refrensh repeats that request for a
 * pull-to-refresh. lecturerId, TeacherIsSolicitude, the measured heights and the toggle flags are
 * shared by all callbacks and click handlers, and coursePresenter is created in initPresenters, so
 * that must run before initData, SonCourseIsChange or refrensh.
 */
package com.belletia.aawork.fragment.fanxue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;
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

public class JingxueEndFragment extends BaseFragment {
    private int PAGE = 1;
    /**
     * Passed to FanxueListAdapter as its page size when the adapter is built in initData.
     */
    private int PAGE_SIZE = 20;
    /**
     * Backing list handed to mAdapter; refrensh clears it on a successful response, and nothing
     * else in this class adds to it.
     */
    List<ExtensiveInfo.ResultBean> list = new ArrayList<>();
    private FanxueListAdapter mAdapter;
    /**
     * Header view inflated from content_jingxue_detail; every WebView, toggle and lecturer view
     * below is looked up inside it, not in the fragment's own layout.
     */
    private View Recycler_header;
    private MyHorizontalScrollView mHorizontalScrollView;
    private HorizontalScrollViewAdapter mHSVAdapter;
    /**
     * Toggle state for the first WebView block: 0 means clipped to 200dp, 1 means expanded to
     * webview_height; any other value makes the click handler do nothing.
     */
    private int kechengxiangqing_zkorsq_bs = 0;
    /**
     * Same 0/1 toggle state as the field above, but for the second WebView block (webView2).
     */
    private int jiangshijieshao_zkorsq_bs = 0;
    WebView webView, webView2;
    /**
     * Full measured pixel heights of the two WebViews, taken 100 ms after each page reports
     * progress 100; the expand animation uses them as its target height.
     */
    private int webview_height, webview2_height;
    /**
     * Id of the first lecturer in the latest detail response; stays 0 until a response arrives,
     * and SonCourseIsChange resets it to 0 when the new course has no lecturers. It is sent with
     * follow requests and passed to TeacherDetailInfoActivity.
     */
    private int lecturerId = 0;
    LinearLayout ll_webview,ll_webview2,ll_jiangshijieshao_zkorsq;
    TextView tv_kechengxiangqing_zkorsq,tv_lecturers_uid,tv_jiangshijieshao_zkorsq,tv_Solicitude,tv_lecturers_name, tv_yuyue_number;
    LinearLayout ll_kechengxiangqing_zkorsq,ll_teacher_detail,ll_Solicitude;
    ImageView iv_kechengxiangqing_zkorsq, iv_Solicitude,iv_jiangshijieshao_zkorsq;
    /**
     * 0 or 1, copied from the first lecturer's getIsSolicitude(); the follow click sends "1" when
     * this is 0 and "0" when it is 1, and only a code-0 reply flips it.
     */
    private int TeacherIsSolicitude; // 老师是否关注
    CoursePresenter coursePresenter;
    private ProfessionalSonCourseInfoList.ResultBean resultBean;
    /**
     * URL-decoded HTML: xq is the course bean's introduction shown in webView, js is the
     * lecturer's introduction shown in webView2; each keeps its previous value when the new source
     * text is null or empty, except where it is reset explicitly.
     */
    private String js,xq;
    /**
     * String form of resultBean.getCourseId(); stays empty until a bean is read, and refrensh
     * sends whatever value it holds.
     */
    private String CourseId = "";
    /**
     * Re-read from UserConfigManage on every follow click; only the value 1 lets the follow
     * request go out.
     */
    private int isLogin;
    /**
     * ButterKnife binds this RecyclerView from the fragment layout; it must be bound before
     * initData touches xRecyclerView.
     */
    @BindView(R.id.groups)
    RecyclerView xRecyclerView;
    SimpleDraweeView item_fanxuelist_sdv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fanxue_detail;
    }

    @Override
    protected void initView(View view) {
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter shares the list field, so clearing list in refrensh changes what the adapter
        // holds.
        mAdapter = new FanxueListAdapter(getActivity(), PAGE_SIZE, list);
        ExpandLinearLayoutManager layoutManager = new ExpandLinearLayoutManager(context);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        xRecyclerView.setAdapter(mAdapter);
        // Wrapping mAdapter lets RecyclerViewUtils add a header row above the list items; this
        // wrapper is the adapter the RecyclerView ends up with.
        HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
        xRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        // Inflated with a null parent, so the layout params are set by hand on the next line;
        // otherwise the header would have no width or height rules.
        Recycler_header = LayoutInflater.from(getActivity()).inflate(R.layout.content_jingxue_detail, null);
        Recycler_header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerViewUtils.setHeaderView(xRecyclerView, Recycler_header);

        ll_webview = Recycler_header.findViewById(R.id.ll_webview);
        webView = Recycler_header.findViewById(R.id.webview);
        ll_webview2 = Recycler_header.findViewById(R.id.ll_webview2);
        webView2 = Recycler_header.findViewById(R.id.webview2);
        ll_kechengxiangqing_zkorsq = Recycler_header.findViewById(R.id.ll_kechengxiangqing_zhankaiorshouqi);
        tv_kechengxiangqing_zkorsq = Recycler_header.findViewById(R.id.tv_kechengxiangqing_zhankaiorshouqi);
        iv_kechengxiangqing_zkorsq = Recycler_header.findViewById(R.id.iv_kechengxiangqing_zhankaiorshouqi);
        ll_jiangshijieshao_zkorsq = Recycler_header.findViewById(R.id.ll_jiangshijieshao_zhankaiorshouqi);
        tv_jiangshijieshao_zkorsq = Recycler_header.findViewById(R.id.tv_jiangshijieshao_zhankaiorshouqi);
        iv_jiangshijieshao_zkorsq = Recycler_header.findViewById(R.id.iv_jiangshijieshao_zhankaiorshouqi);
        tv_yuyue_number = Recycler_header.findViewById(R.id.tv_yuyue_number);
        tv_lecturers_name = Recycler_header.findViewById(R.id.tv_lecturers_name);
        tv_lecturers_uid = Recycler_header.findViewById(R.id.tv_lecturers_uid);
        mHorizontalScrollView = (MyHorizontalScrollView)Recycler_header.findViewById(R.id.id_horizontalScrollView);
        item_fanxuelist_sdv = Recycler_header.findViewById(R.id.item_fanxuelist_sdv);
        iv_Solicitude = Recycler_header.findViewById(R.id.iv_Solicitude);
        tv_Solicitude = Recycler_header.findViewById(R.id.tv_Solicitude);
        ll_Solicitude = Recycler_header.findViewById(R.id.ll_Solicitude);
        ll_teacher_detail = Recycler_header.findViewById(R.id.ll_teacher_detail);
        // The course bean arrives as a Serializable extra under "JINGXUE_SONCOURSE_DETAIL"; with
        // no bean, no request is made and CourseId stays empty until SonCourseIsChange supplies
        // one.
        if (getActivity().getIntent() != null) {
            resultBean = (ProfessionalSonCourseInfoList.ResultBean) getActivity().getIntent().getSerializableExtra("JINGXUE_SONCOURSE_DETAIL");
            if (resultBean != null){
                CourseId = resultBean.getCourseId() + "";
                try {
                    // URLDecoder turns %XX escapes into bytes read as UTF-8 and turns '+' into a
                    // space, so "%3Cp%3Ea+b" becomes "<p>a b". An empty or null introduction skips
                    // the decode and leaves xq as it was.
                    if (resultBean.getIntroduction() != null && !resultBean.getIntroduction().isEmpty()) {
                        xq = URLDecoder.decode(resultBean.getIntroduction(), "UTF-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String xqText = xq;
                // A null base URL and explicit MIME type and charset load the decoded HTML
                // directly as the page content.
                webView.loadDataWithBaseURL(null, "" + xqText, "text/html", "utf-8", null);
                // The chrome client is installed after the load call, and only its progress
                // callback is used, to size the block once the page has finished.
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        // Only the final progress value triggers measuring, so partial loads never
                        // resize the container.
                        if (newProgress == 100) {
                            // The 100 ms delay gives the WebView a layout pass with the new
                            // content before getMeasuredHeight is read; the Handler posts to the
                            // looper of the thread running this callback.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    webview_height = webView.getMeasuredHeight();
                                    Log.e("webview_height", webview_height + "");
                                    // Heights at or under 200dp show in full and hide the toggle.
                                    // Example: if 200dp works out to 600px, a 450px page gets
                                    // WRAP_CONTENT and no toggle, while a 900px page is clipped to
                                    // 600px, the toggle is shown, and expanding animates 600 to
                                    // 900.
                                    if (webview_height <= DimenUtils.dp2px(200)) {
                                        ll_kechengxiangqing_zkorsq.setVisibility(View.GONE);
                                        ll_webview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    } else {
                                        ll_kechengxiangqing_zkorsq.setVisibility(View.VISIBLE);
                                        ll_webview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(200)));

                                    }
                                }
                            }, 100);
                        }
                    }
                });
                // Fetches the course detail for CourseId; everything that follows runs in the
                // callback and writes into the header views and the shared fields.
                coursePresenter.requestProfessionalDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
                    @Override
                    public void result(ExtensiveDetailInfo info) {
                        // Code 0 is the only branch that reads getResult().
                        if (info.getCode() == 0) {
                            // The course-level follow value sets the label first; if a lecturer is
                            // present, the lecturer's own value below overwrites it, and only that
                            // lecturer value updates TeacherIsSolicitude.
                            if (info.getResult().getIsSolicitude() == 0) {
                                iv_Solicitude.setVisibility(View.VISIBLE);
                                tv_Solicitude.setText("关注");
                            } else if (info.getResult().getIsSolicitude() == 1) {
                                iv_Solicitude.setVisibility(View.GONE);
                                tv_Solicitude.setText("已关注");
                            }
                            // Only the first lecturer entry is used; with a null or empty list,
                            // lecturerId, the lecturer views and webView2 keep what they held
                            // before.
                            if (info.getResult().getLecturers() != null && info.getResult().getLecturers().size() != 0) {
                            lecturerId = info.getResult().getLecturers().get(0).getId();
                            if (info.getResult().getLecturers().get(0).getIsSolicitude() == 0) {
                                iv_Solicitude.setVisibility(View.VISIBLE);
                                tv_Solicitude.setText("关注");
                                TeacherIsSolicitude = 0;
                            } else if (info.getResult().getLecturers().get(0).getIsSolicitude() == 1) {
                                iv_Solicitude.setVisibility(View.GONE);
                                tv_Solicitude.setText("已关注");
                                TeacherIsSolicitude = 1;
                            }
                            // User ids below 10000 are shown with 10000 added: userId 42 shows
                            // "ID:10042", while 12345 shows "ID:12345" unchanged.
                            if(info.getResult().getLecturers().get(0).getUserId()<10000){
                                tv_lecturers_uid.setText("ID:" + (info.getResult().getLecturers().get(0).getUserId()+10000));
                            }else {
                                tv_lecturers_uid.setText("ID:" + info.getResult().getLecturers().get(0).getUserId());
                            }
                            // Fresco loads the avatar URL into the header's SimpleDraweeView.
                            FrescoUtils.loadUrl(item_fanxuelist_sdv, info.getResult().getLecturers().get(0).getAvatarUrl());
                            tv_lecturers_name.setText(info.getResult().getLecturers().get(0).getNickName());
                            try {
                                // Same decode rule as for xq: an empty or null lecturer
                                // introduction leaves js unchanged.
                                if (info.getResult().getLecturers().get(0).getIntroduction() != null && !info.getResult().getLecturers().get(0).getIntroduction().isEmpty()) {
                                    js = URLDecoder.decode(info.getResult().getLecturers().get(0).getIntroduction(), "UTF-8");
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String jsText = js;
                            webView2.loadDataWithBaseURL(null, "" + jsText, "text/html", "utf-8", null);
                            // Mirrors the first WebView's measuring: after progress 100 and a 100
                            // ms delay, webView2's height decides whether its block is clipped to
                            // 200dp and whether its toggle is shown.
                            webView2.setWebChromeClient(new WebChromeClient() {
                                @Override
                                public void onProgressChanged(WebView view, int newProgress) {
                                    super.onProgressChanged(view, newProgress);
                                    if (newProgress == 100) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                webview2_height = webView2.getMeasuredHeight();
                                                if (webview2_height <= DimenUtils.dp2px(200)) {
                                                    ll_jiangshijieshao_zkorsq.setVisibility(View.GONE);
                                                    ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                                } else {
                                                    ll_jiangshijieshao_zkorsq.setVisibility(View.VISIBLE);
                                                    ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(200)));

                                                }
                                            }
                                        }, 100);
                                    }
                                }
                            });
                        }
                            // Set on every code-0 reply, whether or not a lecturer was present.
                            tv_yuyue_number.setText(""  + info.getResult().getSubscribeCount());
                        } else if (info.getCode() == 100 || info.getCode() == 901) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);

                        } else if (info.getCode() == -1) {
                            if (info.getExtCode() == null || info.getExtDesc() == null) {
                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage()+"]");
                            } else {
                                ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc()+"]");
                            }
                        } else {
                            // Any other code shows the main code and message.
                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage()+"]");
                        }
                    }
                });
            } }
        // Follow toggle: it needs a logged-in user and sends the opposite of the current
        // TeacherIsSolicitude for lecturerId.
        ll_Solicitude.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                isLogin = UserConfigManage.getInstance().getIsLogin();
                // Any login flag other than 1 skips the request and opens LoginActivity instead.
                if (isLogin == 1) {
                    if (TeacherIsSolicitude == 0) {
                        // Sends "1" when not yet following; on code 0 the icon is hidden, the
                        // label switches to the followed text, and the flag becomes 1.
                        coursePresenter.requestTeacherSolicitudeInfo("" + lecturerId, "1", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                            @Override
                            public void result(ExtensiveSolicitudeInfo info) {
                                // Label and flag change only on code 0, so a failed request leaves
                                // the follow state as it was.
                                if (info.getCode() == 0) {
                                    iv_Solicitude.setVisibility(View.GONE);
                                    tv_Solicitude.setText("已关注");
                                    TeacherIsSolicitude = 1;
                                } else if (info.getCode() == 100 || info.getCode() == 901) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);

                                } else if (info.getCode() == -1) {
                                    if (info.getExtCode() == null || info.getExtDesc() == null) {
                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage()+"]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc()+"]");

                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage()+"]");
                                }
                            }
                        });
                    } else if (TeacherIsSolicitude == 1) {
                        // Sends "0" when already following; on code 0 the icon is shown again and
                        // the flag returns to 0.
                        coursePresenter.requestTeacherSolicitudeInfo("" + lecturerId, "0", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                            @Override
                            public void result(ExtensiveSolicitudeInfo info) {
                                if (info.getCode() == 0) {
                                    iv_Solicitude.setVisibility(View.VISIBLE);
                                    tv_Solicitude.setText("关注");
                                    TeacherIsSolicitude = 0;
                                } else if (info.getCode() == 100 || info.getCode() == 901) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);

                                } else if (info.getCode() == -1) {
                                    if (info.getExtCode() == null || info.getExtDesc() == null) {
                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage()+"]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc()+"]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage()+"]");
                                }
                            }
                        });
                    }
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }
            }
        });
        // Opens TeacherDetailInfoActivity with the current lecturerId; before the detail reply
        // arrives this is still 0.
        ll_teacher_detail.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TeacherDetailInfoActivity.class);
                intent.putExtra("LecturerId", lecturerId);
                startActivity(intent);
            }
        });

        // Expand/collapse for the first block: collapsed (0) animates ll_webview from 200dp up to
        // webview_height, expanded (1) animates back down. The text, the arrow icon and the flag
        // switch together so the next click reverses the direction.
        ll_kechengxiangqing_zkorsq.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                if (kechengxiangqing_zkorsq_bs == 0) {
                    // animateOpen is used for both directions; the order of the two height
                    // arguments sets whether the block grows or shrinks.
                    DropAnimUtil.getInstance().animateOpen(ll_webview, DimenUtils.dp2px(200), webview_height);
                    tv_kechengxiangqing_zkorsq.setText("收起");
                    iv_kechengxiangqing_zkorsq.setImageResource(R.mipmap.fanxue_detail_shangla);
                    kechengxiangqing_zkorsq_bs = 1;
                } else if (kechengxiangqing_zkorsq_bs == 1) {
                    DropAnimUtil.getInstance().animateOpen(ll_webview,  webview_height, DimenUtils.dp2px(200));
                    tv_kechengxiangqing_zkorsq.setText("展开全文");
                    iv_kechengxiangqing_zkorsq.setImageResource(R.mipmap.fanxue_detail_xiala);
                    kechengxiangqing_zkorsq_bs = 0;
                }
            }
        });
        // Same expand/collapse logic for the second block, using ll_webview2, webview2_height and
        // its own flag.
        ll_jiangshijieshao_zkorsq.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                if (jiangshijieshao_zkorsq_bs == 0) {
                    DropAnimUtil.getInstance().animateOpen(ll_webview2, DimenUtils.dp2px(200), webview2_height);
                    tv_jiangshijieshao_zkorsq.setText("收起");
                    iv_jiangshijieshao_zkorsq.setImageResource(R.mipmap.fanxue_detail_shangla);
                    jiangshijieshao_zkorsq_bs = 1;
                } else if (jiangshijieshao_zkorsq_bs == 1) {
                    DropAnimUtil.getInstance().animateOpen(ll_webview2,  webview2_height, DimenUtils.dp2px(200) );
                    tv_jiangshijieshao_zkorsq.setText("展开全文");
                    iv_jiangshijieshao_zkorsq.setImageResource(R.mipmap.fanxue_detail_xiala);
                    jiangshijieshao_zkorsq_bs = 0;
                }
            }
        });
    }

    /**
     * Switches the page to another sub-course: it updates CourseId and webView's HTML, then
     * requests that course's detail. Any WebChromeClient set in initData stays on webView, so the
     * new page is measured again; a null bean changes nothing.
     */
    public void SonCourseIsChange(ProfessionalSonCourseInfoList.ResultBean mResultBean) {
        resultBean = mResultBean;
        if (resultBean != null) {
            CourseId = resultBean.getCourseId() + "";
            // Cleared first so a course with an empty introduction shows an empty page, not the
            // previous course's text.
            xq = "";
            try {
                if (resultBean.getIntroduction() != null && !resultBean.getIntroduction().isEmpty()) {
                    xq = URLDecoder.decode(resultBean.getIntroduction(), "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String xqText = xq;
            webView.loadDataWithBaseURL(null, "" + xqText, "text/html", "utf-8", null);
            // Same reply handling as in initData, except that it reloads webView2 without
            // installing a new chrome client and clears the lecturer views when there is no
            // lecturer.
            coursePresenter.requestProfessionalDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
                @Override
                public void result(ExtensiveDetailInfo info) {
                    if (info.getCode() == 0) {
                        if (info.getResult().getIsSolicitude() == 0) {
                            iv_Solicitude.setVisibility(View.VISIBLE);
                            tv_Solicitude.setText("关注");
                        } else if (info.getResult().getIsSolicitude() == 1) {
                            iv_Solicitude.setVisibility(View.GONE);
                            tv_Solicitude.setText("已关注");
                        }
                        // Only the first lecturer entry is read, as in initData.
                        if (info.getResult().getLecturers() != null && info.getResult().getLecturers().size() != 0) {
                            lecturerId = info.getResult().getLecturers().get(0).getId();
                            if (info.getResult().getLecturers().get(0).getIsSolicitude() == 0) {
                                iv_Solicitude.setVisibility(View.VISIBLE);
                                tv_Solicitude.setText("关注");
                                TeacherIsSolicitude = 0;
                            } else if (info.getResult().getLecturers().get(0).getIsSolicitude() == 1) {
                                iv_Solicitude.setVisibility(View.GONE);
                                tv_Solicitude.setText("已关注");
                                TeacherIsSolicitude = 1;
                            }
                            // Same ID display rule: user ids below 10000 have 10000 added.
                            if(info.getResult().getLecturers().get(0).getUserId()<10000){
                                tv_lecturers_uid.setText("ID:" + (info.getResult().getLecturers().get(0).getUserId()+10000));
                            }else {
                                tv_lecturers_uid.setText("ID:" + info.getResult().getLecturers().get(0).getUserId());
                            }
                            FrescoUtils.loadUrl(item_fanxuelist_sdv, info.getResult().getLecturers().get(0).getAvatarUrl());
                            tv_lecturers_name.setText(info.getResult().getLecturers().get(0).getNickName());
                            try {
                                if (info.getResult().getLecturers().get(0).getIntroduction() != null && !info.getResult().getLecturers().get(0).getIntroduction().isEmpty()) {
                                    js = URLDecoder.decode(info.getResult().getLecturers().get(0).getIntroduction(), "UTF-8");
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String jsText = js;
                            webView2.loadDataWithBaseURL(null, "" + jsText, "text/html", "utf-8", null);
                        } else {
                            lecturerId = 0;
                            tv_lecturers_uid.setText("");
                            tv_lecturers_name.setText("");
                            js = "";
                            webView2.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                        }
                        // Subscribe count is updated on every code-0 reply.
                        tv_yuyue_number.setText("" + info.getResult().getSubscribeCount());
                    } else if (info.getCode() == 100 || info.getCode() == 901) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else if (info.getCode() == -1) {
                        if (info.getExtCode() == null || info.getExtDesc() == null) {
                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage()+"]");
                        } else {
                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc()+"]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage()+"]");
                    }
                }
            });
        }
    }

    /**
     * Pull-to-refresh handler: it re-requests the detail for the current CourseId and rebuilds
     * both WebView blocks. The caller's progress bar and refresh layout are reset on code 0, on -1
     * and on unlisted codes; in the 100/901 branch they are not touched.
     */
    public void refrensh(SuperSwipeRefreshLayout swipeRefreshLayout, ProgressBar headerProgressBar){
        coursePresenter.requestProfessionalDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo info) {
                if (info.getCode() == 0) {
                    // Empties the list shared with mAdapter before the header is rebuilt.
                    list.clear();
                    try {
                        // Checks resultBean for null here because refrensh can be called before
                        // any bean was read; in that case xq keeps its last value.
                        if (resultBean != null && resultBean.getIntroduction() != null && !resultBean.getIntroduction().isEmpty()) {
                            xq = URLDecoder.decode(resultBean.getIntroduction(), "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String xqText = xq;
                    webView.loadDataWithBaseURL(null, "" + xqText, "text/html", "utf-8", null);
                    // A new chrome client replaces the earlier one, so the height check runs again
                    // for the reloaded page.
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            super.onProgressChanged(view, newProgress);
                            if (newProgress == 100) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        webview_height = webView.getMeasuredHeight();
                                        Log.e("webview_height", webview_height + "");
                                        if (webview_height <= DimenUtils.dp2px(200)) {
                                            ll_kechengxiangqing_zkorsq.setVisibility(View.GONE);
                                            ll_webview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                        } else {
                                            ll_kechengxiangqing_zkorsq.setVisibility(View.VISIBLE);
                                            ll_webview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(200)));

                                        }
                                    }
                                }, 100);
                            }
                        }
                    });
                    // Lecturer handling matches initData: the first entry sets lecturerId, the
                    // follow state, the ID text, the avatar, the name and webView2, and an empty
                    // list leaves them unchanged.
                    if (info.getResult().getLecturers() != null && info.getResult().getLecturers().size() != 0) {
                        lecturerId = info.getResult().getLecturers().get(0).getId();
                        if (info.getResult().getLecturers().get(0).getIsSolicitude() == 0) {
                            iv_Solicitude.setVisibility(View.VISIBLE);
                            tv_Solicitude.setText("关注");
                            TeacherIsSolicitude = 0;
                        } else if (info.getResult().getLecturers().get(0).getIsSolicitude() == 1) {
                            iv_Solicitude.setVisibility(View.GONE);
                            tv_Solicitude.setText("已关注");
                            TeacherIsSolicitude = 1;
                        }
                        // Ids below 10000 are shown with 10000 added, as elsewhere in this class.
                        if(info.getResult().getLecturers().get(0).getUserId()<10000){
                            tv_lecturers_uid.setText("ID:" + (info.getResult().getLecturers().get(0).getUserId()+10000));
                        }else {
                            tv_lecturers_uid.setText("ID:" + info.getResult().getLecturers().get(0).getUserId());
                        }
                        FrescoUtils.loadUrl(item_fanxuelist_sdv, info.getResult().getLecturers().get(0).getAvatarUrl());
                        tv_lecturers_name.setText(info.getResult().getLecturers().get(0).getNickName());
                        try {
                            if (info.getResult().getLecturers().get(0).getIntroduction() != null && !info.getResult().getLecturers().get(0).getIntroduction().isEmpty()) {
                                js = URLDecoder.decode(info.getResult().getLecturers().get(0).getIntroduction(), "UTF-8");
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String jsText = js;
                        webView2.loadDataWithBaseURL(null, "" + jsText, "text/html", "utf-8", null);
                        // Installs a new measuring client on webView2 so its clip-or-expand
                        // decision reflects the reloaded HTML.
                        webView2.setWebChromeClient(new WebChromeClient() {
                            @Override
                            public void onProgressChanged(WebView view, int newProgress) {
                                super.onProgressChanged(view, newProgress);
                                if (newProgress == 100) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            webview2_height = webView2.getMeasuredHeight();
                                            if (webview2_height <= DimenUtils.dp2px(200)) {
                                                ll_jiangshijieshao_zkorsq.setVisibility(View.GONE);
                                                ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                            } else {
                                                ll_jiangshijieshao_zkorsq.setVisibility(View.VISIBLE);
                                                ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(200)));

                                            }
                                        }
                                    }, 100);
                                }
                            }
                        });
                    }
                    // Shown only on success; the two calls after it end the refresh animation the
                    // caller started.
                    tv_yuyue_number.setText(""  + info.getResult().getSubscribeCount());
                    headerProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                } else if (info.getCode() == -1) {
                    if (info.getExtCode() == null || info.getExtDesc() == null) {
                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage()+"]");
                    } else {
                        ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc()+"]");
                    }
                    // Error branches also hide the progress bar and stop refreshing, so the
                    // spinner does not stay up after a failed reply.
                    headerProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage()+"]");
                    headerProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Creates the single CoursePresenter, keeps it in coursePresenter for every request in this
     * class, and returns it in a list for BaseFragment.
     */
    @Override
    public List initPresenters() {
        List presenters = new ArrayList();
        coursePresenter = new CoursePresenter();
        presenters.add(coursePresenter);
        return presenters;
    }
}

/*
 * Shows the detail page for one course as a RecyclerView whose header holds the course
 * description, a lecturer card, a subscriber count and a strip of subscribers. The course is
 * picked by the Course_Id extra of the host activity's intent. initData builds that header, wires
 * its click handlers and asks OneBookPresenter for the detail once. refrensh repeats the same
 * request for pull-to-refresh and stops the SwipeRefreshLayout spinner. Both response handlers
 * fill the same header views and set the shared lecturerId and TeacherIsSolicitude fields, which
 * the follow and lecturer-detail clicks later read; follow toggles go through CoursePresenter, and
 * both presenters come from initPresenters, which has to run before either request method.
 */
package com.belletia.aawork.fragment.onebook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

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
import com.belletia.aawork.mvp.Presenter.OneBookPresenter;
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
 * Gives BaseFragment its layout through getLayoutId and its presenters through initPresenters, and
 * does all view setup in initData rather than initView.
 */
public class OneBookDetailFragment extends BaseFragment {
    /**
     * Passed unchanged to the FanxueListAdapter constructor and not read anywhere else in this
     * class.
     */
    private int PAGE_SIZE = 20;
    private FanxueListAdapter mAdapter;
    private View Recycler_header;
    LinearLayout ll_webview, ll_webview2, ll_kechengxiangqing_zkorsq, ll_jiangshijieshao_zkorsq, ll_Solicitude, ll_teacher_detail;
    CoursePresenter coursePresenter;
    OneBookPresenter oneBookPresenter;
    @BindView(R.id.groups)
    RecyclerView xRecyclerView;
    WebView webView, webView2;
    /**
     * Backing list handed to FanxueListAdapter; in this class it is only cleared, by refrensh, and
     * the subscriber lists built in the callbacks are separate locals that share its name.
     */
    private List<ExtensiveInfo.ResultBean> list = new ArrayList<>();
    private String xq;
    TextView tv_kechengxiangqing_zkorsq, tv_jiangshijieshao_zkorsq, tv_yuyue_number, tv_lecturers_name, tv_lecturers_uid, tv_Solicitude;
    /**
     * 0 means the course-description box is collapsed to 240 pixels and 1 means it is expanded;
     * only the click listener on ll_kechengxiangqing_zkorsq flips it.
     */
    private int kechengxiangqing_zkorsq_bs = 0;
    private int jiangshijieshao_zkorsq_bs = 0;
    ImageView iv_kechengxiangqing_zkorsq, iv_jiangshijieshao_zkorsq, iv_Solicitude;
    private MyHorizontalScrollView mHorizontalScrollView;
    private HorizontalScrollViewAdapter mHSVAdapter;
    SimpleDraweeView item_fanxuelist_sdv;
    /**
     * Id of the first lecturer in the last successful response; it stays 0 until a response with
     * lecturers arrives, and both the follow request and the TeacherDetailInfoActivity extra send
     * whatever value it holds.
     */
    private int lecturerId = 0;
    /**
     * Local copy of the server's isSolicitude flag for the shown lecturer, 0 or 1, and the only
     * thing the follow click checks to choose between sending "1" and "0"; it starts at 0.
     */
    private int TeacherIsSolicitude;
    /**
     * Refreshed from UserConfigManage on every follow click, so a login made after the page opened
     * is seen on the next click.
     */
    private int isLogin;

    private int width;

    private int height;

    private String js;
    String url;

    /**
     * Starts empty and is overwritten in initData from the intent extra, so refrensh reuses the
     * same course id; getStringExtra gives null if the extra is absent.
     */
    private String CourseId = "";

    @Override
    protected void initView(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        CourseId = getActivity().getIntent().getStringExtra("Course_Id");

        mAdapter = new FanxueListAdapter(getActivity(), PAGE_SIZE, list);
        ExpandLinearLayoutManager lm = new ExpandLinearLayoutManager(context);
        xRecyclerView.setLayoutManager(lm);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        xRecyclerView.setAdapter(mAdapter);
        //使用封装好的HeaderAndFooterRecyclerViewAdapter
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
        xRecyclerView.setAdapter(adapter);
        // Inflated with a null parent, so no layout params come from a parent; the next line sets
        // full width and wrapped height by hand.
        Recycler_header = LayoutInflater.from(getActivity()).inflate(R.layout.content_fanxue_detail, null);
        Recycler_header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        RecyclerViewUtils.setHeaderView(xRecyclerView, Recycler_header);
        // These views belong to the header layout, so they are searched in Recycler_header rather
        // than in the fragment's own view.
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
        tv_yuyue_number = (TextView) Recycler_header.findViewById(R.id.tv_yuyue_number);
        tv_lecturers_name = (TextView) Recycler_header.findViewById(R.id.tv_lecturers_name);
        tv_lecturers_uid = (TextView) Recycler_header.findViewById(R.id.tv_lecturers_uid);
        mHorizontalScrollView = (MyHorizontalScrollView) Recycler_header.findViewById(R.id.id_horizontalScrollView);
        item_fanxuelist_sdv = (SimpleDraweeView) Recycler_header.findViewById(R.id.item_fanxuelist_sdv);
        iv_Solicitude = (ImageView) Recycler_header.findViewById(R.id.iv_Solicitude);
        tv_Solicitude = (TextView) Recycler_header.findViewById(R.id.tv_Solicitude);
        ll_Solicitude = (LinearLayout) Recycler_header.findViewById(R.id.ll_Solicitude);
        ll_teacher_detail = (LinearLayout) Recycler_header.findViewById(R.id.ll_teacher_detail);
        // Reads the default display's size in pixels into width and height.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();


        // Asynchronous first load; nothing in the header is filled until this callback runs, so
        // clicks before then act on the default field values.
        oneBookPresenter.requestOneBookDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo data) {
                // Code 0 is the only branch that touches the header views; every other code either
                // opens the login screen or shows a toast.
                if (data.getCode() == 0) {
                    try {
                        if (data.getResult().getContent() != null && !data.getResult().getContent().isEmpty()) {
                            // Content arrives URL-encoded and is decoded as UTF-8, so "%3Cp%3E"
                            // becomes "<p>" and "+" becomes a space. When the content is null or
                            // empty, xq keeps its previous value, which is null before any
                            // successful decode. Only UnsupportedEncodingException is caught.
                            xq = java.net.URLDecoder.decode(data.getResult().getContent(), "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // The "" prefix makes a String even when xq is null, and the null base URL
                    // means the HTML loads with no origin for relative links.
                    webView.loadDataWithBaseURL(null, "" + xq, "text/html", "utf-8", null);

                    // Only the first lecturer in the list is shown and used; with no lecturers the
                    // card, lecturerId and the follow state keep their earlier values.
                    if ((data.getResult().getLecturers() != null) && (data.getResult().getLecturers().size() != 0)) {
                        lecturerId = data.getResult().getLecturers().get(0).getId();
                        // isSolicitude 0 shows the icon and the text 关注, 1 hides the icon and
                        // shows 已关注; any other value leaves both label and TeacherIsSolicitude
                        // untouched.
                        if (data.getResult().getLecturers().get(0).getIsSolicitude() == 0) {
                            iv_Solicitude.setVisibility(View.VISIBLE);
                            tv_Solicitude.setText("关注");
                            TeacherIsSolicitude = 0;
                        } else if (data.getResult().getLecturers().get(0).getIsSolicitude() == 1) {
                            iv_Solicitude.setVisibility(View.GONE);
                            tv_Solicitude.setText("已关注");
                            TeacherIsSolicitude = 1;
                        }
                        data.getResult().getLecturers().get(0).getAvatarUrl();
                        // User ids below 10000 are shown shifted by 10000, so 42 is displayed as
                        // "ID:10042", while 12345 stays "ID:12345".
                        if (data.getResult().getLecturers().get(0).getUserId() < 10000) {
                            tv_lecturers_uid.setText("ID:" + (data.getResult().getLecturers().get(0).getUserId() + 10000));
                        } else {
                            tv_lecturers_uid.setText("ID:" + (data.getResult().getLecturers().get(0).getUserId()));
                        }
                        FrescoUtils.loadUrl(item_fanxuelist_sdv, data.getResult().getLecturers().get(0).getAvatarUrl());
                        tv_lecturers_name.setText(data.getResult().getLecturers().get(0).getNickName());
                        // The lecturer introduction is decoded the same way as the course content,
                        // and js likewise keeps its previous value when the field is null or
                        // empty.
                        try {
                            if (data.getResult().getLecturers().get(0).getIntroduction() != null
                                    && !data.getResult().getLecturers().get(0).getIntroduction().isEmpty()) {
                                js = java.net.URLDecoder.decode(data.getResult().getLecturers().get(0).getIntroduction(), "UTF-8");
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        webView2.loadDataWithBaseURL(null, "" + js, "text/html", "utf-8", null);
                    }

                    // Concatenation with "" turns the count into text, so a count of 7 shows as
                    // "7".
                    tv_yuyue_number.setText("" + data.getResult().getSubscribeCount());

                    // A new HorizontalScrollViewAdapter is built for each non-empty subscriber
                    // list; an empty or null list leaves the strip showing whatever it last held.
                    if ((data.getResult().getSubscribeUsers() != null) && (data.getResult().getSubscribeUsers().size() != 0)) {
                        // This local copy shadows the field list, so the subscribers never reach
                        // FanxueListAdapter.
                        List<ExtensiveDetailInfo.ResultBean.SubscribeUsersBean> list = new ArrayList<ExtensiveDetailInfo.ResultBean.SubscribeUsersBean>();
                        list.addAll(data.getResult().getSubscribeUsers());
                        mHSVAdapter = new HorizontalScrollViewAdapter(getActivity(), list);
        /* 给HorizontalScrollViewAdapter传参 */
                        mHorizontalScrollView.initDatas(mHSVAdapter);
                    }


                } else if (data.getCode() == 100 || data.getCode() == 901) {
                    // Codes 100 and 901 send the user to LoginActivity without filling the header.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (data.getCode() == -1) {
                    // For code -1 the extended code and description are preferred, but only when
                    // both are non-null; otherwise it falls back to the main code and message.
                    if (data.getExtCode() != null && data.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                    }
                } else {
                    // Any other non-zero code shows the main code and message, for example
                    // "错误:[5:msg]".
                    ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                }
            }
        });

        // Follow toggle: the label changes only after the server returns code 0, so a failed
        // request leaves the shown state and TeacherIsSolicitude as they were.
        ll_Solicitude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a value of exactly 1 counts as logged in; any other value goes to
                // LoginActivity.
                isLogin = UserConfigManage.getInstance().getIsLogin();
                //判断是否登录
                if (isLogin == 1) {//用户以登录
                // Not followed yet, so the request sends "1" with the lecturer id as a string,
                // e.g. lecturerId 15 is sent as "15".
                if (TeacherIsSolicitude == 0) {
                    coursePresenter.requestTeacherSolicitudeInfo("" + lecturerId, "1", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                        @Override
                        public void result(ExtensiveSolicitudeInfo data) {
                            // Success switches to the followed state, matching what the detail
                            // response sets for isSolicitude 1.
                            if (data.getCode() == 0) {
                                iv_Solicitude.setVisibility(View.GONE);
                                tv_Solicitude.setText("已关注");
                                TeacherIsSolicitude = 1;
                            } else if (data.getCode() == 100 || data.getCode() == 901) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            } else if (data.getCode() == -1) {
                                if (data.getExtCode() != null && data.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                            }
                        }
                    });
                } else if (TeacherIsSolicitude == 1) {
                    // Already followed, so "0" is sent, and success restores the icon and the 关注
                    // label.
                    coursePresenter.requestTeacherSolicitudeInfo("" + lecturerId, "0", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                        @Override
                        public void result(ExtensiveSolicitudeInfo data) {
                            if (data.getCode() == 0) {
                                iv_Solicitude.setVisibility(View.VISIBLE);
                                tv_Solicitude.setText("关注");
                                TeacherIsSolicitude = 0;
                            } else if (data.getCode() == 100 || data.getCode() == 901) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            } else if (data.getCode() == -1) {
                                if (data.getExtCode() != null && data.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                            }
                        }
                    });
                }
            } else { //用户未登录
                    // Not logged in: no request is made and LoginActivity is opened.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Opens the lecturer page with lecturerId as an int extra named LecturerId; this listener
        // does not check login or whether the detail has loaded.
        ll_teacher_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TeacherDetailInfoActivity.class);
                intent.putExtra("LecturerId", lecturerId);
                startActivity(intent);
            }
        });

        // Toggles the course-description box between full height and 240 pixels, updating text,
        // arrow icon and the flag together so the next click takes the other branch.
        ll_kechengxiangqing_zkorsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (kechengxiangqing_zkorsq_bs == 0) {
                    // MATCH_PARENT height lets the box grow to show the whole description.
                    ll_webview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    tv_kechengxiangqing_zkorsq.setText("收起");
                    iv_kechengxiangqing_zkorsq.setImageResource(R.mipmap.fanxue_detail_shangla);
                    kechengxiangqing_zkorsq_bs = 1;
                } else if (kechengxiangqing_zkorsq_bs == 1) {
                    // The collapsed height is 240 raw pixels, not density-independent units, so it
                    // looks shorter on denser screens.
                    ll_webview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 240));
                    tv_kechengxiangqing_zkorsq.setText("展开全文");
                    iv_kechengxiangqing_zkorsq.setImageResource(R.mipmap.fanxue_detail_xiala);
                    kechengxiangqing_zkorsq_bs = 0;
                }
            }
        });

        // Same expand and collapse toggle for the lecturer-introduction box, with its own flag so
        // the two boxes change independently.
        ll_jiangshijieshao_zkorsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jiangshijieshao_zkorsq_bs == 0) {
                    ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    tv_jiangshijieshao_zkorsq.setText("收起");
                    iv_jiangshijieshao_zkorsq.setImageResource(R.mipmap.fanxue_detail_shangla);
                    jiangshijieshao_zkorsq_bs = 1;
                } else if (jiangshijieshao_zkorsq_bs == 1) {
                    ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 240));
                    tv_jiangshijieshao_zkorsq.setText("展开全文");
                    iv_jiangshijieshao_zkorsq.setImageResource(R.mipmap.fanxue_detail_xiala);
                    jiangshijieshao_zkorsq_bs = 0;
                }
            }
        });

    }

    /**
     * Repeats the initData request for the same CourseId and fills the header the same way; the
     * caller's SwipeRefreshLayout is stopped after a code 0 response or after an error toast.
     */
    public void refrensh(final SwipeRefreshLayout swipe_refresh_layout) {
        oneBookPresenter.requestOneBookDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo data) {
                if (data.getCode() == 0) {
                    // Empties the FanxueListAdapter backing list before the header is refilled.
                    list.clear();

                    try {
                        if (data.getResult().getContent() != null && !data.getResult().getContent().isEmpty()) {
                            xq = java.net.URLDecoder.decode(data.getResult().getContent(), "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    webView.loadDataWithBaseURL(null, "" + xq, "text/html", "utf-8", null);
                    if ((data.getResult().getLecturers() != null) && (data.getResult().getLecturers().size() != 0)) {
                        lecturerId = data.getResult().getLecturers().get(0).getId();
                        if (data.getResult().getLecturers().get(0).getIsSolicitude() == 0) {
                            iv_Solicitude.setVisibility(View.VISIBLE);
                            tv_Solicitude.setText("关注");
                            TeacherIsSolicitude = 0;
                        } else if (data.getResult().getLecturers().get(0).getIsSolicitude() == 1) {
                            iv_Solicitude.setVisibility(View.GONE);
                            tv_Solicitude.setText("已关注");
                            TeacherIsSolicitude = 1;
                        }
                        data.getResult().getLecturers().get(0).getAvatarUrl();
                        if (data.getResult().getLecturers().get(0).getUserId() < 10000) {
                            tv_lecturers_uid.setText("ID:" + (data.getResult().getLecturers().get(0).getUserId() + 10000));
                        } else {
                            tv_lecturers_uid.setText("ID:" + (data.getResult().getLecturers().get(0).getUserId()));
                        }
                        FrescoUtils.loadUrl(item_fanxuelist_sdv, data.getResult().getLecturers().get(0).getAvatarUrl());
                        tv_lecturers_name.setText(data.getResult().getLecturers().get(0).getNickName());
                        try {
                            if (data.getResult().getLecturers().get(0).getIntroduction() != null
                                    && !data.getResult().getLecturers().get(0).getIntroduction().isEmpty()) {
                                js = java.net.URLDecoder.decode(data.getResult().getLecturers().get(0).getIntroduction(), "UTF-8");
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        webView2.loadDataWithBaseURL(null, "" + js, "text/html", "utf-8", null);
                    }
                    tv_yuyue_number.setText("" + data.getResult().getSubscribeCount());
                    if ((data.getResult().getSubscribeUsers() != null) && (data.getResult().getSubscribeUsers().size() != 0)) {
                        List<ExtensiveDetailInfo.ResultBean.SubscribeUsersBean> list = new ArrayList<ExtensiveDetailInfo.ResultBean.SubscribeUsersBean>();
                        list.addAll(data.getResult().getSubscribeUsers());
                        mHSVAdapter = new HorizontalScrollViewAdapter(getActivity(), list);
        /* 给HorizontalScrollViewAdapter传参 */
                        mHorizontalScrollView.initDatas(mHSVAdapter);
                    }

                    // Stopped only after every header view has been updated, so the spinner shows
                    // until the new data is on screen.
                    swipe_refresh_layout.setRefreshing(false);
                } else if (data.getCode() == 100 || data.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (data.getCode() == -1) {
                    if (data.getExtCode() != null && data.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                    }
                    // Both toast branches also end the refresh, so the user can pull again after
                    // an error.
                    swipe_refresh_layout.setRefreshing(false);
                } else {
                    ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                    swipe_refresh_layout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Creates both presenters and stores them in fields that the request methods and click
     * listeners use, returning them in a raw list in the order course, then one-book.
     */
    @Override
    public List initPresenters() {
        List lists = new ArrayList();
        coursePresenter = new CoursePresenter();
        oneBookPresenter = new OneBookPresenter();
        lists.add(coursePresenter);
        lists.add(oneBookPresenter);
        return lists;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fanxue_detail;
    }
}

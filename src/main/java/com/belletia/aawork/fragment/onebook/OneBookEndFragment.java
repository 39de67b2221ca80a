/*
 * Shows the detail screen of one course as a RecyclerView whose header, inflated from
 * content_jingxue_detail, holds the course description and the lecturer introduction in two
 * WebViews, plus the lecturer's avatar, name, ID, follow button and subscriber count.
 * initPresenters creates the two presenters. initData reads the course ID from the arguments,
 * builds the list and its header, asks OneBookPresenter for the course detail and wires the click
 * handlers, and refrensh repeats that request for pull-to-refresh. The response callbacks write
 * into the header views and into shared fields: lecturerId and TeacherIsSolicitude drive the
 * follow toggle and the lecturer screen, while xq and js keep the last decoded HTML. Codes 100 and
 * 901 open the login screen, and other non-zero codes show an error toast.
 */
package com.belletia.aawork.fragment.onebook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.OneBookPresenter;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class OneBookEndFragment extends BaseFragment {
    /**
     * Header containers: the two WebView wrappers whose height the expand toggles change, the two
     * toggle rows, the follow row, and the lecturer row that opens the lecturer screen.
     */
    LinearLayout ll_teacher_detail, ll_webview, ll_webview2, ll_jiangshijieshao_zkorsq, ll_kechengxiangqing_zkorsq, ll_Solicitude;
    SimpleDraweeView item_fanxuelist_sdv;

    /**
     * Bound from the fragment layout; initData gives it its adapter and puts the detail header
     * above the list rows.
     */
    @BindView(R.id.groups)
    RecyclerView xRecyclerView;
    private View Recycler_header;
    /**
     * webView shows the decoded course content and webView2 the decoded lecturer introduction;
     * both are found in the inflated header, not in the fragment layout.
     */
    WebView webView, webView2;
    TextView tv_yuyue_number, tv_lecturers_name, tv_lecturers_uid, tv_Solicitude, tv_jiangshijieshao_zkorsq, tv_kechengxiangqing_zkorsq;
    ImageView iv_Solicitude, iv_jiangshijieshao_zkorsq, iv_kechengxiangqing_zkorsq;

    private int PAGE = 1;
    /**
     * Passed to FanxueListAdapter as its page size.
     */
    private int PAGE_SIZE = 20;
    private FanxueListAdapter mAdapter;
    /**
     * Backing list shared with FanxueListAdapter; refrensh clears it on a successful response.
     */
    List<ExtensiveInfo.ResultBean> list = new ArrayList<>();
    /**
     * CourseId comes from the argument OneBook_CourseId and is sent with every detail request. xq
     * holds the last decoded course HTML and is replaced only when a response carries non-empty
     * content, so an empty content field reloads the previous text.
     */
    private String CourseId, xq;
    /**
     * Starts at -1, which matches neither branch of the follow click handler, so a logged-in tap
     * sends nothing until a detail response has set 0 or 1.
     */
    private int TeacherIsSolicitude = -1;// 老师是否关注 0是待关注，1是已关注
    /**
     * 0 means the WebView box is collapsed and 1 means expanded; both start at 0, so the first tap
     * expands.
     */
    private int kechengxiangqing_zkorsq_bs =0,jiangshijieshao_zkorsq_bs=0;
   /**
    * Id of the first lecturer, set only by the detail response in initData; it is sent as the
    * follow target and passed to the lecturer screen, and stays 0 if no lecturer has arrived.
    */
   private int lecturerId=0;

    /**
     * Read fresh from UserConfigManage on every follow tap; 1 means logged in.
     */
    private int isLogin;

    /**
     * Created in initPresenters; both must exist before initData or refrensh issue requests.
     */
    OneBookPresenter oneBookPresenter;
    CoursePresenter coursePresenter;


    // 下拉刷新
    public void refrensh(final SuperSwipeRefreshLayout swipeRefreshLayout, final ProgressBar headerProgressBar) {
        // Re-requests the course detail for pull-to-refresh. The callback hides the header
        // progress bar and stops the swipe spinner before checking the code, so both indicators
        // clear on errors too. Unlike initData, it reads the lecturer's getRealName and getId,
        // skips the course-level follow flag and leaves lecturerId unchanged.
        oneBookPresenter.requestOneBookDetailInfo(CourseId,new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo extensiveDetailInfo) {

                // 隐藏进度条
                headerProgressBar.setVisibility(View.GONE);
                //隐藏下拉刷新
                swipeRefreshLayout.setRefreshing(false);

                // Code 0 is success: the list is cleared and the header is refilled from the
                // result.
                if (extensiveDetailInfo.getCode() == 0) {
                    list.clear();
                    if (extensiveDetailInfo.getResult().getLecturers()!=null&&extensiveDetailInfo.getResult().getLecturers().size() != 0){
                        // Only the first lecturer is used. Flag 0 shows the follow icon with 关注,
                        // and 1 hides it and shows 已关注; any other value leaves both the view and
                        // TeacherIsSolicitude as they were.
                        if (extensiveDetailInfo.getResult().getLecturers().get(0).getIsSolicitude() == 0) {//关注状态
                            iv_Solicitude.setVisibility(View.VISIBLE);
                            tv_Solicitude.setText("关注");
                            TeacherIsSolicitude = 0;
                        } else if (extensiveDetailInfo.getResult().getLecturers().get(0).getIsSolicitude() == 1) {//已关注状态
                            iv_Solicitude.setVisibility(View.GONE);
                            tv_Solicitude.setText("已关注");
                            TeacherIsSolicitude = 1;
                        }
                    }
                    try {
                        // Content arrives URL-encoded and is decoded as UTF-8, so %20 and + both
                        // become a space; a null or empty field keeps the old xq.
                        if (extensiveDetailInfo.getResult().getContent() != null && !extensiveDetailInfo.getResult().getContent().isEmpty()) {
                            xq = URLDecoder.decode(extensiveDetailInfo.getResult().getContent(), "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is a charset every Java platform must support, so this catch only
                        // satisfies the checked exception that decode declares.
                        e.printStackTrace();
                    }

                    String html_content = xq;
                    // With a null base URL the HTML is loaded as text/html in utf-8 against
                    // about:blank, so relative links have no real origin.
                    webView.loadDataWithBaseURL(null, "" + html_content, "text/html", "utf-8", null);

                    if (extensiveDetailInfo.getResult().getLecturers()!=null&&extensiveDetailInfo.getResult().getLecturers().size() != 0) {
                        FrescoUtils.loadUrl(item_fanxuelist_sdv, extensiveDetailInfo.getResult().getLecturers().get(0).getAvatarUrl());

                        tv_lecturers_name.setText(extensiveDetailInfo.getResult().getLecturers().get(0).getRealName());
                        // IDs below 10000 are shown offset by 10000: an id of 42 shows as
                        // ID:10042, while 12345 shows as ID:12345.
                        if (extensiveDetailInfo.getResult().getLecturers().get(0).getId() < 10000)
                            tv_lecturers_uid.setText("ID:" + (extensiveDetailInfo.getResult().getLecturers().get(0).getId() + 10000));
                        else
                            tv_lecturers_uid.setText("ID:" + extensiveDetailInfo.getResult().getLecturers().get(0).getId());

                        try {
                            // The introduction follows the same decode rule as the content and
                            // goes to js, which keeps its old value when the field is empty.
                            if ( extensiveDetailInfo.getResult().getLecturers().get(0).getIntroduction() != null && !extensiveDetailInfo.getResult().getLecturers().get(0).getIntroduction().isEmpty()) {

                                js = URLDecoder.decode(extensiveDetailInfo.getResult().getLecturers().get(0).getIntroduction(), "UTF-8");
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        String js_res = js;
                        webView2.loadDataWithBaseURL(null, "" + js_res, "text/html", "utf-8", null);
                    }
                    // The subscriber count is turned into text by concatenation with an empty
                    // string.
                    tv_yuyue_number.setText(""+extensiveDetailInfo.getResult().getSubscribeCount());

                } else if (extensiveDetailInfo.getCode() == 100 || extensiveDetailInfo.getCode() == 901) {
                    // Codes 100 and 901 open LoginActivity and leave the header as it was.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // For code -1 the server's ExtCode and ExtDesc are shown only when both are
                    // non-null; for example, ExtCode 7 with ExtDesc x toasts 错误:[7:x]. Otherwise
                    // the code and message are shown, as in 错误:[-1:message].
                    if (extensiveDetailInfo.getCode() == -1) {
                        if (extensiveDetailInfo.getExtCode() != null && extensiveDetailInfo.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + extensiveDetailInfo.getExtCode() + ":" + extensiveDetailInfo.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":" + extensiveDetailInfo.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":" + extensiveDetailInfo.getMessage() + "]");
                    }
                }

            }
        });

    }


    /**
     * Left empty; all view lookups happen in initData on the inflated header.
     */
    @Override
    protected void initView(View view) {

    }
    /**
     * Last decoded lecturer introduction HTML, shared by both detail callbacks and replaced only
     * by a non-empty introduction.
     */
    private String js;//讲师介绍
    @Override
    public void initData(Bundle savedInstanceState) {

        // Without arguments CourseId stays null and is still sent in the detail request.
        if (getArguments() != null) {
            CourseId = getArguments().getString("OneBook_CourseId");
        }
        // The adapter takes the shared list and the page size, so its rows come from list.
        mAdapter = new FanxueListAdapter(getActivity(), PAGE_SIZE, list);
        final ExpandLinearLayoutManager manager = new ExpandLinearLayoutManager(context);
        xRecyclerView.setLayoutManager(manager);

        xRecyclerView.setHasFixedSize(true);
        // This replaces the ExpandLinearLayoutManager set above, so the RecyclerView lays out with
        // a plain vertical LinearLayoutManager and the orientation call below acts on the detached
        // manager.
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        //把适配器设置给RecyclerView
        xRecyclerView.setAdapter(mAdapter);
        //包装一步，默认什么都没有的 头部View和尾部View
        HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
        //设置给RecyclerView
        xRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);


        // Inflating with no parent drops the root's XML layout params, so width MATCH_PARENT and
        // height WRAP_CONTENT are set by hand before the header is attached.
        Recycler_header = LayoutInflater.from(getActivity()).inflate(R.layout.content_jingxue_detail, null);
        //设置recycler row item的width - height
        Recycler_header.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //设置header
        RecyclerViewUtils.setHeaderView(xRecyclerView, Recycler_header);


        // Every header view is looked up here, after inflation and before the request callback and
        // click listeners that write to them.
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
        tv_yuyue_number=Recycler_header.findViewById(R.id.tv_yuyue_number);
        tv_lecturers_name=Recycler_header.findViewById(R.id.tv_lecturers_name);
        tv_lecturers_uid=Recycler_header.findViewById(R.id.tv_lecturers_uid);
        item_fanxuelist_sdv=Recycler_header.findViewById(R.id.item_fanxuelist_sdv);
        iv_Solicitude=Recycler_header.findViewById(R.id.iv_Solicitude);
        tv_Solicitude=Recycler_header.findViewById(R.id.tv_Solicitude);
        ll_Solicitude=Recycler_header.findViewById(R.id.ll_Solicitude);
        ll_teacher_detail=Recycler_header.findViewById(R.id.ll_teacher_detail);





        //获取课程详情
        oneBookPresenter.requestOneBookDetailInfo(CourseId,new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo info) {
                if (info.getCode() == 0) {

                    // The course-level flag sets the follow view but not TeacherIsSolicitude; when
                    // a lecturer exists, that lecturer's flag below overrides both.
                    if (info.getResult().getIsSolicitude()==0){//关注状态
                        iv_Solicitude.setVisibility(View.VISIBLE);
                        tv_Solicitude.setText("关注");
                    }else if (info.getResult().getIsSolicitude()==1){//已关注状态
                        iv_Solicitude.setVisibility(View.GONE);
                        tv_Solicitude.setText("已关注");
                    }

                    try {
                        if ( info.getResult().getContent() != null && !info.getResult().getContent().isEmpty()) {
                            xq = URLDecoder.decode(info.getResult().getContent(), "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    String html_content = xq;
                    webView.loadDataWithBaseURL(null, "" + html_content, "text/html", "utf-8", null);


                    // Lecturer fields are read only when the list is non-null and non-empty;
                    // otherwise lecturerId stays 0 and the introduction WebView is not reloaded.
                    if (info.getResult().getLecturers()!=null&&info.getResult().getLecturers().size() != 0) {
                         lecturerId=info.getResult().getLecturers().get(0).getId();


                        if (info.getResult().getLecturers().get(0).getIsSolicitude() == 0) {//关注状态
                            iv_Solicitude.setVisibility(View.VISIBLE);
                            tv_Solicitude.setText("关注");
                            TeacherIsSolicitude=0;
                        } else if (info.getResult().getLecturers().get(0).getIsSolicitude() == 1) {//已关注状态
                            iv_Solicitude.setVisibility(View.GONE);
                            tv_Solicitude.setText("已关注");
                            TeacherIsSolicitude=1;
                        }

                        FrescoUtils.loadUrl(item_fanxuelist_sdv, info.getResult().getLecturers().get(0).getAvatarUrl());

                        // Here the name is the lecturer's nick name and the shown ID comes from
                        // getUserId, with the same +10000 rule for values below 10000.
                        tv_lecturers_name.setText(info.getResult().getLecturers().get(0).getNickName());
                        if (info.getResult().getLecturers().get(0).getUserId() < 10000)
                            tv_lecturers_uid.setText("ID:" + (info.getResult().getLecturers().get(0).getUserId() + 10000));
                        else
                            tv_lecturers_uid.setText("ID:" + info.getResult().getLecturers().get(0).getUserId());

                        try {
                            if ( info.getResult().getLecturers().get(0).getIntroduction() != null && !info.getResult().getLecturers().get(0).getIntroduction().isEmpty()) {

                                js = URLDecoder.decode(info.getResult().getLecturers().get(0).getIntroduction(), "UTF-8");
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        String js_res = js;
                        webView2.loadDataWithBaseURL(null, "" + js_res, "text/html", "utf-8", null);

                    }
                    tv_yuyue_number.setText(info.getResult().getSubscribeCount()+"");

                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (info.getCode() == -1) {
                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                    }
                }

            }
        });


        // Follow toggle, which checks login on each tap. A logged-in user in state 0 sends "1" to
        // follow and in state 1 sends "0" to unfollow, with lecturerId as a string. The view and
        // TeacherIsSolicitude change only when the response code is 0, so a failed request keeps
        // the old state and a repeat tap sends the same request.
        ll_Solicitude.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //判断是否登录
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (TeacherIsSolicitude==0) {
                        coursePresenter.requestTeacherSolicitudeInfo(""+lecturerId, "1", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                            @Override
                            public void result(ExtensiveSolicitudeInfo info) {
                                // Logs at error level, with tag result, on every follow response
                                // whatever its code.
                                Log.e("result","resulterr");
                                // Success switches the view to 已关注 and the state to 1, so the next
                                // tap unfollows.
                                if (info.getCode() == 0) {
                                    iv_Solicitude.setVisibility(View.GONE);
                                    tv_Solicitude.setText("已关注");
                                    TeacherIsSolicitude=1;
                                } else if (info.getCode() == 100 || info.getCode() == 901) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    if (info.getCode() == -1) {
                                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                    }
                                }

                            }
                        });
                    } else if (TeacherIsSolicitude==1) {
                        coursePresenter.requestTeacherSolicitudeInfo(""+lecturerId, "0", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                            @Override
                            public void result(ExtensiveSolicitudeInfo info) {
                                // Success switches back to 关注 and state 0, so the next tap follows
                                // again.
                                if (info.getCode() == 0) {
                                    iv_Solicitude.setVisibility(View.VISIBLE);
                                    tv_Solicitude.setText("关注");
                                    TeacherIsSolicitude=0;
                                } else if (info.getCode() == 100 || info.getCode() == 901) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    if (info.getCode() == -1) {
                                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // Any isLogin value other than 1 opens the login screen without sending a
                    // request.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }


            }
        });



        // Opens TeacherDetailInfoActivity with lecturerId as the int extra LecturerId.
        ll_teacher_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), TeacherDetailInfoActivity.class);
                intent.putExtra("LecturerId",lecturerId);
                startActivity(intent);
            }
        });


        // Course-content expand toggle. Expanding sets the WebView wrapper to -1 by -1, which is
        // MATCH_PARENT in both directions; collapsing sets a height of 240, which LayoutParams
        // reads as pixels, not dp. The text and arrow icon change with it, and the flag flips
        // between 0 and 1.
        ll_kechengxiangqing_zkorsq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (kechengxiangqing_zkorsq_bs == 0) {//展开
                    ll_webview.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                    tv_kechengxiangqing_zkorsq.setText("收起");
                    iv_kechengxiangqing_zkorsq.setImageResource(R.mipmap.fanxue_detail_shangla);
                    kechengxiangqing_zkorsq_bs = 1;
                } else if (kechengxiangqing_zkorsq_bs == 1) {//收起
                    ll_webview.setLayoutParams(new LinearLayout.LayoutParams(-1, 240));
                    tv_kechengxiangqing_zkorsq.setText("展开全文");
                    iv_kechengxiangqing_zkorsq.setImageResource(R.mipmap.fanxue_detail_xiala);
                    kechengxiangqing_zkorsq_bs = 0;
                }


            }
        });

        // Same toggle for the lecturer introduction wrapper, with its own flag, so the two boxes
        // expand independently.
        ll_jiangshijieshao_zkorsq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (jiangshijieshao_zkorsq_bs == 0) {//展开
                    ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                    tv_jiangshijieshao_zkorsq.setText("收起");
                    iv_jiangshijieshao_zkorsq.setImageResource(R.mipmap.fanxue_detail_shangla);
                    jiangshijieshao_zkorsq_bs = 1;
                } else if (jiangshijieshao_zkorsq_bs == 1) {//收起
                    ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(-1, 240));
                    tv_jiangshijieshao_zkorsq.setText("展开全文");
                    iv_jiangshijieshao_zkorsq.setImageResource(R.mipmap.fanxue_detail_xiala);
                    jiangshijieshao_zkorsq_bs = 0;
                }

            }
        });


    }

    /**
     * The fragment's own layout; the header with the WebViews is a separate layout inflated in
     * initData.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_fanxue_detail;
    }


    /**
     * Creates both presenters, stores them in the fields the callbacks use, and returns them in a
     * raw list; this local list hides the field of the same name.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList();
        coursePresenter = new CoursePresenter();
        oneBookPresenter = new OneBookPresenter();
        list.add(coursePresenter);
        list.add(oneBookPresenter);
        return list;
    }
}

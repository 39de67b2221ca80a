/*
 * Shows the discussion thread for one task, whose id comes from the launching intent. It flattens
 * each top-level comment and its nested reply tree into one list of mixed objects, with an Integer
 * 0 after each thread, and shows that list in a paged XRecyclerView. Pages are fetched through
 * circlePresenter, both on first load and on load-more. Posting goes through the same presenter.
 * On success it either reloads page one or inserts a local copy of the reply after the row chosen
 * by the last toggleInput call. A global layout listener pads the scroll view by the keyboard
 * height, and taps outside the input bar close the keyboard.
 */
package com.belletia.aawork.activity.CapitalDynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.SocialDiscussAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GetCircleDiscussInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CirclePresenter;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.SystemUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen hooks come from BaseActivity: getLayoutId supplies the layout, initView styles the bars,
 * initData loads data, and initPresenters creates the presenters that initData uses.
 */
public class SocialMoreDiscussActivity extends BaseActivity {

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;

    /**
     * Built over the same list instance as the field below, so changes to list only show after
     * notifyDataSetChanged.
     */
    private SocialDiscussAdapter mAdapter;
    @BindView(R.id.et_course_discuss)
    EditText etCourseDiscuss;
    @BindView(R.id.btn_course_discuss)
    Button btnCourseDiscuss;
    @BindView(R.id.ll_course_discuss)
    LinearLayout llCourseDiscuss;

    /**
     * Holds ResultBean rows and Integer 0 thread markers. For example, comment A with reply B,
     * where B has reply C, becomes [A, B(replyDynamic true), C(false), 0].
     */
    private List<Object> list = new ArrayList<>();
    /**
     * Sent as the page size on every request and also handed to the adapter.
     */
    private int PAGE_SIZE = 20;
    /**
     * Stays 1; load-more gets its page number from XRecyclerView instead.
     */
    private int PAGE = 1;
    /**
     * Full real screen height, set only on API 21 and above, and read by the keyboard layout
     * listener.
     */
    private int height;
    /**
     * Falls back to 0 when the CIRCLETASKID extra is missing; it is sent as a string in every
     * request.
     */
    private int taskId = 0 ;

    private int isLogin;

    CirclePresenter circlePresenter;
    CoursePresenter coursePresenter;

    private String name = "";
    /**
     * Sent as the target id with each post and reset to 0 after a successful one, so a post made
     * without a new toggleInput call goes out with 0.
     */
    private int CircleDisucssId = 0;
    private int CircleDisucssId2 = 0;
    private int itemType = 0;//0重新加载列表 1回复动态 2、3回复评论
    /**
     * Index in list after which a locally created reply is inserted, at addposition + 1. For
     * example, 0 places the reply just below the row at index 0.
     */
    private int addposition = 0;

    private GetCircleDiscussInfo.ResultBean.UserBean userBean;//被回复人的信息

    /**
     * Relies on circlePresenter having been created by initPresenters before this runs.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        taskId = getIntent().getIntExtra("CIRCLETASKID",0);

        mAdapter = new SocialDiscussAdapter(this, this,PAGE_SIZE, list);
        ExpandLinearLayoutManager mLinearLayoutManager = new ExpandLinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLinearLayoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        // The refresh callback is empty, so pull-to-refresh requests nothing.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(final int page) {
                // Appends the page to the current list rather than replacing it.
                circlePresenter.requestGetTaskdiscussListInfo(taskId+"",page+"",PAGE_SIZE+"", new BaseModel.OnResult<GetCircleDiscussInfo>() {
                    @Override
                    public void result(GetCircleDiscussInfo getCircleDiscussInfo) {
                        if (getCircleDiscussInfo.getCode() == 0) {
                            // A null or empty page passes the same number as current and total
                            // page, whereas a non-empty page sets the total to page + 1, which
                            // leaves one more page to request.
                            if (getCircleDiscussInfo.getResult() != null&&getCircleDiscussInfo.getResult().size()!=0) {
                                for (int i=0;i<getCircleDiscussInfo.getResult().size();i++){
                                    list.add(getCircleDiscussInfo.getResult().get(i));
                                    List<GetCircleDiscussInfo.ResultBean> arrlist =  new ArrayList<>();
                                    // Expects every top-level entry to carry a non-null
                                    // applyComments list.
                                    for (int j=0;j<getCircleDiscussInfo.getResult().get(i).getApplyComments().size();j++) {
                                        readList(true,getCircleDiscussInfo.getResult().get(i).getApplyComments().get(j),arrlist);
                                    }
                                    list.addAll(arrlist);
                                    // The Integer 0 closes the thread that was just appended.
                                    list.add(0);
                                }
                                xRecyclerView.setPage(page, page + 1);
                                mAdapter.notifyDataSetChanged();
                            }else{
                                xRecyclerView.setPage(page, page);
                            }
                        }else if(getCircleDiscussInfo.getCode()==100||getCircleDiscussInfo.getCode()==901){
                            //返回登录页面
                            Intent i = new Intent(SocialMoreDiscussActivity.this, LoginActivity.class);
                            startActivity(i);

                        }else if(getCircleDiscussInfo.getCode()==-1){
                            // For code -1 the extended code and description are shown when both
                            // are present; otherwise the plain code and message are shown.
                            if(getCircleDiscussInfo.getExtCode() != null&&getCircleDiscussInfo.getExtDesc() != null){
                                ToastUtils.showToast("错误:["+getCircleDiscussInfo.getExtCode()+":"+getCircleDiscussInfo.getExtDesc()+"]");
                            }else {
                                ToastUtils.showToast("错误:["+getCircleDiscussInfo.getCode()+":"+getCircleDiscussInfo.getMessage()+"]");
                            }
                        }else {
                            ToastUtils.showToast("错误:["+getCircleDiscussInfo.getCode()+":"+getCircleDiscussInfo.getMessage()+"]");
                        }

                    }
                });

            }
        });
        xRecyclerView.useDefLoadMoreView();//这个可以改成自己喜欢的样式
        // Each scroll updates lastPosition and lastOffset through getPositionAndOffset.
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    getPositionAndOffset();
                }
            }
        });

        // First load of page one. Unlike load-more, a null result is tolerated by the loop
        // condition, and the total page is set to PAGE + 1 even when nothing came back.
        circlePresenter.requestGetTaskdiscussListInfo(taskId+"",PAGE+"",PAGE_SIZE+"", new BaseModel.OnResult<GetCircleDiscussInfo>() {
            @Override
            public void result(GetCircleDiscussInfo getCircleDiscussInfo) {
                if (getCircleDiscussInfo.getCode() == 0) {
                    for (int i=0;getCircleDiscussInfo.getResult()!=null&&i<getCircleDiscussInfo.getResult().size();i++){
                        list.add(getCircleDiscussInfo.getResult().get(i));
                        List<GetCircleDiscussInfo.ResultBean> arrlist =  new ArrayList<>();
                        for (int j=0;j<getCircleDiscussInfo.getResult().get(i).getApplyComments().size();j++) {
                            readList(true,getCircleDiscussInfo.getResult().get(i).getApplyComments().get(j),arrlist);
                        }
                        list.addAll(arrlist);
                        list.add(0);
                    }
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                    mAdapter.notifyDataSetChanged();
                }else if(getCircleDiscussInfo.getCode()==100||getCircleDiscussInfo.getCode()==901){
                    //返回登录页面
                    Intent i = new Intent(SocialMoreDiscussActivity.this, LoginActivity.class);
                    startActivity(i);
                }else if(getCircleDiscussInfo.getCode()==-1){
                    if(getCircleDiscussInfo.getExtCode() != null&&getCircleDiscussInfo.getExtDesc() != null){
                        ToastUtils.showToast("错误:["+getCircleDiscussInfo.getExtCode()+":"+getCircleDiscussInfo.getExtDesc()+"]");
                    }else {
                        ToastUtils.showToast("错误:["+getCircleDiscussInfo.getCode()+":"+getCircleDiscussInfo.getMessage()+"]");
                    }
                }else {
                    ToastUtils.showToast("错误:["+getCircleDiscussInfo.getCode()+":"+getCircleDiscussInfo.getMessage()+"]");
                }
            }
        });

    }

    /**
     * Copies arrList and then its descendants depth-first in pre-order into arrlist. Only the
     * first level is called with isTrue true; deeper levels always pass false. Only user, content,
     * id, applyUserName and parentCommentId are copied into the fresh bean.
     */
    private void readList(boolean isTrue,GetCircleDiscussInfo.ResultBean arrList,List<GetCircleDiscussInfo.ResultBean> arrlist) {

        GetCircleDiscussInfo.ResultBean resultBean = new GetCircleDiscussInfo.ResultBean();

        // A null user is left unset on the copy.
        if(arrList.getUser()!=null){
            resultBean.setUser(arrList.getUser());
        }
        resultBean.setReplyDynamic(isTrue);
        resultBean.setContent(arrList.getContent());
        resultBean.setId(arrList.getId());
        resultBean.setApplyUserName(arrList.getApplyUserName());
        resultBean.setParentCommentId(arrList.getParentCommentId());
        arrlist.add(resultBean);

        // Recursion expects every node's applyComments to be non-null and goes as deep as the
        // reply tree.
        if(arrList.getApplyComments().size()>0){
            for (GetCircleDiscussInfo.ResultBean resultBean1:arrList.getApplyComments()){
                readList(false,resultBean1,arrlist);
            }
        }

    }

    @Override
    public void initView() {
        super.initView();
        // Window flags are set before changeStatusBar adjusts the first child of the content view.
        transportStatus(this);
        StatusBarUtils.changeStatusBar(SocialMoreDiscussActivity.this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

        tv_title.setText("评论详情");
    }


    int lastOffset;// 第一个可见条目顶部的偏移量
    int lastPosition;// 第一个可见条目的位置

    /**
     * 得到当前item的位置,与偏移量
     * */
    private void getPositionAndOffset() {
        // The cast expects the layout manager to be a LinearLayoutManager. If there are no
        // attached children, the previous values are kept.
        LinearLayoutManager layoutManager = (LinearLayoutManager) xRecyclerView.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if(topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    /**
     * Below API 19 this does nothing. On API 19 and 20 it only makes the status bar translucent.
     * On API 21 and above it makes both bars transparent, lays content out under them, and starts
     * the keyboard listener.
     */
    public void transportStatus(Activity activity){

        SystemUtils.getDeviceBrand();
        SystemUtils.getSystemModel();
        if (Build.VERSION.SDK_INT >= 19) {


            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();

                /**
                 * 获取全面屏的高度 - 获取高
                 */
                final View decorView = window.getDecorView();
                WindowManager windowManager = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                Point outPoint = new Point();
                if (Build.VERSION.SDK_INT >= 19) {
                    // 可能有虚拟按键的情况
                    display.getRealSize(outPoint);
                    } else {
                    // 不可能有虚拟按键
                    display.getSize(outPoint);
                }
                int widthPixels = outPoint.x;
                // The real size includes any navigation bar area, so height covers the whole
                // display.
                height = outPoint.y;


                // Runs after every layout pass, including the one that this listener's own
                // requestLayout causes.
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect outRect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(outRect);
                        decorView.getRootView().getHeight();

                        // For example, with height 2340 and a visible bottom of 1500 the margin
                        // becomes 840. With no keyboard, the margin equals whatever the visible
                        // frame leaves below itself, such as a navigation bar.
                        int keyboardHeight = height - outRect.bottom;//虚拟键盘的高度
                        // The cast requires the scroll view's parent to be a LinearLayout.
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) scrollview.getLayoutParams();      //取scrollview当前的布局参数
                        // Without this check, each requestLayout would trigger another layout pass
                        // and another margin update.
                        if (linearParams.bottomMargin == keyboardHeight) return;
                        linearParams.setMargins(0, 0, 0, keyboardHeight);   //底部留出键盘的高度
                        scrollview.requestLayout();

                    }
                });


                // Together these flags let content draw under the now transparent status bar while
                // keeping insets stable.
                int option =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else {
                //低版本使用半透明状态栏
                Window window = activity.getWindow();
                // The API 19–20 path sets only the translucent status flag.
                WindowManager.LayoutParams attributes = window.getAttributes();
                final int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_fanxue_more_discuss;
    }

    /**
     * The back button and the toolbar message both just close the screen.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.btn_course_discuss})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_title_back:
                this.finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;

            case R.id.btn_course_discuss:
                // Login state is read on every press; only 1 counts as logged in.
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    // Text that is blank after trimming is rejected, but the untrimmed text is
                    // what gets sent.
                    if (etCourseDiscuss.getText().toString().trim().isEmpty()) {
                        ToastUtils.showToast("请输入您的意见");
                        return;
                    } else {

                            // itemType, addposition and name from the last toggleInput call decide
                            // what happens once the post succeeds.
                            circlePresenter.requestUpdateDiscussInfo(taskId+"", CircleDisucssId+"", etCourseDiscuss.getText().toString(), new BaseModel.OnResult<RegisterInfo>() {
                                @Override
                                public void result(final RegisterInfo registerInfo) {
                                    if (registerInfo.getCode() == 0) {
                                        ToastUtils.showToast("发布成功");
                                        // Restores the default hint and hides the keyboard before
                                        // the list is updated.
                                        hideInput(SocialMoreDiscussActivity.this, etCourseDiscuss);
                                        CircleDisucssId = 0;
                                        Log.e("itemType",itemType+"");
                                        if(itemType==0){
                                            //重新加载list
                                            Log.e("itemType", "第一个");
                                            // The page-one reload replaces the whole list and
                                            // resets paging. The input is cleared only if this
                                            // reload succeeds.
                                            circlePresenter.requestGetTaskdiscussListInfo(taskId+"",PAGE+"",PAGE_SIZE+"", new BaseModel.OnResult<GetCircleDiscussInfo>() {
                                                @Override
                                                public void result(GetCircleDiscussInfo getCircleDiscussInfo) {

                                                    if (getCircleDiscussInfo.getCode() == 0) {
                                                        list.clear();
                                                        etCourseDiscuss.setText("");
                                                        // Unlike the first load, this loop assumes a
                                                        // non-null result when the code is 0.
                                                        for (int i=0;i<getCircleDiscussInfo.getResult().size();i++){
                                                            list.add(getCircleDiscussInfo.getResult().get(i));
                                                            List<GetCircleDiscussInfo.ResultBean> arrlist =  new ArrayList<>();
                                                            for (int j=0;j<getCircleDiscussInfo.getResult().get(i).getApplyComments().size();j++) {
                                                                readList(true,getCircleDiscussInfo.getResult().get(i).getApplyComments().get(j),arrlist);
                                                            }
                                                            list.addAll(arrlist);
                                                            list.add(0);
                                                        }
                                                        mAdapter.notifyDataSetChanged();
                                                        // Scrolls to the top because the list was rebuilt
                                                        // from page one.
                                                        xRecyclerView.smoothScrollToPosition(0);

                                                        xRecyclerView.setPage(PAGE, PAGE + 1);
                                                    }else if(getCircleDiscussInfo.getCode()==100||getCircleDiscussInfo.getCode()==901){
                                                        //返回登录页面
                                                        Intent i = new Intent(SocialMoreDiscussActivity.this, LoginActivity.class);
                                                        startActivity(i);
                                                    }else if(getCircleDiscussInfo.getCode()==-1){
                                                        if(getCircleDiscussInfo.getExtCode() != null&&getCircleDiscussInfo.getExtDesc() != null){
                                                            ToastUtils.showToast("错误:["+getCircleDiscussInfo.getExtCode()+":"+getCircleDiscussInfo.getExtDesc()+"]");
                                                        }else {
                                                            ToastUtils.showToast("错误:["+getCircleDiscussInfo.getCode()+":"+getCircleDiscussInfo.getMessage()+"]");
                                                        }
                                                    }else {
                                                        ToastUtils.showToast("错误:["+getCircleDiscussInfo.getCode()+":"+getCircleDiscussInfo.getMessage()+"]");
                                                    }

                                                }
                                            });
                                        }else if(itemType==1) {
                                            Log.e("itemType", "第二个");
                                            // Reset first so that the next post reloads the list
                                            // unless toggleInput sets a new target.
                                            itemType = 0;
                                            GetCircleDiscussInfo.ResultBean resultBean = new GetCircleDiscussInfo.ResultBean();

                                            GetCircleDiscussInfo.ResultBean.UserBean me = new GetCircleDiscussInfo.ResultBean.UserBean();
                                            me.setNickName(UserConfigManage.getInstance().getUserName());
                                            resultBean.setUser(me);
                                            resultBean.setReplyDynamic(true);
                                            // The text is read here, before it is cleared below.
                                            resultBean.setContent(etCourseDiscuss.getText().toString());
                                            // The post's result must be a numeric string, since it
                                            // becomes the id of the local row.
                                            resultBean.setId(Integer.parseInt(registerInfo.getResult()));
                                            resultBean.setApplyUserName(name);
                                            resultBean.setParentCommentId(1);

                                            etCourseDiscuss.setText("");

                                            // addposition + 1 must not exceed list.size(), or the
                                            // insert throws.
                                            list.add(addposition+1, resultBean);
                                            mAdapter.notifyDataSetChanged();
                                        }else if(itemType==2||itemType==3){
                                            Log.e("itemType", "第三个");
                                            itemType = 0;
                                            GetCircleDiscussInfo.ResultBean resultBean = new GetCircleDiscussInfo.ResultBean();

                                            GetCircleDiscussInfo.ResultBean.UserBean me = new GetCircleDiscussInfo.ResultBean.UserBean();
                                            me.setNickName(UserConfigManage.getInstance().getUserName());
                                            resultBean.setUser(me);
                                            resultBean.setReplyDynamic(false);
                                            resultBean.setContent(etCourseDiscuss.getText().toString());
                                            resultBean.setId(Integer.parseInt(registerInfo.getResult()));
                                            resultBean.setApplyUserName(name);
                                            resultBean.setParentCommentId(1);

                                            etCourseDiscuss.setText("");

                                            list.add(addposition+1, resultBean);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } else if (registerInfo.getCode() == 100||registerInfo.getCode()==901) {
                                        //返回登录页面
                                        Intent i = new Intent(SocialMoreDiscussActivity.this, LoginActivity.class);
                                        startActivity(i);
                                    } else if (registerInfo.getCode() == -1) {
                                        if (registerInfo.getExtCode() != null && registerInfo.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:["+registerInfo.getExtCode()+":"+registerInfo.getExtDesc()+"]");
                                        } else {
                                            ToastUtils.showToast("错误:["+registerInfo.getCode()+":"+registerInfo.getMessage()+"]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:["+registerInfo.getCode()+":"+registerInfo.getMessage()+"]");
                                    }
                                }
                            });
                    }//输入文字不为空
                } else {
                    //去登录页面
                    Intent i = new Intent(this, LoginActivity.class);
                    startActivity(i);
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down outside the input bar with a focused view, the event is consumed only if
        // the keyboard was actually hidden. The first tap outside an open keyboard therefore
        // closes it and does not reach the list.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(llCourseDiscuss, ev) && view != null && hideInputMethod(this, view)) {
                return Boolean.TRUE;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Stores the reply target for the next post and focuses the input with a "reply to" hint. A
     * null listBean uses a fallback name and leaves userBean as it was. toggleSoftInput toggles
     * the keyboard, so it hides the keyboard if it is already showing.
     */
    public void toggleInput(int itemTypetemp,int addpositiontemp,Context mContext, GetCircleDiscussInfo.ResultBean.UserBean listBean,int DisucssId,int DisucssId2) {
        itemType = itemTypetemp;
        if(listBean!=null) {
            this.name = listBean.getNickName();
            userBean = listBean;
        }else{
            this.name = "未知昵称";
        }

        addposition = addpositiontemp;
        // DisucssId becomes the target id sent with the next post.
        CircleDisucssId = DisucssId;
        CircleDisucssId2 = DisucssId2;
        etCourseDiscuss.setFocusable(true);
        etCourseDiscuss.setFocusableInTouchMode(true);
        etCourseDiscuss.requestFocus();
        etCourseDiscuss.setHint("回复"+name+":");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hideInput(Context context, EditText view) {
        // Puts back the default hint that toggleInput replaced.
        view.setHint("写下您的评论");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 收起软键盘
     */
    public static Boolean hideInputMethod(Context context, View view) {
        // Returns whether hideSoftInputFromWindow hid the keyboard, or FALSE when no input method
        // service is available.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
        }
        return Boolean.FALSE;
    }

    /**
     * 判断点击位置是否在输入区域之外,以决定是否需要隐藏键盘
     *
     * @param v     输入区域的View
     * @param event 点击事件
     * @return 是否需要隐藏键盘
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the event point with the bar's window position using strict bounds, so a point
        // on an edge counts as outside. For example, with a bar at left 0, top 2000, width 1080
        // and height 120, a tap at (500, 1990) returns true and a tap at (500, 2050) returns
        // false. A null view or one that is not a LinearLayout returns false.
        if ((v != null) && (v instanceof LinearLayout)) {
            int[] location = {0, 0};
            //获取当前View的位置
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public List initPresenters() {
        List presenters = new ArrayList<>();
        coursePresenter = new CoursePresenter();
        circlePresenter = new CirclePresenter();
        presenters.add(coursePresenter);
        presenters.add(circlePresenter);
        return presenters;
    }

}

/*
 * Shows the discussion thread for one course task, lets the user post a comment or a reply, and
 * hands the outcome back to the caller. initData reads the task id and the caller's position from
 * the Intent and binds FanxueJobDiscussAdapter to a shared comment list plus two parallel praise
 * lists. It then requests page 1 through CoursePresenter, and load-more appends later pages to the
 * same lists. toggleInput sets which discussion the next post replies to, and onClick posts it,
 * sets result code 102 and reloads page 1. coursePresenter is assigned only in initPresenters, so
 * that must run before initData or any click. transportStatus makes the system bars transparent
 * and keeps the scroll area's bottom margin equal to the keyboard height, and dispatchTouchEvent
 * hides the keyboard on taps outside the input bar.
 */
package com.belletia.aawork.activity.course;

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
import com.belletia.aawork.adapter.FanxueJobDiscussAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GetWorkDiscussInfo;
import com.belletia.aawork.mvp.Entity.UpdateDiscussInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.SystemUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/*************************
 * function：泛学课程 回复讨论  评论
 *************************/

public class FanxueMoreDiscussActivity extends BaseActivity {


    @BindView(R.id.btn_course_discuss)
    Button btn_course_discuss;
    @BindView(R.id.et_course_discuss)
    EditText et_course_discuss;
    /**
     * Input bar whose on-screen bounds decide, in dispatchTouchEvent, whether a tap should close
     * the keyboard.
     */
    @BindView(R.id.ll_course_discuss)
    LinearLayout ll_course_discuss;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * Its bottom margin is set to the measured keyboard height in transportStatus, so its parent
     * must be a LinearLayout.
     */
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    private FanxueJobDiscussAdapter mAdapter;
    /**
     * The same instance is passed to the adapter in initData and is only changed in place (addAll,
     * clear, remove, add), never reassigned.
     */
    private List<GetWorkDiscussInfo.ResultBean> list = new ArrayList<>();
    /**
     * Sent as the page size on every request; onLoadMore also compares the returned row count with
     * it to decide the next page.
     */
    private int PAGE_SIZE = 20;
    /**
     * Never changes, so the first load and the reload after a post both ask for page 1; later
     * pages come from the page number XRecyclerView passes to onLoadMore.
     */
    private int PAGE = 1;
    CoursePresenter coursePresenter;
    /**
     * Defaults to 0 when the caller omits the COURSETASKID extra.
     */
    private int taskId = 0;
    /**
     * Set to 1 after a successful post and returned to the caller as JOBISSUBMIT.
     */
    private int IsSubmit = 0;
    /**
     * Read from the Intent and echoed back unchanged as COURSETASKFORPOS.
     */
    private int currentPos = 0;
    /**
     * Sent with each post as the discussion being replied to; starts at 0, is set by toggleInput
     * and is reset to 0 after a successful post.
     */
    private int CourseDisucssId = 0;
    /**
     * Chooses how the list is refreshed after a post: nonzero overwrites the leading rows in
     * place, zero rebuilds everything.
     */
    private int CourseDisucssId2 = 0;
    /**
     * Read from UserConfigManage on every post click; only the value 1 lets the post go ahead.
     */
    private int isLogin;
    /**
     * Real screen height in pixels, captured in transportStatus and used to measure the keyboard.
     */
    private int height;
    /**
     * Parallel to list: index i holds the praise flag of list item i, and both are appended in the
     * same loops.
     */
    private List<Integer> FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN;
    /**
     * Parallel to list like the praise flags, holding each item's praise count at the same index.
     */
    private List<Integer> FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras fall back to 0 when missing.
        taskId = getIntent().getIntExtra("COURSETASKID", 0);
        currentPos = getIntent().getIntExtra("COURSETASKFORPOS", 0);
        //回复点赞
        FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN = new ArrayList<>();
        FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT = new ArrayList<>();
        // The adapter receives the page size, the shared comment list and both praise lists.
        mAdapter = new FanxueJobDiscussAdapter(this, this, PAGE_SIZE, list
                , FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN, FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT);
        // The casts in getPositionAndOffset and scrollToPosition require this manager to be a
        // LinearLayoutManager.
        ExpandLinearLayoutManager staggeredGridLayoutManager = new ExpandLinearLayoutManager(this.context);
        staggeredGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);

        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page) {
                // Asks for the page number XRecyclerView supplies; the task id, page and size all
                // go as strings.
                coursePresenter.requestGetTaskdiscussListInfo(taskId + "", page + "", PAGE_SIZE + ""
                        , new BaseModel.OnResult<GetWorkDiscussInfo>() {
                            @Override
                            public void result(GetWorkDiscussInfo getWorkDiscussInfo) {
                                // Code 0 is success, 100 or 901 sends the user to login, and any
                                // other code shows a toast; on success, page 2 returning 20 rows
                                // makes page 3 the next request, while 7 rows keeps it at 2.
                                if (getWorkDiscussInfo.getCode() == 0) {
                                    list.addAll(getWorkDiscussInfo.getResult());
                                    // Loops over the new page only, so the praise lists grow by
                                    // exactly as many entries as list did and stay index-aligned.
                                    for (int i = 0; i < getWorkDiscussInfo.getResult().size(); i++) {
                                        FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN.add(getWorkDiscussInfo.getResult().get(i).getIsPraise());
                                        FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT.add(getWorkDiscussInfo.getResult().get(i).getPraiseCount());
                                    }
                                    // Hands the praise lists to the adapter again before
                                    // notifyDataSetChanged redraws the rows.
                                    mAdapter.Change_FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN(FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN
                                            , FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT);
                                    mAdapter.notifyDataSetChanged();
                                    // Records that this page has loaded and, if it came back full,
                                    // that the next load-more request should ask for page + 1.
                                    xRecyclerView.setPage(page, getWorkDiscussInfo.getResult().size() < PAGE_SIZE ? page : page + 1);
                                } else if (getWorkDiscussInfo.getCode() == 100 || getWorkDiscussInfo.getCode() == 901) {
                                    // On a login code the lists and pager are left untouched.
                                    Intent intent = new Intent(FanxueMoreDiscussActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                // For code -1 the extended code and description are shown only
                                // when both are non-null; if either is null the plain code and
                                // message are used.
                                if (getWorkDiscussInfo.getCode() == -1){
                                    if (getWorkDiscussInfo.getExtCode() != null && getWorkDiscussInfo.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + getWorkDiscussInfo.getExtCode() + ":"
                                                + getWorkDiscussInfo.getExtDesc() + "]");
                                    }else {
                                        ToastUtils.showToast("错误:[" + getWorkDiscussInfo.getCode() + ":"
                                                + getWorkDiscussInfo.getMessage() + "]");
                                    }
                                }else {
                                    // Any code other than 0, 100, 901 and -1 shows the plain code
                                    // and message.
                                    ToastUtils.showToast("错误:[" + getWorkDiscussInfo.getCode() + ":"
                                            + getWorkDiscussInfo.getMessage() + "]");
                                }
                                }
                            }
                        });
            }
        });

        // Uses the library's default footer view while a further page loads.
        xRecyclerView.useDefLoadMoreView();
        // Records the first visible row and its pixel offset after every scroll.
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skips the update while no layout manager is attached.
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }
        });
        // First load of page 1, issued once when the activity's data is initialised.
        coursePresenter.requestGetTaskdiscussListInfo(taskId + "", PAGE + "", PAGE_SIZE + ""
                , new BaseModel.OnResult<GetWorkDiscussInfo>() {
                    @Override
                    public void result(GetWorkDiscussInfo getWorkDiscussInfo) {
                        if (getWorkDiscussInfo.getCode() == 0) {
                            list.addAll(getWorkDiscussInfo.getResult());

                            // The bound is list.size(), which equals this page's row count only
                            // while list held nothing before the addAll above.
                            for (int i = 0; i < list.size(); i++) {
                                FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN.add(getWorkDiscussInfo.getResult().get(i).getIsPraise());
                                FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT.add(getWorkDiscussInfo.getResult().get(i).getPraiseCount());
                            }
                            mAdapter.Change_FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN(FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN
                                    , FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT);
                            mAdapter.notifyDataSetChanged();
                            // Marks page 1 as loaded and queues page 2 whatever the row count,
                            // unlike onLoadMore, which checks for a full page.
                            xRecyclerView.setPage(PAGE, PAGE + 1);
                        } else if (getWorkDiscussInfo.getCode() == 100 || getWorkDiscussInfo.getCode() == 901) {
                            Intent intent = new Intent(FanxueMoreDiscussActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            if (getWorkDiscussInfo.getCode() == -1){
                                if (getWorkDiscussInfo.getExtCode() != null && getWorkDiscussInfo.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + getWorkDiscussInfo.getExtCode() + ":"
                                            + getWorkDiscussInfo.getExtDesc() + "]");
                                }else {
                                    ToastUtils.showToast("错误:[" + getWorkDiscussInfo.getCode() + ":"
                                            + getWorkDiscussInfo.getMessage() + "]");
                                }
                            }else {
                                ToastUtils.showToast("错误:[" + getWorkDiscussInfo.getCode() + ":"
                                        + getWorkDiscussInfo.getMessage() + "]");
                            }
                        }
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        // Must run after the views are bound, because its keyboard listener changes scrollview;
        // changeStatusBar is then given the first child of android.R.id.content, the inflated
        // layout root.
        transportStatus(this);
        StatusBarUtils.changeStatusBar(FanxueMoreDiscussActivity.this, (ViewGroup) ((ViewGroup) FanxueMoreDiscussActivity.this.findViewById(android.R.id.content)).getChildAt(0));

        tv_title.setText("评论详情");
    }

    /**
     * Both default to 0 and are rewritten by getPositionAndOffset on each scroll.
     */
    int lastOffset;
    int lastPosition;

    /**
     * Reads the first attached child, which is the top visible row, and stores its adapter
     * position and top pixel offset in lastPosition and lastOffset.
     */
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) xRecyclerView.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        // With no children, such as an empty list, the previous values are kept.
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    //让RecyclerView滚动到指定位置
    private void scrollToPosition() {
        if (xRecyclerView.getLayoutManager() != null && lastPosition >= 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) xRecyclerView.getLayoutManager();
            //将RecyclerView定位到指定位置并且偏移
            layoutManager.scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    /**
     * 透明状态栏，并按软键盘高度调整滚动区域的底部边距
     */
    public void transportStatus(Activity activity) {
        Log.e("sjssss", SystemUtils.getDeviceBrand() + ";" + SystemUtils.getSystemModel());
        // Below KitKat nothing changes; on KitKat only the translucent status flag is set; from
        // Lollipop on the bars become transparent and the keyboard listener is installed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                //获取屏幕真实的高度
                WindowManager wm = (WindowManager) this.getApplication().getSystemService(Context.WINDOW_SERVICE);
                Display d = wm.getDefaultDisplay();
                Point point = new Point();
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    d.getRealSize(point);
                } else {
                    d.getSize(point);
                }
                int width = point.x;
                int screenHeight = point.y;
                // Kept in a field so the layout listener below can read it on each pass.
                height=screenHeight;
                // Runs on every layout pass and measures the keyboard as the screen height minus
                // the bottom of the visible frame: with a 2340-pixel screen and rect.bottom at
                // 1500 while the keyboard is open, the margin becomes 840, and it drops back when
                // rect.bottom returns to 2340.
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int rootInvisibleHeight = decorView.getRootView().getHeight() - rect.bottom;
                        //软键盘的高度
                        int keyBoardHeight = height - rect.bottom;
                        // The cast throws unless scrollview's parent is a LinearLayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollview.getLayoutParams();
                        if (layoutParams.bottomMargin == keyBoardHeight) return;
                        // Only the bottom margin carries a value; the left, top and right margins
                        // are overwritten with 0.
                        layoutParams.setMargins(0,0,0,keyBoardHeight);
                        // Layout is requested again so the new margin takes effect. The listener
                        // runs on every global layout pass, so an unchanged margin returns above.
                        scrollview.requestLayout();
                    }

                });
                // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE
                // keeps the insets fixed when the bars change.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                // This flag is needed for the transparent status and navigation bar colours below
                // to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else {
                // On KitKat no keyboard listener is installed, so height stays 0 and the scroll
                // view's margin is never adjusted.
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Back and toolbar_message both close the screen; btn_course_discuss posts the text.
     */
    @OnClick({R.id.ll_title_back, R.id.btn_course_discuss,R.id.toolbar_message})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_course_discuss:
                // Login state is read fresh on each click; any value other than 1 opens
                // LoginActivity instead of posting.
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1){

                    // Empty or whitespace-only text is rejected, but accepted text is sent
                    // untrimmed.
                    if (et_course_discuss.getText().toString().trim().isEmpty()) {
                        ToastUtils.showToast("请输入您的意见");
                        return;
                    }
                    // Posts the task id, the current reply target CourseDisucssId and the raw
                    // input text.
                    coursePresenter.requestUpdateDiscussInfo(taskId + "", CourseDisucssId + ""
                            , et_course_discuss.getText().toString(), new BaseModel.OnResult<UpdateDiscussInfo>() {
                                @Override
                                public void result(UpdateDiscussInfo updateDiscussInfo) {
                                    // The result Intent reads the input text, so it has to be
                                    // built before the field is cleared a few steps later.
                                    if (updateDiscussInfo.getCode() == 0) {
                                        ToastUtils.showToast("发布成功");
                                        IsSubmit = 1;
                                        Intent intent = new Intent();
                                        intent.putExtra("JOBISSUBMIT", IsSubmit);
                                        intent.putExtra("COURSETASKFORPOS", currentPos);
                                        intent.putExtra("COURSETASKCONTENTFORPOS", et_course_discuss.getText().toString());
                                        // Set on every successful post with code 102, so the last
                                        // post's text and position reach the caller.
                                        setResult(102, intent);
                                        // hideInput also restores the default hint that
                                        // toggleInput replaced.
                                        hideInput(FanxueMoreDiscussActivity.this, et_course_discuss);
                                        et_course_discuss.setText("");
                                        // Clears the reply target so the next post is not a reply
                                        // unless toggleInput runs again; CourseDisucssId2 stays
                                        // set until the reload below returns.
                                        CourseDisucssId = 0;
                                        // Reloads page 1 so the new post shows up.
                                        coursePresenter.requestGetTaskdiscussListInfo(taskId + "", PAGE + ""
                                                , PAGE_SIZE + "", new BaseModel.OnResult<GetWorkDiscussInfo>() {
                                                    @Override
                                                    public void result(GetWorkDiscussInfo getWorkDiscussInfo) {
                                                        if (getWorkDiscussInfo.getCode() == 0) {
                                                            // Nonzero reply id: the first rows are overwritten
                                                            // index by index with page 1 and rows from later
                                                            // pages stay; with 25 rows and 20 returned, rows 0
                                                            // to 19 are replaced and 20 to 24 kept, and with 5
                                                            // rows and 6 returned the sixth is appended at index
                                                            // 5; the praise lists are not rebuilt here, and an
                                                            // empty result leaves CourseDisucssId2 set.
                                                            if (CourseDisucssId2 != 0) {
                                                                for (int i = 0; i < getWorkDiscussInfo.getResult().size(); i++) {
                                                                    if (i < list.size()) list.remove(i);
                                                                    list.add(i,getWorkDiscussInfo.getResult().get(i));
                                                                    mAdapter.notifyDataSetChanged();
                                                                    CourseDisucssId2 = 0;
                                                                }
                                                            } else {
                                                                // Zero reply id: all three lists are cleared and
                                                                // rebuilt from page 1, the view jumps to the top and
                                                                // the pager restarts with page 2 next.
                                                                list.clear();
                                                                FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN.clear();
                                                                FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT
                                                                        .clear();
                                                                list.addAll(getWorkDiscussInfo.getResult());
                                                            // After the clear, list.size() equals the returned
                                                            // row count, so each index reads a valid result row.
                                                            for (int i = 0; i < list.size(); i++) {
                                                                FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN.add(getWorkDiscussInfo.getResult().get(i).getIsPraise());
                                                                FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT.add(getWorkDiscussInfo.getResult().get(i).getPraiseCount());
                                                            }
                                                            mAdapter.Change_FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN(FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN
                                                                    , FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT);
                                                            mAdapter.notifyDataSetChanged();
                                                                xRecyclerView.scrollToPosition(0);
                                                            xRecyclerView.setPage(PAGE, PAGE + 1);
                                                            }

                                                        } else if (getWorkDiscussInfo.getCode() == 100 || getWorkDiscussInfo.getCode() == 901) {
                                                            // A login code here leaves the lists as they were.
                                                            Intent intent = new Intent(FanxueMoreDiscussActivity.this, LoginActivity.class);
                                                            startActivity(intent);
                                                        } else {
                                                            if (getWorkDiscussInfo.getCode() == -1){
                                                                if (getWorkDiscussInfo.getExtCode() != null && getWorkDiscussInfo.getExtDesc() != null) {
                                                                    ToastUtils.showToast("错误:[" + getWorkDiscussInfo.getExtCode() + ":"
                                                                            + getWorkDiscussInfo.getExtDesc() + "]");
                                                                }else {
                                                                    ToastUtils.showToast("错误:[" + getWorkDiscussInfo.getCode() + ":"
                                                                            + getWorkDiscussInfo.getMessage() + "]");
                                                                }
                                                            }else {
                                                                ToastUtils.showToast("错误:[" + getWorkDiscussInfo.getCode() + ":"
                                                                        + getWorkDiscussInfo.getMessage() + "]");
                                                            }
                                                        }
                                                    }
                                                });
                                    } else if (updateDiscussInfo.getCode() == 100 || updateDiscussInfo.getCode() == 901) {
                                        // A login code on the post itself leaves the input text
                                        // and result unchanged.
                                        Intent intent = new Intent(FanxueMoreDiscussActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        // Same error display as the list loads: the extended code
                                        // and description only when both are non-null.
                                        if (updateDiscussInfo.getCode() == -1){
                                            if (updateDiscussInfo.getExtCode() != null && updateDiscussInfo.getExtDesc() != null) {
                                                ToastUtils.showToast("错误:[" + updateDiscussInfo.getExtCode() + ":"
                                                        + updateDiscussInfo.getExtDesc() + "]");
                                            }else {
                                                ToastUtils.showToast("错误:[" + updateDiscussInfo.getCode() + ":"
                                                        + updateDiscussInfo.getMessage() + "]");
                                            }
                                        }else {
                                            ToastUtils.showToast("错误:[" + updateDiscussInfo.getCode() + ":"
                                                + updateDiscussInfo.getMessage() + "]");
                                        }
                                    }
                                }
                            });
                }else {
                    // Posting without a login sends the user to LoginActivity and keeps the typed
                    // text.
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;

        }
    }

    /**
     * 点击空白处隐藏软件盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // Only ACTION_DOWN is checked: a tap outside the input bar, while some view has focus,
        // closes the keyboard, and the event is consumed only when hideInputMethod returns true;
        // every other event goes through as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(ll_course_discuss, event)) {
                if (v != null && hideInputMethod(this, v)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * 软件盘的弹出与隐藏
     */
    public void toggleInput(Context context, String name_NickName, int DiscussId, int DiscussId2) {//任意弹出一个键盘
        // Both ids are kept for the next post: the first is sent with it, the second chooses the
        // refresh style afterwards.
        CourseDisucssId = DiscussId;
        CourseDisucssId2 = DiscussId2;
        // The field is made focusable and focused first so the keyboard opens for it.
        et_course_discuss.setFocusable(true);
        et_course_discuss.setFocusableInTouchMode(true);
        et_course_discuss.requestFocus();
        et_course_discuss.setHint("回复" + name_NickName + ":");
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so a keyboard already open is closed by this
        // call.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Restores the default hint and closes the keyboard attached to the field's window.
     */
    private void hideInput(Context context, EditText editText) {//隐藏指定键盘
        editText.setHint("写下您的意见");
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    /**
     * Returns false when no InputMethodManager is available, otherwise the result of the hide
     * request.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    //点击输入栏以外的区域隐藏输入法
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof LinearLayout)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入栏区域, 保留点击的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }



    /**
     * The only place coursePresenter is assigned; it is also returned in the list handed to the
     * base activity.
     */
    @Override
    public List initPresenters() {
        List mPresenters = new ArrayList();
        coursePresenter = new CoursePresenter();
        mPresenters.add(coursePresenter);
        return mPresenters;
    }


    /**
     * Layout inflated for this screen, holding the views bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_fanxue_more_discuss;
    }
}

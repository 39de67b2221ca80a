/*
 * Drives the "mine" tab. It shows the logged-in user's avatar, id and name, loads today's
 * activity-task list together with the user's current liveness score, and lets the user claim
 * points at 50 and at 100. onResume rebuilds the list adapter and asks minePresenter for the day's
 * data; the callback stores the score in MyLivenessValue, colours the two claim buttons, moves the
 * progress bar and replaces the shared list. onClick reads that stored score to decide whether to
 * send a claim, and a successful claim shows a small hint dialog that closes itself after 1.5
 * seconds. Replies are handled the same way everywhere: code 0 is success, 100 or 901 opens the
 * login screen, and other codes end in an error toast.
 */
package com.belletia.aawork.fragment.NewMine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.NewMine.MineHomePageActivity;
import com.belletia.aawork.activity.NewMine.PersonalInformationActivity;
import com.belletia.aawork.activity.WebViewActivity;
import com.belletia.aawork.adapter.Mine.MineTodayTaskListAdapter;
import com.belletia.aawork.base.BaseMainFragment;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.TodayTaskListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.mvp.Presenter.MinePresenter;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.view.MyProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseMainFragment {

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.ll_title_back)
    LinearLayout ll_title_back;

    @BindView(R.id.sdv_mine_head)
    SimpleDraweeView sdv_mine_head;
    @BindView(R.id.tv_mine_nickname)
    TextView tv_mine_nickname;
    @BindView(R.id.tv_mine_uid)
    TextView tv_mine_uid;
    @BindView(R.id.ll_instructions)
    LinearLayout ll_instructions;

    @BindView(R.id.tv_current_active)
    TextView tv_current_active;
    @BindView(R.id.tv_getlzb_50)
    TextView tv_getlzb_50;
    @BindView(R.id.tv_getlzb_100)
    TextView tv_getlzb_100;
    @BindView(R.id.myProgressBar)
    MyProgressBar myProgressBar;

    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;

    private MineTodayTaskListAdapter mAdapter;
    private ExpandLinearLayoutManager mLayoutManager;

    private int PAGE_SIZE = 30;
    private int PAGE = 1;
    /**
     * Holds the score from the last successful daily-task reply. It stays 0 until then, so before
     * the first load both claim buttons refuse with a toast.
     */
    private int MyLivenessValue = 0;                              //活跃度分数

    /**
     * Replaced on each CreateGetlzbHintDialog call; dismissmGetlzbHintDialog acts on whichever
     * dialog is stored here at that moment.
     */
    private Dialog mGetlzbHintDialog;

    Intent intent;
    HomePagePresenter homePagePresenter;
    NewGroupPresenter newGroupPresenter;
    /**
     * Assigned only in initPresenters, which must have run before onResume or onClick call into
     * it.
     */
    MinePresenter minePresenter;

    /**
     * The same list instance is handed to every adapter built in onResume, so clearing and
     * refilling it in the reply callback changes the visible rows once notifyDataSetChanged runs.
     */
    List<TodayTaskListInfo.ResultBean.LivenessRuleBean> list = new ArrayList<>();

    @Override
    protected void initView(View view) {
        StatusBarUtils.changeStatusBar(getActivity(), (ViewGroup) view.findViewById(R.id.ll_one));
        tv_title.setText("我的");
        // INVISIBLE rather than GONE keeps the back button's space in the title bar, so the title
        // does not shift.
        ll_title_back.setVisibility(LinearLayout.INVISIBLE);


    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void getPermission() {

    }

    /**
     * Runs on every return to this fragment, so the profile fields, the adapter and the task list
     * are refreshed each time, not only on first display.
     */
    @Override
    public void onResume() {
        super.onResume();

        /*获取头像并显示*/
        FrescoUtils.loadUrl(sdv_mine_head, UserConfigManage.getInstance().getUserAvatar());
        tv_mine_uid.setText("ID:" + UserConfigManage.getInstance().getUserId());
        tv_mine_nickname.setText(UserConfigManage.getInstance().getUserName());

        // A new adapter and layout manager are created on each resume. The adapter still wraps the
        // field list, so rules loaded earlier keep showing until the new reply replaces them.
        mAdapter = new MineTodayTaskListAdapter(getActivity(), PAGE_SIZE, list);
        mLayoutManager = new ExpandLinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setHasFixedSize(true);                                        //配置固定大小
        xRecyclerView.setAdapter(mAdapter);

        /*获取当前时间*/
        String time = TimeUtils.getTime(TimeUtils.getCurrentTimeMillis());
        // The day string comes from the current time. Page number and size go as strings, always
        // "1" and "30" here because PAGE and PAGE_SIZE are never changed.
        minePresenter.requestGetEveryDayTaskListInfo(time, "" + PAGE, "" + PAGE_SIZE,
                new BaseModel.OnResult<TodayTaskListInfo>() {
                    @Override
                    public void result(TodayTaskListInfo todayTaskListInfo) throws UnsupportedEncodingException {
                        // Success needs both code 0 and a non-null result. A code 0 reply with a
                        // null result skips the login and -1 branches and ends in the last toast,
                        // reading "错误:[0:" plus the message.
                        if (todayTaskListInfo.getCode() == 0 && todayTaskListInfo.getResult() != null) {
                            // An empty rule list leaves the score, button colours, progress bar
                            // and old rows as they were.
                            if (todayTaskListInfo.getResult().getLivenessRule().size() != 0) {

                                /*自己的获取的当前的活跃度值*/
                                MyLivenessValue = todayTaskListInfo.getResult().getMyLivenessValue();

                                // Worked case: a score of 75 fails the first test and passes 50 <=
                                // 75 < 100, so the 50-point button turns blue and the 100-point
                                // one stays gray. A score of 120 turns both blue, and any value
                                // under 50, negatives included, keeps both gray.
                                if (MyLivenessValue < 50) {
                                    tv_getlzb_50.setBackgroundResource(R.drawable.shape_back_grayf9_5dp);
                                    tv_getlzb_100.setBackgroundResource(R.drawable.shape_back_grayf9_5dp);
                                } else if (MyLivenessValue >= 50 && MyLivenessValue < 100) {
                                    tv_getlzb_50.setBackgroundResource(R.drawable.shape_back_bluef9_5dp);
                                    tv_getlzb_100.setBackgroundResource(R.drawable.shape_back_grayf9_5dp);
                                } else if (MyLivenessValue >= 100) {
                                    tv_getlzb_50.setBackgroundResource(R.drawable.shape_back_bluef9_5dp);
                                    tv_getlzb_100.setBackgroundResource(R.drawable.shape_back_bluef9_5dp);
                                }
                                myProgressBar.setProgress(MyLivenessValue);
                                tv_current_active.setText(MyLivenessValue + "");
                                // Clear then addAll keeps the list instance the adapter holds;
                                // assigning a new list to the field would leave the adapter on the
                                // old one.
                                list.clear();
                                list.addAll(todayTaskListInfo.getResult().getLivenessRule());
                                mAdapter.notifyDataSetChanged();
                                xRecyclerView.setPage(PAGE, PAGE + 1);
                            } else {

                                // An empty rule list passes PAGE for both values, unlike the PAGE
                                // + 1 given after a non-empty load.
                                xRecyclerView.setPage(PAGE, PAGE);
                            }

                        } else if (todayTaskListInfo.getCode() == 100 || todayTaskListInfo.getCode() == 901) {

                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);

                        } else if (todayTaskListInfo.getCode() == -1) {
                            // For code -1 the extended code and description are preferred, but
                            // only when both are present; if either is null the toast falls back
                            // to code and message.
                            if (todayTaskListInfo.getExtCode() == null || todayTaskListInfo.getExtDesc() == null) {
                                ToastUtils.showToast("错误:[" + todayTaskListInfo.getCode() + ":" + todayTaskListInfo.getMessage() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + todayTaskListInfo.getExtCode() + ":" + todayTaskListInfo.getExtDesc() + "]");
                            }

                        } else {
                            ToastUtils.showToast("错误:[" + todayTaskListInfo.getCode() + ":" + todayTaskListInfo.getMessage() + "]");
                        }


                    }
                });

    }

    /*Dialog获取新积分提示对话框*/
    public void CreateGetlzbHintDialog() {

        // A new Dialog is built on every call and sized through its window attributes before its
        // content is set.
        mGetlzbHintDialog = new Dialog(getActivity(), R.style.NotFloatTransparentBackNoDimDialogStyle);
        Window dialogWindow = mGetlzbHintDialog.getWindow();
        // Clearing the decor view's padding lets the 89 by 75 dp size set below apply to the
        // content, not to a padded frame.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DimenUtils.dp2px(89f);
        lp.height = DimenUtils.dp2px(75f);
        dialogWindow.setAttributes(lp);

        //填充对话框的布局
        View inflate = View.inflate(getActivity(), R.layout.dialog_getlzb_hint, null);

        mGetlzbHintDialog.setContentView(inflate);
        if (!mGetlzbHintDialog.isShowing()) {
            mGetlzbHintDialog.show();
        }

        // The handler and runnable are final locals so the dismiss listener below can cancel
        // exactly this pending close.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                dismissmGetlzbHintDialog();
            }
        };
        handler.postDelayed(r, 1500);// 1.5秒后关闭对话框

        // If the dialog is dismissed before 1.5 seconds pass, the listener removes the pending
        // runnable, so it does not later dismiss whatever dialog the field then holds.
        mGetlzbHintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                handler.removeCallbacks(r); //关闭定时器处理
            }
        });
    }


    /*Dialog获取新积分提示对话框的dismiss*/
    public void dismissmGetlzbHintDialog() {

        // Does nothing if no dialog was ever created or it is already closed, so both the timed
        // close and an earlier dismissal can reach this.
        if (mGetlzbHintDialog != null && mGetlzbHintDialog.isShowing()) {
            mGetlzbHintDialog.dismiss();
        }
    }


    /**
     * Bound to five views. Every tap first needs a login, so a logged-out user who taps any of
     * them, the avatar included, gets the login screen instead.
     */
    @OnClick({R.id.tv_getlzb_50, R.id.tv_getlzb_100, R.id.iv_back_right,
            R.id.sdv_mine_head,
            R.id.ll_instructions})
    public void onClick(View v) {

        // A getIsLogin() value of 0 means logged out here; any other value lets the switch run.
        if (UserConfigManage.getInstance().getIsLogin() == 0) {
            LoginActivity.startActivity(getActivity());
            return;
        }
        switch (v.getId()) {

            /*积分说明*/
            case R.id.ll_instructions:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("MAIN_HOME_BANNER_WEB_URL", "http://login.app-host.example/v1/login/coin-power");
                startActivity(intent);
                break;
            /*点击头像跳转进行个人设置*/
            case R.id.sdv_mine_head:
                intent = new Intent(getActivity(), PersonalInformationActivity.class);
                startActivity(intent);
                break;
            /*打开个人主页*/
            case R.id.iv_back_right:
                intent = new Intent(getActivity(), MineHomePageActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_getlzb_50:

                /**
                 * type String
                 *  1领取50积分
                 2领取100积分
                 **/
                if (MyLivenessValue >= 50) {
                    // The check uses the score kept from the last onResume load, not a fresh
                    // value. At 50 or more the claim request goes out, and the server reply
                    // decides the outcome.
                    minePresenter.requestGetLivenessRuleExchangeInfo("1", new BaseModel.OnResult<RegisterInfo>() {
                        @Override
                        public void result(RegisterInfo info) throws UnsupportedEncodingException {

                            if (info.getCode() == 0) {

                                // Only code 0 shows the hint dialog. The score and button colours
                                // are not reloaded until the next onResume.
                                CreateGetlzbHintDialog();

                            } else if (info.getCode() == 100 || info.getCode() == 901) {

                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);

                            } else if (info.getCode() == -1) {
                                if (info.getExtCode() == null || info.getExtDesc() == null) {
                                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                }

                            } else {
                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                            }
                        }
                    });
                } else {

                    // Below 50 no request is sent. With a score of 30, for example, the button is
                    // reset to gray and a toast names the 50-point threshold.
                    tv_getlzb_50.setBackgroundResource(R.drawable.shape_back_grayf9_5dp);
                    ToastUtils.showToast("活跃度未满50点,暂时不可领取");
                }
                break;

            case R.id.tv_getlzb_100:
                // Same flow as the 50-point case, but with threshold 100 and claim type "2". A
                // score of 75 lands in the toast branch below.
                if (MyLivenessValue >= 100) {
                    minePresenter.requestGetLivenessRuleExchangeInfo("2", new BaseModel.OnResult<RegisterInfo>() {
                        @Override
                        public void result(RegisterInfo info) throws UnsupportedEncodingException {

                            if (info.getCode() == 0) {

                                CreateGetlzbHintDialog();

                            } else if (info.getCode() == 100 || info.getCode() == 901) {

                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);

                            } else if (info.getCode() == -1) {
                                if (info.getExtCode() == null || info.getExtDesc() == null) {
                                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                }

                            } else {
                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                            }
                        }
                    });
                } else {
                    tv_getlzb_100.setBackgroundResource(R.drawable.shape_back_grayf9_5dp);
                    ToastUtils.showToast("活跃度未满100点,暂时不可领取");
                }
                break;

            default:
                break;
        }


    }

    /**
     * Builds the three presenters, keeps each in its field for this fragment's own calls, and
     * returns them as a raw list in the order home, group, mine.
     */
    @Override
    public List initPresenters() {

        List list = new ArrayList();
        homePagePresenter = new HomePagePresenter();
        newGroupPresenter = new NewGroupPresenter();
        minePresenter = new MinePresenter();

        list.add(homePagePresenter);
        list.add(newGroupPresenter);
        list.add(minePresenter);

        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

}

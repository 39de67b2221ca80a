/*
 * Runs the app's main screen: a bottom menu of four tabs that swaps cached fragments inside one
 * container, a check for a newer app build that can open a download dialog, and an MQTT
 * subscription that logs the user out when another device signs in. initData requests version info
 * and shows the first tab; onClick recolours the menu and calls setFragment, which hides the
 * current fragment and adds or shows the chosen one. onResume subscribes through mqttHelper, whose
 * messages are batched for five seconds before the newest login is compared with this device. The
 * APK download runs on a background thread that reports to the handler field, which moves the
 * dialog's progress bar and dismisses it.
 */
package com.belletia.aawork.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.App;
import com.belletia.aawork.Helper.MqttHelper;
import com.belletia.aawork.NewNim.uikit.SessionHelper;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.base.BaseMainFragment;
import com.belletia.aawork.fragment.main.MainFragmentHome;
import com.belletia.aawork.fragment.main.MainFragmentMine;
import com.belletia.aawork.fragment.main.MainFragmentShop;
import com.belletia.aawork.fragment.main.MainFragmentSocial;
import com.belletia.aawork.mvp.Entity.GetNewAppVersion;
import com.belletia.aawork.mvp.Entity.MqttLogoutInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.mvp.Presenter.PayJYBPresenter;
import com.belletia.aawork.service.WindowService;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.util.apkdownload.DownLoadRunnable;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {
    @BindView(R.id.tv_shouye)
    TextView tv_shouye;

    @BindView(R.id.tv_xueban)
    TextView tv_xueban;

    @BindView(R.id.tv_shop)
    TextView tv_shop;

    @BindView(R.id.tv_shehui)
    TextView tv_shehui;

    @BindView(R.id.tv_wode)
    TextView tv_mine;

    @BindView(R.id.iv_yindao1)
    ImageView iv_yindao1;
    @BindView(R.id.iv_yindao2)
    ImageView iv_yindao2;
    @BindView(R.id.iv_yindao3)
    ImageView iv_yindao3;

    @BindView(R.id.ll_yindao1)
    LinearLayout ll_yindao1;
    @BindView(R.id.ll_yindao2)
    LinearLayout ll_yindao2;
    @BindView(R.id.ll_yindao3)
    LinearLayout ll_yindao3;

    @BindView(R.id.iv_shouye)
    ImageView iv_shouye;

    @BindView(R.id.iv_xueban)
    ImageView iv_xueban;

    @BindView(R.id.iv_shop)
    ImageView iv_shop;

    @BindView(R.id.iv_shehui)
    ImageView iv_shehui;

    @BindView(R.id.iv_wode)
    ImageView iv_mine;

    private WindowManager windowmanager;

    private WindowManager.LayoutParams layoutParams;

    //业务
    HomePagePresenter homePagePresenter;
    PayJYBPresenter payJYBPresenter;

    @BindView(R.id.bottom_menu_group)
    LinearLayout mMenuGroup;
    private BaseMainFragment mCurrentFragment;
    /**
     * Key of the tab on screen in both mFragmentsClass and mFragments: 0 home, 1 shop, 2 social, 3
     * mine, matching the order initData fills the class list and the numbers onClick passes to
     * setFragment.
     */
    private int mCurrentIndex;
    /**
     * Tab index to fragment class; getFragmentInstance instantiates from it on first use, so each
     * class needs a public no-argument constructor.
     */
    private List<Class<? extends BaseMainFragment>> mFragmentsClass = new ArrayList<>();
    /**
     * Cache of fragments already created, so switching back to a tab reuses its instance and state
     * instead of building a new one.
     */
    private Map<Integer, BaseMainFragment> mFragments = new HashMap<>();

    @BindView(R.id.rl_main_menu_home)
    RelativeLayout rl_main_menu_home;

    @BindView(R.id.rl_main_menu_shop)
    RelativeLayout rl_main_menu_shop;

    @BindView(R.id.rl_main_menu_shehui)
    RelativeLayout rl_main_menu_shehui;

    @BindView(R.id.rl_main_menu_mine)
    RelativeLayout rl_main_menu_mine;

    private MqttHelper mqttHelper = new MqttHelper();
    /**
     * getMqtt appends the current user id to this prefix to form the topic it subscribes to.
     */
    private String myTopicBase = "/hypervic/enjoyapp/login_kick/v3.1/"; //被踢下线

    private String UpdateName = "";
    private String UpdataContent = "";

    /**
     * Read from the launching intent in initData; the value 1 opens LoginActivity on top of this
     * screen.
     */
    private int IMLoginIsException = 0;
    private int PAGE_SIZE = 20;//一页显示几条数据
    private int PAGE = 1;//第一页

    /**
     * Messages received during one five-second window; the delayed check in getMqtt reads them and
     * then clears the list.
     */
    private List<MqttLogoutInfo> Multiterminal_loginList = new ArrayList<>();
    /**
     * Largest login time found while scanning the list, with 0 meaning no entry chosen yet;
     * Multiterminal_pos holds the index of that entry.
     */
    private long Multiterminal_time = 0;
    private int Multiterminal_pos = 0;

    @Override
    public List initPresenters() {
        // Both presenters are also kept in fields so initData can call homePagePresenter directly.
        List mPresenters = new ArrayList();
        homePagePresenter = new HomePagePresenter();
        payJYBPresenter = new PayJYBPresenter();
        mPresenters.add(homePagePresenter);
        mPresenters.add(payJYBPresenter);
        return mPresenters;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The intent is set first so anything reading getIntent() during parsing sees it, then
        // replaced with an empty one so later reads no longer find the notification extras.
        setIntent(intent);
        parseNotifyIntent(intent);
        setIntent(new Intent());
    }

    public void getMqtt() {
        // Subscribing only happens with both a user id and a token, since the id forms the topic
        // and the token is compared against each kick message.
        if (!UserConfigManage.getInstance().getUserId2().isEmpty() && !UserConfigManage.getInstance().getUserToken().isEmpty()) {//mqtt断开连接后不自动重连
            mqttHelper.startReconnectNotReconnect(myTopicBase + UserConfigManage.getInstance().getUserId2(), new MqttHelper.Callback() {
                @Override
                public void mqttReceiveMessage(String message) {
                    // Every message is parsed with Gson and queued, even while a check is already
                    // pending, so late arrivals in the window are included in that check.
                    MqttLogoutInfo info = new Gson().fromJson(message, MqttLogoutInfo.class);
                    Multiterminal_loginList.add(info);
                    // A stored flag of 0 means no window is open; setting it to 1 here means
                    // further messages only join the list until the delayed check resets it.
                    if (SharePreferencesUtils.getIntPreferenceValue(MainActivity.this, "Multiterminal_login", "Multiterminal_login") == 0) {
                        if (Multiterminal_loginList.size() != 0) {
                            SharePreferencesUtils.setPreferenceValue(context, "Multiterminal_login", "Multiterminal_login", 1);
                            // A Handler built with no arguments posts to the looper of the thread
                            // running this callback, and the check below runs 5000 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Picks the entry with the latest login time; the first entry
                                    // seeds the search. Example: times 100, 300, 200 give
                                    // Multiterminal_time 300 and Multiterminal_pos 1.
                                    for (int i = 0; i < Multiterminal_loginList.size(); i++) {
                                        if (Multiterminal_time == 0) {
                                            Multiterminal_time = Multiterminal_loginList.get(i).getLoginTime();
                                            Multiterminal_pos = i;
                                        }
                                        if (Multiterminal_loginList.get(i).getLoginTime() > Multiterminal_time) {
                                            Multiterminal_time = Multiterminal_loginList.get(i).getLoginTime();
                                            Multiterminal_pos = i;
                                        }
                                    }
                                    if (Multiterminal_loginList != null) {
                                        if (Multiterminal_loginList.size() != 0) {
                                            // The user is kicked only when the newest login used
                                            // another token and also came from a device serial
                                            // other than App.weiyiValue; a login from this same
                                            // device leaves the session alone.
                                            if (!UserConfigManage.getInstance().getUserToken().equals(Multiterminal_loginList.get(Multiterminal_pos).getLoginToken())) {
                                                if (!App.weiyiValue.equals(Multiterminal_loginList.get(Multiterminal_pos).getDeviceSerialNumber())) {
                                                    UserConfigManage.getInstance().logout();
                                                    UserConfigManage.clearInstance();
                                                    ToastUtils.showToast("您已在其他客户端登录");
                                                    // Resets the stored current user id to 0 before
                                                    // opening the login screen, and the MQTT connection
                                                    // is dropped so no further kicks arrive.
                                                    SharePreferencesUtils.setPreferenceValue(MainActivity.this, "CurrentUserID", "CurrentUserID", 0);
                                                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                                    startActivity(intent);
                                                    mqttHelper.disconnect();
                                                }
                                            }
                                        }
                                    }
                                    // These resets run whether or not the user was kicked, so the
                                    // next message opens a fresh window with an empty list.
                                    SharePreferencesUtils.setPreferenceValue(context, "Multiterminal_login", "Multiterminal_login", 0);
                                    Multiterminal_loginList.clear();
                                    Multiterminal_time = 0;
                                    Multiterminal_pos = 0;
                                }
                            }, 5000);

                        }

                    }

                }
            });
        }
    }

    private void parseNotifyIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        if (!intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            return;
        }

        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (messages != null && messages.size() > 0) {
            // When a notification groups several messages, only the last one picks the chat to
            // open.
            IMMessage message = messages.get(messages.size() - 1);
            // A session opens only if the push payload exists and has no "type" key; a payload
            // with that key, or none, leaves the screen as it is.
            if(message.getPushPayload()!=null && !message.getPushPayload().containsKey("type")){
                switch (message.getSessionType()) {
                    case P2P:
                        SessionHelper.startP2PSession(this, message.getSessionId());
                        break;
                    case Team:
                        SessionHelper.startTeamSession(this, message.getSessionId());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 获取版本号
     */
    public static int packageCode(Context context) {
        PackageManager manager = context.getPackageManager();
        // Returns 0 if the package cannot be found, which makes any server version look newer in
        // initData.
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    // 获取版本号名称
    public static String packageName(Context context) {
        PackageManager manager = context.getPackageManager();
        // Stays null if the package lookup fails.
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        IMLoginIsException = getIntent().getIntExtra("IMLoginIsException", 0);
        // The login screen is started but this activity still finishes its setup below.
        if (IMLoginIsException == 1) {
            startActivity(new Intent(this, LoginActivity.class));
        }

        /**
         * 更新功能
         */
        homePagePresenter.requestNewAppVersionInfo(PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetNewAppVersion>() {
            @Override
            public void result(GetNewAppVersion result) throws UnsupportedEncodingException {
                if (result.getCode() == 0) {
                    if (result.getResult() != null && result.getResult().size() != 0) {
                        apkdownUrl = result.getResult().get(0).getDownUrl();
                        UpdateName = result.getResult().get(0).getName();
                        UpdataContent = result.getResult().get(0).getDescription();
                        int code = packageCode(MainActivity.this);
                        // Dots are stripped and the digits read as one number, so "2.1.0" becomes
                        // 210 and is compared with the integer versionCode; parseInt throws
                        // NumberFormatException if anything but digits remains.
                        int version = Integer.parseInt(result.getResult().get(0).getVersion().replace(".", ""));
                        if (version <= code) {
                            return;
                        } else {
                            // An update is offered only when the server is newer and supplied a
                            // non-empty download URL.
                            if (apkdownUrl != null && !apkdownUrl.isEmpty()) {
                                showUpdateApkDialog();
                            }
                        }
                    }
                }
            }
        });

        // The list order fixes which fragment each tab index maps to, so clearing first keeps
        // repeated setup from appending duplicates.
        mFragmentsClass.clear();

        mFragmentsClass.add(MainFragmentHome.class);
        mFragmentsClass.add(MainFragmentShop.class);
        mFragmentsClass.add(MainFragmentSocial.class);
        mFragmentsClass.add(MainFragmentMine.class);

        mCurrentIndex = 0;
        // Sets mCurrentFragment as a side effect; the transaction below needs it non-null.
        getFragmentInstance();

        getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, mCurrentFragment).show(mCurrentFragment).commit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView() {
        super.initView();

        StatusBarUtils.transportStatus(this); //透明状态栏


        // Initialisation happens once here, while getMqtt runs on every onResume.
        mqttHelper.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribing on each resume re-establishes the kick topic after returning to this screen.
        getMqtt();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.rl_main_menu_home, R.id.rl_main_menu_shop, R.id.rl_main_menu_shehui, R.id.rl_main_menu_mine,
            R.id.ll_yindao1, R.id.ll_yindao2, R.id.ll_yindao3})
    public void onClick(View view) {
        // Each tab case highlights its own text in #06a8fe and icon, resets the others to #999999
        // and normal icons, then switches to its fragment index; the xueban view stays normal in
        // every case.
        switch (view.getId()) {
            case R.id.rl_main_menu_home:
                tv_shouye.setTextColor(Color.parseColor("#06a8fe"));
                tv_xueban.setTextColor(Color.parseColor("#999999"));
                tv_shop.setTextColor(Color.parseColor("#999999"));
                tv_shehui.setTextColor(Color.parseColor("#999999"));
                tv_mine.setTextColor(Color.parseColor("#999999"));

                iv_shouye.setImageResource(R.mipmap.tabar_shouye_selected);
                iv_xueban.setImageResource(R.mipmap.tabar_xueban_normal);
                iv_shop.setImageResource(R.mipmap.tabar_shangcheng_normal);
                iv_shehui.setImageResource(R.mipmap.tabar_shehuiziben_normal);
                iv_mine.setImageResource(R.mipmap.tabar_wode_normal);

                setFragment(0);
                break;
            case R.id.rl_main_menu_shop:        //商城
                tv_shouye.setTextColor(Color.parseColor("#999999"));
                tv_xueban.setTextColor(Color.parseColor("#999999"));
                tv_shop.setTextColor(Color.parseColor("#06a8fe"));
                tv_shehui.setTextColor(Color.parseColor("#999999"));
                tv_mine.setTextColor(Color.parseColor("#999999"));

                iv_shouye.setImageResource(R.mipmap.tabar_shouye_normal);
                iv_xueban.setImageResource(R.mipmap.tabar_xueban_normal);
                iv_shop.setImageResource(R.mipmap.tabar_shangcheng_selected);
                iv_shehui.setImageResource(R.mipmap.tabar_shehuiziben_normal);
                iv_mine.setImageResource(R.mipmap.tabar_wode_normal);

                setFragment(1);
                break;
            case R.id.rl_main_menu_shehui:          //圈
                tv_shouye.setTextColor(Color.parseColor("#999999"));
                tv_xueban.setTextColor(Color.parseColor("#999999"));
                tv_shop.setTextColor(Color.parseColor("#999999"));
                tv_shehui.setTextColor(Color.parseColor("#06a8fe"));
                tv_mine.setTextColor(Color.parseColor("#999999"));

                iv_shouye.setImageResource(R.mipmap.tabar_shouye_normal);
                iv_xueban.setImageResource(R.mipmap.tabar_xueban_normal);
                iv_shop.setImageResource(R.mipmap.tabar_shangcheng_normal);
                iv_shehui.setImageResource(R.mipmap.tabar_shehuiziben_selected);
                iv_mine.setImageResource(R.mipmap.tabar_wode_normal);

                setFragment(2);
                break;
            case R.id.rl_main_menu_mine:            //我
                tv_shouye.setTextColor(Color.parseColor("#999999"));
                tv_xueban.setTextColor(Color.parseColor("#999999"));
                tv_shop.setTextColor(Color.parseColor("#999999"));
                tv_shehui.setTextColor(Color.parseColor("#999999"));
                tv_mine.setTextColor(Color.parseColor("#06a8fe"));

                iv_shouye.setImageResource(R.mipmap.tabar_shouye_normal);
                iv_xueban.setImageResource(R.mipmap.tabar_xueban_normal);
                iv_shop.setImageResource(R.mipmap.tabar_shangcheng_normal);
                iv_shehui.setImageResource(R.mipmap.tabar_shehuiziben_normal);
                iv_mine.setImageResource(R.mipmap.tabar_wode_selected);

                setFragment(3);
                break;
            default:
                break;
        }
    }

    private BaseMainFragment getFragmentInstance() {
        // Creates the fragment only on first use; if newInstance throws, the exception is only
        // logged, nothing is cached, and the method returns null.
        if (!mFragments.containsKey(mCurrentIndex)) {
            try {
                mCurrentFragment = mFragmentsClass.get(mCurrentIndex).newInstance();
                mFragments.put(mCurrentIndex, mCurrentFragment);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Reading back from the map means a cached fragment is returned as is and mCurrentFragment
        // always matches mFragments for the current index.
        mCurrentFragment = mFragments.get(mCurrentIndex);
        return mCurrentFragment;
    }

    private void setFragment(int index) {
        // Tapping the tab already shown does nothing, which also avoids hiding and re-showing the
        // same fragment.
        if (mCurrentIndex == index) {
            return;
        }
        // The index must change before getFragmentInstance is called so it looks up the new tab,
        // while mCurrentFragment still points at the old one for the hide call.
        mCurrentIndex = index;
        FragmentTransaction hideTransaction = getSupportFragmentManager().beginTransaction();
        hideTransaction.hide(mCurrentFragment);

        // A new fragment is added to the container tagged with its index; a cached one is already
        // added, so it is only shown and marked visible to the user.
        if (!mFragments.containsKey(mCurrentIndex)) {
            hideTransaction.add(R.id.fragment_content, getFragmentInstance(), String.valueOf(mCurrentIndex));
        } else {
            BaseMainFragment fragment = getFragmentInstance();
            fragment.setUserVisibleHint(true);
            hideTransaction.show(fragment);
        }

        // Hide and add or show are committed together in one transaction.
        hideTransaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not finish this activity; it sends the user to the home screen and leaves the
        // task in place.
        if (keyCode == event.KEYCODE_BACK) {
            // The window service is stopped 100 ms later on the main thread rather than inside the
            // key handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    context.stopService(new Intent(context, WindowService.getInstance().getClass()));
                }
            }, 100);
            // ACTION_MAIN with CATEGORY_HOME opens the device launcher.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);


            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 更新功能
     */
    String apkdownUrl = "";
    /**
     * Created by showUpdateApkDialog; canceledDialog checks it for null before dismissing.
     */
    Dialog downloadDialog;


    private ProgressBar mProgressBar;
    private TextView mTextView;

    //自定义handler
    Handler handler = new Handler() {
        /**
         * 这里对下载任务中返回的标识号，进行不同的操作
         */
        public void handleMessage(Message msg) {
            // Messages come from DownLoadRunnable: what 2 carries an int progress in obj, 8 fills
            // the bar to 100, dismisses and shows a toast, and 16 only dismisses.
            switch (msg.what) {
                case 2:
                    SetProgress((int) msg.obj);
                    break;
                case 16:
                    canceledDialog();
                    break;
                case 8:
                    SetProgress(100);
                    canceledDialog();
                    Toast.makeText(MainActivity.this, "下载任务已经完成！", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    private void download() {
        // The runnable gets the handler so its progress and result messages are handled on the
        // main thread, where the dialog views can be touched.
        new Thread(new DownLoadRunnable(MainActivity.this, apkdownUrl, handler)).start();
    }

    private TextView tv_updateapk;
    private LinearLayout ll_updateapk_progress;
    private TextView tv_updateapk_name;
    private TextView tv_updateapk_content;
    private ImageView iv_close;

    private void showUpdateApkDialog() {
        // Fills the fields read by SetProgress, so progress messages assume this method has
        // already run.
        downloadDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        //获取到Window窗口，设置窗口大小
        Window window = downloadDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置对话框的位置
        window.setGravity(Gravity.CENTER);
        //获取当前的布局属性，获取到后做出相应的更改，最后再设置回去
        WindowManager.LayoutParams attributes = window.getAttributes();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //根据窗口设置布局属性
        attributes.width = DimenUtils.dp2px(270);
        attributes.height = DimenUtils.dp2px(302);
        //把这些属性设置回去
        window.setAttributes(attributes);

        View view = View.inflate(this, R.layout.download_dialog, null);
        mTextView = (TextView) view.findViewById(R.id.mTextView);
        mProgressBar = (ProgressBar) view.findViewById(R.id.mProgressBar);
        tv_updateapk = (TextView) view.findViewById(R.id.tv_updateapk);
        ll_updateapk_progress = (LinearLayout) view.findViewById(R.id.ll_updateapk_progress);
        tv_updateapk_name = (TextView) view.findViewById(R.id.tv_updateapk_name);
        tv_updateapk_content = (TextView) view.findViewById(R.id.tv_updateapk_content);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_updateapk_name.setText(UpdateName);
        tv_updateapk_content.setText(UpdataContent);
        // Starting the download swaps the button for the progress row and locks the dialog against
        // back, outside taps and the close icon until the handler dismisses it.
        tv_updateapk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_updateapk.setVisibility(View.GONE);
                ll_updateapk_progress.setVisibility(View.VISIBLE);
                downloadDialog.setCancelable(false);//false就是不可以用“返回键”取消
                downloadDialog.setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
                iv_close.setVisibility(View.GONE);
                download();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canceledDialog();
            }
        });
        downloadDialog.setContentView(view);
        // Guards against calling show on a dialog that is already on screen.
        if (!downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    public void SetProgress(int progress) {
        // Expects 0 to 100; the same value drives the percent label and the bar.
        mTextView.setText(progress + "%");
        mProgressBar.setProgress(progress);
    }

    private void canceledDialog() {
        // Tolerates null and a hidden dialog, so the handler can call it after the user has
        // already closed the dialog.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}

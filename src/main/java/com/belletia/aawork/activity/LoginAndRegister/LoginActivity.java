/*
 * Runs the login screen: on creation it clears the previous session and stops several background
 * behaviours, then builds a two-page pager that holds a quick password-free login fragment and an
 * account-and-password fragment. A "LoginCheck" preference, 0 or 1, records whether the user
 * agreement is ticked. The tick icon flips it and tells the fragment on the visible page. The QQ,
 * Weibo and WeChat buttons go further only when it is 1: they show a confirmation dialog, and on
 * confirm they run UMShareAPI authorization, whose profile data LoginPresenter sends to the
 * server. A success code fills the UserConfigManage singleton and starts IM login, code 102 opens
 * the binding screen, and onActivityResult must forward results to UMShareAPI so the authorization
 * callback arrives.
 */
package com.belletia.aawork.activity.LoginAndRegister;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.activity.WebViewActivity;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.login.LoginFragmentQuk;
import com.belletia.aawork.fragment.login.LoginFragmentUpwd;
import com.belletia.aawork.manage.WYCUIKitManage;
import com.belletia.aawork.mvp.Entity.ThirdLoginInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.LoginPresenter;
import com.belletia.aawork.service.LockService;
import com.belletia.aawork.service.WindowService;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    /**
     * Assigned only in initPresenters. Each of the three third-party result paths in authorization
     * calls through this field, so that hook must have run before any platform authorization
     * completes.
     */
    private LoginPresenter loginPresenter;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Log tag used by the authorization callbacks.
     */
    private String TAG = "Loginactivity";

    /**
     * The fields from here to iconurl are filled from the platform profile map in onComplete. A
     * key the platform does not return leaves its field null, and the value is passed on unchanged
     * to UserConfigManage and the presenter.
     */
    private String uid;
    private String openid;
    private String unionid;
    private String access_token;
    private String refresh_token;
    private String expires_in;
    private String name;
    private String gender;
    private String iconurl;

    /**
     * Created lazily in setTabLayout; the null check keeps an existing adapter rather than
     * replacing it.
     */
    EnjoyYouAdapter adapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab labels in page order: index 0 is the quick password-free page and index 1 the
     * account-and-password page. This order must match the order in which setTabLayout adds
     * fragments to fragmentList.
     */
    private String[] titles = {"快捷免密登录", "账号密码登录"};

    /**
     * In-memory copy of the "LoginCheck" preference, 0 for unticked and 1 for ticked. Every
     * handler re-reads the preference before deciding, so this field is only as fresh as the last
     * read.
     */
    private int LoginCheck = 0;
    /**
     * Index of the pager page now shown. It starts at 0 to match the first page, onPageSelected
     * updates it, and the tick handler uses it to choose which fragment to notify.
     */
    private int CurrentPage = 0;
    @BindView(R.id.iv_login_gouxuan)
    ImageView iv_gouxuan;

    /**
     * The confirmation dialog for third-party login. Each CreateDialog call replaces it with a new
     * instance, and dismissmThirdDialog acts on whichever is current.
     */
    private Dialog mThirdDialog;

    /**
     * Shared by the agreement link and the binding-screen navigation, and reassigned before each
     * use.
     */
    Intent intent;
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Resets the stored user id to 0, logs out and drops the UserConfigManage instance, so any
        // getInstance call after this works on a fresh object with no prior session data.
        SharePreferencesUtils.setPreferenceValue(context, "CurrentUserID",
                "CurrentUserID", 0);
        UserConfigManage.getInstance().logout();
        UserConfigManage.clearInstance();
        // These four switches and the auto-login mode are forced to 0 so nothing from the previous
        // account resumes. A successful third-party login later sets isAutoLogin to 2, 3 or 4 to
        // record the platform used.
        SharePreferencesUtils.setPreferenceValue(context, "startorstopbsob",
                "startorstopbsob", 0);
        SharePreferencesUtils.setPreferenceValue(context, "startorstopbssr",
                "startorstopbssr", 0);
        SharePreferencesUtils.setPreferenceValue(context, "startorstopbsgroup",
                "startorstopbsgroup", 0);
        SharePreferencesUtils.setPreferenceValue(context, "startorstopbsplan",
                "startorstopbsplan", 0);
        SharePreferencesUtils.setPreferenceValue(context, "isAutoLogin",
                "isAutoLogin", 0);
        // Stops any playback left running from the previous session.
        PlayerUtils.getInstance(LoginActivity.this).stop();
        SharePreferencesUtils.setPreferenceValue(context, "Multiterminal_login",
                "Multiterminal_login", 0);
        // Clears the stored SusPendBs string together with the flags above.
        SharePreferencesUtils.setPreferenceValue(context, "SusPendBs",
                "SusPendBs", "");
        // Stops the window service and the lock-screen service. Each intent takes its target class
        // from the singleton instance's getClass(), so it names whatever concrete class that
        // instance has.
        context.stopService(new Intent(context, WindowService.getInstance().getClass()));
        LockScreenService = new Intent(context, LockService.getInstance().getClass());
        stopService(LockScreenService);

        // The pager is built first, and then the saved tick state picks the icon. A stored value
        // other than 0 or 1 leaves the image from the layout unchanged.
        setTabLayout();
        LoginCheck = SharePreferencesUtils.getIntPreferenceValue(
                LoginActivity.this, "LoginCheck", "LoginCheck");
        if (LoginCheck == 0) {
            iv_gouxuan.setImageResource(R.mipmap.weigouyuan);
        } else if (LoginCheck == 1) {
            iv_gouxuan.setImageResource(R.mipmap.gouyuan);
        }

    }

    @Override
    public void initView() {
        // Keeps the base class view setup, then makes the status bar transparent for the immersive
        // layout.
        super.initView();
        //设置沉浸式
        StatusBarUtils.transportStatus(this);
    }

    /**
     * Kept as fields so the tick handler can call getLoginCHeck directly on the fragment of the
     * page that is visible.
     */
    private LoginFragmentQuk Qukfrgament;
    private LoginFragmentUpwd Upwdfragment;
    /**
     * Builds both fragments in the same order as titles, attaches the adapter, links the tabs to
     * the pager and tracks the selected page. With two pages and an offscreen limit of 2, the
     * pager keeps both fragments attached, so the two fields above refer to live pages whichever
     * tab is shown.
     */
    public void setTabLayout(){
        Qukfrgament = new LoginFragmentQuk();
        Upwdfragment = new LoginFragmentUpwd();
        fragmentList.add(Qukfrgament);
        fragmentList.add(Upwdfragment);
        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(),fragmentList,titles);
        }
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the new page for the tick handler. The preference re-read only refreshes
                // the LoginCheck field; nothing else here uses it.
                CurrentPage = position;
                LoginCheck = SharePreferencesUtils.getIntPreferenceValue(
                        LoginActivity.this, "LoginCheck", "LoginCheck");

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager creates one tab per adapter page using the adapter's titles. The
        // selected-tab listener then turns a tab tap into a pager move.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Static entry point: starts this screen from any Context without adding intent flags or
     * extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * A single handler for every view bound by ButterKnife here, dispatched by view id.
     */
    @OnClick({
            R.id.iv_qq,
            R.id.iv_weibo,
            R.id.iv_weixin,
            R.id.ll_title_back,R.id.tv_login_protocol,R.id.toolbar_message,R.id.iv_login_gouxuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_gouxuan:
                // Toggles the agreement tick. It reads the stored value, flips 0 to 1 or 1 to 0,
                // updates the icon and preference, then notifies only the fragment for
                // CurrentPage. For example, a stored 0 on page 1 shows the ticked icon, stores 1
                // and calls Upwdfragment.getLoginCHeck(1). A stored value other than 0 or 1
                // changes nothing.
                LoginCheck = SharePreferencesUtils.getIntPreferenceValue(LoginActivity.this, "LoginCheck", "LoginCheck");
                if (LoginCheck==0){
                    iv_gouxuan.setImageResource(R.mipmap.gouyuan);
                    SharePreferencesUtils.setPreferenceValue(LoginActivity.this,"LoginCheck", "LoginCheck", 1);
                    if (CurrentPage==0){
                        Qukfrgament.getLoginCHeck(1);
                    }
                    else if (CurrentPage==1){
                        Upwdfragment.getLoginCHeck(1);
                    }
                }
                else if (LoginCheck==1){
                    iv_gouxuan.setImageResource(R.mipmap.weigouyuan);
                    SharePreferencesUtils.setPreferenceValue(LoginActivity.this,"LoginCheck", "LoginCheck", 0);
                    if (CurrentPage==0){
                        Qukfrgament.getLoginCHeck(0);
                    }
                    else if (CurrentPage==1){
                        Upwdfragment.getLoginCHeck(0);
                    }
                }
                break;
            case R.id.tv_login_protocol:
                // Opens the registration agreement page in WebViewActivity, passing its address
                // under the extra key that activity reads.
                intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("MAIN_HOME_BANNER_WEB_URL", "http://login.service.example/v1/login/register-agreement");
                startActivity(intent);
                break;
            // The back arrow and the toolbar message view both just close this screen.
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.iv_qq:
                // Each of the three platform buttons re-reads the stored tick first. Only 1 opens
                // the confirmation dialog; 0 or any other value shows a toast asking the user to
                // read and tick the agreement. The tag passed must be "QQ", "SINA" or "WEIXIN",
                // the three strings that CreateDialog compares against.
                LoginCheck = SharePreferencesUtils.getIntPreferenceValue(LoginActivity.this, "LoginCheck", "LoginCheck");
                if (LoginCheck==1){
                    //qq
                    CreateDialog("QQ");
                }
                else {
                    ToastUtils.showToast("请查看并勾选上方《下班加油站用户协议》");
                }
                break;
            case R.id.iv_weibo:
                LoginCheck = SharePreferencesUtils.getIntPreferenceValue(LoginActivity.this, "LoginCheck", "LoginCheck");
                if (LoginCheck==1){
                    //微博
                    CreateDialog("SINA");
                }
                else {
                    ToastUtils.showToast("请查看并勾选上方《下班加油站用户协议》");
                }
                break;
            case R.id.iv_weixin:
                LoginCheck = SharePreferencesUtils.getIntPreferenceValue(LoginActivity.this, "LoginCheck", "LoginCheck");
                if (LoginCheck==1){
                    //微信
                    CreateDialog("WEIXIN");
                }
                else {
                    ToastUtils.showToast("请查看并勾选上方《下班加油站用户协议》");
                }
                break;
        }
    }
    /**
     * 授权
     */
    public void authorization(SHARE_MEDIA share_media) {
        // Requests the user's profile from the chosen platform through UMShareAPI; this starts the
        // platform authorization flow, and the listener below receives the outcome. The
        // onActivityResult override at the end forwards activity results to UMShareAPI, so results
        // that come back through it reach this listener.
        UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, share_media, new UMAuthListener() {
            /**
             * @desc 授权开始的回调
             * @param share_media 平台名称
             */
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d(TAG, "onStart " + "授权开始");

            }
            /**
             * @desc 授权成功的回调
             * @param share_media 平台名称
             * @param action 行为序号，开发者用不上
             * @param data 用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                Log.d(TAG, "onComplete " + "授权完成");
                // Copies the profile fields out of the returned map. unionid and refresh_token are
                // kept in fields but are not stored or sent on below.
                uid = data.get("uid");
                openid = data.get("openid");
                unionid = data.get("unionid");
                access_token = data.get("access_token");
                refresh_token = data.get("refresh_token");
                expires_in = data.get("expires_in");
                name = data.get("name");
                gender = data.get("gender");
                iconurl = data.get("iconurl");


                // These values go into UserConfigManage before the server request. They are
                // therefore already stored whichever result code the server returns, including 102
                // on the binding path.
                UserConfigManage.getInstance().setThirdlogin_uid(uid);
                UserConfigManage.getInstance().setThirdlogin_openid(openid);
                UserConfigManage.getInstance().setThirdlogin_access_token(access_token);
                UserConfigManage.getInstance().setThirdlogin_expires_in(expires_in);
                UserConfigManage.getInstance().setThirdlogin_name(name);
                UserConfigManage.getInstance().setThirdlogin_gender(gender);
                UserConfigManage.getInstance().setThirdlogin_iconurl(iconurl);


                // Dispatches on the platform. The QQ and WeChat requests take openid as their
                // first argument, while the Weibo request has no openid parameter. All three pass
                // the same two fixed strings and two empty trailing strings.
                if (share_media.equals(SHARE_MEDIA.QQ)){
                    loginPresenter.rrequestThirdLoginQQInfo(openid,"app_credential", "enjoyapp_v3",
                            uid, access_token, expires_in,name,  gender, iconurl, "","", new BaseModel.OnResult<ThirdLoginInfo>() {
                                @Override
                                public void result(ThirdLoginInfo info) {
                                    // Result codes: 0 is a completed login, 102 sends the user to
                                    // bind the third-party account, and any other code ends in an
                                    // error toast.
                                    if (info.getCode() == 0) {
                                        // isAutoLogin records which platform signed in: 2 for QQ
                                        // here, 3 for WeChat and 4 for Weibo in the branches
                                        // below.
                                        SharePreferencesUtils.setPreferenceValue(context, "isAutoLogin",
                                                "isAutoLogin", 2);//2为qq
                                        //qq登录成功，返回数据
                                        if (info.getResult().getUid()<10000){
                                            // The display id lifts server uids below 10000 by
                                            // 10000: uid 42 is shown as "10042", while uid 12345
                                            // stays "12345". setUserId2 below keeps the raw uid
                                            // for API requests.
                                            UserConfigManage.getInstance().setUserId(""+(info.getResult().getUid()+10000));
                                        }
                                        else {
                                            UserConfigManage.getInstance().setUserId(""+(info.getResult().getUid()));//展示id
                                        }
                                        UserConfigManage.getInstance().setUserId2(info.getResult().getUid()+"");//接口实际id
                                        UserConfigManage.getInstance().setUserToken(info.getResult().getToken());
                                        UserConfigManage.getInstance().setUserMobile(info.getResult().getUserInfo().getMobile());
                                        UserConfigManage.getInstance().setUserEmail(info.getResult().getUserInfo().getEmail());
                                        UserConfigManage.getInstance().setUserSex(""+info.getResult().getUserInfo().getSex());
                                        // The VIP level falls back to "0" when the response has no
                                        // VIP info.
                                        if (info.getResult().getUserInfo().getUserVipInfo()!=null){
                                            UserConfigManage.getInstance().setUserLevel(""+info.getResult().getUserInfo().getUserVipInfo().getLevel());
                                        }
                                        else {
                                            UserConfigManage.getInstance().setUserLevel("0");
                                        }
                                        UserConfigManage.getInstance().setUserAvatar(info.getResult().getUserInfo().getAvatar());
                                        // The IM login id is imLoginId when it is non-null and
                                        // non-empty; otherwise it is the user's numeric id
                                        // converted to a string.
                                        if (info.getResult().getUserInfo().getImLoginId()!=null&&!info.getResult().getUserInfo().getImLoginId().isEmpty()){
                                            UserConfigManage.getInstance().setImLoginId(""+info.getResult().getUserInfo().getImLoginId());
                                        }
                                        else {
                                            UserConfigManage.getInstance().setImLoginId(""+info.getResult().getUserInfo().getId());
                                        }
                                        UserConfigManage.getInstance().setImToken(info.getResult().getUserInfo().getNeteasyimToken());
                                        if (!info.getResult().getUserInfo().getNickName().trim().equals("")) {
                                            UserConfigManage.getInstance().setUserName(info.getResult().getUserInfo().getNickName());
                                        } else if (info.getResult().getUserInfo().getNickName().trim().equals("")) {
                                            if (!UserConfigManage.getInstance().getUserMobile().trim().isEmpty()) {
                                                UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserMobile().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserMobile().substring(7));
                                            }else if (!UserConfigManage.getInstance().getUserEmail().trim().isEmpty()) {
                                                int index=UserConfigManage.getInstance().getUserEmail().indexOf("@");
                                                UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserEmail().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserEmail().substring(index));
                                            }
                                        }
                                        // Marks the user as logged in, then starts IM login with
                                        // the id and token just stored. This must follow the
                                        // setters above, because the login call reads those stored
                                        // values.
                                        UserConfigManage.getInstance().setIslogin(1);
                                        WYCUIKitManage.login(LoginActivity.this, UserConfigManage.getInstance().getUserImLoginId(), UserConfigManage.getInstance().getUserImToken(), 1);
                                    }else if (info.getCode() == 102){
                                        //进入绑定页面
                                        intent=new Intent(LoginActivity.this,ThirdLoginBindActivity.class);
                                        // The binding screen replaces this one; calling finish
                                        // means Back does not return to the login screen.
                                        startActivity(intent);
                                        finish();
                                    }  else {
                                        // For code -1, the toast shows the extended code and
                                        // description when both are present. In every other
                                        // failing case it shows the plain code and message, in the
                                        // form "错误:[code:message]".
                                        if (info.getCode() == -1) {
                                            if (info.getExtCode() != null && info.getExtDesc()!=null) {
                                                ToastUtils.showToast("错误:" + "[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:" + "[" + info.getCode() + ":" + info.getMessage() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:" + "[" + info.getCode() + ":" + info.getMessage() + "]");
                                        }
                                    }
                                }
                            });
                } else if (share_media.equals(SHARE_MEDIA.WEIXIN)){
                    // Sends the WeChat profile through the presenter. The callback handles results
                    // exactly as in the QQ branch, except that it stores 3 as the auto-login mode.
                    loginPresenter.rrequestThirdLoginWeChatInfo(openid,"app_credential", "enjoyapp_v3",
                            uid, access_token, expires_in,name,  gender, iconurl, "","", new BaseModel.OnResult<ThirdLoginInfo>() {
                                @Override
                                public void result(ThirdLoginInfo info) {
                                    if (info.getCode() == 0) {
                                        // 3 marks a WeChat login for the auto-login mode.
                                        SharePreferencesUtils.setPreferenceValue(context, "isAutoLogin",
                                                "isAutoLogin", 3);//3为weixin
                                        //wechat登录成功，返回数据
                                        if (info.getResult().getUid()<10000){
                                            // Same display id rule as the QQ branch: uids below
                                            // 10000 are shown offset by 10000.
                                            UserConfigManage.getInstance().setUserId(""+(info.getResult().getUid()+10000));
                                        }
                                        else {
                                            UserConfigManage.getInstance().setUserId(""+(info.getResult().getUid()));//展示id
                                        }
                                        UserConfigManage.getInstance().setUserId2(info.getResult().getUid()+"");//接口实际id
                                        UserConfigManage.getInstance().setUserToken(info.getResult().getToken());
                                        UserConfigManage.getInstance().setUserMobile(info.getResult().getUserInfo().getMobile());
                                        UserConfigManage.getInstance().setUserEmail(info.getResult().getUserInfo().getEmail());
                                        UserConfigManage.getInstance().setUserSex(""+info.getResult().getUserInfo().getSex());
                                        if (info.getResult().getUserInfo().getUserVipInfo()!=null){
                                            UserConfigManage.getInstance().setUserLevel(""+info.getResult().getUserInfo().getUserVipInfo().getLevel());
                                        }
                                        else {
                                            UserConfigManage.getInstance().setUserLevel("0");
                                        }
                                        UserConfigManage.getInstance().setUserAvatar(info.getResult().getUserInfo().getAvatar());
                                        if (info.getResult().getUserInfo().getImLoginId()!=null&&!info.getResult().getUserInfo().getImLoginId().isEmpty()){
                                            UserConfigManage.getInstance().setImLoginId(""+info.getResult().getUserInfo().getImLoginId());
                                        }
                                        else {
                                            UserConfigManage.getInstance().setImLoginId(""+info.getResult().getUserInfo().getId());
                                        }
                                        UserConfigManage.getInstance().setImToken(info.getResult().getUserInfo().getNeteasyimToken());
                                        // Same nickname fallback as the QQ branch: masked mobile
                                        // first, then masked email.
                                        if (!info.getResult().getUserInfo().getNickName().trim().equals("")) {
                                            UserConfigManage.getInstance().setUserName(info.getResult().getUserInfo().getNickName());
                                        } else if (info.getResult().getUserInfo().getNickName().trim().equals("")) {
                                            if (!UserConfigManage.getInstance().getUserMobile().trim().isEmpty()) {
                                                UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserMobile().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserMobile().substring(7));
                                            }else if (!UserConfigManage.getInstance().getUserEmail().trim().isEmpty()) {
                                                int index=UserConfigManage.getInstance().getUserEmail().indexOf("@");
                                                UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserEmail().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserEmail().substring(index));
                                            }
                                        }
                                        UserConfigManage.getInstance().setIslogin(1);
                                        // IM login uses the id and token stored just above.
                                        WYCUIKitManage.login(LoginActivity.this, UserConfigManage.getInstance().getUserImLoginId(), UserConfigManage.getInstance().getUserImToken(), 1);
                                    } else if (info.getCode() == 102){
                                        //进入绑定页面
                                        intent=new Intent(LoginActivity.this,ThirdLoginBindActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }else {
                                        if (info.getCode() == -1) {
                                            if (info.getExtCode() != null && info.getExtDesc()!=null) {
                                                ToastUtils.showToast("错误:" + "[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:" + "[" + info.getCode() + ":" + info.getMessage() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:" + "[" + info.getCode() + ":" + info.getMessage() + "]");
                                       }
                                    }
                                }
                            });
                } else if (share_media.equals(SHARE_MEDIA.SINA)){
                    // Sends the Weibo profile without an openid argument. Results are handled as
                    // in the other branches, with auto-login mode 4, and on failure the server
                    // message is also written to the error log.
                    loginPresenter.rrequestThirdLoginWeiBoInfo("app_credential", "enjoyapp_v3",
                            uid, access_token, expires_in,name,  gender, iconurl, "","", new BaseModel.OnResult<ThirdLoginInfo>() {
                                @Override
                                public void result(ThirdLoginInfo info) {
                                    if (info.getCode() == 0) {
                                        // 4 marks a Weibo login for the auto-login mode.
                                        SharePreferencesUtils.setPreferenceValue(context, "isAutoLogin",
                                                "isAutoLogin", 4);//4为sina
                                        // SINA登录成功，返回数据
                                        if (info.getResult().getUid()<10000){
                                            // Same display id rule: uids below 10000 are shown
                                            // offset by 10000.
                                            UserConfigManage.getInstance().setUserId(""+(info.getResult().getUid()+10000));
                                        }
                                        else {
                                            UserConfigManage.getInstance().setUserId(""+(info.getResult().getUid()));//展示id
                                        }
                                        UserConfigManage.getInstance().setUserId2(info.getResult().getUid()+"");//接口实际id
                                        UserConfigManage.getInstance().setUserToken(info.getResult().getToken());
                                        UserConfigManage.getInstance().setUserMobile(info.getResult().getUserInfo().getMobile());
                                        UserConfigManage.getInstance().setUserEmail(info.getResult().getUserInfo().getEmail());
                                        UserConfigManage.getInstance().setUserSex(""+info.getResult().getUserInfo().getSex());
                                        if (info.getResult().getUserInfo().getUserVipInfo()!=null){
                                            UserConfigManage.getInstance().setUserLevel(""+info.getResult().getUserInfo().getUserVipInfo().getLevel());
                                        }
                                        else {
                                            UserConfigManage.getInstance().setUserLevel("0");
                                        }
                                        UserConfigManage.getInstance().setUserAvatar(info.getResult().getUserInfo().getAvatar());
                                        if (info.getResult().getUserInfo().getImLoginId()!=null&&!info.getResult().getUserInfo().getImLoginId().isEmpty()){
                                            UserConfigManage.getInstance().setImLoginId(""+info.getResult().getUserInfo().getImLoginId());
                                        }
                                        else {
                                            UserConfigManage.getInstance().setImLoginId(""+info.getResult().getUserInfo().getId());
                                        }
                                        UserConfigManage.getInstance().setImToken(info.getResult().getUserInfo().getNeteasyimToken());
                                        // Same nickname fallback: masked mobile first, then masked
                                        // email.
                                        if (!info.getResult().getUserInfo().getNickName().trim().equals("")) {
                                            UserConfigManage.getInstance().setUserName(info.getResult().getUserInfo().getNickName());
                                        } else if (info.getResult().getUserInfo().getNickName().trim().equals("")) {
                                            if (!UserConfigManage.getInstance().getUserMobile().trim().isEmpty()) {
                                                UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserMobile().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserMobile().substring(7));
                                            }else if (!UserConfigManage.getInstance().getUserEmail().trim().isEmpty()) {
                                                int index=UserConfigManage.getInstance().getUserEmail().indexOf("@");
                                                UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserEmail().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserEmail().substring(index));
                                            }
                                        }
                                        UserConfigManage.getInstance().setIslogin(1);
                                        // IM login uses the id and token stored just above.
                                        WYCUIKitManage.login(LoginActivity.this, UserConfigManage.getInstance().getUserImLoginId(), UserConfigManage.getInstance().getUserImToken(), 1);
                                    } else if (info.getCode() == 102){
                                        //进入绑定页面
                                        intent=new Intent(LoginActivity.this,ThirdLoginBindActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }else {
                                        if (info.getCode() == -1) {
                                            if (info.getExtCode() != null && info.getExtDesc()!=null) {
                                                ToastUtils.showToast("错误:" + "[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:" + "[" + info.getCode() + ":" + info.getMessage() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:" + "[" + info.getCode() + ":" + info.getMessage() + "]");
                                        }
                                        // Only the Weibo branch logs its failure message, under
                                        // the "errorthird" tag.
                                        Log.e("errorthird",info.getMessage());
                                    }
                                }
                            });
                }
            }
            /**
             * @desc 授权失败的回调
             * @param share_media 平台名称
             * @param action 行为序号，开发者用不上
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable t) {
                // Authorization failed: log and toast only. No session state is changed here.
                Log.d(TAG, "onError " + "授权失败");
                ToastUtils.showToast("授权失败");

            }

            /**
             * @desc 授权取消的回调
             * @param share_media 平台名称
             * @param action 行为序号，开发者用不上
             */
            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                // The user cancelled authorization: log and toast only.
                Log.d(TAG, "onCancel " + "授权取消");
                ToastUtils.showToast("授权取消");

            }
        });
    }
    /**
     * Creates the screen's single presenter, keeps it in loginPresenter and returns it in a raw
     * list for the base class to manage.
     */
    @Override
    public List initPresenters() {
        List list=new ArrayList();
        loginPresenter = new LoginPresenter();
        list.add(loginPresenter);
        return list;
    }

    /**
     * Builds a new centered dialog confirming which app the user will be sent to; the platform tag
     * picks its icon and text. "Yes" dismisses the dialog, records the platform in
     * Constants.SHARE_MEDIA and starts authorization; "no" only dismisses it. An unrecognised tag
     * leaves the layout's default icon and text, and its "yes" only dismisses.
     */
    public void CreateDialog(String share_midia){
        mThirdDialog = new Dialog(LoginActivity.this, R.style.NotFloatTransparentDialogStyle);
        Window window = mThirdDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The dialog is sized at 260 by 133 dp, converted to pixels for the window layout
        // parameters.
        lp.width = DimenUtils.dp2px(260);
        lp.height = DimenUtils.dp2px(133);
        window.setAttributes(lp);
        View view = View.inflate(LoginActivity.this, R.layout.dialog_third_dialog, null);
        ImageView iv=view.findViewById(R.id.dialog_third_iv);
        TextView tv=view.findViewById(R.id.dialog_third_tv);
        if (share_midia.equals("WEIXIN")){
            iv.setImageResource(R.mipmap.weixin);
            tv.setText("即将前往微信");
        }else if (share_midia.equals("QQ")){
            iv.setImageResource(R.mipmap.qq);
            tv.setText("即将前往QQ");
        }else if (share_midia.equals("SINA")){
            iv.setImageResource(R.mipmap.weibo);
            tv.setText("即将前往微博");
        }
        // The dialog is dismissed before authorization starts, so it is closed before the
        // platform's screen appears. The global Constants.SHARE_MEDIA is set before the request is
        // made.
        view.findViewById(R.id.dialog_third_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmThirdDialog();
                if (share_midia.equals("WEIXIN")){
                    //微信
                    Constants.SHARE_MEDIA = SHARE_MEDIA.WEIXIN;
                    authorization(SHARE_MEDIA.WEIXIN);
                }
                else if (share_midia.equals("QQ")){
                    //QQ
                    Constants.SHARE_MEDIA = SHARE_MEDIA.QQ;
                    authorization(SHARE_MEDIA.QQ);
                }
                else if (share_midia.equals("SINA")){
                    //微博
                    Constants.SHARE_MEDIA = SHARE_MEDIA.SINA;
                    authorization(SHARE_MEDIA.SINA);
                }
            }
        });
        view.findViewById(R.id.dialog_third_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissmThirdDialog();
            }
        });
        // The inflated view becomes the dialog content only after both buttons have their
        // listeners.
        mThirdDialog.setContentView(view);
        if (!mThirdDialog.isShowing()) {
            mThirdDialog.show();
        }
    }

    /**
     * Does nothing when no dialog has been created yet or it is already hidden, so both dialog
     * buttons can call it without further checks.
     */
    public void dismissmThirdDialog(){
        if (mThirdDialog != null && mThirdDialog.isShowing()) {
            mThirdDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the activity result to UMShareAPI; SSO authorization needs this for its result to
        // reach the listener set up in authorization.
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}

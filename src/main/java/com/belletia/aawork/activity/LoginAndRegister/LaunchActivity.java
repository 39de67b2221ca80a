/*
 * Launch screen that resets a set of stored preferences on every start and then picks a login path
 * from the stored "isAutoLogin" value: account/password login, QQ, WeChat or Weibo login, or a
 * direct jump to MainActivity. Each successful login copies the server's user profile into the
 * UserConfigManage singleton, marks the user as logged in, opens MainActivity and finishes this
 * screen. Except on the direct-jump path, initData also asks the server for guide-page data
 * without waiting for the login to return. Depending on that reply it opens GuidePageActivity or
 * MainActivity, often after a two-second delay. The isFinishing() checks in those callbacks keep a
 * login that has already finished this activity from being followed by another screen. All state
 * that outlives the activity goes through SharePreferencesUtils and UserConfigManage; the fields
 * here only carry request parameters and third-party credentials for one launch.
 */
package com.belletia.aawork.activity.LoginAndRegister;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.belletia.aawork.App;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GetGuidePageInfo;
import com.belletia.aawork.mvp.Entity.LoginInfo;
import com.belletia.aawork.mvp.Entity.ThirdLoginInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.LoginPresenter;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Overrides three BaseActivity hooks (initData, initView, getLayoutId) and adds two private or
 * public helpers; login results arrive through BaseModel.OnResult callbacks rather than return
 * values.
 */
public class LaunchActivity extends BaseActivity {

    /**
     * Shared Intent slot written only by the guide-page error branch and the guide-page onFaild
     * callback; every other navigation builds a local Intent instead.
     */
    private Intent intent;
    /**
     * Sent as the string "1000" together with PAGE as "1", so the single guide-page request asks
     * for page 1 with room for up to 1000 entries.
     */
    private int PAGE_SIZE = 1000;
    private int PAGE = 1;

    /**
     * The seven third-party fields start empty and are overwritten from UserConfigManage each time
     * authorization() runs, so they only hold the values read by the most recent call.
     */
    private String uid = "";
    private String openid = "";
    private String access_token = "";
    private String expires_in = "";
    private String name = "";
    private String gender = "";
    private String iconurl = "";
    private String TAG = "Launchactivity";

    /**
     * Runs the launch sequence in a fixed order: reset preferences first, then start at most one
     * login request based on isAutoLogin, then, unless that value is 5, start the guide-page
     * request. Both network calls run without waiting for each other, so whichever callback calls
     * finish() first decides what the later one may still do.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        // Cleared on every launch, before the isAutoLogin check, so a login that follows always
        // starts from user id 0 in this preference.
        SharePreferencesUtils.setPreferenceValue(context, "CurrentUserID", "CurrentUserID", 0);


        // Both player statuses are zeroed on each start, independent of whether any login follows.
        UserConfigManage.getInstance().setFxPlayerStatus(0);
        UserConfigManage.getInstance().setJxPlayerStatus(0);

        // These four start/stop flags, the speed and Multiterminal_login are reset to fixed
        // defaults each launch; speed is the only one written as a float, with the value 1.
        SharePreferencesUtils.setPreferenceValue(context, "startorstopbsob", "startorstopbsob", 0);
        SharePreferencesUtils.setPreferenceValue(context, "startorstopbssr", "startorstopbssr", 0);
        SharePreferencesUtils.setPreferenceValue(context, "startorstopbsgroup", "startorstopbsgroup", 0);
        SharePreferencesUtils.setPreferenceValue(context, "startorstopbsplan", "startorstopbsplan", 0);
        SharePreferencesUtils.setPreferenceFloatValue(context, "speed", "speed", 1);
        SharePreferencesUtils.setPreferenceValue(context, "Multiterminal_login", "Multiterminal_login", 0);

        // The stored mode selects the login path: 1 uses the saved account and password, 2 QQ, 3
        // WeChat, 4 Weibo, and 5 skips login entirely. Any other value, such as 0, starts no login
        // request here, and only the guide-page request below decides the next screen.
        int auto = SharePreferencesUtils.getIntPreferenceValue(context, "isAutoLogin", "isAutoLogin");
        if (auto == 1) {
            // Sends the stored password first, then two fixed client strings, the stored account
            // and the device id and name held in App; the result is delivered to the anonymous
            // OnResult below.
            new LoginPresenter().requestUserPwdLoginInfo(UserConfigManage.getInstance().getUserPwd(),
                    "app_credential", "enjoyapp_v3",
                    UserConfigManage.getInstance().getUserAccount(),
                    App.DeviceId, App.DeviceName,
                    new BaseModel.OnResult<LoginInfo>() {
                        @Override
                        public void result(LoginInfo loginInfo) {
                            // Code 0 is the only success case; every field written below comes
                            // from loginInfo.getResult() and its nested user info, so both must be
                            // present for this branch to complete.
                            if (loginInfo.getCode() == 0) {

                                // Writes 1 again so the next launch repeats the same password
                                // path.
                                SharePreferencesUtils.setPreferenceValue(context, "isAutoLogin", "isAutoLogin", 1);

                                //存入账号密码
                                UserConfigManage.getInstance().setUserAccount(UserConfigManage.getInstance().getUserAccount());
                                UserConfigManage.getInstance().setUserPwd(UserConfigManage.getInstance().getUserPwd());

                                // Ids below 10000 are shifted up by 10000, so a uid of 42 is
                                // stored as "10042", while 12345 stays "12345". Because getUid() +
                                // 10000 is evaluated before the string concatenation, the result
                                // is a numeric sum, not "4210000".
                                if (loginInfo.getResult().getUid() < 10000) {
                                    UserConfigManage.getInstance().setUserId(loginInfo.getResult().getUid() + 10000 + "");
                                } else {
                                    UserConfigManage.getInstance().setUserId(loginInfo.getResult().getUid() + "");
                                }

                                // UserId2 always keeps the raw server uid, so for uid 42 it holds
                                // "42" while UserId holds "10042".
                                UserConfigManage.getInstance().setUserId2("" + loginInfo.getResult().getUid());
                                UserConfigManage.getInstance().setUserToken(loginInfo.getResult().getToken());
                                UserConfigManage.getInstance().setUserMobile(loginInfo.getResult().getUserInfo().getMobile());
                                UserConfigManage.getInstance().setUserEmail(loginInfo.getResult().getUserInfo().getEmail());
                                UserConfigManage.getInstance().setUserSex(loginInfo.getResult().getUserInfo().getSex() + "");

                                // Users without VIP info get level "0"; otherwise the VIP level is
                                // stored as a string.
                                if (loginInfo.getResult().getUserInfo().getUserVipInfo() != null) {
                                    UserConfigManage.getInstance().setUserLevel(loginInfo.getResult().getUserInfo().getUserVipInfo().getLevel() + "");
                                } else {
                                    UserConfigManage.getInstance().setUserLevel("0");
                                }

                                UserConfigManage.getInstance().setUserAvatar(loginInfo.getResult().getUserInfo().getAvatar());
                                // Only this password path stores the album cover URL; the three
                                // third-party paths in authorization() do not set it.
                                UserConfigManage.getInstance().setAlbumCoverImageUrl(loginInfo.getResult().getUserInfo().getAlbumCoverImageUrl());

                                // Falls back to the numeric user-info id when the IM login id is
                                // null or empty, so an IM login id is always written on success.
                                if (loginInfo.getResult().getUserInfo().getImLoginId() == null || loginInfo.getResult().getUserInfo().getImLoginId().isEmpty()) {
                                    UserConfigManage.getInstance().setImLoginId(loginInfo.getResult().getUserInfo().getId() + "");
                                } else {
                                    UserConfigManage.getInstance().setImLoginId(loginInfo.getResult().getUserInfo().getImLoginId() + "");
                                }

                                UserConfigManage.getInstance().setImToken(loginInfo.getResult().getUserInfo().getNeteasyimToken());


                                // getNickName() must not be null, because trim() is called on it
                                // directly. The else-if repeats the blank test, so it is reached
                                // for every blank nickname. If the mobile and email are both blank
                                // as well, the user name is left as it was before.
                                if (!loginInfo.getResult().getUserInfo().getNickName().trim().equals("")) {
                                    UserConfigManage.getInstance().setUserName(loginInfo.getResult().getUserInfo().getNickName());
                                } else if (loginInfo.getResult().getUserInfo().getNickName().trim().equals("")) {
                                    if (!UserConfigManage.getInstance().getUserMobile().trim().isEmpty()) {
                                        // Masks the mobile by keeping the first three characters
                                        // and everything from index 7 on: "12345678901" becomes
                                        // "123****8901". This assumes at least seven characters,
                                        // because substring(7) on a shorter string throws.
                                        UserConfigManage.getInstance().setUserName(
                                                UserConfigManage.getInstance().getUserMobile().substring(0, 3) + "****" +
                                                        UserConfigManage.getInstance().getUserMobile().substring(7));
                                    } else if (!UserConfigManage.getInstance().getUserEmail().trim().isEmpty()) {

                                        // Keeps the first three characters of the email, adds
                                        // "****", then appends everything from the "@" on. A local
                                        // part "abcdef" becomes "abc****" followed by "@" and the
                                        // domain. The email needs at least three characters and an
                                        // "@", because indexOf returns -1 without one and
                                        // substring(-1) throws.
                                        int end = UserConfigManage.getInstance().getUserEmail().indexOf("@");

                                        UserConfigManage.getInstance().setUserName(
                                                UserConfigManage.getInstance().getUserEmail().substring(0, 3) + "****" +
                                                        UserConfigManage.getInstance().getUserEmail().substring(end));
                                    }

                                }

                                //设置登录状态
                                UserConfigManage.getInstance().setIslogin(1);
                                UserConfigManage.getInstance().getUserImToken();
                                UserConfigManage.getInstance().getUserImLoginId();
                                // finish() makes isFinishing() true, so the guide-page callbacks
                                // that check it no longer start GuidePageActivity or MainActivity
                                // after this.
                                Intent intent = new Intent(context, MainActivity.class);
                                startActivity(intent);
                                finish();

                            } else if (loginInfo.getCode() == -1) {
                                // For code -1 the server's extended code and description are shown
                                // when both are non-null; otherwise the plain code and message are
                                // shown. In every error case the activity stays open, and the
                                // guide-page request decides where the app goes next.
                                if (loginInfo.getExtCode() != null && loginInfo.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + loginInfo.getExtCode() + ":" + loginInfo.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + loginInfo.getCode() + ":" + loginInfo.getMessage() + "]");
                                }
                            } else {
                                // Any other non-zero code shows code and message the same way and
                                // also leaves navigation to the guide-page request.
                                ToastUtils.showToast("错误:[" + loginInfo.getCode() + ":" + loginInfo.getMessage() + "]");
                            }
                        }
                    });
        } else if (auto == 2) {

            // Modes 2, 3 and 4 map to QQ, WeChat and Weibo. authorization() returns at once if no
            // third-party uid is stored.
            authorization(SHARE_MEDIA.QQ);

        } else if (auto == 3) {
            authorization(SHARE_MEDIA.WEIXIN);
        } else if (auto == 4) {

            authorization(SHARE_MEDIA.SINA);
        } else if (auto == 5) {

            // The log line concatenates the int mode with the stored IM token and login id, for
            // example "5" followed by the token, ";" and the id. No login request is made; the app
            // relies on the session data already held by UserConfigManage.
            Log.e("loginbug", auto + UserConfigManage.getInstance().getUserImToken() + ";" + UserConfigManage.getInstance().getUserImLoginId());
            Intent intent = new Intent(context, MainActivity.class);
            startActivity(intent);
            finish();
        }


        // This block runs unless the auto-login branch above went straight to MainActivity; once a
        // successful auto-login has finished this screen, the guide-page results start nothing.
        if (auto == 5) {
            // Returning here means mode 5 never sends the guide-page request and never reaches the
            // API-level check.
            return;
        }
        // Build.VERSION.SDK_INT is the platform API level; level 24 is Android 7.0.
        int version0 = Build.VERSION.SDK_INT;

        Log.e("getversionCode", "" + version0);
        if (version0 == 24) {
            Log.e("getversionCode", "" + version0);
            // On API level 24 the guide-page request is skipped and MainActivity opens at once.
            // This screen is not finished here, so it stays on the back stack unless a login
            // callback finishes it.
            startActivity(new Intent(this, MainActivity.class));
        } else {


            // Page and size are passed as strings. Every outcome of this request, whether result
            // or failure, ends in MainActivity or GuidePageActivity.
            new LoginPresenter().requestGuidePageInfo(PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetGuidePageInfo>() {
                @Override
                public void result(GetGuidePageInfo data1) throws UnsupportedEncodingException {
                    // If a login callback has already called finish(), the whole result is
                    // ignored.
                    if (isFinishing()) {
                        return;
                    }
                    if (data1.getCode() == 0) {
                        // A null or empty result list counts as "no guide pages" and takes the
                        // MainActivity branch below.
                        if (data1.getResult() != null && data1.getResult().size() > 0) {

                            // new Handler() binds to the Looper of the thread that delivers this
                            // result. 2*1000 gives a delay of 2000 ms, during which a pending
                            // login may still finish this activity.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again after the delay, because a login callback may
                                    // have finished the activity during the two seconds.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    Intent intent = new Intent(LaunchActivity.this, GuidePageActivity.class);
                                    startActivity(intent);
                                    // Only the guide-page branch finishes this screen;
                                    // GuidePageActivity then stands in for it.
                                    finish();
                                }
                            }, 2*1000);

                        } else {

                            // With no guide pages, MainActivity opens after the same 2000 ms delay
                            // if the screen has not been finished meanwhile.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                                    // This start is not followed by finish(), so LaunchActivity
                                    // remains below MainActivity.
                                    startActivity(intent);
                                }
                            },  2*1000);

                        }

                    } else if (data1.getCode() == 100 || data1.getCode() == 901) {

                        // Codes 100 and 901 open MainActivity immediately with no delay, no toast
                        // and no isFinishing() check inside this branch.
                        Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                        startActivity(intent);

                    } else {
                        // Every other code still navigates to MainActivity first, using the shared
                        // intent field, and only then shows the error toast.
                        intent = new Intent(LaunchActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Uses the same error format as the login callbacks: the extended code and
                        // description for -1 when both exist, otherwise the code and message.
                        if (data1.getCode() == -1) {
                            if (data1.getExtCode() != null && data1.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + data1.getExtCode() + ":" + data1.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + data1.getCode() + ":" + data1.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + data1.getCode() + ":" + data1.getMessage() + "]");
                        }
                    }
                }


                @Override
                public void onFaild(int code) {
                    // A failed request, reported through onFaild with a numeric code, first runs
                    // the base handling and then falls back to MainActivity unless the screen is
                    // already finishing.
                    super.onFaild(code);
                    if (isFinishing()) {
                        return;
                    }
                    intent = new Intent(LaunchActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 判断某个activity是否已经启动
     */
    private boolean isExsitMianActivity(Class<?> cls) {
        // Builds an explicit intent for cls only to resolve it against the package manager. A null
        // ComponentName means no such activity is declared, and then the method returns false
        // without touching the task list.
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // getRunningTasks returns at most ten tasks, starting with the most recent. Since API
            // level 21 the platform limits this to the caller's own tasks.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);  // 获取最近开启的10个activity的信息
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // Compares against each task's root activity, not the activity on top, so the
                // result is true only when cls started some task.
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Repeats a third-party login from credentials stored by an earlier run. It reads them from
     * UserConfigManage and sends them to the endpoint for the given platform. On success it
     * applies the same profile-copy steps as the password login and saves the platform's mode (2,
     * 3 or 4) in isAutoLogin.
     */
    public void authorization(final SHARE_MEDIA share_media) {

        // All seven values are copied into the instance fields before the uid check, even when no
        // request follows.
        uid = UserConfigManage.getInstance().getThirdlogin_uid();
        openid = UserConfigManage.getInstance().getThirdlogin_openid();
        access_token = UserConfigManage.getInstance().getThirdlogin_access_token();
        expires_in = UserConfigManage.getInstance().getThirdlogin_expires_in();
        name = UserConfigManage.getInstance().getThirdlogin_name();
        gender = UserConfigManage.getInstance().getThirdlogin_gender();
        iconurl = UserConfigManage.getInstance().getThirdlogin_iconurl();

        // A null or blank uid means no third-party login was stored, and the method falls through
        // to the final return. Any platform other than QQ, WeChat or Sina is also ignored.
        if (uid != null && !uid.trim().isEmpty()) {
            if (share_media.equals(SHARE_MEDIA.QQ)) {
                // The QQ request sends openid first, then two fixed client strings, uid, access
                // token, expiry, name, gender, icon URL and two empty strings.
                new LoginPresenter()
                        .rrequestThirdLoginQQInfo(openid, "app_credential", "enjoyapp_v3", uid, access_token, expires_in, name, gender, iconurl, "", "", new BaseModel.OnResult<ThirdLoginInfo>() {
                            @Override
                            public void result(ThirdLoginInfo thirdLoginInfo) {

                                if (thirdLoginInfo.getCode() == 0) {

                                    // Mode 2 is saved so the next launch retries QQ.
                                    SharePreferencesUtils.setPreferenceValue(context, "isAutoLogin", "isAutoLogin", 2);

                                    // Uses the same rule as the password path: uid 42 becomes
                                    // "10042" in UserId, and UserId2 keeps "42".
                                    if (thirdLoginInfo.getResult().getUid() < 10000) {
                                        UserConfigManage.getInstance().setUserId(thirdLoginInfo.getResult().getUid() + 10000 + "");
                                    } else {
                                        UserConfigManage.getInstance().setUserId(thirdLoginInfo.getResult().getUid() + "");
                                    }

                                    UserConfigManage.getInstance().setUserId2("" + thirdLoginInfo.getResult().getUid());
                                    UserConfigManage.getInstance().setUserToken(thirdLoginInfo.getResult().getToken());
                                    UserConfigManage.getInstance().setUserMobile(thirdLoginInfo.getResult().getUserInfo().getMobile());
                                    UserConfigManage.getInstance().setUserEmail(thirdLoginInfo.getResult().getUserInfo().getEmail());
                                    UserConfigManage.getInstance().setUserSex(thirdLoginInfo.getResult().getUserInfo().getSex() + "");
                                    if (thirdLoginInfo.getResult().getUserInfo().getUserVipInfo() != null) {
                                        UserConfigManage.getInstance().setUserLevel(thirdLoginInfo.getResult().getUserInfo().getUserVipInfo().getLevel() + "");
                                    } else {
                                        UserConfigManage.getInstance().setUserLevel("0");
                                    }
                                    UserConfigManage.getInstance().setUserAvatar(thirdLoginInfo.getResult().getUserInfo().getAvatar());
                                    // As in the password path, the user-info id stands in when the
                                    // IM login id is null or empty.
                                    if (thirdLoginInfo.getResult().getUserInfo().getImLoginId() == null || thirdLoginInfo.getResult().getUserInfo().getImLoginId().isEmpty()) {
                                        UserConfigManage.getInstance().setImLoginId(thirdLoginInfo.getResult().getUserInfo().getId() + "");
                                    } else {
                                        UserConfigManage.getInstance().setImLoginId(thirdLoginInfo.getResult().getUserInfo().getImLoginId() + "");
                                    }
                                    UserConfigManage.getInstance().setImToken(thirdLoginInfo.getResult().getUserInfo().getNeteasyimToken());

                                    // Applies the same nickname fallback, with the same length and
                                    // "@" assumptions for the mobile and email masks.
                                    if (!thirdLoginInfo.getResult().getUserInfo().getNickName().trim().equals("")) {
                                        UserConfigManage.getInstance().setUserName(thirdLoginInfo.getResult().getUserInfo().getNickName());
                                    } else if (thirdLoginInfo.getResult().getUserInfo().getNickName().trim().equals("")) {
                                        if (!UserConfigManage.getInstance().getUserMobile().trim().isEmpty()) {
                                            UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserMobile().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserMobile().substring(7));
                                        } else if (!UserConfigManage.getInstance().getUserEmail().trim().isEmpty()) {

                                            int end = UserConfigManage.getInstance().getUserEmail().indexOf("@");
                                            UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserEmail().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserEmail().substring(end));
                                        }

                                    }

                                    //设置登录状态
                                    UserConfigManage.getInstance().setIslogin(1);
                                    UserConfigManage.getInstance().getUserImToken();
                                    UserConfigManage.getInstance().getUserImLoginId();
                                    // Finishing here stops the pending guide-page callbacks from
                                    // opening another screen, because they check isFinishing().
                                    Intent intent = new Intent(context, MainActivity.class);
                                    startActivity(intent);
                                    finish();

                                } else if (thirdLoginInfo.getCode() == -1) {
                                    // Errors only show a toast and leave navigation to the
                                    // guide-page request.
                                    if (thirdLoginInfo.getExtCode() != null && thirdLoginInfo.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + thirdLoginInfo.getExtCode() + ":" + thirdLoginInfo.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + thirdLoginInfo.getCode() + ":" + thirdLoginInfo.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + thirdLoginInfo.getCode() + ":" + thirdLoginInfo.getMessage() + "]");
                                }
                            }
                        });
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN)) {

                // The WeChat request uses the same argument order as QQ, openid first.
                new LoginPresenter()
                        .rrequestThirdLoginWeChatInfo(openid, "app_credential", "enjoyapp_v3", uid, access_token, expires_in, name, gender, iconurl, "", "", new BaseModel.OnResult<ThirdLoginInfo>() {
                            @Override
                            public void result(ThirdLoginInfo thirdLoginInfo) {

                                if (thirdLoginInfo.getCode() == 0) {

                                    // Mode 3 is saved so the next launch retries WeChat.
                                    SharePreferencesUtils.setPreferenceValue(context, "isAutoLogin", "isAutoLogin", 3);

                                    if (thirdLoginInfo.getResult().getUid() < 10000) {
                                        UserConfigManage.getInstance().setUserId(thirdLoginInfo.getResult().getUid() + 10000 + "");
                                    } else {
                                        UserConfigManage.getInstance().setUserId(thirdLoginInfo.getResult().getUid() + "");
                                    }

                                    UserConfigManage.getInstance().setUserId2("" + thirdLoginInfo.getResult().getUid());
                                    UserConfigManage.getInstance().setUserToken(thirdLoginInfo.getResult().getToken());
                                    UserConfigManage.getInstance().setUserMobile(thirdLoginInfo.getResult().getUserInfo().getMobile());
                                    UserConfigManage.getInstance().setUserEmail(thirdLoginInfo.getResult().getUserInfo().getEmail());
                                    UserConfigManage.getInstance().setUserSex(thirdLoginInfo.getResult().getUserInfo().getSex() + "");
                                    if (thirdLoginInfo.getResult().getUserInfo().getUserVipInfo() != null) {
                                        UserConfigManage.getInstance().setUserLevel(thirdLoginInfo.getResult().getUserInfo().getUserVipInfo().getLevel() + "");
                                    } else {
                                        UserConfigManage.getInstance().setUserLevel("0");
                                    }
                                    UserConfigManage.getInstance().setUserAvatar(thirdLoginInfo.getResult().getUserInfo().getAvatar());
                                    if (thirdLoginInfo.getResult().getUserInfo().getImLoginId() == null || thirdLoginInfo.getResult().getUserInfo().getImLoginId().isEmpty()) {
                                        UserConfigManage.getInstance().setImLoginId(thirdLoginInfo.getResult().getUserInfo().getId() + "");
                                    } else {
                                        UserConfigManage.getInstance().setImLoginId(thirdLoginInfo.getResult().getUserInfo().getImLoginId() + "");
                                    }
                                    UserConfigManage.getInstance().setImToken(thirdLoginInfo.getResult().getUserInfo().getNeteasyimToken());

                                    if (!thirdLoginInfo.getResult().getUserInfo().getNickName().trim().equals("")) {
                                        UserConfigManage.getInstance().setUserName(thirdLoginInfo.getResult().getUserInfo().getNickName());
                                    } else if (thirdLoginInfo.getResult().getUserInfo().getNickName().trim().equals("")) {
                                        if (!UserConfigManage.getInstance().getUserMobile().trim().isEmpty()) {
                                            UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserMobile().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserMobile().substring(7));
                                        } else if (!UserConfigManage.getInstance().getUserEmail().trim().isEmpty()) {

                                            int end = UserConfigManage.getInstance().getUserEmail().indexOf("@");
                                            UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserEmail().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserEmail().substring(end));
                                        }

                                    }

                                    //设置登录状态
                                    UserConfigManage.getInstance().setIslogin(1);
                                    UserConfigManage.getInstance().getUserImToken();
                                    UserConfigManage.getInstance().getUserImLoginId();
                                    Intent intent = new Intent(context, MainActivity.class);
                                    startActivity(intent);

                                    finish();

                                } else if (thirdLoginInfo.getCode() == -1) {
                                    if (thirdLoginInfo.getExtCode() != null && thirdLoginInfo.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + thirdLoginInfo.getExtCode() + ":" + thirdLoginInfo.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + thirdLoginInfo.getCode() + ":" + thirdLoginInfo.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + thirdLoginInfo.getCode() + ":" + thirdLoginInfo.getMessage() + "]");
                                }
                            }

                            // Only defers to the base handling; a failed WeChat request triggers
                            // no navigation here, so the guide-page callbacks still decide the
                            // next screen.
                            @Override
                            public void onFaild(int code) {
                                super.onFaild(code);
                            }


                        });
            } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                // The Weibo request takes no openid; its argument list starts with the two fixed
                // client strings.
                new LoginPresenter()
                        .rrequestThirdLoginWeiBoInfo("app_credential", "enjoyapp_v3", uid, access_token, expires_in, name, gender, iconurl, "", "", new BaseModel.OnResult<ThirdLoginInfo>() {
                            @Override
                            public void result(ThirdLoginInfo thirdLoginInfo) {

                                if (thirdLoginInfo.getCode() == 0) {

                                    // Mode 4 is saved so the next launch retries Weibo.
                                    SharePreferencesUtils.setPreferenceValue(context, "isAutoLogin", "isAutoLogin", 4);

                                    if (thirdLoginInfo.getResult().getUid() < 10000) {
                                        UserConfigManage.getInstance().setUserId(thirdLoginInfo.getResult().getUid() + 10000 + "");
                                    } else {
                                        UserConfigManage.getInstance().setUserId(thirdLoginInfo.getResult().getUid() + "");
                                    }

                                    UserConfigManage.getInstance().setUserId2("" + thirdLoginInfo.getResult().getUid());
                                    UserConfigManage.getInstance().setUserToken(thirdLoginInfo.getResult().getToken());
                                    UserConfigManage.getInstance().setUserMobile(thirdLoginInfo.getResult().getUserInfo().getMobile());
                                    UserConfigManage.getInstance().setUserEmail(thirdLoginInfo.getResult().getUserInfo().getEmail());
                                    UserConfigManage.getInstance().setUserSex(thirdLoginInfo.getResult().getUserInfo().getSex() + "");
                                    if (thirdLoginInfo.getResult().getUserInfo().getUserVipInfo() != null) {
                                        UserConfigManage.getInstance().setUserLevel(thirdLoginInfo.getResult().getUserInfo().getUserVipInfo().getLevel() + "");
                                    } else {
                                        UserConfigManage.getInstance().setUserLevel("0");
                                    }
                                    UserConfigManage.getInstance().setUserAvatar(thirdLoginInfo.getResult().getUserInfo().getAvatar());
                                    if (thirdLoginInfo.getResult().getUserInfo().getImLoginId() == null || thirdLoginInfo.getResult().getUserInfo().getImLoginId().isEmpty()) {
                                        UserConfigManage.getInstance().setImLoginId(thirdLoginInfo.getResult().getUserInfo().getId() + "");
                                    } else {
                                        UserConfigManage.getInstance().setImLoginId(thirdLoginInfo.getResult().getUserInfo().getImLoginId() + "");
                                    }
                                    UserConfigManage.getInstance().setImToken(thirdLoginInfo.getResult().getUserInfo().getNeteasyimToken());

                                    if (!thirdLoginInfo.getResult().getUserInfo().getNickName().trim().equals("")) {
                                        UserConfigManage.getInstance().setUserName(thirdLoginInfo.getResult().getUserInfo().getNickName());
                                    } else if (thirdLoginInfo.getResult().getUserInfo().getNickName().trim().equals("")) {
                                        if (!UserConfigManage.getInstance().getUserMobile().trim().isEmpty()) {
                                            UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserMobile().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserMobile().substring(7));
                                        } else if (!UserConfigManage.getInstance().getUserEmail().trim().isEmpty()) {

                                            int end = UserConfigManage.getInstance().getUserEmail().indexOf("@");
                                            UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserEmail().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserEmail().substring(end));
                                        }

                                    }

                                    //设置登录状态
                                    UserConfigManage.getInstance().setIslogin(1);
                                    UserConfigManage.getInstance().getUserImToken();
                                    UserConfigManage.getInstance().getUserImLoginId();
                                    Intent intent = new Intent(context, MainActivity.class);
                                    startActivity(intent);
                                    finish();

                                } else if (thirdLoginInfo.getCode() == -1) {
                                    if (thirdLoginInfo.getExtCode() != null && thirdLoginInfo.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + thirdLoginInfo.getExtCode() + ":" + thirdLoginInfo.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + thirdLoginInfo.getCode() + ":" + thirdLoginInfo.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + thirdLoginInfo.getCode() + ":" + thirdLoginInfo.getMessage() + "]");
                                }
                            }
                        });

            }
        } else {

            // Without a stored uid no request is sent and isAutoLogin keeps its current value, so
            // the next launch takes this branch again.
            return;
        }
    }

    @Override
    protected void onResume() {
        // Adds nothing to the base class's resume handling.
        super.onResume();


    }

    @Override
    public void initView() {
        super.initView();
        // Runs after the base view setup and applies StatusBarUtils' status-bar treatment to this
        // activity.
        StatusBarUtils.transportStatus(LaunchActivity.this);
    }

    @Override
    public int getLayoutId() {
        // The layout resource this activity reports through BaseActivity's getLayoutId hook.
        return R.layout.activity_launch;

    }
}

/*
 * Lets a user who signs in through a social platform bind that account to a phone number or email
 * plus a verification code, then stores the returned session and signs in to the IM service.
 * Tapping the code button asks RegisterPresenter for a text code and, on success, disables the
 * button and starts the shared ValidNumTimerManager countdown. The manager calls timeChanged,
 * which posts to mHandler so the button label counts down and is re-enabled at zero. Tapping
 * confirm runs authorization, whose onComplete picks the QQ, WeChat or Sina request on
 * LoginPresenter and sends the typed account and code. A successful reply is copied field by field
 * into the UserConfigManage singleton before WYCUIKitManage.login is called; the activity
 * registers as timer observer in initData and unregisters in onDestroy.
 */
package com.belletia.aawork.activity.LoginAndRegister;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.manage.ValidNumTimerManager;
import com.belletia.aawork.manage.WYCUIKitManage;
import com.belletia.aawork.manage.WeakRefrenceHandler;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.ThirdLoginInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.LoginPresenter;
import com.belletia.aawork.mvp.Presenter.RegisterPresenter;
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

/**
 * The activity is itself the countdown observer, so ValidNumTimerManager holds it from initData
 * until onDestroy removes it.
 */
public class ThirdLoginBindActivity extends BaseActivity implements ValidNumTimerManager.TimerObserver {
    /**
     * Log tag used only by the four authorization callbacks.
     */
    private String TAG = "ThirdLoginBindActivity";

    /**
     * Assigned only in initPresenters; the click handler dereferences it without a null check.
     */
    private RegisterPresenter registerPresenter;
    /**
     * Assigned only in initPresenters; onComplete dereferences it without a null check.
     */
    private LoginPresenter loginPresenter;

    /**
     * Message codes for mHandler; the two values only need to differ from each other.
     * HAND_REFRESH_BUTTON redraws the countdown text and HAND_SEND_COMPLETED restores the button.
     */
    private static final int HAND_REFRESH_BUTTON = 8193;
    private static final int HAND_SEND_COMPLETED = 8194;


    /**
     * Verification code typed by the user, read inside onComplete and passed as the last text
     * argument of each third-party bind request.
     */
    @BindView(R.id.et_bind_code)
    EditText et_bind_code;
    /**
     * Area code and account are always joined as area + "-" + account, so 86 and 13812345678
     * become "86-13812345678" for both the code requests and the bind requests.
     */
    @BindView(R.id.et_login_areacode)
    EditText et_login_areacode;
    @BindView(R.id.et_bind_phoneoremail)
    EditText et_bind_phoneoremail;
    /**
     * Disabled by buttonChangeTimer and re-enabled by buttonChangeNomal; while disabled its text
     * shows the remaining seconds.
     */
    @BindView(R.id.tv_getyanzhengma)
    TextView tv_getyanzhengma;//获取验证码

    /**
     * Last seconds value passed to timeChanged. The handler reads it when the message is handled,
     * not when it was posted, so the label shows the newest count.
     */
    private int mTimeCount;

    /**
     * Copied from the platform data map in onComplete. A key the platform leaves out makes the
     * field null, and that null is forwarded as is.
     */
    private String uid, openid, unionid, access_token, refresh_token, expires_in, name, gender, iconurl;

    /**
     * Receives the messages that timeChanged posts and applies them to the views. handleMessage
     * gets the activity as a parameter and changes the views through it.
     */
    private WeakRefrenceHandler<ThirdLoginBindActivity> mHandler = new WeakRefrenceHandler<ThirdLoginBindActivity>(this)
    {

        @Override
        protected void handleMessage(ThirdLoginBindActivity activity, Message msg) {
            switch(msg.what)
            {
                // Count reached zero: the label is set to the resend text and the button becomes
                // clickable again.
                case HAND_SEND_COMPLETED:
                    activity.buttonChangeNomal("重新发送");//按钮设置为正常状态
                    break;
                // mTimeCount 59 sets the label to "59s重发"; the value comes from the activity
                // field, not from the message.
                case HAND_REFRESH_BUTTON:
                    activity.tv_getyanzhengma.setText(mTimeCount + "s重发");
                    break;

            }
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_login_bind;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Registered before any countdown can start so that timeChanged receives every tick;
        // cancelObserver in onDestroy is the matching removal.
        ValidNumTimerManager.getInstance().registObserver(this);
    }

    @Override
    public void initView() {
        super.initView();

        StatusBarUtils.transportStatus(ThirdLoginBindActivity.this);

    }

    /**
     * Both presenters are created here and returned in a raw List. These are the only places
     * registerPresenter and loginPresenter are assigned.
     */
    @Override
    public List initPresenters() {
        List presenters = new ArrayList();

        registerPresenter = new RegisterPresenter();
        loginPresenter = new LoginPresenter();

        presenters.add(registerPresenter);
        presenters.add(loginPresenter);

        return presenters;
    }

    /**
     * One handler serves all five views. The back area and the toolbar message view both just
     * close the screen.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.tv_bind_sure, R.id.tv_getyanzhengma, R.id.tv_voicecode})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;

            // Starts authorization with the platform set in Constants. The account and code fields
            // are read later inside onComplete, so the values at that moment are the ones sent.
            case R.id.tv_bind_sure:
                authorization(ThirdLoginBindActivity.this, Constants.SHARE_MEDIA);
                break;

            case R.id.tv_getyanzhengma:
                // Requests a text code. "3" is passed as is and "0" marks the text variant; the
                // voice branch below sends "1" in the same place.
                registerPresenter.requestGetCodeInfo(et_login_areacode.getText().toString() + "-" + et_bind_phoneoremail.getText().toString(), "3", "0", new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo resultDTO) {
                        // Only code 0 disables the button and starts the countdown. Any failure
                        // leaves the button clickable so the user can ask again.
                        if (resultDTO.getCode() == 0) {
                            buttonChangeTimer();//按钮设置成发送状态
                            ValidNumTimerManager.getInstance().startTimer();//开启时间提示
                        } else if (resultDTO.getCode() == -1) {
                            // For code -1 the extended code and description are shown when both
                            // are non-null. Otherwise, and for any other non-zero code, the toast
                            // shows code and message: code 5 with message "busy" gives
                            // "错误:[5:busy]".
                            if (resultDTO.getExtCode() != null && resultDTO.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + resultDTO.getExtCode() + ":" + resultDTO.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + resultDTO.getCode() + ":" + resultDTO.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + resultDTO.getCode() + ":" + resultDTO.getMessage() + "]");
                        }
                    }
                });
                break;

            case R.id.tv_voicecode:
                // Voice code request with the same account string and arguments as the text
                // request; only the last flag differs, "1" here.
                registerPresenter.requestGetCodeInfo(et_login_areacode.getText().toString() + "-" + et_bind_phoneoremail.getText().toString(), "3", "1", new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo resultDTO) {
                        // Success only shows a toast. No countdown starts and the text-code button
                        // stays enabled.
                        if (resultDTO.getCode() == 0) {
                            ToastUtils.showToast("验证码已发,请留意接听电话");

                        } else if (resultDTO.getCode() == -1) {
                            if (resultDTO.getExtCode() != null && resultDTO.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + resultDTO.getExtCode() + ":" + resultDTO.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + resultDTO.getCode() + ":" + resultDTO.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + resultDTO.getCode() + ":" + resultDTO.getMessage() + "]");
                        }
                    }
                });
                break;
        }

    }

    /**
     * 第三方平台授权(所有平台授权方式一致)
     */
    public void authorization(final ThirdLoginBindActivity context, SHARE_MEDIA share_media) {
        // getPlatformInfo drives the bind. The listener's onComplete receives the profile map and
        // sends the bind request, while onError and onCancel only log and show a toast.
        UMShareAPI.get(context).getPlatformInfo(context, share_media, new UMAuthListener() {
            /**
             * @desc 授权开始的回调
             * @param platform 平台名称
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.d(TAG, "onStart 授权开始");
            }

            /**
             * @desc 授权成功的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             * @param data 用户资料返回
             */
            @Override
            public void onComplete(final SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.d(TAG, "onComplete 授权完成");

                // Each value is looked up by its key name. A missing key gives null, which is
                // stored and forwarded unchanged.
                uid = data.get("uid");
                openid = data.get("openid");
                unionid = data.get("unionid");
                access_token = data.get("access_token");
                refresh_token = data.get("refresh_token");
                expires_in = data.get("expires_in");
                name = data.get("name");
                gender = data.get("gender");
                iconurl = data.get("iconurl");

                // The profile is written to the user config before the server replies, so it stays
                // written even if the bind request fails. unionid and refresh_token stay in fields
                // only and are not written here.
                UserConfigManage.getInstance().setThirdlogin_uid(uid);
                UserConfigManage.getInstance().setThirdlogin_openid(openid);
                UserConfigManage.getInstance().setThirdlogin_access_token(access_token);
                UserConfigManage.getInstance().setThirdlogin_expires_in(expires_in);
                UserConfigManage.getInstance().setThirdlogin_name(name);
                UserConfigManage.getInstance().setThirdlogin_gender(gender);
                UserConfigManage.getInstance().setThirdlogin_iconurl(iconurl);


                // Only QQ, WEIXIN and SINA send a request. For any other platform the profile is
                // saved but nothing is sent or shown.
                if (platform.equals(SHARE_MEDIA.QQ)) {
                    // The QQ and WeChat requests begin with openid, then the fixed
                    // "app_credential" and "enjoyapp_v3" values, the profile, the joined account
                    // and the typed code.
                    loginPresenter.rrequestThirdLoginQQInfo(openid,
                            "app_credential", "enjoyapp_v3", uid, access_token, expires_in, name, gender, iconurl, et_login_areacode.getText().toString() + "-" + et_bind_phoneoremail.getText().toString(), et_bind_code.getText().toString(),
                            new BaseModel.OnResult<ThirdLoginInfo>() {
                                @Override
                                public void result(ThirdLoginInfo resultDTO) {
                                    if (resultDTO.getCode() == 0) {
                                        // The isAutoLogin value records which platform signed in:
                                        // 2 for QQ here, 3 for WeChat and 4 for Sina.
                                        SharePreferencesUtils.setPreferenceValue(context, "isAutoLogin", "isAutoLogin", 2);
                                        // Server ids below 10000 are raised by 10000 for the
                                        // stored user id, so uid 42 is stored as "10042" while uid
                                        // 12345 stays "12345". setUserId2 below keeps the raw
                                        // value in both cases.
                                        if (resultDTO.getResult().getUid() < 10000) {
                                            UserConfigManage.getInstance().setUserId("" + (resultDTO.getResult().getUid() + 10000));
                                        } else {
                                            UserConfigManage.getInstance().setUserId("" + resultDTO.getResult().getUid());
                                        }
                                        UserConfigManage.getInstance().setUserId2("" + resultDTO.getResult().getUid());
                                        UserConfigManage.getInstance().setUserToken(resultDTO.getResult().getToken());
                                        UserConfigManage.getInstance().setUserMobile(resultDTO.getResult().getUserInfo().getMobile());
                                        UserConfigManage.getInstance().setUserEmail(resultDTO.getResult().getUserInfo().getEmail());
                                        UserConfigManage.getInstance().setUserSex("" + resultDTO.getResult().getUserInfo().getSex());
                                        UserConfigManage.getInstance().setUserAvatar(resultDTO.getResult().getUserInfo().getAvatar());

                                        UserConfigManage.getInstance().setAlbumCoverImageUrl(resultDTO.getResult().getUserInfo().getAlbumCoverImageUrl());

                                        //保存im用的config
                                        if (resultDTO.getResult().getUserInfo().getImLoginId() != null && !resultDTO.getResult().getUserInfo().getImLoginId().isEmpty()) {
                                            //"im账号ID，网易云信通信专用ID,不能为null字段，如果为空就用用户的userid代替"
                                            UserConfigManage.getInstance().setImLoginId("" + resultDTO.getResult().getUserInfo().getImLoginId());
                                        } else {
                                            // Fallback when the IM login id is null or empty: the
                                            // user info id is stored instead, turned into a
                                            // string.
                                            UserConfigManage.getInstance().setImLoginId("" + resultDTO.getResult().getUserInfo().getId());
                                        }
                                        // The IM token is stored without the presence check the
                                        // login id gets.
                                        UserConfigManage.getInstance().setImToken(resultDTO.getResult().getUserInfo().getNeteasyimToken());

                                        // Display name order: a non-blank nickname first, then a
                                        // masked mobile, then a masked email. If the mobile and
                                        // email are both blank, no name is set.
                                        if (!resultDTO.getResult().getUserInfo().getNickName().trim().equals("")) {
                                            UserConfigManage.getInstance().setUserName(resultDTO.getResult().getUserInfo().getNickName());
                                        } else if (resultDTO.getResult().getUserInfo().getNickName().trim().equals("")) {
                                            if (!UserConfigManage.getInstance().getUserMobile().trim().isEmpty()) {
                                                // Keeps the first three characters and everything
                                                // from index 7 on, so 13812345678 becomes
                                                // 138****5678. The mobile must have at least seven
                                                // characters for substring(7).
                                                UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserMobile().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserMobile().substring(7));
                                            } else if (!UserConfigManage.getInstance().getUserEmail().trim().isEmpty()) {
                                                // Position of the @, from which the kept tail of the
                                                // email starts.
                                                int divide = UserConfigManage.getInstance().getUserEmail().indexOf("@");
                                                // Keeps the first three characters and the tail from
                                                // the @ on, so abcdef@x becomes abc****@x.
                                                UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserEmail().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserEmail().substring(divide));
                                            }
                                        }

                                        // Login is flagged only after all user fields are written.
                                        // The IM login then uses the id and token just stored, and
                                        // its last argument 1 is passed as is.
                                        UserConfigManage.getInstance().setIslogin(1);
                                        // Reads the IM id and token back from UserConfigManage
                                        // rather than from resultDTO, so they match whichever
                                        // branch set the login id above.
                                        WYCUIKitManage.login(ThirdLoginBindActivity.this, UserConfigManage.getInstance().getUserImLoginId(), UserConfigManage.getInstance().getUserImToken(), 1);

                                    } else if (resultDTO.getCode() == -1) {
                                        // Same error display as the code requests: the extended
                                        // pair when both parts are present, otherwise code and
                                        // message.
                                        if (resultDTO.getExtCode() != null && resultDTO.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + resultDTO.getExtCode() + ":" + resultDTO.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + resultDTO.getCode() + ":" + resultDTO.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:[" + resultDTO.getCode() + ":" + resultDTO.getMessage() + "]");
                                    }
                                }
                            });

                } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                    // WeChat branch: handling matches QQ except that the stored isAutoLogin value
                    // is 3.
                    loginPresenter.rrequestThirdLoginWeChatInfo(openid,
                            "app_credential", "enjoyapp_v3", uid, access_token, expires_in, name, gender, iconurl, et_login_areacode.getText().toString() + "-" + et_bind_phoneoremail.getText().toString(), et_bind_code.getText().toString(),
                            new BaseModel.OnResult<ThirdLoginInfo>() {
                                @Override
                                public void result(ThirdLoginInfo resultDTO) {
                                    if (resultDTO.getCode() == 0) {
                                        SharePreferencesUtils.setPreferenceValue(context, "isAutoLogin", "isAutoLogin", 3);
                                        if (resultDTO.getResult().getUid() < 10000) {
                                            UserConfigManage.getInstance().setUserId("" + (resultDTO.getResult().getUid() + 10000));
                                        } else {
                                            UserConfigManage.getInstance().setUserId("" + resultDTO.getResult().getUid());
                                        }
                                        UserConfigManage.getInstance().setUserId2("" + resultDTO.getResult().getUid());
                                        UserConfigManage.getInstance().setUserToken(resultDTO.getResult().getToken());
                                        UserConfigManage.getInstance().setUserMobile(resultDTO.getResult().getUserInfo().getMobile());
                                        UserConfigManage.getInstance().setUserEmail(resultDTO.getResult().getUserInfo().getEmail());
                                        UserConfigManage.getInstance().setUserSex("" + resultDTO.getResult().getUserInfo().getSex());
                                        UserConfigManage.getInstance().setUserAvatar(resultDTO.getResult().getUserInfo().getAvatar());

                                        UserConfigManage.getInstance().setAlbumCoverImageUrl(resultDTO.getResult().getUserInfo().getAlbumCoverImageUrl());

                                        //保存im用的config
                                        if (resultDTO.getResult().getUserInfo().getImLoginId() != null && !resultDTO.getResult().getUserInfo().getImLoginId().isEmpty()) {
                                            //"im账号ID，网易云信通信专用ID,不能为null字段，如果为空就用用户的userid代替"
                                            UserConfigManage.getInstance().setImLoginId("" + resultDTO.getResult().getUserInfo().getImLoginId());
                                        } else {
                                            UserConfigManage.getInstance().setImLoginId("" + resultDTO.getResult().getUserInfo().getId());
                                        }
                                        UserConfigManage.getInstance().setImToken(resultDTO.getResult().getUserInfo().getNeteasyimToken());

                                        if (!resultDTO.getResult().getUserInfo().getNickName().trim().equals("")) {
                                            UserConfigManage.getInstance().setUserName(resultDTO.getResult().getUserInfo().getNickName());
                                        } else if (resultDTO.getResult().getUserInfo().getNickName().trim().equals("")) {
                                            if (!UserConfigManage.getInstance().getUserMobile().trim().isEmpty()) {
                                                UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserMobile().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserMobile().substring(7));
                                            } else if (!UserConfigManage.getInstance().getUserEmail().trim().isEmpty()) {
                                                int divide = UserConfigManage.getInstance().getUserEmail().indexOf("@");
                                                UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserEmail().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserEmail().substring(divide));
                                            }
                                        }

                                        UserConfigManage.getInstance().setIslogin(1);
                                        WYCUIKitManage.login(ThirdLoginBindActivity.this, UserConfigManage.getInstance().getUserImLoginId(), UserConfigManage.getInstance().getUserImToken(), 1);

                                    } else if (resultDTO.getCode() == -1) {
                                        if (resultDTO.getExtCode() != null && resultDTO.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + resultDTO.getExtCode() + ":" + resultDTO.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + resultDTO.getCode() + ":" + resultDTO.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:[" + resultDTO.getCode() + ":" + resultDTO.getMessage() + "]");
                                    }
                                }
                            });
                } else if (platform.equals(SHARE_MEDIA.SINA)) {
                    // Sina branch: the request has no openid argument, and success stores
                    // isAutoLogin 4; the rest matches QQ.
                    loginPresenter.rrequestThirdLoginWeiBoInfo("app_credential", "enjoyapp_v3", uid, access_token, expires_in, name, gender, iconurl, et_login_areacode.getText().toString() + "-" + et_bind_phoneoremail.getText().toString(), et_bind_code.getText().toString(),
                            new BaseModel.OnResult<ThirdLoginInfo>() {
                                @Override
                                public void result(ThirdLoginInfo resultDTO) {
                                    if (resultDTO.getCode() == 0) {
                                        SharePreferencesUtils.setPreferenceValue(context, "isAutoLogin", "isAutoLogin", 4);
                                        if (resultDTO.getResult().getUid() < 10000) {
                                            UserConfigManage.getInstance().setUserId("" + (resultDTO.getResult().getUid() + 10000));
                                        } else {
                                            UserConfigManage.getInstance().setUserId("" + resultDTO.getResult().getUid());
                                        }
                                        UserConfigManage.getInstance().setUserId2("" + resultDTO.getResult().getUid());
                                        UserConfigManage.getInstance().setUserToken(resultDTO.getResult().getToken());
                                        UserConfigManage.getInstance().setUserMobile(resultDTO.getResult().getUserInfo().getMobile());
                                        UserConfigManage.getInstance().setUserEmail(resultDTO.getResult().getUserInfo().getEmail());
                                        UserConfigManage.getInstance().setUserSex("" + resultDTO.getResult().getUserInfo().getSex());
                                        UserConfigManage.getInstance().setUserAvatar(resultDTO.getResult().getUserInfo().getAvatar());

                                        UserConfigManage.getInstance().setAlbumCoverImageUrl(resultDTO.getResult().getUserInfo().getAlbumCoverImageUrl());

                                        //保存im用的config
                                        if (resultDTO.getResult().getUserInfo().getImLoginId() != null && !resultDTO.getResult().getUserInfo().getImLoginId().isEmpty()) {
                                            //"im账号ID，网易云信通信专用ID,不能为null字段，如果为空就用用户的userid代替"
                                            UserConfigManage.getInstance().setImLoginId("" + resultDTO.getResult().getUserInfo().getImLoginId());
                                        } else {
                                            UserConfigManage.getInstance().setImLoginId("" + resultDTO.getResult().getUserInfo().getId());
                                        }
                                        UserConfigManage.getInstance().setImToken(resultDTO.getResult().getUserInfo().getNeteasyimToken());

                                        if (!resultDTO.getResult().getUserInfo().getNickName().trim().equals("")) {
                                            UserConfigManage.getInstance().setUserName(resultDTO.getResult().getUserInfo().getNickName());
                                        } else if (resultDTO.getResult().getUserInfo().getNickName().trim().equals("")) {
                                            if (!UserConfigManage.getInstance().getUserMobile().trim().isEmpty()) {
                                                UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserMobile().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserMobile().substring(7));
                                            } else if (!UserConfigManage.getInstance().getUserEmail().trim().isEmpty()) {
                                                int divide = UserConfigManage.getInstance().getUserEmail().indexOf("@");
                                                UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserEmail().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserEmail().substring(divide));
                                            }
                                        }

                                        UserConfigManage.getInstance().setIslogin(1);
                                        WYCUIKitManage.login(ThirdLoginBindActivity.this, UserConfigManage.getInstance().getUserImLoginId(), UserConfigManage.getInstance().getUserImToken(), 1);

                                    } else if (resultDTO.getCode() == -1) {
                                        if (resultDTO.getExtCode() != null && resultDTO.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + resultDTO.getExtCode() + ":" + resultDTO.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + resultDTO.getCode() + ":" + resultDTO.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:[" + resultDTO.getCode() + ":" + resultDTO.getMessage() + "]");
                                    }
                                }
                            });
                }
            }

            /**
             * @desc 授权错误的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // The reason in t is neither logged nor shown; the user only sees a generic
                // failure toast.
                Log.d(TAG, "onError 授权失败");

                ToastUtils.showToast("授权失败");
            }

            /**
             * @desc 授权取消的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // Cancel only logs and shows a toast. The profile fields keep whatever an earlier
                // authorization left in them.
                Log.d(TAG, "onCancel 授权取消");

                ToastUtils.showToast("授权取消");
            }
        });
    }

    /**
     * 获取验证码,按钮设置成发送状态
     */
    private void buttonChangeTimer() {
        // Blocks clicks and focus but keeps the current text; the next timeChanged tick replaces
        // it with the countdown.
        tv_getyanzhengma.setClickable(false);
        tv_getyanzhengma.setFocusable(false);
    }

    /**
     * 获取验证码,按钮设置成正常状态
     */
    private void buttonChangeNomal(String strmessage) {
        // Sets the given label first, then restores focus and clicks; called only from the
        // HAND_SEND_COMPLETED message.
        tv_getyanzhengma.setText(strmessage);
        tv_getyanzhengma.setFocusable(true);
        tv_getyanzhengma.setClickable(true);
    }

    /**
     * Called by ValidNumTimerManager with the remaining seconds. It only stores the value and
     * posts a message, and mHandler makes the view changes. A count of 1 posts a refresh, while 0
     * or any negative value posts completion.
     */
    @Override
    public void timeChanged(int timeCount) {
        mTimeCount = timeCount;
        if (mTimeCount <= 0) {
            mHandler.sendEmptyMessage(HAND_SEND_COMPLETED);
        } else {
            mHandler.sendEmptyMessage(HAND_REFRESH_BUTTON);
        }
    }

    @Override
    public void onDestroy() {
        // The base class teardown runs before the timer cleanup below.
        super.onDestroy();

        //注销计时观察者并清除计时
        ValidNumTimerManager.getInstance().cancelObserver(this);
        // The observer is removed first so no further tick reaches this activity, then the shared
        // timer is cleared.
        ValidNumTimerManager.getInstance().clearTimer();
    }
}

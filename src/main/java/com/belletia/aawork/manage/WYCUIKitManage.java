/*
 * Wraps the NIM SDK's login, login-status checks and global observers as static helpers. login
 * rejects an empty account or token, otherwise calls NimUIKit.login, and on success hands result
 * code 109 back to the calling activity. On empty input, SDK failure or exception it switches off
 * the stored auto-login flag, zeroes the stored user id, logs out and clears UserConfigManage, and
 * with type 1 reopens MainActivity flagged with IMLoginIsException. registGlobalObserver adds or
 * removes the shared static observers; the status observer forwards each StatusCode on RxBus and
 * ends the SDK session for codes that will not auto-login. confirmLoginStatus reads the SDK's
 * current status on the spot.
 */
package com.belletia.aawork.manage;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.belletia.aawork.NewNim.rxbus.RxBus;
import com.belletia.aawork.NewNim.rxbus.bean.WYCloundLoginEvent;
import com.belletia.aawork.NewNim.rxbus.bean.WYCloundStatusEvent;
import com.belletia.aawork.NewNim.uikit.api.NimUIKit;
import com.belletia.aawork.NewNim.uikit.common.util.string.StringUtil;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.util.LogUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WYCUIKitManage {

    private static Activity mContext;


    /**
     * -----------  登录和 服务 监听 --------------------------
     */

    /**
     * 登录
     */
    public static void login(final Activity context, String account, String token, final int type) {
        mContext=context;
        // An empty account or token takes the same reset path as a failed SDK login, reports code
        // -1 and never reaches the SDK.
        if (StringUtil.isEmpty(account) || StringUtil.isEmpty(token)) {
            // The token is logged as *** when present and as an empty string when missing, so the
            // real token never reaches the log.
            Log.e("login","account="+account+"token="+(StringUtil.isEmpty(token) ? "" : "***"));
            ToastUtils.showToast("错误:[-1:登录超时请重新登录]");
            SharePreferencesUtils.setPreferenceValue(context, "isAutoLogin", "isAutoLogin", 0);
            UserConfigManage.getInstance().logout();
            UserConfigManage.clearInstance();
            SharePreferencesUtils.setPreferenceValue(context, "CurrentUserID", "CurrentUserID", 0);
            // With type 1 the caller is replaced by MainActivity carrying IMLoginIsException=1;
            // with any other type the caller stays open on this path.
            if (type == 1) {
                Intent mainIntent = new Intent(context, MainActivity.class);
                mainIntent.putExtra("IMLoginIsException", 1);
                context.startActivity(mainIntent);
                context.finish();
            }
            return;
        }

        // The outcome arrives only through this callback, not when login returns; context is
        // captured so the same activity is given a result or finished.
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {

                // 将登录结果返回给调用方
                Intent intent = new Intent();
                intent.putExtra("LoginRefresh", 1);
                // The starting activity receives result 109 with LoginRefresh=1 only if it started
                // this activity for a result.
                context.setResult(109, intent);

                // Type 1 opens a fresh MainActivity without the exception extra, type 0 just
                // closes the caller, and any other value leaves it open.
                if (type == 1) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    context.startActivity(mainIntent);
                    context.finish();
                } else if (type == 0) {
                    context.finish();
                }
            }

            @Override
            public void onFailed(int code) {

                // The SDK code is shown in the toast, e.g. code 500 gives 错误:[500:登录超时请重新登录].
                LogUtils.d("WYBUG", "云信聊天登异常 == " + code);
                ToastUtils.showToast("错误:[" + code + ":登录超时请重新登录]");
                //reset账号信息等参数
                SharePreferencesUtils.setPreferenceValue(context, "isAutoLogin", "isAutoLogin", 0);
                UserConfigManage.getInstance().logout();
                UserConfigManage.clearInstance();
                SharePreferencesUtils.setPreferenceValue(context, "CurrentUserID", "CurrentUserID", 0);

                if (type == 1) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.putExtra("IMLoginIsException", 1);
                    context.startActivity(mainIntent);
                    context.finish();
                }
            }

            @Override
            public void onException(Throwable exception) {
                // Exceptions get the same reset and redirect as onFailed, reported as -1 because
                // no SDK code is available.
                exception.printStackTrace();
                LogUtils.d("WYBUG", "云信聊天登异常 == " + exception.toString());
                ToastUtils.showToast("错误:[-1:登录超时请重新登录]");
                //reset账号信息等参数
                SharePreferencesUtils.setPreferenceValue(context, "isAutoLogin", "isAutoLogin", 0);
                UserConfigManage.getInstance().logout();
                UserConfigManage.clearInstance();
                SharePreferencesUtils.setPreferenceValue(context, "CurrentUserID", "CurrentUserID", 0);

                if (type == 1) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.putExtra("IMLoginIsException", 1);
                    context.startActivity(mainIntent);
                    context.finish();
                }
            }
        });
    }

    /**
     * 监听在线状态
     */
    static Observer<List<OnlineClient>> clientsObserver = new Observer<List<OnlineClient>>() {
        @Override
        public void onEvent(List<OnlineClient> onlineClients) {
            if (onlineClients == null || onlineClients.size() == 0) {

            } else {
                int clientType = onlineClients.get(0).getClientType();

                switch (clientType) {
                    default:
                        break;
                }
            }
        }
    };

    /**
     * 监听网络状态  重新登录
     */

    static Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // For statuses that wontAutoLogin, WYCloundLoginEvent(4) is posted and the SDK session
            // is logged out before the status event goes out.
            if (code.wontAutoLogin()) {
                RxBus.getDefault().post(new WYCloundLoginEvent(4));
                WYCUIKitManage.logOut();
            }
            // Every status change, including those handled above, is forwarded as a
            // WYCloundStatusEvent.
            RxBus.getDefault().post(new WYCloundStatusEvent(code));
            Log.e("StatusCode", code.name());
        }
    };


    /**
     * 检查登录状态
     */
    public static boolean confirmLoginStatus() {
        // Defaults to showing a toast for each status that does not count as logged in.
        return confirmLoginStatus(true);
    }

    /**
     * 检查登录状态
     */
    public static boolean confirmLoginStatus(boolean isToast) {
        // Only LOGINED and SYNCING return true; every other status, including any not listed,
        // returns false, and isToast changes only whether a toast appears.
        boolean isLogin = false;
        // 获取当前登录状态
        StatusCode status = NIMClient.getStatus();
        switch (status) {
            case LOGINED:// 已经登录
                isLogin = true;
                break;
            case LOGINING:// 正在登录中，请稍等
                if (isToast) {
                    ToastUtils.showToast("正在登录中，请稍等");
                }
                break;
            case KICKOUT:// 您已经在其他端登录
                if (isToast) {
                    ToastUtils.showToast("您已经在其他端登录");
                }

                break;
            case KICK_BY_OTHER_CLIENT:// 您被同时在线的其他端主动踢掉了
                if (isToast) {
                    ToastUtils.showToast("您被同时在线的其他端主动踢掉了");
                }

                break;
            case UNLOGIN:// 您当前处于离线状态
                if (isToast) {
                    ToastUtils.showToast("您当前处于离线状态");
                }

                break;
            case CONNECTING:// 正在连接服务器中，请稍后
                if (isToast) {
                    ToastUtils.showToast("正在连接服务器中，请稍后");
                }
                break;
            case PWD_ERROR:// 用户名或密码错误
                if (isToast) {
                    ToastUtils.showToast("用户名或密码错误");
                }

                break;
            case VER_ERROR:// 客户端版本错误
                if (isToast) {
                    ToastUtils.showToast("客户端版本错误");
                }

                break;
            case NET_BROKEN:// 网络连接已断开
                if (isToast) {
                    ToastUtils.showToast("网络连接已断开");
                }

                break;
            case SYNCING:// 正在同步数据，视为已登录
                isLogin = true;

                break;
            case FORBIDDEN:// 您的账号被服务器禁止登录
                if (isToast) {
                    ToastUtils.showToast("您的账号被服务器禁止登录");
                }

                break;
            default:
                break;
        }
        return isLogin;
    }

    /**
     * 注册观察者
     */
    public static void registGlobalObserver(boolean register) {
        // The same flag subscribes (true) or unsubscribes (false) the static observer instances,
        // so a false call removes what a true call added.
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);

        //监听系统消息
        Observer<CustomNotification> notification = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification customNotification) {
                //接收到自定义通知后的处理逻辑
                String content = customNotification.getContent();
                try {
                    JSONObject obj = new JSONObject(content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        /**
         * 订阅自定义通知
         */
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);

        service.observeCustomNotification(notification, register);

    }

    /**
     * Ends only the SDK session; it leaves the stored preferences and UserConfigManage that
     * login's failure path resets untouched.
     */
    public static void logOut() {
        NIMClient.getService(AuthService.class).logout();
    }


}

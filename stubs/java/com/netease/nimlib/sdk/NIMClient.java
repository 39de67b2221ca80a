// Stand-in for the NetEase IM SDK (not served here): init keeps the context and options and, when App passes
// the stored account, logs it in through AuthService (which starts asking the IM server for new messages, see
// LocalIM); getService hands out the stand-in's services (AuthService, MsgService, TeamService, and the observer registries
// AuthServiceObserver and MsgServiceObserve).
// The stand-in posts no notifications, so toggleNotification has nothing to switch.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        Context app = context == null ? null : context.getApplicationContext();
        LocalIM.setContext(app != null ? app : context);
        LocalIM.setOptions(options);
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return LocalIM.service(clazz);
    }

    public static StatusCode getStatus() {
        return LocalIM.getStatus();
    }

    public static String getCurrentAccount() {
        return LocalIM.getAccount();
    }

    public static void toggleNotification(boolean on) {
    }
}

// Stand-in for the NetEase IM SDK (not served here): login takes any non-empty account and token (the stand-in's
// IM server checks no tokens), makes it the current account with state LOGINED, which starts asking the IM server
// for the messages sent to it (LocalIM), and tells the online-status observers; an empty account or token fails with
// RES_ACCOUNT_ERROR. logout returns to UNLOGIN and ends the asking.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.LocalIM;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return LocalFuture.failed(ResponseCode.RES_ACCOUNT_ERROR);
        }
        LocalIM.setLogin(info.getAccount(), StatusCode.LOGINED);
        return LocalFuture.success(info);
    }

    public void logout() {
        LocalIM.setLogin(null, StatusCode.UNLOGIN);
    }
}

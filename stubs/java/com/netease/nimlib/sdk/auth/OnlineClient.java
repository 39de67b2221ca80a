// Stand-in for the NetEase IM SDK (not served here): another device logged in to the same account. The
// stand-in has no other devices, so none is ever reported.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

public class OnlineClient implements Serializable {

    private final int clientType;
    private final String os;
    private final long loginTime;

    public OnlineClient(int clientType, String os, long loginTime) {
        this.clientType = clientType;
        this.os = os;
        this.loginTime = loginTime;
    }

    public int getClientType() {
        return clientType;
    }

    public String getOs() {
        return os;
    }

    public long getLoginTime() {
        return loginTime;
    }
}

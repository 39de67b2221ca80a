// Stand-in for the NetEase IM SDK (not served here): another device logged in to the same account. The
// stand-in has no other devices, so none is ever reported.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

public class OnlineClient implements Serializable {

    private int clientType;

    public int getClientType() {
        return clientType;
    }
}

// Stand-in for the NetEase IM SDK (not served here): registers observers of the login state (posted by
// AuthService login/logout) and of other devices on the account (none here, so never posted).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.LocalIM;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;

public class AuthServiceObserver {

    private final LocalIM.Observers<List<OnlineClient>> otherClients = new LocalIM.Observers<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        LocalIM.statusObservers.set(observer, register);
    }

    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        otherClients.set(observer, register);
    }
}

// Stand-in for the NetEase IM SDK (not served here): registers observers of received messages (LocalIM posts to them
// what others sent while the account is logged in; MsgService the account's own sends and the messages saved with
// notify) and of custom notifications (which never come: the stand-in's IM server sends none).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.LocalIM;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MsgServiceObserve {

    final LocalIM.Observers<CustomNotification> customNotification = new LocalIM.Observers<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        LocalIM.receiveObservers.set(observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        customNotification.set(observer, register);
    }
}

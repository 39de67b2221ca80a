// Stand-in for the NetEase IM SDK (not served here): registers observers of received messages and of
// custom notifications; the in-process MsgService posts to the first (custom notifications never come,
// as there is no server).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.LocalIM;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MsgServiceObserve {

    final LocalIM.Observers<List<IMMessage>> receive = new LocalIM.Observers<>();
    final LocalIM.Observers<CustomNotification> customNotification = new LocalIM.Observers<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receive.set(observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        customNotification.set(observer, register);
    }
}

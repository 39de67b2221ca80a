// Stand-in for the NetEase IM SDK (not served here): the in-process message store. sendMessage needs a
// logged-in account (else it fails with RES_EXCEPTION); it keeps the message and, as there is no server or
// other side, hands the sent message itself to the receive observers. saveMessageToLocal keeps a message
// without sending (to the receive observers if notify). History is read back from the store.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MsgService {

    private final List<IMMessage> store = new ArrayList<>();

    private static MsgServiceObserve observe() {
        return NIMClient.getService(MsgServiceObserve.class);
    }

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (message.getFromAccount() == null) {
            message.setFromAccount(NIMClient.getCurrentAccount());
        }
        keep(message);
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            return LocalFuture.failed(ResponseCode.RES_EXCEPTION);
        }
        observe().receive.post(Collections.singletonList(message));
        return LocalFuture.success(null);
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        if (message.getFromAccount() == null) {
            message.setFromAccount(NIMClient.getCurrentAccount());
        }
        keep(message);
        if (notify) {
            observe().receive.post(Collections.singletonList(message));
        }
        return LocalFuture.success(null);
    }

    public void updateIMMessageStatus(IMMessage message) {
        synchronized (store) {
            for (int i = 0; i < store.size(); i++) {
                if (store.get(i).isTheSame(message)) {
                    store.set(i, message);
                    break;
                }
            }
        }
    }

    /**
     * Up to limit messages of the anchor's session just older than the anchor (QUERY_OLD), the anchor itself
     * excluded, oldest first when asc.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        List<IMMessage> session = new ArrayList<>();
        synchronized (store) {
            for (IMMessage m : store) {
                if (m.isTheSame(anchor) || m.getSessionType() != anchor.getSessionType()
                        || !m.getSessionId().equals(anchor.getSessionId())) {
                    continue;
                }
                if (m.getTime() <= anchor.getTime()) {
                    session.add(m);
                }
            }
        }
        Collections.sort(session, BY_TIME);
        List<IMMessage> page = new ArrayList<>(
                session.subList(Math.max(0, session.size() - limit), session.size()));
        if (!asc) {
            Collections.reverse(page);
        }
        return LocalFuture.success(page);
    }

    private void keep(IMMessage message) {
        synchronized (store) {
            for (int i = 0; i < store.size(); i++) {
                if (store.get(i).isTheSame(message)) {
                    store.set(i, message);
                    return;
                }
            }
            store.add(message);
        }
    }

    private static final Comparator<IMMessage> BY_TIME = new Comparator<IMMessage>() {
        @Override
        public int compare(IMMessage a, IMMessage b) {
            return Long.compare(a.getTime(), b.getTime());
        }
    };
}

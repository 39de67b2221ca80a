// Stand-in for the NetEase IM SDK (not served here): messages. sendMessage needs a logged-in account (else it fails
// with RES_EXCEPTION) and sends the message to the IM server (LocalIM: the stand-in server's IM part), which hands it to
// the other side of the session or the team's members; with no IM server set (LocalIM.server null) it stays in this
// process. A sent message is handed once to this process's own receive observers, so a chat open beneath the screen
// that sent it shows it (the chat adds its own sends itself, by uuid, so it shows once). A message that failed, and
// one saved by saveMessageToLocal (to the receive observers if notify), are kept in this process only. History is the
// session's messages on the IM server merged with those kept here.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.LocalIM;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MsgService {

    private final List<IMMessage> store = new ArrayList<>();

    /**
     * resend is ignored here. NIM uses it to mark a retry of a message that failed.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (message.getFromAccount() == null) {
            message.setFromAccount(NIMClient.getCurrentAccount());
        }
        int code = NIMClient.getStatus() != StatusCode.LOGINED ? ResponseCode.RES_EXCEPTION
                : LocalIM.server == null ? ResponseCode.RES_SUCCESS : LocalIM.send(message);
        if (code != ResponseCode.RES_SUCCESS || LocalIM.server == null) {
            keep(message);
        }
        if (code != ResponseCode.RES_SUCCESS) {
            return LocalFuture.failed(code);
        }
        LocalIM.receiveObservers.post(Collections.singletonList(message));
        return LocalFuture.success(null);
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        if (message.getFromAccount() == null) {
            message.setFromAccount(NIMClient.getCurrentAccount());
        }
        keep(message);
        if (notify) {
            LocalIM.receiveObservers.post(Collections.singletonList(message));
        }
        return LocalFuture.success(null);
    }

    /**
     * Only a message already kept in store is replaced. Any other message is ignored, whereas NIM
     * updates the status of the stored message.
     */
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
     * excluded, oldest first when asc: those on the IM server (for the logged-in account) and those kept here.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        // direction is never read. The query always takes the older side, even though NIM also
        // offers QUERY_NEW.
        List<IMMessage> all = new ArrayList<>();
        String me = NIMClient.getCurrentAccount();
        if (LocalIM.server != null && me != null) {
            try {
                all.addAll(LocalIM.history(me, anchor.getSessionId(), anchor.getSessionType()));
            } catch (IOException e) {
                // the IM server can't be reached: only the messages kept here
            }
        }
        synchronized (store) {
            all.addAll(store);
        }
        List<IMMessage> session = new ArrayList<>();
        for (IMMessage m : all) {
            if (m.isTheSame(anchor) || m.getSessionType() != anchor.getSessionType()
                    || !m.getSessionId().equals(anchor.getSessionId()) || shown(session, m)) {
                continue;
            }
            if (m.getTime() <= anchor.getTime()) {
                session.add(m);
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

    private static boolean shown(List<IMMessage> list, IMMessage message) {
        for (IMMessage m : list) {
            if (m.isTheSame(message)) {
                return true;
            }
        }
        return false;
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

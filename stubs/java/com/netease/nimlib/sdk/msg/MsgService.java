// Stand-in for the NetEase IM SDK (not served here): the in-process message store. sendMessage needs a
// logged-in account (else the message fails with RES_EXCEPTION); it keeps the message, moves its status
// sending -> success for the status observers, updates the recent-conversation list, and, as there is no
// server or other side, hands the sent message itself to the receive observers (direction Out). saveMessageToLocal
// keeps a message without sending (to the receive observers if notify). History and recent contacts are read
// back from the store.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {

    private final List<IMMessage> store = new ArrayList<>();
    private final Map<String, RecentContact> recents = new LinkedHashMap<>();

    private static MsgServiceObserve observe() {
        return NIMClient.getService(MsgServiceObserve.class);
    }

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (message.getFromAccount() == null) {
            message.setFromAccount(NIMClient.getCurrentAccount());
        }
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.sending);
        keep(message);
        observe().status.post(message);
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            message.setStatus(MsgStatusEnum.fail);
            observe().status.post(message);
            updateRecent(message, false);
            return LocalFuture.failed(ResponseCode.RES_EXCEPTION);
        }
        if (message.getAttachment() instanceof FileAttachment) {
            message.setAttachStatus(AttachStatusEnum.transferred);
        }
        message.setStatus(MsgStatusEnum.success);
        observe().status.post(message);
        updateRecent(message, false);
        observe().receive.post(Collections.singletonList(message));
        return LocalFuture.success(null);
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        if (message.getFromAccount() == null) {
            message.setFromAccount(NIMClient.getCurrentAccount());
        }
        keep(message);
        boolean received = message.getDirect() == MsgDirectionEnum.In;
        boolean countsUnread = message.getConfig() == null || message.getConfig().enableUnreadCount;
        updateRecent(message, received && countsUnread);
        if (notify) {
            observe().receive.post(Collections.singletonList(message));
        }
        return LocalFuture.success(null);
    }

    public void updateIMMessageStatus(IMMessage message) {
        boolean kept = false;
        synchronized (store) {
            for (int i = 0; i < store.size(); i++) {
                if (store.get(i).isTheSame(message)) {
                    store.set(i, message);
                    kept = true;
                    break;
                }
            }
        }
        if (!kept) {
            return;
        }
        synchronized (recents) {
            String key = key(message.getSessionId(), message.getSessionType());
            RecentContact old = recents.get(key);
            if (old != null && old.getRecentMessageId().equals(message.getUuid())) {
                recents.put(key, new RecentContact(message, old.getUnreadCount()));
            }
        }
    }

    public void deleteChattingHistory(IMMessage message) {
        synchronized (store) {
            for (int i = 0; i < store.size(); i++) {
                if (store.get(i).isTheSame(message)) {
                    store.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Up to limit messages of the anchor's session just older (QUERY_OLD) or newer (QUERY_NEW) than the
     * anchor, the anchor itself excluded, oldest first when asc.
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
                boolean older = m.getTime() <= anchor.getTime();
                boolean newer = m.getTime() >= anchor.getTime();
                if (direction == QueryDirectionEnum.QUERY_OLD ? older : newer) {
                    session.add(m);
                }
            }
        }
        Collections.sort(session, BY_TIME);
        List<IMMessage> page;
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            page = new ArrayList<>(session.subList(Math.max(0, session.size() - limit), session.size()));
        } else {
            page = new ArrayList<>(session.subList(0, Math.min(limit, session.size())));
        }
        if (!asc) {
            Collections.reverse(page);
        }
        return LocalFuture.success(page);
    }

    /** The conversations, newest first. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list;
        synchronized (recents) {
            list = new ArrayList<>(recents.values());
        }
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return LocalFuture.success(list);
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContact cleared = null;
        synchronized (recents) {
            String key = key(account, sessionType);
            RecentContact old = recents.get(key);
            if (old != null && old.getUnreadCount() != 0) {
                IMMessage last = find(old.getRecentMessageId());
                if (last != null) {
                    cleared = new RecentContact(last, 0);
                    recents.put(key, cleared);
                }
            }
        }
        if (cleared != null) {
            observe().recentContact.post(Collections.singletonList(cleared));
        }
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

    private IMMessage find(String uuid) {
        synchronized (store) {
            for (IMMessage m : store) {
                if (m.getUuid().equals(uuid)) {
                    return m;
                }
            }
        }
        return null;
    }

    private void updateRecent(IMMessage message, boolean unread) {
        RecentContact contact;
        synchronized (recents) {
            String key = key(message.getSessionId(), message.getSessionType());
            RecentContact old = recents.get(key);
            if (old != null && old.getTime() > message.getTime()) {
                return;
            }
            int count = (old == null ? 0 : old.getUnreadCount()) + (unread ? 1 : 0);
            contact = new RecentContact(message, count);
            recents.put(key, contact);
        }
        observe().recentContact.post(Collections.singletonList(contact));
    }

    private static String key(String sessionId, SessionTypeEnum sessionType) {
        return sessionType + "/" + sessionId;
    }

    private static final Comparator<IMMessage> BY_TIME = new Comparator<IMMessage>() {
        @Override
        public int compare(IMMessage a, IMMessage b) {
            return Long.compare(a.getTime(), b.getTime());
        }
    };
}

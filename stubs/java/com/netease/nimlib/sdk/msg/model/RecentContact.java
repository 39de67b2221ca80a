// Stand-in for the NetEase IM SDK (not served here): one conversation in the recent list, a snapshot of its
// last message and unread count that the in-process MsgService makes anew on every change.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public class RecentContact implements Serializable {

    private final String contactId;
    private final SessionTypeEnum sessionType;
    private final String recentMessageId;
    private final String fromAccount;
    private final MsgTypeEnum msgType;
    private final MsgStatusEnum msgStatus;
    private final String content;
    private final long time;
    private final MsgAttachment attachment;
    private final int unreadCount;

    public RecentContact(IMMessage last, int unreadCount) {
        this.contactId = last.getSessionId();
        this.sessionType = last.getSessionType();
        this.recentMessageId = last.getUuid();
        this.fromAccount = last.getFromAccount();
        this.msgType = last.getMsgType();
        this.msgStatus = last.getStatus();
        this.content = last.getContent();
        this.time = last.getTime();
        this.attachment = last.getAttachment();
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getRecentMessageId() {
        return recentMessageId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}

// Stand-in for the NetEase IM SDK (not served here): the members a team message is force-pushed to. Kept on
// the message; the stand-in pushes nothing.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberPushOption implements Serializable {

    private boolean forcePush = true;
    private String forcePushContent;
    private ArrayList<String> forcePushList;

    public boolean isForcePush() {
        return forcePush;
    }

    public void setForcePush(boolean forcePush) {
        this.forcePush = forcePush;
    }

    public String getForcePushContent() {
        return forcePushContent;
    }

    public void setForcePushContent(String forcePushContent) {
        this.forcePushContent = forcePushContent;
    }

    public List<String> getForcePushList() {
        return forcePushList;
    }

    public void setForcePushList(List<String> forcePushList) {
        this.forcePushList = forcePushList == null ? null : new ArrayList<>(forcePushList);
    }
}

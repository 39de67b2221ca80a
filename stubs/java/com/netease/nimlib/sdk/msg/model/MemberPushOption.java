// Stand-in for the NetEase IM SDK (not served here): the members a team message is force-pushed to. The
// stand-in pushes nothing, so the options are not kept.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;
import java.util.List;

public class MemberPushOption implements Serializable {

    public void setForcePush(boolean forcePush) {
    }

    public void setForcePushContent(String forcePushContent) {
    }

    public void setForcePushList(List<String> forcePushList) {
    }
}

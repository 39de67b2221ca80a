// Stand-in for the NetEase IM SDK (not served here): per-message switches the app sets; the stand-in keeps
// no unread counts, roaming or history sync, so nothing reads them.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /**
     * NIM has more switches, such as enablePush.
     */
    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enableSelfSync = true;
    public boolean enableUnreadCount = true;
}

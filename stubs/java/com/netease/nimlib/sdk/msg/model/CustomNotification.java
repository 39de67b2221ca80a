// Stand-in for the NetEase IM SDK (not served here): a system notification with free content. Nothing
// delivers one here (the stand-in's IM server sends none), so the registered observers are never called.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotification implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }
}

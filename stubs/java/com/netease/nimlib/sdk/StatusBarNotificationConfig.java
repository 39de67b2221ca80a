// Stand-in for the NetEase IM SDK (not served here): how new-message notifications look. The stand-in posts
// no notifications (messages that arrive go to the receive observers only), so these fields are only kept.
package com.netease.nimlib.sdk;

import android.app.Activity;

import java.io.Serializable;

public class StatusBarNotificationConfig implements Serializable {
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
    public String notificationSound;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public boolean notificationFolded = true;
}

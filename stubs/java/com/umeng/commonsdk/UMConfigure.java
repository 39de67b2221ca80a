// Stand-in for Umeng's common SDK (analytics configuration). The served common 9.5.6 can't run under the JVM here:
// its classes fail bytecode verification once loaded. It takes what App configures and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}

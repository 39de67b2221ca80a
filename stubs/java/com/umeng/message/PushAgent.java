// Stand-in for the Umeng push SDK (its served 6.0.1 ships Android-only native code): there is no push service
// here, so register answers onFailure at once (no device token) and no message ever reaches the handler.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    public static final String NO_PUSH_CODE = "-1";
    public static final String NO_PUSH_DESC = "push service not available here: no device token";

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure(NO_PUSH_CODE, NO_PUSH_DESC);
        }
    }

    /**
     * Not kept here; Umeng shows pushes through it.
     */
    public void setMessageHandler(UmengMessageHandler handler) {
    }
}

// Stand-in for the Umeng share SDK (not served here): no QQ/WeChat/Weibo app or server is reachable, so
// getPlatformInfo answers onStart and then onCancel, at once. A test sets another answer for
// a platform with setAnswer (onComplete with that data) or setError (onError); clearAnswers drops them.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> answers = new EnumMap<>(SHARE_MEDIA.class);
    private static final Map<SHARE_MEDIA, Throwable> errors = new EnumMap<>(SHARE_MEDIA.class);

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public static synchronized void setAnswer(SHARE_MEDIA platform, Map<String, String> data) {
        errors.remove(platform);
        answers.put(platform, new HashMap<>(data));
    }

    public static synchronized void setError(SHARE_MEDIA platform, Throwable error) {
        answers.remove(platform);
        errors.put(platform, error);
    }

    public static synchronized void clearAnswers() {
        answers.clear();
        errors.clear();
    }

    /**
     * Answers before returning; the Umeng SDK answers later, once the platform's app returns
     * through onActivityResult.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    /** Every answer is given at call time, so no activity result is awaited. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        Map<String, String> data;
        Throwable error;
        synchronized (UMShareAPI.class) {
            data = answers.get(platform);
            error = errors.get(platform);
        }
        listener.onStart(platform);
        if (data != null) {
            listener.onComplete(platform, action, new HashMap<>(data));
        } else if (error != null) {
            listener.onError(platform, action, error);
        } else {
            listener.onCancel(platform, action);
        }
    }
}

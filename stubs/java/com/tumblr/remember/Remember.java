// Stand-in for Tumblr's Remember (com.tumblr.remember): a process-wide key-value store over the platform's
// SharedPreferences. The app only initialises it and never reads or writes a value, so nothing is opened.
package com.tumblr.remember;

import android.content.Context;

public class Remember {

    private Remember() {
    }

    public static synchronized void init(Context context, String sharedPrefsName) {
    }
}

// Stand-in for Tumblr's Remember (com.tumblr.remember): a process-wide key-value store kept in the platform's
// SharedPreferences file of the given name. The app only opens it.
package com.tumblr.remember;

import android.content.Context;
import android.content.SharedPreferences;

public class Remember {

    private static volatile SharedPreferences preferences;

    private Remember() {
    }

    public static synchronized void init(Context context, String sharedPrefsName) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        preferences = app.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
    }
}

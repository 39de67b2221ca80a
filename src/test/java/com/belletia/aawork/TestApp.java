package com.belletia.aawork;

import com.belletia.aawork.util.UserConfigManage;
import com.facebook.soloader.SoLoader;
import com.netease.nimlib.sdk.LocalIM;

/**
 * The app as Robolectric hosts it. Each test starts the app anew, as a new process would: the saved-user cache and
 * the IM stand-in's memory, which live in statics that Robolectric keeps between tests, start empty. Robolectric has
 * no native library folder, so Fresco's loader runs in its test mode before App starts Fresco; everything else is
 * App's own start.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        UserConfigManage.clearInstance();
        LocalIM.reset();
        SoLoader.setInTestMode();
        super.onCreate();
    }
}

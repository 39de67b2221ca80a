package com.belletia.aawork;

import com.facebook.soloader.SoLoader;

/**
 * The app as Robolectric hosts it. Robolectric has no native library folder, so Fresco's loader runs in its
 * test mode before App starts Fresco; everything else is App's own start.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}

package com.belletia.aawork;

import android.content.ComponentName;

import com.belletia.aawork.util.UserConfigManage;
import com.facebook.soloader.SoLoader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.netease.nimlib.sdk.LocalIM;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as Robolectric hosts it. Each test starts the app anew, as a new process would: statics that Robolectric
 * keeps between tests (the saved-user cache, the IM stand-in's memory, ButterKnife's click guard) start as a new
 * process has them. Robolectric has no native library folder, so Fresco's loader runs in its test mode before App
 * starts Fresco; and it can't host FileDownloader's service in its own process (a bind would get no binder), so that
 * service stays unbound, as when it can't start. Everything else is App's own start.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        UserConfigManage.clearInstance();
        LocalIM.reset();
        try {
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(this).declareComponentUnbindable(new ComponentName(this, FileDownloadService.SeparateProcessService.class));
        SoLoader.setInTestMode();
        super.onCreate();
    }
}

package com.belletia.aawork;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.belletia.aawork.activity.LoginAndRegister.LaunchActivity;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.soloader.SoLoader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.netease.nimlib.sdk.LocalIM;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as Robolectric hosts it. Each test starts the app anew, as a new process would: statics that Robolectric
 * keeps between tests (the saved-user cache, the IM stand-in's memory, ButterKnife's click guard) start as a new
 * process has them. Robolectric has no native library folder, so Fresco's loader runs in its test mode before App
 * starts Fresco; and it can't host FileDownloader's service in its own process (a bind would get no binder), so that
 * service stays unbound, as when it can't start. Android reports the app's own task to getRunningTasks (its first
 * activity at the base, the last resumed on top; with none left, the task that the launcher icon brings back): Robolectric
 * reports no task unless told, so this app tells it as its activities come and go. Everything else is App's own start.
 */
public class TestApp extends App {
    /** The app's task: its live activities, oldest first; and the one last resumed. */
    private final List<Activity> task = new ArrayList<>();
    /**
     * Null until an activity resumes, and again when the task empties.
     */
    private Activity top;

    @Override
    public void onCreate() {
        // Cleared before super.onCreate so that App's start sees a fresh process's state.
        UserConfigManage.clearInstance();
        LocalIM.reset();
        try {
            // Looked up by name and set through reflection. A changed field name fails every test
            // here, instead of letting taps drop silently.
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Must precede super.onCreate, which may start the download service.
        shadowOf(this).declareComponentUnbindable(new ComponentName(this, FileDownloadService.SeparateProcessService.class));
        // Must come before App's own start, which initializes Fresco.
        SoLoader.setInTestMode();
        // Reported before any activity exists, so a task query during App's start sees the
        // launcher.
        reportTask();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                task.add(activity);
                reportTask();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                top = activity;
                reportTask();
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                task.remove(activity);
                if (top == activity) {
                    // Falls back to the newest remaining activity, not to the one resumed before.
                    top = task.isEmpty() ? null : task.get(task.size() - 1);
                }
                reportTask();
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // A finishing activity leaves the task at pause. The later destroy then finds it
                // gone and only reports again.
                if (activity.isFinishing()) {
                    onActivityDestroyed(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
        // Last, so that everything above is in place when App's own start runs.
        super.onCreate();
    }

    private void reportTask() {
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Without a launch intent from the package manager, LaunchActivity is taken as the
        // launcher.
        ComponentName launcher = launch != null ? launch.getComponent() : new ComponentName(this, LaunchActivity.class);
        ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
        info.baseActivity = task.isEmpty() ? launcher : task.get(0).getComponentName();
        Activity shown = top != null ? top : task.isEmpty() ? null : task.get(task.size() - 1);
        info.topActivity = shown != null ? shown.getComponentName() : launcher;
        // At least 1, since the reported task always has a base, even with no live activity.
        info.numActivities = Math.max(1, task.size());
        shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setTasks(Collections.singletonList(info));
    }
}

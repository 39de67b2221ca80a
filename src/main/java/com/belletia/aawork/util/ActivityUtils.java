package com.belletia.aawork.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Questions about the app's task stack. getRunningTasks only reports the app's own tasks on newer
 * Android versions, which is all these questions need.
 */
public class ActivityUtils {

    /**
     * True when an activity of class cls is on top of the front task.
     */
    public static boolean isActivityTop(Class<?> cls, Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Asking for one task returns at most the front task.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // An empty list, or a task without a top activity, answers false rather than throwing.
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        // Class names are compared exactly, so a subclass of cls on top does not count.
        return cls.getName().equals(tasks.get(0).topActivity.getClassName());
    }

    /**
     * True when cls is an activity of this app and one of the 10 most recent tasks was started
     * from it or has it on top.
     */
    public static boolean isExistMainActivity(Class<?> cls, Context context) {
        Intent intent = new Intent(context, cls);
        // When cls resolves to no activity, the answer is false before any task is read.
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        if (cmpName == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            // ComponentName equality compares both package and class name.
            if (cmpName.equals(task.baseActivity) || cmpName.equals(task.topActivity)) {
                return true;
            }
        }
        return false;
    }
}

package com.belletia.aawork.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * Facts about the phone and the running process.
 */
public class SystemUtils {

    /** The maker of the phone, e.g. "HUAWEI". */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** The model of the phone, e.g. "BLN-AL20". */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Name of the process this code runs in (the package name in the main process), or null when
     * it cannot be found.
     */
    public static String getProcessName(Context context) {
        // The pid of the calling process, which is matched against the running list below.
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        // This lists the processes of this app; the one matching our pid gives the name. When none
        // matches, the result is null.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}

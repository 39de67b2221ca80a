/*
 * Looks up this app's own PackageInfo by package name, with flag 0, to read its versionName.
 */
package com.belletia.aawork.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtils {

    /**
     * 当前应用的版本名, 取不到时返回空串
     */
    public static String getVersionName(Context context) {
        try {
            // versionName is null when the manifest declares none.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

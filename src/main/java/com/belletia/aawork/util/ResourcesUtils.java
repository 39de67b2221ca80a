/*
 * Converts dp to pixels and reads the app's version info through the application context.
 */
package com.belletia.aawork.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.belletia.aawork.App;

/**
 * 资源信息工具类
 */
public class ResourcesUtils {

    public static int dp2Px(int dp){
        float density = App.getContext().getResources().getDisplayMetrics().density;
        // Math.round: 3 dp at density 1.5 gives 4.5, which rounds to 5.
        int px = Math.round(dp * density);
        return px;
    }

    public static int dip2px(Context context, int dip) {
        //px/dip = density;
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds halves up for positive input: 3 dp at 1.5 gives 5.
        return (int)(dip * density + 0.5f);
    }

    /**
     *
     * 格式固定
     * [0] = versionName;
     * [1] = versionCode;
     * [2] = getChannelName;
     */
    public static String[] getVersion() {
        // If the lookup fails, all three slots stay null.
        String[] version = new String[3];
        try {
            PackageInfo pinfo = App.getContext().getPackageManager().getPackageInfo(App.getContext().getPackageName(), 0);
            String versionName = pinfo.versionName;
            int versionCode = pinfo.versionCode;
            version[0] =versionName;
            version[1] =versionCode+"";
            // The channel is a fixed string, not read from the package.
            version[2] ="360";
            return version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

}

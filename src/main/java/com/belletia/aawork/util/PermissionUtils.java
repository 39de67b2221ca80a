/*
 * Opens a settings screen where the user can grant this app its permissions. Each vendor method
 * first tries that vendor's own permission screen, by explicit component or by action. If the
 * phone cannot start that screen, the method falls back to the standard app-details screen. Every
 * launch goes through start, which turns a missing activity or a refused launch into false instead
 * of an exception.
 */
package com.belletia.aawork.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the permission settings of the app, on the vendor's own screen where the phone has one
 * (MIUI, Flyme, EMUI, ColorOS) and on the system's app details screen otherwise.
 */
public class PermissionUtils {

    /**
     * Supplies the package name for the intents and starts each screen, so every screen opens from
     * this activity.
     */
    private final Activity mActivity;

    private PermissionUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * Each call builds a new instance; nothing is cached, so the activity is held only for as long
     * as the caller keeps the result.
     */
    public static PermissionUtils getInstance(Activity activity) {
        return new PermissionUtils(activity);
    }

    /**
     * The system's details screen of this app, where its permissions can be switched on.
     */
    public Intent getAppDetailSettingIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        // FLAG_ACTIVITY_NEW_TASK opens the settings screen in a task of its own rather than on
        // this app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public void gotoMiuiPermission() {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setComponent(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"));
        intent.putExtra("extra_pkgname", mActivity.getPackageName());
        // If this editor class cannot be started, the same intent is retried under a second class
        // name, keeping the action and the package extra.
        if (start(intent)) {
            return;
        }
        // Only when both MIUI class names fail does it fall back to the system details screen.
        intent.setComponent(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.AppPermissionsEditorActivity"));
        if (!start(intent)) {
            start(getAppDetailSettingIntent());
        }
    }

    public void gotoMeizuPermission() {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        // Meizu's screen is resolved by action and default category instead of by an explicit
        // component.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", mActivity.getPackageName());
        if (!start(intent)) {
            start(getAppDetailSettingIntent());
        }
    }

    public void gotoHuaweiPermission() {
        // No package name is passed here, unlike the other vendor methods.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"));
        if (!start(intent)) {
            start(getAppDetailSettingIntent());
        }
    }

    public void gotoOppoPermission() {
        Intent intent = new Intent();
        intent.putExtra("packageName", mActivity.getPackageName());
        intent.setComponent(new ComponentName("com.coloros.securitypermission",
                "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity"));
        if (!start(intent)) {
            start(getAppDetailSettingIntent());
        }
    }

    /**
     * Returns whether startActivity returned normally. ActivityNotFoundException means the
     * component or action does not exist on this phone; SecurityException means it exists but may
     * not be started by this app.
     */
    private boolean start(Intent intent) {
        try {
            mActivity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}

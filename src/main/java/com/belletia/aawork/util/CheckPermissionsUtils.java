package com.belletia.aawork.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions that are not granted yet.
 */
public class CheckPermissionsUtils {

    /**
     * Requests those of permissions that the app does not hold, with requestCode; the answer
     * comes to the activity's onRequestPermissionsResult. Nothing is asked when all are held or
     * when context is not an Activity.
     */
    public static void checkPermissions(Context context, String[] permissions, int requestCode) {
        if (context == null || permissions == null) {
            return;
        }
        // Only missing permissions are requested, so the user is not asked again for ones already
        // granted.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // requestPermissions needs an Activity. For any other context the method returns without
        // asking and without reporting anything.
        if (!missing.isEmpty() && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * True when every result of a permission request is PERMISSION_GRANTED (false for none).
     */
    public boolean verifyPermissions(int[] grantResults) {
        // An empty result counts as refused, so a request that returned no answers never passes as
        // granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

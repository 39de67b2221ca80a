package com.belletia.aawork.NewNim.uikit.common.util.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.belletia.aawork.App;
import com.belletia.aawork.NewNim.uikit.common.ToastHelper;

import java.io.File;

/**
 * Paths under the app's IM storage root: the app-specific external folder when mounted, else its internal
 * files folder.
 */
public class StorageUtil {

    private static final String IM_ROOT = "nim/";

    public static String getRootPath() {
        Context context = App.getContext();
        File dir = null;
        if (context != null) {
            // The external folder is used only when mounted. getExternalFilesDir can still return
            // null, which the next check covers.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                dir = context.getExternalFilesDir(null);
            }
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        // Last resort when no app context exists yet. Paths still resolve, but outside the app
        // folders.
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"));
        }
        // Always ends in "/", so type folders and file names are appended without a separator.
        return dir.getAbsolutePath() + "/" + IM_ROOT;
    }

    public static String getDirectoryByDirType(StorageType fileType) {
        String path = getRootPath() + fileType.getStoragePath();
        File dir = new File(path);
        if (!dir.exists()) {
            // The mkdirs result is not checked. The path is returned even if the folder could not
            // be made.
            dir.mkdirs();
        }
        return path;
    }

    /**
     * Full path of fileName in the folder of fileType, creating the folder. An existing file is kept.
     */
    public static String getWritePath(String fileName, StorageType fileType) {
        return getDirectoryByDirType(fileType) + fileName;
    }

    /**
     * Folder for pictures the app saves (share cards and the like), ending in "/".
     */
    public static String getSystemImagePath() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Falls back to the app's image folder. Both return forms end in "/".
        if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return getDirectoryByDirType(StorageType.TYPE_IMAGE);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    public static boolean hasEnoughSpaceForWrite(Context context, StorageType fileType, boolean tip) {
        long available;
        try {
            // Stripping "nim/" queries the parent folder, which exists even before nim/ is
            // created.
            StatFs stat = new StatFs(getRootPath().substring(0, getRootPath().length() - IM_ROOT.length()));
            available = stat.getAvailableBytes();
        } catch (Exception e) {
            // getUsableSpace gives 0 for a path that does not exist. That still passes types whose
            // minimum is 0.
            available = new File(getRootPath()).getUsableSpace();
        }
        boolean enough = available >= fileType.getStorageMinSize();
        if (!enough && tip && context != null) {
            // The toast appears only when tip is set and a context is given. The result is
            // returned either way.
            ToastHelper.showToast(context, "存储空间不足");
        }
        return enough;
    }

    /**
     * True when the path names a video this app accepts (.mp4 or .3gp). The name is the SDK's; callers
     * let a file through only on true.
     */
    public static boolean isInvalidVideoFile(String filePath) {
        // Null counts as not accepted.
        if (filePath == null) {
            return false;
        }
        String lower = filePath.toLowerCase();
        return lower.endsWith(".mp4") || lower.endsWith(".3gp");
    }
}

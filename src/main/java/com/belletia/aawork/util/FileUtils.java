package com.belletia.aawork.util;

import android.content.Context;

import java.io.File;

/**
 * Where downloaded course audio is kept, and whether a complete copy is there.
 */
public class FileUtils {

    /**
     * Path of fileName in the app's external files folder of the given type (for example
     * Environment.DIRECTORY_MUSIC), or in its internal files folder when there is no external
     * storage. The folder is created if needed.
     */
    public static String getFileStoragePath(Context context, String type, String fileName) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            // Without external storage, a subfolder named after type is used inside the files
            // folder. A null type means the files folder itself.
            dir = new File(context.getFilesDir(), type == null ? "" : type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * True when the file exists and has exactly fileSize bytes, so a partly downloaded file
     * does not count.
     */
    public static boolean fileIsExists(String path, long fileSize) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        // isFile is false for a folder of that name. A size mismatch in either direction counts as
        // absent.
        return file.isFile() && file.length() == fileSize;
    }
}

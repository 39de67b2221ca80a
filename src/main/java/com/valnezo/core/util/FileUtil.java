/*
 * Deletes files and whole folder trees from disk.
 */
package com.valnezo.core.util;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            // A null or missing file returns false, as a failed delete does.
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Results for children are ignored; if one stays, the folder is not empty and
                    // the final delete returns false.
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}

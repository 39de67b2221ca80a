package com.belletia.aawork.NewNim.uikit.common.util.file;

public class FileUtil {

    /**
     * Extension after the last dot of the file name, without the dot; "" when there is none.
     */
    public static String getExtensionName(String filename) {
        if (filename == null) {
            return "";
        }
        int slash = filename.lastIndexOf('/');
        int dot = filename.lastIndexOf('.');
        if (dot > slash && dot < filename.length() - 1) {
            return filename.substring(dot + 1);
        }
        return "";
    }
}

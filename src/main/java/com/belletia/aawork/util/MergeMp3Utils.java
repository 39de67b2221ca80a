package com.belletia.aawork.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Joins the MP3 segments of a paused and resumed recording into one file. MP3 frames stand alone,
 * so the segments are appended byte for byte in list order.
 */
public class MergeMp3Utils {

    /**
     * 合并mp3: writes the segments in order into a new file in the app's music folder and returns
     * its path. Missing segment files are skipped.
     */
    public String heBingMp3(Context context, List<String> paths) throws IOException {
        // The millisecond timestamp gives each merge its own file, so an earlier merge is not
        // overwritten.
        String name = "merge" + TimeUtils.getCurrentTimeMillis() + ".mp3";
        String target = FileUtils.getFileStoragePath(context, Environment.DIRECTORY_MUSIC, name);
        File out = new File(target);
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // The output is created before the loop, so an empty list, or one where every segment is
        // missing, still returns the path of an empty file.
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            for (String path : paths) {
                File segment = new File(path);
                if (!segment.exists()) {
                    continue;
                }
                InputStream is = new FileInputStream(segment);
                try {
                    int n;
                    while ((n = is.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    // Each segment is closed even if a write fails. The IOException then
                    // propagates and the partial output stays on disk.
                    is.close();
                }
            }
            os.flush();
        } finally {
            os.close();
        }
        return target;
    }
}

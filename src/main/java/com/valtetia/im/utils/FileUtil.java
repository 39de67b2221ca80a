package com.valtetia.im.utils;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable objects kept in files of the app's private files folder.
 */
public class FileUtil {

    /**
     * One logger per class, shared by all calls, so log lines carry the tag FileUtil.
     */
    private static final Logger logger = Logger.getLogger(FileUtil.class);

    /**
     * The object stored in fileName, or null when the file is missing or unreadable.
     */
    public static Serializable readObject(Context context, String fileName) {
        // Declared outside the try so that the finally block can close the stream, however reading
        // ends.
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(context.openFileInput(fileName));
            return (Serializable) in.readObject();
        } catch (FileNotFoundException e) {
            // A file that was never written is an expected case and is not logged.
            return null;
        } catch (Exception e) {
            // Any other failure, such as corrupt data, an unknown class or a failed cast, is
            // logged and also gives null.
            logger.e("readObject " + fileName + ": " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Replaces the content of fileName with the object. False when it could not be written.
     */
    public static boolean saveObject(Context context, Serializable object, String fileName) {
        ObjectOutputStream out = null;
        try {
            // MODE_PRIVATE replaces any earlier content of the file instead of appending to it.
            out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE));
            out.writeObject(object);
            // Flushing here makes a write error yield false. In close it would be ignored.
            out.flush();
            return true;
        } catch (Exception e) {
            logger.e("saveObject " + fileName + ": " + e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}

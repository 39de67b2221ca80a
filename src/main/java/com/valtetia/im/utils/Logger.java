package com.valtetia.im.utils;

import android.util.Log;

/**
 * Log lines tagged with the simple name of the class that owns the logger.
 */
public class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Every call makes a new logger. Classes with the same simple name in different packages share
     * a tag.
     */
    public static Logger getLogger(Class<?> clazz) {
        return new Logger(clazz.getSimpleName());
    }

    public void i(String msg) {
        Log.i(tag, msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }
}

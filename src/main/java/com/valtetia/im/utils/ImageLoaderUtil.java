package com.valtetia.im.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;

/**
 * Image caches of the IM module: a memory cache of an eighth of the heap and a disk folder in the
 * app's cache folder.
 */
public class ImageLoaderUtil {

    private static LruCache<String, Bitmap> memoryCache;
    private static File diskCacheDir;

    /**
     * Each cache is made once, and later calls leave it as it is. A null context only skips the
     * disk folder, so a later call with a context can still set it.
     */
    public static synchronized void initImageLoaderConfig(Context context) {
        if (memoryCache == null) {
            // Max size and sizeOf must both count KiB. A 256 MiB heap gives 262144 KiB, so the
            // cache holds 32768 KiB.
            int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
            memoryCache = new LruCache<String, Bitmap>(maxKb / 8) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };
        }
        if (diskCacheDir == null && context != null) {
            diskCacheDir = new File(context.getCacheDir(), "im_images");
            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs();
            }
        }
    }
}

/*
 * fetch first checks an in-memory LRU cache and otherwise decodes on a two-thread pool, putting
 * each successful bitmap into the cache. Every outcome, including a cache hit or an empty URL, is
 * posted to the listener through a handler on the main looper and is never delivered during the
 * fetch call itself. cached lets a caller use a hit at once, without a callback.
 */
package com.valnezo.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images for the store's views off the UI thread (http, https, file:// or a plain path) and
 * keeps recent ones in memory. Results arrive on the UI thread. The SDK's ImageLoader and the
 * store's drawables hand on to this class.
 */
public final class ImageFetcher {

    public interface Listener {
        void onImage(String url, Bitmap bitmap);

        void onError(String url, Exception error);
    }

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The bound is 8 MiB of bitmap bytes, not a count of entries, because sizeOf returns
     * getByteCount: a 512x512 ARGB_8888 bitmap costs 1 MiB, so eight of them fit.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private ImageFetcher() {
    }

    public static Bitmap cached(String url) {
        return url == null ? null : CACHE.get(url);
    }

    public static void fetch(final String url, final Listener listener) {
        if (TextUtils.isEmpty(url)) {
            // An empty URL still reaches the listener through the main handler, so a callback
            // never runs before fetch returns.
            MAIN.post(() -> listener.onError(url, new IllegalArgumentException("no image url")));
            return;
        }
        Bitmap hit = CACHE.get(url);
        if (hit != null) {
            MAIN.post(() -> listener.onImage(url, hit));
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                Bitmap bitmap = decode(url);
                // BitmapFactory returns null for data it cannot decode; the exception routes that
                // case to onError and keeps it out of the cache.
                if (bitmap == null) {
                    throw new IllegalStateException("not an image: " + url);
                }
                // Two concurrent fetches of the same URL each decode, and the later put replaces
                // the earlier entry.
                CACHE.put(url, bitmap);
                MAIN.post(() -> listener.onImage(url, bitmap));
            } catch (Exception error) {
                MAIN.post(() -> listener.onError(url, error));
            }
        });
    }

    private static Bitmap decode(String url) throws Exception {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting may take 10 s and each read 15 s; exceeding either throws, and the
            // listener gets onError.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        }
        String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
        return new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
    }
}

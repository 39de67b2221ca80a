/*
 * Blocking download of a network image into a Bitmap. It returns null on an empty URL or an I/O
 * failure, and the finally block always closes the stream and the connection.
 */
package com.belletia.aawork.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {

    /**
     * 下载网络图片, 失败时返回null; 须在子线程调用
     */
    public static Bitmap getBitMBitmap(String urlpath) {
        if (urlpath == null || urlpath.isEmpty()) {
            return null;
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(urlpath).openConnection();
            // Gives up after 10 s without connecting or 20 s without data; the timeout exception
            // is an IOException, so a stalled server turns into a null result.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setDoInput(true);
            conn.connect();
            in = conn.getInputStream();
            // decodeStream also returns null when the bytes are not a decodable image, so the
            // caller sees the same null as for a network error.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

// Stand-in for the BQMM emoji SDK's CacheStore (com.melink.baseframe.cache): a small key/value
// store of the SDK, here files under the app's files folder (objects by Java serialization).
package com.melink.baseframe.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public final class CacheStore {
    private CacheStore() {
    }

    private static File fileOf(Context context, String file, String key) {
        File folder = new File(new File(context.getFilesDir(), "bqmm_cache"), file);
        folder.mkdirs();
        return new File(folder, key.replace('/', '_'));
    }

    public static Object readObject(Context context, String file, String key) {
        File target = fileOf(context, file, key);
        if (!target.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(target))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean saveObject(Context context, String file, String key, Object value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(context, file, key)))) {
            out.writeObject((Serializable) value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String readString(Context context, String file, String key) {
        File target = fileOf(context, file, key);
        if (!target.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(target)) {
            byte[] data = new byte[(int) target.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean saveString(Context context, String file, String key, String value) {
        try (FileOutputStream out = new FileOutputStream(fileOf(context, file, key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

package com.belletia.aawork.NewNim.uikit.business.session.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.belletia.aawork.NewNim.uikit.common.media.picker.activity.NewPickImageActivity;
import com.belletia.aawork.NewNim.uikit.common.util.media.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns picker and preview results into image files for the caller.
 */
public class SendImageHelper {

    public interface Callback {
        void sendImage(File file, boolean isOrig);
    }

    /**
     * The previewed photo ("ImageFilePath", already scaled) is handed over on the calling thread.
     */
    public static void sendImageAfterPreviewPhotoActivityResult(Intent data, Callback callback) {
        // A null intent or callback sends nothing.
        if (data == null || callback == null) {
            return;
        }
        String path = data.getStringExtra("ImageFilePath");
        if (path == null) {
            return;
        }
        File file = new File(path);
        // A path whose file is gone is dropped without a callback.
        if (file.exists()) {
            callback.sendImage(file, false);
        }
    }

    /**
     * Each picked image is scaled on a worker thread; the callback runs on the main thread, once per
     * image, in the order they were picked.
     */
    public static void sendImageAfterSelfImagePicker(Context context, Intent data, final Callback callback) {
        if (data == null || callback == null) {
            return;
        }
        final List<String> paths = new ArrayList<>();
        // The picker puts the first image in both extras, so the list is preferred and the single
        // path is used only without a list. Otherwise the first image would be sent twice.
        ArrayList<String> list = data.getStringArrayListExtra(NewPickImageActivity.EXTRA_PHOTO_LIST);
        if (list != null) {
            paths.addAll(list);
        } else if (data.getStringExtra(NewPickImageActivity.EXTRA_FILE_PATH) != null) {
            paths.add(data.getStringExtra(NewPickImageActivity.EXTRA_FILE_PATH));
        }
        // Bound to the main looper, so the callback runs on the UI thread whatever thread calls
        // this.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String path : paths) {
                    // Scaling happens off the main thread. A null result skips only that image,
                    // and the rest are still sent.
                    final File scaled = ImageUtil.getScaledImageFileWithMD5(new File(path), "image/jpeg");
                    if (scaled != null) {
                        // The main looper runs posts in the order they were made, which keeps the
                        // pick order.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.sendImage(scaled, false);
                            }
                        });
                    }
                }
            }
        }).start();
    }
}

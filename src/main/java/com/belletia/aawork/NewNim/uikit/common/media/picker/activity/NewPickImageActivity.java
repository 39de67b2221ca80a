/*
 * Has no layout of its own; it launches the system camera or a content picker and turns the result
 * into local file paths. Launch arguments arrive as intent extras, are read in onCreate, and are
 * then used when the inner result comes back. The activity always finishes with either
 * RESULT_CANCELED or RESULT_OK plus the path extras.
 */
package com.belletia.aawork.NewNim.uikit.common.media.picker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.belletia.aawork.NewNim.uikit.common.ToastHelper;
import com.belletia.aawork.NewNim.uikit.common.util.media.BitmapDecoder;
import com.belletia.aawork.NewNim.uikit.common.util.storage.StorageType;
import com.belletia.aawork.NewNim.uikit.common.util.storage.StorageUtil;
import com.belletia.aawork.NewNim.uikit.common.util.string.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Screen-less picker: takes a photo with the camera (from = 2) or picks images from the gallery
 * (from = 1) and returns them to the caller.
 * <p>
 * Result extras: "from_local" (true for the gallery), "file_path" (the photo, or the first picked image)
 * and "photo_list" (every picked image, copied to local files).
 */
public class NewPickImageActivity extends Activity {

    public static final int FROM_LOCAL = 1;
    public static final int FROM_CAMERA = 2;

    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_FILE_PATH = "file_path";
    public static final String EXTRA_FROM_LOCAL = "from_local";
    public static final String EXTRA_PHOTO_LIST = "photo_list";
    private static final String EXTRA_MULTI_SELECT = "multi_select";
    private static final String EXTRA_MAX_COUNT = "max_count";

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    private String outputPath;
    private boolean multiSelect;
    private int maxCount;

    /**
     * Single selection with a maximum of one image.
     */
    public static void start(Activity activity, int requestCode, int from, String outPath) {
        start(activity, requestCode, from, outPath, false, 1);
    }

    /**
     * outPath travels under the same "file_path" key that the result later uses for the chosen
     * file.
     */
    public static void start(Activity activity, int requestCode, int from, String outPath, boolean multiSelect, int maxCount) {
        Intent intent = new Intent(activity, NewPickImageActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_FILE_PATH, outPath);
        intent.putExtra(EXTRA_MULTI_SELECT, multiSelect);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than FROM_CAMERA, or a missing extra, opens the gallery.
        int from = getIntent().getIntExtra(EXTRA_FROM, FROM_LOCAL);
        outputPath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        multiSelect = getIntent().getBooleanExtra(EXTRA_MULTI_SELECT, false);
        // The maximum is clamped to at least 1, so a maxCount of 0 or a negative one becomes 1.
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1));
        // Without a caller path, a temporary file named from a fresh UUID with a .jpg suffix is
        // used.
        if (StringUtil.isEmpty(outputPath)) {
            outputPath = StorageUtil.getWritePath(StringUtil.get32UUID() + ".jpg", StorageType.TYPE_TEMP);
        }
        // After recreation the inner request is still pending, so launching again would open a
        // second picker. The result still reaches onActivityResult, which writes to whatever
        // outputPath holds at that point.
        if (savedInstanceState != null) {
            return;
        }
        // When no app handles the intent, the exception lands in the catch block, and the user
        // gets a toast and a cancelled result.
        try {
            if (from == FROM_CAMERA) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelect);
                startActivityForResult(intent, REQUEST_GALLERY);
            }
        } catch (Exception e) {
            ToastHelper.showToast(this, from == FROM_CAMERA ? "无法打开相机" : "无法打开相册");
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled inner screen or missing data gives the caller RESULT_CANCELED with no
        // extras.
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        if (requestCode == REQUEST_CAMERA) {
            // The camera result is read as a Bitmap under the "data" extra and saved to
            // outputPath, and a failed save cancels the result.
            Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            if (bitmap == null || !BitmapDecoder.saveBitmap(bitmap, outputPath)) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            result.putExtra(EXTRA_FROM_LOCAL, false);
            result.putExtra(EXTRA_FILE_PATH, outputPath);
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            // Multiple picks arrive in ClipData; a single pick arrives as getData.
            ClipData clip = data.getClipData();
            if (clip != null) {
                // The ClipData loop stops at maxCount, so 12 picks with maxCount 9 keep the first
                // 9.
                for (int i = 0; i < clip.getItemCount() && uris.size() < maxCount; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<String> paths = new ArrayList<>();
            for (Uri uri : uris) {
                // Items that fail to copy are dropped, so the list can hold fewer paths than were
                // picked.
                String path = copyToLocal(uri);
                if (path != null) {
                    paths.add(path);
                }
            }
            if (paths.isEmpty()) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            result.putExtra(EXTRA_FROM_LOCAL, true);
            // file_path holds the first of the paths, which serves callers that read only one
            // image.
            result.putExtra(EXTRA_FILE_PATH, paths.get(0));
            result.putStringArrayListExtra(EXTRA_PHOTO_LIST, paths);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * A file URI's path is returned without copying; any other URI is copied into a new temporary
     * .jpg file. The method returns null for a null URI, an unopenable stream or any I/O error.
     */
    private String copyToLocal(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = StorageUtil.getWritePath(StringUtil.get32UUID() + ".jpg", StorageType.TYPE_TEMP);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(new File(path));
            byte[] buffer = new byte[8192];
            int read;
            // The copy is made in 8 KB chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return path;
        } catch (Exception e) {
            return null;
        } finally {
            // Both streams are closed, and errors during close are ignored, so a copy that has
            // already succeeded still returns its path.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}

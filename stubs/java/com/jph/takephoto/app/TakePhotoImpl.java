// Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto.app). Takes a photo with the system camera
// (MediaStore.ACTION_IMAGE_CAPTURE) or picks one with ACTION_GET_CONTENT, copies it to the caller's file (or the
// app cache), cuts it centred to the CropOptions aspect ratio if asked (there is no crop screen), and compresses
// it with the platform's Bitmap/JPEG encoder to the LubanOptions limits on a worker thread; the result goes to
// takeSuccess / takeFail / takeCancel on the main thread.
package com.jph.takephoto.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int RC_PICK = 1001;
    private static final int RC_CAPTURE = 1002;

    private static final String KEY_OUT = "takephoto.out";
    private static final String KEY_CAPTURE = "takephoto.capture";
    private static final String KEY_CROP = "takephoto.crop";
    private static final String KEY_COMPRESS = "takephoto.compress";
    private static final String KEY_DIALOG = "takephoto.dialog";
    private static final String KEY_OPTIONS = "takephoto.options";
    private static final int CROP_DECODE_LIMIT = 2048;

    private final Activity activity;
    private final TakeResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Uri outPutUri;
    private Uri captureUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private TakePhotoOptions takePhotoOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        outPutUri = savedInstanceState.getParcelable(KEY_OUT);
        captureUri = savedInstanceState.getParcelable(KEY_CAPTURE);
        cropOptions = (CropOptions) savedInstanceState.getSerializable(KEY_CROP);
        compressConfig = (CompressConfig) savedInstanceState.getSerializable(KEY_COMPRESS);
        showCompressDialog = savedInstanceState.getBoolean(KEY_DIALOG);
        takePhotoOptions = (TakePhotoOptions) savedInstanceState.getSerializable(KEY_OPTIONS);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT, outPutUri);
        outState.putParcelable(KEY_CAPTURE, captureUri);
        outState.putSerializable(KEY_CROP, cropOptions);
        outState.putSerializable(KEY_COMPRESS, compressConfig);
        outState.putBoolean(KEY_DIALOG, showCompressDialog);
        outState.putSerializable(KEY_OPTIONS, takePhotoOptions);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void onPickFromDocuments() {
        pick(null, null);
    }

    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        pick(outPutUri, options);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        capture(outPutUri, options);
    }

    private void pick(Uri out, CropOptions crop) {
        outPutUri = out;
        cropOptions = crop;
        captureUri = null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, RC_PICK);
    }

    private void capture(Uri out, CropOptions crop) {
        outPutUri = out;
        cropOptions = crop;
        // The camera writes into a MediaStore entry: a content: Uri may be handed to another app, a file: one may not.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "takephoto_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri target = null;
        try {
            target = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException ignored) {
        }
        if (target == null) {
            target = out != null ? out : Uri.fromFile(newCacheFile("capture"));
        }
        captureUri = target;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, RC_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            listener.takeFail(null, "没有可用的应用: " + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK && requestCode != RC_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            deleteCaptureEntry();
            listener.takeCancel();
            return;
        }
        Uri source = requestCode == RC_CAPTURE ? captureUri : (data == null ? null : data.getData());
        if (source == null) {
            listener.takeFail(null, "没有取得图片");
            return;
        }
        process(source);
    }

    private void process(final Uri source) {
        final ProgressDialog dialog;
        if (compressConfig != null && showCompressDialog && !activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("正在压缩照片...");
            dialog.setCancelable(false);
            dialog.show();
        } else {
            dialog = null;
        }
        final Uri out = outPutUri;
        final CropOptions crop = cropOptions;
        final CompressConfig compress = compressConfig;
        final boolean correct = takePhotoOptions != null && takePhotoOptions.isCorrectImage();
        new Thread(new Runnable() {
            @Override
            public void run() {
                TImage image = null;
                String error = null;
                try {
                    image = produce(source, out, crop, compress, correct);
                } catch (IOException | RuntimeException | OutOfMemoryError e) {
                    error = String.valueOf(e.getMessage());
                }
                final TImage result = image;
                final String msg = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deleteCaptureEntry();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (result != null) {
                            listener.takeSuccess(TResult.of(result));
                        } else {
                            listener.takeFail(null, msg);
                        }
                    }
                });
            }
        }, "takephoto").start();
    }

    private TImage produce(Uri source, Uri out, CropOptions crop, CompressConfig compress, boolean correct)
            throws IOException {
        File original = out != null && "file".equals(out.getScheme()) && out.getPath() != null
                ? new File(out.getPath()) : newCacheFile("original");
        if (!original.equals(fileOf(source))) {
            copy(source, original);
        }
        // Only the aspect ratio is used here, and the outputX and outputY sizes that a library
        // CropOptions can name are not applied; the library passes them on to its crop screen.
        if (crop != null && crop.getAspectX() > 0 && crop.getAspectY() > 0) {
            Bitmap bitmap = decode(original, CROP_DECODE_LIMIT, CROP_DECODE_LIMIT, correct);
            Bitmap cut = centreCut(bitmap, crop.getAspectX(), crop.getAspectY());
            writeJpeg(cut, original, 95);
            correct = false;
        }
        String compressPath = null;
        if (compress != null) {
            // Only the LubanOptions limits are read here. When a CompressConfig holds no
            // LubanOptions, the library compresses by the config's own maxPixel and maxSize. This
            // stub ignores those values, so such a config only re-encodes the image at JPEG
            // quality 90 without resizing it.
            LubanOptions luban = compress.getLubanOptions();
            int maxW = luban == null || luban.getMaxWidth() <= 0 ? Integer.MAX_VALUE : luban.getMaxWidth();
            int maxH = luban == null || luban.getMaxHeight() <= 0 ? Integer.MAX_VALUE : luban.getMaxHeight();
            int maxSize = luban == null ? 0 : luban.getMaxSize();
            Bitmap bitmap = decode(original, maxW, maxH, correct);
            File compressed = newCacheFile("compress");
            writeJpegWithin(bitmap, compressed, maxSize);
            compressPath = compressed.getAbsolutePath();
            if (!compress.isReserveRaw() && !original.equals(compressed)) {
                original.delete();
            }
        }
        return new TImage(original.getAbsolutePath(), compressPath);
    }

    private File fileOf(Uri uri) {
        return "file".equals(uri.getScheme()) && uri.getPath() != null ? new File(uri.getPath()) : null;
    }

    private File newCacheFile(String prefix) {
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    private void copy(Uri source, File target) throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = resolver.openInputStream(source); OutputStream os = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("cannot read " + source);
            }
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        }
    }

    /** Decodes {@code file} no larger than maxW x maxH (keeping its proportions), upright when asked. */
    private static Bitmap decode(File file, int maxW, int maxH, boolean correct) throws IOException {
        int degrees = correct ? exifDegrees(file) : 0;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + file);
        }
        int srcW = degrees % 180 == 0 ? bounds.outWidth : bounds.outHeight;
        int srcH = degrees % 180 == 0 ? bounds.outHeight : bounds.outWidth;
        int sample = 1;
        while (srcW / (sample * 2) >= maxW || srcH / (sample * 2) >= maxH) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        Matrix matrix = new Matrix();
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        int w = degrees % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight();
        int h = degrees % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth();
        float scale = Math.min(1f, Math.min((float) maxW / w, (float) maxH / h));
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int exifDegrees(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap centreCut(Bitmap bitmap, int aspectX, int aspectY) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cutW = w;
        int cutH = (int) ((long) w * aspectY / aspectX);
        if (cutH > h) {
            cutH = h;
            cutW = (int) ((long) h * aspectX / aspectY);
        }
        cutW = Math.max(1, cutW);
        cutH = Math.max(1, cutH);
        if (cutW == w && cutH == h) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, (w - cutW) / 2, (h - cutH) / 2, cutW, cutH);
    }

    private static void writeJpeg(Bitmap bitmap, File file, int quality) throws IOException {
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
    }

    /** Lowers the JPEG quality step by step until the file fits in maxSize bytes (0: no limit). */
    private static void writeJpegWithin(Bitmap bitmap, File file, int maxSize) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxSize > 0 && bytes.size() > maxSize && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (OutputStream os = new FileOutputStream(file)) {
            bytes.writeTo(os);
        }
    }

    private void deleteCaptureEntry() {
        Uri uri = captureUri;
        captureUri = null;
        if (uri != null && "content".equals(uri.getScheme())) {
            try {
                activity.getContentResolver().delete(uri, null, null);
            } catch (RuntimeException ignored) {
            }
        }
    }
}

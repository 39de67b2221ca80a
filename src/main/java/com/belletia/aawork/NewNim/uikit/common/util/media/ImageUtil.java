package com.belletia.aawork.NewNim.uikit.common.util.media;

import android.graphics.Bitmap;

import com.belletia.aawork.NewNim.uikit.common.util.file.AttachmentStore;
import com.belletia.aawork.NewNim.uikit.common.util.storage.StorageType;
import com.belletia.aawork.NewNim.uikit.common.util.storage.StorageUtil;
import com.belletia.aawork.NewNim.uikit.common.util.string.MD5;

import java.io.File;

/**
 * Scales and thumbnails images into the folders given by StorageType. Every method returns null on
 * failure instead of throwing.
 */
public class ImageUtil {

    private static final int MAX_EDGE = 1280;
    /**
     * Longer-edge limit handed to the decoder for thumbnails.
     */
    private static final int THUMB_EDGE = 270;

    /**
     * Scales the image down to at most 1280 px on its longer edge and saves it as a JPEG named by the MD5
     * of its content in the image folder. Returns the saved file, or null when the image cannot be read.
     */
    public static File getScaledImageFileWithMD5(File imageFile, String mimeType) {
        if (imageFile == null || !imageFile.exists()) {
            return null;
        }
        Bitmap bitmap = BitmapDecoder.decodeSampled(imageFile.getAbsolutePath(), MAX_EDGE);
        if (bitmap == null) {
            return null;
        }
        String tempPath = StorageUtil.getWritePath(imageFile.getName() + ".scaled", StorageType.TYPE_TEMP);
        if (!BitmapDecoder.saveBitmap(bitmap, tempPath)) {
            return null;
        }
        // The name comes from the scaled JPEG's bytes, not the source file. Sources that scale to
        // identical bytes therefore end at the same destination path.
        String md5 = MD5.getStreamMD5(tempPath);
        String dstPath = StorageUtil.getWritePath(md5 + ".jpg", StorageType.TYPE_IMAGE);
        if (AttachmentStore.copy(tempPath, dstPath) == -1) {
            return null;
        }
        // The temp file is removed only on success. The earlier returns leave it in place.
        AttachmentStore.delete(tempPath);
        return new File(dstPath);
    }

    /**
     * Saves a small thumbnail of the image under the thumb folder, named after the image file.
     */
    public static File makeThumbnail(File imageFile) {
        if (imageFile == null || !imageFile.exists()) {
            return null;
        }
        // Keyed by the file name alone, so equally named images from different folders share one
        // thumbnail path.
        String thumbPath = StorageUtil.getWritePath(imageFile.getName(), StorageType.TYPE_THUMB_IMAGE);
        Bitmap bitmap = BitmapDecoder.decodeSampled(imageFile.getAbsolutePath(), THUMB_EDGE);
        if (bitmap == null || !BitmapDecoder.saveBitmap(bitmap, thumbPath)) {
            return null;
        }
        return new File(thumbPath);
    }
}

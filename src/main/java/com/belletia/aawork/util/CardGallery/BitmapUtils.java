package com.belletia.aawork.util.CardGallery;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    public static int MIN_WIDTH = 100;

    public static Bitmap scaleImage(Resources res, int resid, int resize) {
        Bitmap bitmap;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass: with inJustDecodeBounds true, decodeResource fills only outWidth and
        // outHeight and returns no pixels, so this bitmap is not used.
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeResource(res, resid, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, resize, resize);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // Second pass decodes the pixels, shrunk by the computed inSampleSize.
        bitmap = BitmapFactory.decodeResource(res, resid, options);

        return bitmap;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images narrower than MIN_WIDTH are always decoded at full size (sample size 1).
        if (width < MIN_WIDTH) {
            return inSampleSize;
        }

        boolean keepRatio = true;
        // When the source and requested orientations differ (landscape versus portrait), the
        // requested sides are swapped so long side is compared with long side.
        if (
        // (output)  w > h    h > w
        (width > height && reqWidth < reqHeight) ||
        // (output) w < h    h < w
                (width < height && reqWidth > reqHeight)) {
            keepRatio = false;
        }

        if (!keepRatio) {
            int temp = reqWidth;
            reqWidth = reqHeight;
            reqHeight = temp;
        }

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the larger ratio as inSampleSize value
            inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
        }

        return inSampleSize;
    }

}

package com.belletia.aawork.util.CardGallery;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurred copy of a bitmap for the card gallery's background. The image is first scaled down (the
 * blur hides the lost detail and the work shrinks), then box-blurred three times, which comes close
 * to a gaussian blur of the given radius.
 */
public class BlurBitmapUtils {

    private static final float BITMAP_SCALE = 0.125f;
    private static final int MAX_RADIUS = 25;

    public static Bitmap getBlurBitmap(Context context, Bitmap image, int blurRadius) {
        if (image == null) {
            return null;
        }
        // For example, 800x600 becomes 100x75. max(1) keeps at least one pixel for images smaller
        // than 8 pixels.
        int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));
        // false means no filtering while scaling down; the blur afterwards smooths the result.
        Bitmap small = Bitmap.createScaledBitmap(image, width, height, false);
        // The radius is scaled to the small image and kept between 1 and 25. For example, a
        // blurRadius of 20 gives round(20 × 0.125 × 2) = 5.
        int radius = Math.max(1, Math.min(MAX_RADIUS, Math.round(blurRadius * BITMAP_SCALE * 2)));

        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each round blurs rows from pixels into buffer, then columns from buffer back into
        // pixels, so pixels holds the result after every round.
        for (int i = 0; i < 3; i++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /**
     * One pass of a box blur along rows (horizontal) or columns, reading in and writing out.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            // The sums are long so that many channel values can be added without overflow.
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            // Edge pixels are repeated through clamp, so the window always holds 2 × radius + 1
            // samples and count equals that.
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
                count++;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, horizontal)] = (int) ((a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count));
                // Sliding window: the pixel leaving on the left is taken out and the next one is
                // added, so each output costs constant work.
                int pOut = in[index(line, clamp(i - radius, length), width, horizontal)];
                int pIn = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xFF) - ((pOut >> 16) & 0xFF);
                g += ((pIn >> 8) & 0xFF) - ((pOut >> 8) & 0xFF);
                b += (pIn & 0xFF) - (pOut & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }
}

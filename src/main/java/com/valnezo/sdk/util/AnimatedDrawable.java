package com.valnezo.sdk.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable showing an image loaded from a URL (a tab icon, for instance). Until the image
 * arrives it draws nothing. Making it inactive drops the bitmap, after which it counts as recycled.
 */
public class AnimatedDrawable extends Drawable implements ImageFetcher.Listener {
    /**
     * The url is kept so that setActive(true) can fetch the image again after the bitmap was
     * dropped.
     */
    private final String url;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private Bitmap bitmap;
    /**
     * While false, an arriving image is thrown away and the drawable counts as recycled.
     */
    private boolean active = true;
    private boolean recycled;

    private AnimatedDrawable(String url) {
        this.url = url;
    }

    /**
     * Starts loading the image at key. The remaining arguments (start at once, a placeholder, loop,
     * listeners) keep the SDK's signature; only the key and autoStart are used.
     */
    public static AnimatedDrawable load(String key, Resources resources, boolean autoStart,
                                        Object placeholder, boolean loop, Object loadListener, Object frameListener) {
        AnimatedDrawable drawable = new AnimatedDrawable(key);
        // With autoStart false the fetch still starts. onImage then discards the result, and a
        // later setActive(true) fetches again.
        drawable.active = autoStart;
        ImageFetcher.fetch(key, drawable);
        return drawable;
    }

    public boolean isRecycled() {
        return recycled;
    }

    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            bitmap = null;
            recycled = true;
        } else if (recycled) {
            recycled = false;
            ImageFetcher.fetch(url, this);
        }
    }

    @Override
    public void onImage(String url, Bitmap bitmap) {
        if (active) {
            this.bitmap = bitmap;
            invalidateSelf();
        } else {
            recycled = true;
        }
    }

    @Override
    public void onError(String url, Exception error) {
    }

    @Override
    public void draw(Canvas canvas) {
        // Read once so that the null check and the draw use the same bitmap.
        Bitmap current = bitmap;
        if (current != null) {
            // The whole bitmap is scaled into the bounds, so a 48×48 image in 96×96 bounds is
            // drawn at twice its size.
            src.set(0, 0, current.getWidth(), current.getHeight());
            canvas.drawBitmap(current, src, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Nothing is drawn before the image arrives, and the bitmap may have alpha.
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * Cross-fades an ImageView from whatever it currently shows to a new bitmap. The first call builds
 * a two-layer TransitionDrawable and installs it in the view. Later calls reuse that drawable:
 * they move the last target into layer 0 and the new bitmap into layer 1, then restart the fade.
 */
package com.belletia.aawork.util.CardGallery;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class ViewSwitchUtils {
    public static void startSwitchBackgroundAnim(ImageView imageView,
            Bitmap bmp) {

        Drawable currentDrawable = imageView.getDrawable();

        TransitionDrawable transitionDrawable = null;
        if (currentDrawable instanceof TransitionDrawable) {
            transitionDrawable = (TransitionDrawable) currentDrawable;
            // The old layer-1 bitmap is the picture now on screen, so it becomes the starting
            // layer of the next fade.
            currentDrawable = transitionDrawable
                    .findDrawableByLayerId(transitionDrawable.getId(1));
        } else if (!(currentDrawable instanceof BitmapDrawable)) {
            // Any non-bitmap drawable, including none at all (instanceof is false for null), is
            // replaced by a solid grey starting layer.
            currentDrawable = new ColorDrawable(0xFFC2C2C2);
        }

        if (transitionDrawable == null) {
            transitionDrawable = new TransitionDrawable(
                    new Drawable[] {
                            currentDrawable, new BitmapDrawable(bmp)});
            transitionDrawable.setId(0, 0);
            transitionDrawable.setId(1, 1);
            transitionDrawable.setCrossFadeEnabled(true);
            imageView.setImageDrawable(transitionDrawable);
        } else {
            transitionDrawable.setDrawableByLayerId(
                    transitionDrawable.getId(0), currentDrawable);
            transitionDrawable
                    .setDrawableByLayerId(transitionDrawable.getId(1),
                            new BitmapDrawable(bmp));
        }
        transitionDrawable.startTransition(1000);
    }
}

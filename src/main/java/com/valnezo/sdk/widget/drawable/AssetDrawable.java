package com.valnezo.sdk.widget.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image of the store read from the app's assets. The other AssetDrawable classes of the store
 * hand on to this one.
 */
public class AssetDrawable extends BitmapDrawable {

    public AssetDrawable(Resources resources, String name) throws IOException {
        // The asset is read before the drawable exists, so a missing or undecodable asset throws
        // instead of making an empty drawable.
        super(resources, read(resources, name));
    }

    private static android.graphics.Bitmap read(Resources resources, String name) throws IOException {
        try (InputStream in = resources.getAssets().open(name)) {
            android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream gives null for data that is not an image; throwing IOException makes
            // fromAsset treat it like a missing file.
            if (bitmap == null) {
                throw new IOException("not an image: " + name);
            }
            return bitmap;
        }
    }

    /**
     * Returns the asset image, or null when the asset is missing.
     */
    public static Drawable fromAsset(Context context, String name) {
        try {
            return new AssetDrawable(context.getResources(), name);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Like fromAsset, but a missing asset gives a transparent drawable, for views that always
     * draw their drawable.
     */
    public static Drawable create(Context context, String name) {
        Drawable drawable = fromAsset(context, name);
        // Never returns null, so callers can draw the result without a check.
        return drawable != null ? drawable : new ColorDrawable(Color.TRANSPARENT);
    }
}

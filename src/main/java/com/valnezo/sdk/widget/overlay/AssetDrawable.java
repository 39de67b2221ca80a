/*
 * Subclass in this package that builds the same asset bitmap drawable and throws IOException when
 * the asset cannot be read.
 */
package com.valnezo.sdk.widget.overlay;

import android.content.res.Resources;

import java.io.IOException;

public class AssetDrawable extends com.valnezo.sdk.widget.drawable.AssetDrawable {
    public AssetDrawable(Resources resources, String name) throws IOException {
        super(resources, name);
    }
}

/*
 * Static shortcut to the drawable package's fromAsset, so a missing or undecodable asset yields
 * null.
 */
package com.valnezo.sdk.widget.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AssetDrawable {
    private AssetDrawable() {
    }

    public static Drawable load(Context context, String name) {
        return com.valnezo.sdk.widget.drawable.AssetDrawable.fromAsset(context, name);
    }
}

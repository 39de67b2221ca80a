package com.valnezo.sdk.widget;

import android.content.Context;

/**
 * The cover of a package in the keyboard's recommend page.
 */
public class ThumbnailView extends LoadingImageView {
    public ThumbnailView(Context context) {
        super(context);
        // Not clickable, so touches reach the view around it.
        setClickable(false);
    }
}

package com.valnezo.sdk.widget;

import android.content.Context;

/**
 * Shows a gif of the collection. The first frame is shown; width and height, when positive, fix
 * the view's size.
 */
public class GifView extends LoadingImageView {
    /**
     * -1 means no fixed size; both values must be positive to fix it, otherwise normal measuring
     * applies.
     */
    private int fixedWidth = -1;
    private int fixedHeight = -1;

    public GifView(Context context) {
        super(context);
    }

    public void load(String url, int width, int height, Object listener) {
        fixedWidth = width;
        fixedHeight = height;
        load(url);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedWidth > 0 && fixedHeight > 0) {
            // The fixed size ignores the parent's measure specs.
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

package com.valnezo.sdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valnezo.sdk.util.ImageFetcher;

/**
 * An image view that loads its image from a URL, showing the loading drawable meanwhile and the
 * error drawable when the load fails. A newer load replaces an older one still running.
 */
public class LoadingImageView extends ImageView {
    private Drawable loadingDrawable;
    private Drawable errorDrawable;
    private String currentUrl;

    public LoadingImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setLoadingDrawable(Drawable drawable) {
        loadingDrawable = drawable;
    }

    public void setErrorDrawable(Drawable drawable) {
        errorDrawable = drawable;
    }

    public String getUrl() {
        return currentUrl;
    }

    /**
     * A null or empty URL clears the view.
     */
    public void load(final String url) {
        // Set before any early return, so a slower earlier load can no longer overwrite this one,
        // a clear included.
        currentUrl = url;
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        Bitmap cached = ImageFetcher.cached(url);
        if (cached != null) {
            // A cached bitmap is shown at once, with no loading drawable in between.
            setImageBitmap(cached);
            return;
        }
        // A null loading drawable leaves the view empty while loading.
        setImageDrawable(loadingDrawable);
        ImageFetcher.fetch(url, new ImageFetcher.Listener() {
            @Override
            public void onImage(String loaded, Bitmap bitmap) {
                // Results for a URL the view has moved away from are dropped; two loads of the
                // same URL both apply.
                if (TextUtils.equals(loaded, currentUrl)) {
                    setImageBitmap(bitmap);
                }
            }

            @Override
            public void onError(String failed, Exception error) {
                if (TextUtils.equals(failed, currentUrl)) {
                    setImageDrawable(errorDrawable);
                }
            }
        });
    }
}

// Stand-in for the BQMM emoji SDK's ImageLoader (com.melink.bqmmsdk.util): loads an image URL into
// an ImageView (through the store's ImageFetcher), with a grey placeholder and load/error
// listeners.
package com.melink.bqmmsdk.util;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.valnezo.sdk.util.ImageFetcher;

import java.util.Map;
import java.util.WeakHashMap;

public final class ImageLoader {

    public interface OnLoadListener {
        void onLoad(ImageView view, String url);
    }

    public interface OnErrorListener {
        void onError(ImageView view, String url);
    }

    private static final Map<ImageView, String> CURRENT = new WeakHashMap<>();

    private final ImageView view;
    private boolean placeholder;
    private OnLoadListener loadListener;
    private OnErrorListener errorListener;

    private ImageLoader(ImageView view) {
        this.view = view;
    }

    public static ImageLoader with(ImageView view) {
        return new ImageLoader(view);
    }

    /**
     * Shows a light grey background while loading; name is the SDK's drawable name.
     */
    public ImageLoader placeholder(String name) {
        placeholder = true;
        return this;
    }

    public ImageLoader onLoad(OnLoadListener listener) {
        loadListener = listener;
        return this;
    }

    public ImageLoader onError(OnErrorListener listener) {
        errorListener = listener;
        return this;
    }

    public void load(Object source) {
        final String url = source == null ? null : String.valueOf(source);
        CURRENT.put(view, url);
        if (placeholder) {
            view.setImageDrawable(new ColorDrawable(0xffeeeeee));
        } else {
            view.setImageDrawable(null);
        }
        ImageFetcher.fetch(url, new ImageFetcher.Listener() {
            @Override
            public void onImage(String loaded, Bitmap bitmap) {
                if (url != null && url.equals(CURRENT.get(view))) {
                    view.setImageBitmap(bitmap);
                    if (loadListener != null) {
                        loadListener.onLoad(view, loaded);
                    }
                }
            }

            @Override
            public void onError(String failed, Exception error) {
                if (errorListener != null) {
                    errorListener.onError(view, failed);
                }
            }
        });
    }
}

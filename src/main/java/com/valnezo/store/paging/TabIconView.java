/*
 * Draws one tab: a full-size rectangle in the shared palette's selected or normal colour, then a
 * square icon centred in the view. The icon comes either from an asset or from an animated
 * drawable loaded by key. Animated icons redraw the view through a weakly held callback. onLayout
 * must run before onDraw so that the centring offsets are set.
 */
package com.valnezo.store.paging;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.valnezo.sdk.util.AnimatedDrawable;
import com.valnezo.sdk.util.DensityUtil;
import com.valnezo.sdk.widget.drawable.AssetDrawable;

import java.lang.ref.WeakReference;

public class TabIconView extends View {

    public interface ColorPalette {
        int getNormalColor();
        int getSelectedColor();
    }

    /**
     * Static, so one palette set through setPalette colours every instance. While it is null, no
     * background is drawn.
     */
    private static ColorPalette palette;
    private final Paint paint = new Paint();

    private Drawable icon;
    private String iconKey;
    private int offsetY = 0;
    private int offsetX = 0;
    private boolean assetMode = true;
    private final float iconSize;

    public TabIconView(Context context) {
        super(context);
        iconSize = DensityUtil.dpToPxFloat(context, 28);
    }

    /**
     * Skips reloading when the key is unchanged: in asset mode on a plain key match, and for an
     * animated icon only while it is also not recycled. A changed key or a recycled animation
     * first deactivates the old drawable. A drawable from setIconDrawable that is not animated is
     * always replaced.
     */
    public void setIcon(boolean asset, String key) {
        if (icon != null) {
            if (!assetMode) {
                if (icon instanceof AnimatedDrawable) {
                    AnimatedDrawable drawable = (AnimatedDrawable) icon;
                    if (!TextUtils.equals(key, iconKey) || drawable.isRecycled()) {
                        drawable.setActive(false);
                    } else {
                        return;
                    }
                }
            } else if (TextUtils.equals(key, iconKey)) {
                return;
            }
        }
        if (asset) {
            icon = AssetDrawable.create(getContext(), key);
        } else {
            iconKey = key;
            icon = AnimatedDrawable.load(key, getResources(), true,null,true,null,null);
            icon.setCallback(new WeakDrawableCallback(this));
        }
        assetMode = asset;
    }

    public void setIconDrawable(Drawable icon) {
        this.icon = icon;
        assetMode = false;
        iconKey = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            // Example: a 100x68 px view with a 56 px iconSize gets offsetX 22 and offsetY 6.
            offsetY = Math.round((bottom - top - iconSize) / 2);
            offsetX = Math.round((right - left - iconSize) / 2);
        }
    }

    public static void setPalette(ColorPalette palette) {
        TabIconView.palette = palette;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (palette != null) {
            if (isSelected()) {
                paint.setColor(palette.getSelectedColor());
            } else {
                paint.setColor(palette.getNormalColor());
            }
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
        int iconSize = Math.round(this.iconSize);
        canvas.save();
        canvas.translate(offsetX, offsetY);
        icon.setBounds(0, 0, iconSize, iconSize);
        icon.draw(canvas);
        canvas.restore();
    }

    /**
     * Holds the view weakly so that a drawable's callback does not keep a detached view alive.
     * Only invalidation is forwarded; scheduling requests are ignored.
     */
    private static class WeakDrawableCallback implements Drawable.Callback {

        private final WeakReference<TabIconView> viewRef;

        private WeakDrawableCallback(TabIconView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void invalidateDrawable(Drawable who) {
            TabIconView view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
        }
    }
}

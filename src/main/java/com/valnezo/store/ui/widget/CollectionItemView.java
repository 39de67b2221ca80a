/*
 * Shows one media item as an image with a corner check icon that a click toggles. The constructor
 * starts loading the picture, attaches a listener to the image that flips the package-private
 * checked flag, and loads both corner icons. dispatchDraw then paints whichever icon matches
 * checked over the image, and CollectionGridView reads isChecked and item to build its selection.
 */
package com.valnezo.store.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnezo.sdk.util.DensityUtil;
import com.valnezo.sdk.widget.drawable.AssetDrawable;
import com.valnezo.store.data.remote.model.EmojiInfo;
import com.valnezo.store.data.remote.model.GifInfo;
import com.valnezo.store.data.remote.model.MediaItem;
import com.melink.bqmmsdk.util.ImageLoader;

import java.io.IOException;

public class CollectionItemView extends ViewGroup {
    public final MediaItem item;

    boolean checked = false;
    private Drawable normalIcon;
    private Drawable selectedIcon;
    private final ImageView imageView;

    public CollectionItemView(Context context, MediaItem item) {
        super(context);
        this.item = item;

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (item != null) {
            // Gif items try fullUrl, then thumbUrl, then previewUrl, loading the first non-null
            // one. A cast or load failure is printed and the image stays empty.
            if (TextUtils.equals(item.type, "gif")) {
                try {
                    GifInfo gifInfo = (GifInfo) item.data;
                    if (gifInfo.fullUrl != null) {
                        ImageLoader.with(imageView).load((Object) gifInfo.fullUrl);
                    } else if (gifInfo.thumbUrl != null) {
                        ImageLoader.with(imageView).load((Object) gifInfo.thumbUrl);
                    } else if (gifInfo.previewUrl != null) {
                        ImageLoader.with(imageView).load((Object) gifInfo.previewUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }  else if (TextUtils.equals(item.type, "emoji")) {
                try {
                    EmojiInfo emojiInfo = (EmojiInfo) item.data;
                    ImageLoader.with(imageView).load((Object) emojiInfo.url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        addView(imageView);

        imageView.setOnClickListener(new CollectionItemClickListener(this));

        // If loading the assets throws, the icon fields that were not set stay null, and layout
        // and drawing skip them.
        try {
            normalIcon = new AssetDrawable(getResources(), "dtstore_collection_des.png");
            selectedIcon = new AssetDrawable(getResources(), "dtstore_collection_sel.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        int height = getHeight();
        // Both icons share the same bounds, right-aligned and inset by the margin. On a 200 px
        // wide view with 25 and 3 px this gives left 175, top 3, right 197, bottom 25.
        int iconSize = DensityUtil.dpToPx(getContext(), 25.0F);
        int margin = DensityUtil.dpToPx(getContext(), 3.0F);
        if (normalIcon != null) {
            normalIcon.setBounds(
                    width - iconSize, margin, width - margin, iconSize
            );
        }

        if (selectedIcon != null) {
            selectedIcon.setBounds(
                    width - iconSize, margin, width - margin, iconSize
            );
        }

        // The image is inset by 10% of the width at the sides and 5% of the width at the top and
        // bottom; on a 200 px wide view that is 20 px and 10 px.
        int sizeX = Math.round(width * 0.1f);
        int sizeY = Math.round(width * 0.05f);
        imageView.layout(sizeX, sizeY, width - sizeX, height - sizeY);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (!checked && normalIcon != null) {
            normalIcon.draw(canvas);
        } else if (checked && selectedIcon != null) {
            selectedIcon.draw(canvas);
        }
    }
}

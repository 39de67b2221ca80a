/*
 * Shows one TabPlaceholder as either a static image or an animated gif, using two stacked
 * full-size children of which bind leaves at most one visible. Initialized entries show a fixed
 * asset image, other entries load their media item, and anything that cannot be shown falls
 * through to clearing both children. The view ignores touches itself and can play a short pulse
 * animation.
 */
package com.valnezo.store.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.valnezo.sdk.widget.GifView;
import com.valnezo.sdk.widget.drawable.AssetDrawable;
import com.valnezo.store.data.remote.model.EmojiInfo;
import com.valnezo.store.data.remote.model.GifInfo;
import com.valnezo.store.data.remote.model.MediaItem;
import com.valnezo.store.tab.TabPlaceholder;
import com.melink.bqmmsdk.util.ImageLoader;

import java.io.IOException;

public class EmojiItemView  extends ViewGroup {

    public ImageView imageView;
    public GifView gifView;
    private TabPlaceholder currentItem;

    public EmojiItemView(Context context) {
        super(context);
        imageView = new ImageView(context);
        this.addView(imageView);
        gifView = new GifView(context);
        this.addView(gifView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disable touch events
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are repositioned only when this view's bounds change, and both always fill the
        // whole view.
        if (changed) {
            int width = getWidth();
            int height = getHeight();
            imageView.layout(0, 0, width, height);
            gifView.layout(0, 0, width, height);
        }
    }

    /**
     * Every successful path returns early. Reaching the end means nothing could be shown: item or
     * its resource is null, the type is neither gif nor emoji, a gif has no URL, the asset failed
     * to load, or a cast or load threw.
     */
    public void bind(TabPlaceholder item) {
        currentItem = item;
        if (item != null) {
            if (item.initialized) {
                imageView.setVisibility(VISIBLE);
                gifView.setVisibility(GONE);
                try {
                    AssetDrawable assetDrawable = new AssetDrawable(getResources(), "bqmm_collection_manage_button.png");
                    imageView.setImageDrawable(assetDrawable);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                MediaItem mediaItem = item.resource;
                if (mediaItem != null) {
                    if (TextUtils.equals(mediaItem.type, "gif")) {
                        imageView.setVisibility(GONE);
                        gifView.setVisibility(VISIBLE);
                        try {
                            // The first non-null of fullUrl, thumbUrl and previewUrl is loaded.
                            GifInfo gifInfo = (GifInfo) mediaItem.data;
                            if (gifInfo.fullUrl != null) {
                                gifView.load(gifInfo.fullUrl, -1, -1, null);
                                return;
                            }
                            if (gifInfo.thumbUrl != null) {
                                gifView.load(gifInfo.thumbUrl, -1, -1, null);
                                return;
                            }
                            if (gifInfo.previewUrl != null) {
                                gifView.load(gifInfo.previewUrl, -1, -1, null);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (TextUtils.equals(mediaItem.type, "emoji")) {
                        imageView.setVisibility(VISIBLE);
                        gifView.setVisibility(GONE);
                        try {
                            EmojiInfo emojiInfo = (EmojiInfo) mediaItem.data;
                            ImageLoader.with(imageView).load((Object) emojiInfo.url);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }

        // Hands the gif loader a null URL and removes the image drawable, then hides both children
        // so nothing from a previous bind stays visible.
        gifView.load(null, -1, -1, null);
        gifView.setVisibility(GONE);
        imageView.setImageDrawable(null);
        imageView.setVisibility(GONE);
    }

    public void playPulse() {
        // Animates only when this view is VISIBLE. It scales from 85% to 105% about the centre
        // over 300 ms, and the interpolator pulls back before overshooting.
        if (getVisibility() == VISIBLE) {
            ScaleAnimation animation = new ScaleAnimation(0.85F, 1.05F, 0.85F, 1.05F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(300L);
            animation.setStartOffset(0L);
            animation.setInterpolator(new AnticipateOvershootInterpolator());
            this.startAnimation(animation);
        }
    }
}

/*
 * Draws a rounded download button that switches between an idle label and a filling progress bar.
 * Each measure posts createBackground, which builds an offscreen bitmap holding the rounded shape.
 * onDraw repaints the content and stroke into that bitmap and copies it to the screen. setProgress
 * moves to the downloading state, takes the download colours from the shared static scheme if one
 * is set, and posts ensureCache to make the progress bitmap; reset returns to the idle label and
 * colours. Until the background bitmap exists nothing is drawn.
 */
package com.valnezo.store.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Pair;
import android.view.View;

import com.valnezo.base.thread.MainThread;
import com.valnezo.sdk.util.DensityUtil;
import com.melink.baseframe.utils.ScreenUtils;
import com.melink.bqmmsdk.locale.LocaleStrings;
import com.melink.bqmmsdk.resourceutil.text.Labels;

public class DownloadProgressView extends View {
    /**
     * Static, so one scheme applies to every instance. It is read only when the state changes, so
     * a view keeps its colours until its next switch.
     */
    private static ColorScheme colorScheme = null;

    public interface ColorScheme {
        int getNormalBackgroundColor();

        int getNormalStrokeColor();

        int getNormalTextColor();

        int getDownloadBackgroundColor();

        int getDownloadStrokeColor();

        int getDownloadProgressColor();

        int getDownloadTextColor();
    }

    public static void setColorScheme(ColorScheme cs) {
        colorScheme = cs;
    }

    final int cornerRadius = ScreenUtils.dpToPx(8.0F);
    private final RectF bounds = new RectF();
    private int normalBackgroundColor = 0xffffffff;
    private int normalTextColor = -15022369;
    private int strokeColor;
    private Pair<Bitmap, Canvas> backgroundCache;
    private Pair<Bitmap, Canvas> progressCache;
    private DisplayState state = DisplayState.NORMAL;
    private String text = Labels.download;
    private float progress = 0;
    private int progressColor = normalTextColor;
    private final Paint fillPaint = new Paint();
    private final Paint textPaint;
    private final float textSize;

    public enum DisplayState {
        NORMAL,
        DOWNLOADING
    }

    public DownloadProgressView(Context context) {
        super(context);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        // SRC_ATOP makes everything drawn with this paint land only where the destination already
        // has pixels, so fills, text and stroke stay inside the rounded shape from
        // createBackground.
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        textPaint.setAntiAlias(true);

        textSize = DensityUtil.spToPx(context, 14.0F);
    }

    /**
     * Does nothing if the view is already NORMAL. Dropping progressCache makes the next download
     * build a fresh, empty progress bitmap.
     */
    public void reset() {
        if (state != DisplayState.NORMAL) {
            state = DisplayState.NORMAL;

            progressCache = null;
            setEnabled(true);

            text = Labels.download;
            progress = 0;

            final ColorScheme scheme = colorScheme;
            if (scheme != null) {
                normalBackgroundColor = scheme.getNormalBackgroundColor();
                strokeColor = scheme.getNormalStrokeColor();
                normalTextColor = scheme.getNormalTextColor();
            }

            invalidate();
        }
    }

    public void setProgress(float progress) {
        if (state != DisplayState.DOWNLOADING) {
            state = DisplayState.DOWNLOADING;
            setEnabled(false);

            final ColorScheme scheme = colorScheme;
            if (scheme != null) {
                normalBackgroundColor = scheme.getDownloadBackgroundColor();
                strokeColor = scheme.getDownloadStrokeColor();
                progressColor = scheme.getDownloadProgressColor();
                normalTextColor = scheme.getDownloadTextColor();
            }
            invalidate();
        }

        // Progress is a fraction. For example, 0.426 gives percent 42 because the cast truncates,
        // while the bar fills 42.6% of the width.
        int percent = (int) (progress * 100);

        text = LocaleStrings.format("bqmm_downloaded", " %s %%", percent);
        this.progress = progress;

        // Posted to the main thread because it reads the measured size and may allocate the bitmap
        // that onDraw uses.
        MainThread.handler.post(this::ensureCache);
    }

    private void ensureCache() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width > 0 && height > 0) {
            // A cache of the wrong size is discarded and recreated, so after a resize the bitmap
            // still matches the view.
            if (progressCache != null &&
                    (progressCache.first.getWidth() != width || progressCache.first.getHeight() != height)) {
                progressCache = null;
            }

            if (progressCache == null) {
                Bitmap cache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(cache);
                progressCache = new Pair<Bitmap, Canvas>(cache, canvas);
            }
        }
    }

    /**
     * Runs after every measure, replacing the background bitmap. It skips a zero measured
     * size, since creating a bitmap with zero width or height throws.
     */
    private void createBackground() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return;
        }

        Bitmap cache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cache);
        canvas.drawRoundRect(
                new RectF(0, 0, width, height),
                cornerRadius,
                cornerRadius,
                fillPaint);

        backgroundCache = new Pair<Bitmap, Canvas>(cache, canvas);

        postInvalidate();
    }

    private void drawStroke(int width, int height, Canvas targetCanvas) {
        bounds.set(0.5f, 0.5f, width - 0.5f, height - 0.5f);
        textPaint.setColor(strokeColor);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(1.0f);
        targetCanvas.drawRoundRect(bounds, cornerRadius, cornerRadius, textPaint);
    }

    private void drawContent(int width, int height, Canvas canvas, boolean drawProgress) {
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(normalBackgroundColor);

        bounds.set(0, 0, width, height);
        canvas.drawRect(bounds, textPaint);

        // The text position stays at -1 when text is null, and the progress layer then skips its
        // text as well.
        float textX = -1, textY = -1;

        textPaint.setTextSize(textSize);

        if (text != null) {
            textX = (width - textPaint.measureText(text)) / 2;
            textY = (height - textPaint.descent() - textPaint.ascent()) / 2;

            textPaint.setColor(normalTextColor);
            canvas.drawText(text, textX, textY, textPaint);
        }

        // The progress bar is drawn into its own layer with the text repainted in the background color on top.
        float curProgress = progress;
        Pair<Bitmap, Canvas> curProgressCache = progressCache;
        // The bar is drawn into progressCache, which is then composited with textPaint so SRC_ATOP
        // keeps it inside the rounded background. The label is repainted over the bar in the
        // background colour, so the part of the text under the bar shows in that colour.
        if (drawProgress && curProgress > 0 && curProgressCache != null) {
            fillPaint.setColor(progressColor);

            curProgressCache.second.drawRect(
                    new RectF(0, 0, width * curProgress, height),
                    fillPaint);

            if (text != null) {
                textPaint.setColor(normalBackgroundColor);
                curProgressCache.second.drawText(text, textX, textY, textPaint);
            }
            canvas.drawBitmap(curProgressCache.first, 0, 0, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Posted so it runs after measuring returns. Each measure builds a new background bitmap
        // that replaces the old one.
        MainThread.handler.post(this::createBackground);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Pair<Bitmap, Canvas> cache = backgroundCache;
        if (cache != null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            switch (state) {
                case NORMAL:
                    drawContent(width, height, cache.second, false);
                    break;

                case DOWNLOADING:
                    drawContent(width, height, cache.second, true);
                    // While downloading, every draw calls invalidate, so the view redraws each
                    // frame and picks up new progress even though setProgress itself does not
                    // invalidate.
                    invalidate();
                    break;
            }

            drawStroke(width, height, cache.second);
            canvas.drawBitmap(cache.first, 0, 0, null);
        }
    }
}

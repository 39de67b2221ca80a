// Stand-in for the BQMM emoji SDK's DownloadButton (com.melink.bqmmsdk.view), joined with the
// store's own DownloadProgressView, which it extends: in progress mode (display mode 1) the
// progress view draws the filling bar; otherwise the button draws its label (with an optional
// mark) in its text and border colours. The bar takes the progress view's colour scheme, so the
// progress colour setters change nothing. Its id is the SDK's download button id.
package com.melink.bqmmsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.melink.baseframe.util.DisplayUtil;
import com.melink.bqmmsdk.resourceutil.ViewIds;
import com.melink.bqmmsdk.resourceutil.text.Labels;
import com.valnezo.store.ui.widget.DownloadProgressView;

public class DownloadButton extends DownloadProgressView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private String label = Labels.download;
    private String icon;
    private String progressText;
    private int textColor = 0xff1ac6df;
    private int borderColor = 0xffbcbcbc;
    private int displayMode;

    public DownloadButton(Context context) {
        super(context);
        setId(ViewIds.DOWNLOAD_BUTTON);
        paint.setTextSize(DisplayUtil.dpToPx(14));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 1 shows progress, 0 the label.
     */
    public void setDisplayMode(int mode) {
        if (mode != displayMode) {
            displayMode = mode;
            if (mode == 0) {
                reset();
            } else {
                setProgress(0f);
            }
        }
        invalidate();
    }

    public void setDisplayState(int state) {
        setDisplayMode(state);
    }

    public void setProgressVisible(int visible) {
        setDisplayMode(visible);
    }

    /**
     * percent is 0 to 100.
     */
    public void showProgressText(String text, float percent) {
        progressText = text;
        if (displayMode == 1) {
            setProgress(Math.max(0f, Math.min(percent, 100f)) / 100f);
        }
    }

    public void setProgressText(String text, float percent) {
        showProgressText(text, percent);
    }

    public String getProgressText() {
        return progressText;
    }

    public void setTextWithProgress(String text, float percent) {
        label = text;
        showProgressText(text, percent);
        invalidate();
    }

    public void showText(String text) {
        label = text;
        invalidate();
    }

    public void setLabel(String text) {
        showText(text);
    }

    public String getLabel() {
        return label;
    }

    public void setIcon(String icon) {
        this.icon = icon;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressBackground(int color) {
        setProgressBackgroundColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (displayMode == 1) {
            super.onDraw(canvas);
            return;
        }
        float corner = DisplayUtil.dpToPx(8);
        box.set(0.5f, 0.5f, getWidth() - 0.5f, getHeight() - 0.5f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        canvas.drawRoundRect(box, corner, corner, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        String text = TextUtils.isEmpty(icon) ? label : icon + " " + label;
        if (text != null) {
            float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, paint);
        }
    }
}

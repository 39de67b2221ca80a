package com.belletia.aawork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView (a progress bar fill) with a text label drawn over it. The label ends at the x
 * given by setDrawLocalXY (the right edge of the fill) with its baseline at y.
 */
public class DrawTextImageView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private int mDrawX;
    private int mDrawY;

    public DrawTextImageView(Context context) {
        this(context, null);
    }

    public DrawTextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawTextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.WHITE);
        // Right alignment makes the x given to drawText the label's right end, which is what
        // setDrawLocalXY supplies.
        mPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setDrawText(String text) {
        // Null is stored as an empty label, which onDraw skips.
        mText = text == null ? "" : text;
        invalidate();
    }

    /**
     * Text size in pixels; 0 hides the label.
     */
    public void setDrawTextSize(int size) {
        mPaint.setTextSize(size);
        invalidate();
    }

    public void setDrawTextColorResourse(int colorRes) {
        mPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /**
     * x: right end of the label, y: its baseline, both in pixels from the view's top left.
     */
    public void setDrawLocalXY(int x, int y) {
        mDrawX = x;
        mDrawY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while the text is empty or the size is 0, so by default only the image
        // shows.
        if (mText.length() > 0 && mPaint.getTextSize() > 0) {
            // This keeps the label clear of the fill's end by a third of the text size; e.g. size
            // 30 ends the text 10 px left of mDrawX.
            float margin = mPaint.getTextSize() / 3;
            canvas.drawText(mText, mDrawX - margin, mDrawY, mPaint);
        }
    }
}

/*
 * Draws one dot per page with the selected dot darker, or, when the dots would not fit, a track
 * line with a single sliding marker. setPageCount recomputes the width the dots need and requests
 * layout. onMeasure uses that width unless the parent offers less, and sets the height to
 * dotRadius; setSelectedIndex only redraws.
 */
package com.valnezo.store.paging;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.valnezo.sdk.helper.DensityUtil;

public class PageIndicator extends View {

    private final Paint normalPaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private int pageCount = 1;
    private int selectedIndex = 0;
    private int totalWidth = 0;

    private final float dotRadius;
    private final float dotSpacing;

    public PageIndicator(Context context) {
        super(context);
        dotRadius = DensityUtil.dpToPxFloat(context,8);
        dotSpacing = DensityUtil.dpToPxFloat(context,10);

        normalPaint.setColor(0xFFE6E6E6);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setStrokeWidth(DensityUtil.dpToPxFloat(context,1));
        selectedPaint.setColor(0xFF959595);
        selectedPaint.setStyle(Paint.Style.FILL);
    }

    public void setPageCount(int pageCount) {
        if (this.pageCount != pageCount) {
            this.pageCount = pageCount;
            computeTotalWidth();
            requestLayout();
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        invalidate();
    }

    private void computeTotalWidth() {
        // pageCount dots of dotRadius each, plus the gaps between them. Example: 3 pages at 8px
        // and 10px gives (10+8)*3-10 = 44.
        totalWidth = Math.round((dotSpacing + dotRadius)
                * pageCount - dotSpacing);
    }

    public int getTotalWidth() {
        return totalWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mw = MeasureSpec.getSize(widthMeasureSpec);
        // Takes the smaller of the offered size and totalWidth, whatever the spec mode is.
        if (mw >= totalWidth) {
            mw = Math.round(totalWidth);
        }
        setMeasuredDimension(mw, Math.round(dotRadius));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        float dotsWidth = dotRadius * pageCount;
        float emptySpace = w - dotsWidth;

        // The center-to-center step that spreads the dots across the actual width. Example: width
        // 44, 3 pages and radius 8 leave 20px of empty space, 10 per gap, so the step is 18.
        float dotDelta =
                emptySpace / (pageCount - 1) +
                        dotRadius;

        // Half of dotRadius is both the radius each circle is drawn with and the inset from the
        // top and left.
        float padding = dotRadius / 2;

        // Dots are drawn only if each step leaves a gap wider than half a dotRadius; otherwise the
        // line and marker form is used.
        if (dotDelta > dotRadius * 1.5) {
            // Space enough to do dots
            for (int i = 0; i < pageCount; i++) {
                canvas.drawCircle(
                        i * dotDelta + padding, padding, padding,
                        (i == selectedIndex) ? selectedPaint : normalPaint
                );
            }
        } else {
            canvas.drawLine(
                    padding, padding,
                    w - padding, padding,
                    normalPaint
            );
            // Spreads selectedIndex from 0 to pageCount-1 evenly along the line, so the last index
            // lands at the right inset.
            float padl = (w - dotRadius) /
                    (pageCount - 1);
            canvas.drawCircle(
                    padl * selectedIndex + padding, padding,
                    padding, selectedPaint
            );
        }
    }
}

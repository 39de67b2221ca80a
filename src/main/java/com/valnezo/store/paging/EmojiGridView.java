/*
 * Lays out twenty text cells and a delete image in a seven-by-three grid, with the delete image in
 * the last slot of the bottom row. Callers fill cells through setItems, which measures each filled
 * cell against the grid's current size. onMeasure measures all cells the same way, and onLayout
 * centres each measured cell in its slot. The constructor adds every cell and the delete image
 * once, and they stay for the view's life.
 */
package com.valnezo.store.paging;

import android.content.Context;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnezo.sdk.util.DensityUtil;
import com.valnezo.sdk.widget.drawable.AssetDrawable;

import java.io.IOException;

public class EmojiGridView extends ViewGroup {

    /**
     * Slots 0 to 19 of the 21-slot grid, in row-major order: onLayout places index i at row i / 7
     * and column i % 7.
     */
    public final TextView[] cells = new TextView[20];
    final ImageView deleteButton;
    /**
     * Fixed edge of the delete image. The image is never measured, so layout uses this size
     * instead of a measured one.
     */
    private final int deleteButtonSize;

    public EmojiGridView(Context context) {
        super(context);
        for (int i = 0; i < cells.length; ++i) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
            cells[i] = cell;
            addView(cell);
        }
        deleteButton = new ImageView(context);
        try {
            deleteButton.setImageDrawable(new AssetDrawable(context.getResources(), "bqmm_emoji_delete_img.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        deleteButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(deleteButton);
        deleteButtonSize = DensityUtil.dpToPx(context, 30);
    }

    /**
     * Sets text on the first min(items.length, 20) cells and measures them at once, so their
     * measured size fits the new text before the next layout. Cells past items.length keep their
     * old text. It reads getWidth and getHeight, so before the first layout both are zero and the
     * cells are measured AT_MOST zero.
     */
    public void setItems(SpannableString[] items) {
        int width = getWidth();
        int height = getHeight();
        int cellWidth = Math.round(width / 7f);
        int cellHeight = Math.round(height / 3f);
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.AT_MOST);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.AT_MOST);
        for (int i = 0; i < items.length && i < cells.length; ++i) {
            cells[i].setText(items[i]);
            cells[i].measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int cellWidth = Math.round(width / 7f);
        int cellHeight = Math.round(height / 3f);
        int cellWidthMeasureSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.AT_MOST);
        int cellHeightMeasureSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.AT_MOST);
        for (TextView cell : cells) {
            cell.measure(cellWidthMeasureSpec, cellHeightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        float cellWidth = width / 7f;
        float cellHeight = height / 3f;

        for (int row = 0; row < 3; ++row) {
            float _y = row * cellHeight;
            for (int col = 0; col < 7; ++col) {
                float _x = col * cellWidth;
                int index = row * 7 + col;
                if (index < cells.length) {
                    TextView cell = cells[index];
                    int cellMeasuredWidth = cell.getMeasuredWidth();
                    int cellMeasuredHeight = cell.getMeasuredHeight();
                    float cx = _x + (cellWidth - cellMeasuredWidth) / 2f;
                    float cy = _y + (cellHeight - cellMeasuredHeight) / 2f;
                    cell.layout(
                            Math.round(cx),
                            Math.round(cy),
                            Math.round(cx + cellMeasuredWidth),
                            Math.round(cy + cellMeasuredHeight)
                    );
                } else if (index == 20) {
                    float cx = _x + (cellWidth - deleteButtonSize) / 2f;
                    float cy = _y + (cellHeight - deleteButtonSize) / 2f;
                    deleteButton.layout(
                            Math.round(cx),
                            Math.round(cy),
                            Math.round(cx + deleteButtonSize),
                            Math.round(cy + deleteButtonSize)
                    );
                }
            }
        }
    }
}

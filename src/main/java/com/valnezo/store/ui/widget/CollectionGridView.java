/*
 * Lays out selectable media items in a five-column grid spanning the screen width, outlines each
 * cell and reports which items are checked. setItems rebuilds the children and places them,
 * onLayout re-places them, and dispatchDraw paints the outlines before the children; all three
 * walk the same items list.
 */
package com.valnezo.store.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Pair;
import android.view.ViewGroup;

import com.valnezo.sdk.util.DensityUtil;
import com.valnezo.store.data.remote.model.ItemDescriptor;
import com.valnezo.store.data.remote.model.MediaItem;
import com.valnezo.store.sync.SyncType;

import java.util.ArrayList;

public class CollectionGridView extends ViewGroup {
    /**
     * One dp converted to pixels, used both as the outline width and, halved, as the inset of
     * every cell.
     */
    private final float strokeWidth;
    private final ArrayList<CollectionItemView> items = new ArrayList<>();
    private Paint paint = new Paint();

    public CollectionGridView(Context context) {
        super(context);
        strokeWidth = DensityUtil.dpToPx(getContext(), 1.0F);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        paint.setColor(0xffd9d9d9);
    }

    /**
     * Replaces all children, and a null list leaves the grid empty. Each view is added as a child
     * and also kept in items so getSelectedItems can query it.
     */
    public void setItems(ArrayList<MediaItem> list) {
        removeAllViews();
        items.clear();
        if (list != null) {
            for (MediaItem item : list) {
                CollectionItemView view = new CollectionItemView(getContext(), item);
                addView(view);
                items.add(view);
            }
        }

        layoutGrid();
    }

    public ArrayList<Pair<SyncType.Category, String>> getSelectedItems() {
        ArrayList<Pair<SyncType.Category, String>> list = new ArrayList<Pair<SyncType.Category, String>>();

        for (CollectionItemView itemView : items) {
            if (itemView.isChecked()) {
                // Checked items whose type has no matching category are skipped, so the result can
                // be shorter than the number of checked items.
                SyncType.Category category = SyncType.Category.fromKey(itemView.item.type);
                if (category != null) {
                    ItemDescriptor descriptor = itemView.item.data;
                    list.add(new Pair<SyncType.Category, String>(category, descriptor.getDescription()));
                }
            }
        }
        return list;
    }

    // Five columns; each cell is 0.8 times as high as it is wide.
    private void layoutGrid() {
        float halfStroke = strokeWidth / 2F;
        // Example: on a 1080 px screen with a 3 px stroke, cells are 215.4 px wide and 172.32 px
        // high, each offset by 1.5 px.
        float itemWidth = (DensityUtil.getScreenWidth(getContext()) - strokeWidth) / 5.0F;
        float itemHeight = itemWidth * 0.8F;

        // The row loop has no bound and ends only once index passes the last item, so an empty
        // list returns at the first cell.
        for (int i = 0; ; i++) {
            for (int j = 0; j < 5; j++) {
                int index = i * 5 + j;
                if (index >= items.size()) {
                    invalidate();
                    return;
                }

                items.get(index).layout(
                        Math.round(j * itemWidth + halfStroke), Math.round(i * itemHeight + halfStroke),
                        Math.round((j + 1) * itemWidth + halfStroke), Math.round((i + 1) * itemHeight + halfStroke)
                );
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DensityUtil.getScreenWidth(getContext());

        // Row count is ceil(size / 5), so 7 items give 2 rows. The height uses screenWidth / 5 as
        // the cell width and adds one stroke width.
        int count = (int) Math.ceil(items.size() * 0.2F);
        float itemWidth = size * 0.2F;
        setMeasuredDimension(size, Math.round(itemWidth * 0.8F * count + strokeWidth));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutGrid();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float halfStroke = strokeWidth / 2F;
        float itemWidth = (DensityUtil.getScreenWidth(getContext()) - strokeWidth) / 5.0F;
        float itemHeight = itemWidth * 0.8F;

        // Outlines are drawn first, so super.dispatchDraw paints the child views over them.
        for (int i = 0; ; i++) {
            for (int j = 0; j < 5; j++) {
                int index = i * 5 + j;
                if (index >= items.size()) {
                    super.dispatchDraw(canvas);
                    return;
                }

                canvas.drawRect(
                        Math.round(j * itemWidth + halfStroke), Math.round(i * itemHeight + halfStroke),
                        Math.round((j + 1) * itemWidth + halfStroke), Math.round((i + 1) * itemHeight + halfStroke),
                        paint
                );
            }
        }
    }

}

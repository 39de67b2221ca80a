/*
 * Stacks five child views, and showOnly keeps at most one of them visible. bind stores the row,
 * the page index and the PageData, clears the advert state, and picks a child from the first
 * non-null field of the data. For an advert row, the image loads through ImageFetcher and
 * AdLoadListener, and applyAd reports the impression only while the page is active and still bound
 * to that advert. Touches go to a GestureDetector whose KeyboardTapListener calls the static
 * helpers.
 */
package com.valnezo.store.paging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valnezo.base.remote.ad.AdInfo;
import com.valnezo.base.remote.model.RemoteTabItem;
import com.valnezo.sdk.PageLoader;
import com.valnezo.sdk.helper.AdRecord;
import com.valnezo.sdk.util.ImageFetcher;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.sdk.widget.LoadingImageView;
import com.valnezo.store.StoreAnalytics;
import com.valnezo.store.data.model.collection.EmojiInfo;
import com.valnezo.store.model.content.collection.CollectionItem;
import com.valnezo.store.model.emoji.EmojiPackageInfo;
import com.valnezo.store.model.emoji.Emoticon;
import com.valnezo.store.sync.CollectionSync;
import com.valnezo.store.tab.PageData;
import com.valnezo.store.tab.TabPlaceholder;
import com.valnezo.store.tab.TabStatus;
import com.valnezo.store.ui.widget.EmojiItemView;
import com.valnezo.store.widget.StoreKeyboardPresenter;
import com.melink.bqmmsdk.util.ImageLoader;

import java.util.HashMap;

/**
 * One page of the store keyboard. Depending on its PageData it shows a recommended package with
 * its download button, a grid of unicode emoji, a grid of collected items or of a package's
 * stickers, the collection's loading or failed state, or a page placed in the tab (an advert).
 * Taps are handled by KeyboardTapListener.
 */
public class EmojiPage extends ViewGroup {

    /**
     * What the page asks of the keyboard: remove a placed page from its tab, or load the
     * collection again.
     */
    public interface Listener {
        /**
         * Forwarded to the presenter's onTabAction with the category and row of the placed page.
         */
        void onRemove(PageData.Category category, int rowIndex);

        /**
         * Forwarded to the presenter's onCollectionToggled with the row index the page holds at
         * the moment of the call.
         */
        void onReload(Activity activity);
    }

    final Activity activity;
    final Listener listener;
    final DownloadCellView downloadCell;
    /**
     * Centred cell for the collection's initializing and failed states; the constructor hides its
     * progress view.
     */
    final DownloadCellView headerCell;
    final EmojiGridView emojiGrid;
    /**
     * Grid of 4 by 2 cells for tab placeholders and package stickers; long presses map into it
     * through indexAt.
     */
    final ItemGrid tabStrip;
    final LoadingImageView adImage;
    final HashMap<String, AdRecord> adRequests = new HashMap<>();
    /**
     * Set only by bindRow, with the tab key and row count, and sent along with impression reports;
     * null for other kinds of page.
     */
    HashMap<String, String> extData;

    /**
     * The data last bound; image and advert callbacks compare against it by identity, so results
     * for data the page no longer shows are ignored.
     */
    PageData pageData;
    /**
     * Cleared on every bind; setActive reports an impression only when both this and adSucceeded
     * are true.
     */
    boolean adLoaded;
    boolean adSucceeded;
    private int rowIndex = -1;
    private int pageIndex = -1;
    /**
     * Whether this page is the one currently shown; applyAd reports an impression only when it is
     * true.
     */
    private boolean active;
    private final GestureDetector gestureDetector;

    public EmojiPage(Activity activity, final StoreKeyboardPresenter presenter) {
        super(activity);
        this.activity = activity;
        this.listener = new Listener() {
            @Override
            public void onRemove(PageData.Category category, int row) {
                presenter.onTabAction(category, row);
            }

            @Override
            public void onReload(Activity a) {
                presenter.onCollectionToggled(rowIndex);
            }
        };
        setBackgroundColor(Color.WHITE);

        downloadCell = new DownloadCellView(activity);
        headerCell = new DownloadCellView(activity);
        headerCell.progressView.setVisibility(GONE);
        adImage = new LoadingImageView(activity);
        adImage.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        emojiGrid = new EmojiGridView(activity);
        tabStrip = new ItemGrid(activity);
        addView(downloadCell);
        addView(headerCell);
        addView(adImage);
        addView(emojiGrid);
        addView(tabStrip);
        showOnly(null);

        gestureDetector = new GestureDetector(activity, new KeyboardTapListener(this, activity));
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Passing null hides every child; passing a child leaves only that child visible.
     */
    private void showOnly(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }

    /**
     * The first non-null field, in the order emoji, strings, status, stickers, row, decides the
     * view, so data holding both strings and stickers shows the unicode grid. The advert flags and
     * extData are cleared first, so a reused page does not report the previous row's advert.
     */
    public void bind(int row, int index, PageData data) {
        rowIndex = row;
        pageIndex = index;
        pageData = data;
        adLoaded = false;
        adSucceeded = false;
        extData = null;
        if (data == null) {
            showOnly(null);
        } else if (data.emoji != null) {
            bindRecommend(data.emoji);
        } else if (data.strings != null) {
            showOnly(emojiGrid);
            emojiGrid.setItems(data.strings);
            // With 5 strings, the cells from index 5 on lose any text left by an earlier binding.
            for (int i = data.strings.length; i < emojiGrid.cells.length; i++) {
                emojiGrid.cells[i].setText(null);
            }
        } else if (data.status != null) {
            bindStatus(data.status);
        } else if (data.stickers != null) {
            showOnly(tabStrip);
            tabStrip.bindStickers(data.stickers);
        } else if (data.row != null) {
            bindRow(data);
        }
        requestLayout();
    }

    private void bindRecommend(EmojiPackageInfo info) {
        showOnly(downloadCell);
        downloadCell.thumbView.load(info.cover);
        downloadCell.titleText.setText(info.name);
        downloadCell.progressView.setEnabled(true);
        // -1 puts the button back to its initial state, and enabling it undoes the disabling that
        // setOffset applies after a finished download.
        downloadCell.setProgress(-1);
    }

    private void bindStatus(TabStatus status) {
        // status.content holds either a LoadState constant or an array of TabPlaceholder; the last
        // branch relies on that cast.
        if (status.content == TabStatus.LoadState.INITIALIZING) {
            showOnly(headerCell);
            headerCell.titleText.setText("\u52a0\u8f7d\u4e2d\u2026");
            headerCell.thumbView.load(null);
        } else if (status.content == TabStatus.LoadState.FAILED) {
            showOnly(headerCell);
            headerCell.titleText.setText("\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5");
            headerCell.thumbView.setImageDrawable(com.valnezo.sdk.widget.drawable.AssetDrawable.create(getContext(), "dtstore_reload.png"));
        } else {
            showOnly(tabStrip);
            tabStrip.bindPlaceholders((TabPlaceholder[]) status.content);
        }
    }

    /**
     * After showOnly, the unicode grid is made visible again with no items and blank cells, so it
     * sits empty under the full-size advert image.
     */
    private void bindRow(final PageData data) {
        showOnly(adImage);
        emojiGrid.setVisibility(VISIBLE);
        emojiGrid.setItems(new android.text.SpannableString[0]);
        for (android.widget.TextView cell : emojiGrid.cells) {
            cell.setText(null);
        }
        String key = data.category != null ? data.category.key : null;
        extData = new HashMap<>();
        extData.put("tab", key);
        extData.put("row", String.valueOf(data.count));
        RemoteTabItem remote = data.row.remoteItem;
        // A remote advert is fetched and its outcome reported through AdLoadListener; otherwise a
        // row with a loader only shows the loader's image.
        if (remote != null && remote.ad != null) {
            final AdInfo ad = remote.ad;
            final AdLoadListener adListener = new AdLoadListener(this, ad, data);
            ImageFetcher.fetch(ad.imageUrl, new ImageFetcher.Listener() {
                @Override
                public void onImage(String url, Bitmap bitmap) {
                    // The fetch can finish after the page has been rebound, so the bitmap is set
                    // only if the page still holds this same data; the listener is told of success
                    // either way.
                    if (pageData == data) {
                        adImage.setImageBitmap(bitmap);
                    }
                    adListener.onSuccess();
                }

                @Override
                public void onError(String url, Exception error) {
                    adListener.onFailure(-1, String.valueOf(error.getMessage()));
                }
            });
        } else if (data.row.loader != null) {
            adImage.load(data.row.loader.imageUrl);
        }
    }

    /**
     * Called when the advert of a placed page has loaded (or failed); an active page that still
     * shows it reports the impression.
     */
    static void applyAd(EmojiPage page, AdInfo ad, String key) {
        // Returns unless the advert is, by identity, the one in the data now bound, so a late load
        // for a rebound page has no effect.
        if (page.pageData == null || page.pageData.row == null || page.pageData.row.remoteItem == null
                || page.pageData.row.remoteItem.ad != ad) {
            return;
        }
        // A successful advert on an active page reports "show", and a failed one clears the image;
        // a successful one on an inactive page waits for setActive.
        if (page.adSucceeded && page.active) {
            PageLoader.reportAd(ad.id, "show", key, null, page.extData);
        } else if (!page.adSucceeded) {
            page.adImage.setImageDrawable(null);
        }
    }

    /**
     * Setting active to true with a loaded, successful advert reports through applyAd, and it does
     * so each time active is set true under those conditions.
     */
    public void setActive(boolean active) {
        this.active = active;
        if (active && adLoaded && adSucceeded && pageData != null && pageData.row != null
                && pageData.row.remoteItem != null) {
            applyAd(this, pageData.row.remoteItem.ad, pageData.category != null ? pageData.category.key : null);
        }
    }

    /**
     * The download progress of a recommended package: negative resets the button, 0 to 1 shows
     * progress, 1 means done.
     */
    public void setOffset(float progress) {
        if (pageData == null || pageData.emoji == null) {
            return;
        }
        // For example, 1 or 1.2 fills the bar and disables the button, while 0.4 passes straight
        // to downloadCell.setProgress.
        if (progress >= 1f) {
            downloadCell.progressView.setProgress(1f);
            downloadCell.progressView.setEnabled(false);
        } else {
            downloadCell.setProgress(progress);
        }
    }

    /**
     * Maps a touch to a row-major cell index, clamped to the grid. On a 400 by 200 page with 4
     * columns and 2 rows, a touch at (250, 150) gives column 250*4/400 = 2 and row 150*2/200 = 1,
     * so the index is 6. Width and height are at least 1, so the divisor is never zero.
     */
    static int indexAt(EmojiPage page, float x, float y, int columns, int rows) {
        int width = Math.max(page.getWidth(), 1);
        int height = Math.max(page.getHeight(), 1);
        int column = Math.min(columns - 1, Math.max(0, (int) (x * columns / width)));
        int row = Math.min(rows - 1, Math.max(0, (int) (y * rows / height)));
        return row * columns + column;
    }

    static void sendEmoji(EmojiPage page, String sessionId, String emojiId, String code, String packageId, String name) {
        PageLoader.sendEmoji(sessionId, emojiId, code, packageId, name);
    }

    /**
     * A long press on a package sticker adds it to the user's collection.
     */
    static void onLongPressAt(final EmojiPage page, float x, float y) {
        PageData data = page.pageData;
        if (data == null || data.stickers == null) {
            return;
        }
        // Uses the same 4 by 2 grid as ItemGrid, so the index matches the pressed cell; an index
        // past the stickers, or a null entry, returns.
        int index = indexAt(page, x, y, 4, 2);
        if (index >= data.stickers.length || data.stickers[index] == null) {
            return;
        }
        Emoticon emoticon = data.stickers[index];
        // The pressed cell pulses before the sync check, so the press gives feedback even without
        // a CollectionSync.
        page.tabStrip.selectTab(index);
        CollectionSync sync = StoreAnalytics.collectionSync();
        if (sync == null) {
            return;
        }
        // Collects the main image when present, with the thumbnail as the fallback; this is the
        // reverse of the preference in bindStickers.
        String url = !TextUtils.isEmpty(emoticon.mainImage) ? emoticon.mainImage : emoticon.thumbail;
        CollectionItem item = new CollectionItem(CollectionSync.ItemType.STICKER.typeName,
                new EmojiInfo(emoticon.guid, emoticon.emoCode, emoticon.packageId, emoticon.emoText, url));
        sync.add(CollectionSync.ItemType.STICKER, item, new DTOutcomeListener() {
            @Override
            public void onSuccess() {
                Toast.makeText(page.getContext(), "\u5df2\u6dfb\u52a0\u5230\u6536\u85cf", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String message) {
                // Only failure code 2 shows a toast; other failures are silent.
                if (code == 2) {
                    Toast.makeText(page.getContext(), "\u5df2\u5728\u6536\u85cf\u4e2d", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the down event, so the detector receives the rest of the
        // gesture.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The two cells are measured to wrap their content within the page and are then
            // centred by onLayout; other children fill the page exactly.
            if (child == downloadCell || child == headerCell) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            } else {
                child.measure(exactWidth, exactHeight);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == downloadCell || child == headerCell) {
                int left = (width - child.getMeasuredWidth()) / 2;
                int top = (height - child.getMeasuredHeight()) / 2;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            } else {
                child.layout(0, 0, width, height);
            }
        }
    }

    /**
     * A 4 by 2 grid of collected items or package stickers; selectTab pulses one cell.
     */
    static class ItemGrid extends ViewGroup {
        final EmojiItemView[] cells = new EmojiItemView[8];

        ItemGrid(Activity activity) {
            super(activity);
            for (int i = 0; i < cells.length; i++) {
                cells[i] = new EmojiItemView(activity);
                addView(cells[i]);
            }
        }

        void bindPlaceholders(TabPlaceholder[] placeholders) {
            for (int i = 0; i < cells.length; i++) {
                cells[i].bind(i < placeholders.length ? placeholders[i] : null);
            }
        }

        void bindStickers(Emoticon[] stickers) {
            for (int i = 0; i < cells.length; i++) {
                EmojiItemView cell = cells[i];
                Emoticon emoticon = i < stickers.length ? stickers[i] : null;
                // Each cell is first bound to null and then gets an image only when a sticker
                // exists at its index; the thumbnail is preferred here.
                cell.bind(null);
                if (emoticon != null) {
                    cell.imageView.setVisibility(VISIBLE);
                    String url = !TextUtils.isEmpty(emoticon.thumbail) ? emoticon.thumbail : emoticon.mainImage;
                    ImageLoader.with(cell.imageView).load((Object) url);
                }
            }
        }

        void selectTab(int index) {
            if (index >= 0 && index < cells.length) {
                cells[index].playPulse();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int cellWidth = MeasureSpec.makeMeasureSpec(width / 4, MeasureSpec.EXACTLY);
            int cellHeight = MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.EXACTLY);
            for (EmojiItemView cell : cells) {
                cell.measure(cellWidth, cellHeight);
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            float cellWidth = (r - l) / 4f;
            float cellHeight = (b - t) / 2f;
            // Padding is 10 percent of the smaller cell side. A 400 by 200 grid has 100 by 100
            // cells and a padding of 10, so cell 0 is laid out from (10, 10) to (90, 90).
            int padding = Math.round(Math.min(cellWidth, cellHeight) * 0.1f);
            for (int i = 0; i < cells.length; i++) {
                // Index 6 gives column 2 and row 1, the same mapping that indexAt uses.
                int column = i % 4;
                int row = i / 4;
                cells[i].layout(Math.round(column * cellWidth) + padding, Math.round(row * cellHeight) + padding,
                        Math.round((column + 1) * cellWidth) - padding, Math.round((row + 1) * cellHeight) - padding);
            }
        }
    }
}

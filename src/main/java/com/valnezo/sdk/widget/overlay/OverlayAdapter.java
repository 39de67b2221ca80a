/*
 * Packs a list of ad entries into rows for an Android list and binds each row to a recycled
 * RowView. Each row has four slots: ordinary entries take one and full-row entries take all four.
 * setQuery runs buildRows, which places only the entries not yet placed, so a row's entries need
 * not follow list order. reset drops every row and restarts from the first entry. getView shows a
 * row either as one wide cell with a close button or as a grid of four cells, and bindCell loads
 * each cell and wires its clicks to the Listener and PageLoader.report.
 */
package com.valnezo.sdk.widget.overlay;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valnezo.base.data.model.ad.AdTargetInfo;
import com.valnezo.base.data.model.store.StorePageConfig;
import com.valnezo.base.data.model.store.source.SourceType;
import com.valnezo.sdk.PageLoader;
import com.valnezo.sdk.bean.ad.AdEntry;
import com.valnezo.sdk.model.target.TargetStore;
import com.valnezo.sdk.util.CellImageLoader;
import com.valnezo.sdk.util.DensityUtil;
import com.valnezo.sdk.widget.CellView;
import com.valnezo.sdk.widget.LoadingImageView;
import com.valnezo.sdk.widget.overlay.AssetDrawable;
import com.valnezo.store.page.StorePageData;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class OverlayAdapter extends BaseAdapter {

    /**
     * Read when cells are bound and when clicks or closes are reported, not when rows are built;
     * true selects the trending event names and the "trending" keyword source.
     */
    private boolean trending;
    /**
     * Keyword source used for reports and showAd whenever trending is false.
     */
    private String keyword;

    /**
     * Receives cell clicks; while none is set, clicks do nothing and no click report is sent.
     */
    public interface Listener {
        /**
         * Called for entries without target info that carry both page data and config, with the
         * source type chosen from the trending flag.
         */
        void onOverlayAction(SourceType sourceType, StorePageConfig config, StorePageData data);

        /**
         * Called for target-info cells whose image resolved, after any click report, with the
         * cell's current keyword.
         */
        void onCellAction(LoadingImageView srcView,
                          String keyword,
                          TargetStore targetStore,
                          AdTargetInfo adTargetInfo);
    }

    private static class AdItem {

        private final AdEntry ad;

        private AdItem(AdEntry ad) {
            this.ad = ad;
        }

    }

    /**
     * One laid-out row; closed is set by its close button and keeps the row hidden on every later
     * bind until reset clears the rows.
     */
    private static class AdRow extends ArrayList<AdItem> {

        private boolean closed = false;

        private void close() {
            closed = true;
        }

    }

    /**
     * The caller's list is held by reference, so entries appended to it later are placed by the
     * next buildRows, starting at position.
     */
    private final ArrayList<AdEntry> items;
    private Listener listener;

    /**
     * Index of the first entry in items not yet placed in a row.
     */
    private int position = 0;
    private final ArrayList<AdRow> rows = new ArrayList<>();
    private AssetDrawable loadingIcon;
    private final AssetDrawable closeIcon;
    private final int spacing;

    public OverlayAdapter(Context context, ArrayList<AdEntry> items) {
        this.items = items;

        // A local is used because the final field can be assigned only once; if loading fails, the
        // exception is only printed and any icon not yet loaded stays null.
        AssetDrawable closeIcon = null;
        try {
            closeIcon = new AssetDrawable(context.getResources(), "dt_promotion_close.png");
            this.loadingIcon = new AssetDrawable(context.getResources(), "dt_loading.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.closeIcon = closeIcon;

        // Spacing passed to showAd for every ad cell.
        this.spacing = DensityUtil.dip2px(context, 8.0F);
    }

    // A row has four slots; a full-row item takes all four of them.
    private int remainingSlots(List<AdItem> row) {
        if (row == null) {
            return 0;
        }

        // Example: a row with three ordinary entries has 4 - 3 = 1 slot left, and a row with one
        // full-row entry has 0. A full-row entry needs all 4 slots, so it only ever goes into an
        // empty row and a placed row never drops below 0.
        int slots = 4;
        for (AdItem it : row) {
            if (isPlaceholder(it.ad)) {
                slots = slots - 4;
            } else {
                slots = slots - 1;
            }
        }
        return slots;
    }

    // Places the items not yet laid out into rows that still have enough free slots.
    private void buildRows() {
        // Rows that still have free slots, in row order; only these can take new entries.
        ArrayDeque<AdRow> cursor = new ArrayDeque<>();

        if (this.rows.size() > 0) {
            for (AdRow row : this.rows) {
                if (remainingSlots(row) > 0) {
                    cursor.addLast(row);
                }
            }
        }

        // When every row is full or none exists, an empty row is added before any entry is
        // examined, even if no entries remain to place.
        if (cursor.size() < 1) {
            AdRow row = new AdRow();
            cursor.addLast(row);
            this.rows.add(row);
        }

        while (this.position < this.items.size()) {
            AdEntry ad = this.items.get(this.position);
            int requireSlots = isPlaceholder(ad) ? 4 : 1;

            // The loop keeps overwriting matchRow, so the last row in cursor order with enough
            // room wins.
            AdRow matchRow = null;
            for (AdRow row : cursor) {
                if (remainingSlots(row) >= requireSlots) {
                    matchRow = row;
                }
            }

            // Reached when no open row has room, which lets entries land out of list order.
            // Example: ordinary, full-row, ordinary gives row A = [ordinary, ordinary] and row B =
            // [full-row], because the full-row entry cannot fit into A once A holds one entry.
            if (matchRow == null) {
                matchRow = new AdRow();
                cursor.addLast(matchRow);
                this.rows.add(matchRow);
            }

            matchRow.add(new AdItem(ad));

            // Full rows leave the cursor so later entries skip them.
            if (remainingSlots(matchRow) < 1) {
                cursor.remove(matchRow);
            }

            this.position++;
        }
    }

    /**
     * Rows stay empty until the next setQuery, since only buildRows fills them.
     */
    public void reset() {
        this.position = 0;
        this.rows.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Row building does not read the flags, so it can run before they change; this method itself
     * does not call notifyDataSetChanged.
     */
    public void setQuery(boolean trending, String keyword) {
        buildRows();
        this.trending = trending;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        // One list item per row, not per entry.
        return this.rows.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return this.rows.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowView layout;

        // Reuses a recycled RowView; any other view is replaced by a new one.
        if (convertView instanceof RowView) {
            layout = (RowView) convertView;
        } else {
            layout = new RowView(parent.getContext(), closeIcon);
        }

        final AdRow row = this.rows.get(position);

        // A closed row is returned hidden, and RowView.onMeasure gives a gone row zero height, so
        // it leaves no gap.
        if (row.closed) {
            layout.setVisibility(View.GONE);
            return layout;
        }
        layout.setVisibility(View.VISIBLE);

        final int count = row.size();

        // A lone full-row entry becomes one wide cell; wh[0] and wh[1] from the entry set the
        // width-to-height ratio of the first container.
        if (count == 1 && isPlaceholder(row.get(0).ad)) {
            AdItem fullItem = row.get(0);
            final int[] wh = new int[2];
            fullItem.ad.getSize(wh);
            layout.showSingle(wh[0], wh[1]);
            // Closing marks the row so rebinds keep it hidden; a close is reported only for a type
            // 2 entry with a campaign, using the trending or search event name and the cell's
            // keyword.
            layout.closeButton.setOnClickListener(v -> {
                row.close();
                layout.setVisibility(View.GONE);
                layout.requestLayout();

                if (count == 1) {
                    AdItem item = row.get(0);
                    if (item.ad.targetInfo != null) {
                        AdTargetInfo info = item.ad.targetInfo;
                        if (info.type == 2 && info.campaign != null) {
                            PageLoader.report(info.campaign.campaignId, "close",
                                    this.trending ? "trending_click_close" : "search_click_close",
                                    this.trending ? "trending" : this.keyword,
                                    layout.first.getKeyword());
                        }
                    }
                }
            });

            bindCell(layout.first, row.get(0));

            return layout;
        }

        // showGrid restores the visibilities and 1:1 ratio that a recycled single-cell view may
        // carry before the four slots are bound.
        layout.showGrid();

        AdItem item;
        // Slots past the row's size are bound with null, which hides that cell but keeps its
        // space, so a row of two entries shows two empty quarters.
        item = (count > 0) ? row.get(0) : null;
        bindCell(layout.first, item);

        item = (count > 1) ? row.get(1) : null;
        bindCell(layout.second, item);

        item = (count > 2) ? row.get(2) : null;
        bindCell(layout.third, item);

        item = (count > 3) ? row.get(3) : null;
        bindCell(layout.fourth, item);

        // Same close handling as the single case, though showGrid has hidden the button in this
        // layout.
        layout.closeButton.setOnClickListener(v -> {
            row.close();
            layout.setVisibility(View.GONE);
            layout.requestLayout();

            if (count == 1) {
                AdItem it = row.get(0);
                if (it.ad.targetInfo != null) {
                    AdTargetInfo info = it.ad.targetInfo;
                    if (info.type == 2 && info.campaign != null) {
                        PageLoader.report(info.campaign.campaignId, "close",
                                this.trending ? "trending_click_close" : "search_click_close",
                                this.trending ? "trending" : this.keyword,
                                layout.first.getKeyword());
                    }
                }
            }
        });

        return layout;
    }

    public void bindCell(final CellView cellView, AdItem item) {
        String text = null;
        String store = null;
        String storePack = null;
        String storeRel = null;

        // INVISIBLE rather than GONE keeps the empty slot's quarter of the row.
        if (item == null) {
            cellView.setVisibility(View.INVISIBLE);
            return;
        }

        if (item.ad.targetInfo != null) {
            AdTargetInfo info = item.ad.targetInfo;

            String keywords = trending ? "trending" : keyword;

            // Types 0, 1 and 3 use the first non-empty of animatedUrl, imageUrl and fallbackUrl,
            // with the ad id as the reported id.
            if (info.type == 0 || info.type == 1 || info.type == 3) {
                if (!TextUtils.isEmpty(info.animatedUrl)) {
                    text = info.animatedUrl;
                } else if (!TextUtils.isEmpty(info.imageUrl)) {
                    text = info.imageUrl;
                } else {
                    text = info.fallbackUrl;
                }
                store = info.adId;
                storePack = null;
                storeRel = null;

                // Example: a type 1 ad in search mode gets storeRel "search_1" and click event
                // "search_1_send"; only types 1 and 3 get a click event, so clicks on other types
                // are not reported.
                if (info.type == 1) {
                    String event = trending ? "trending_1" : "search_1";
                    storeRel = event;
                    storePack = event + "_send";
                }

                if (info.type == 3) {
                    String event = trending ? "trending_3" : "search_3";
                    storeRel = event;
                    storePack = event + "_send";
                }
            } else if (info.cell != null) {
                text = info.cell.imageUrl;
                if (info.campaign != null) {
                    store = info.campaign.campaignId;
                    storePack = null;
                    storeRel = trending ? "trending" : "search";
                }
            }

            // Final copies let the click lambda capture the values computed for this bind.
            if (text != null) {
                cellView.showAd(text, -1, -1, spacing, true, store, storeRel, keywords);
                final String statEventName = storePack;
                final String targetStorePack = store;
                final String srcKeywords = keywords;
                cellView.setOnClickListener(view -> {
                    if (this.listener != null) {
                        if (statEventName != null) {
                            PageLoader.report(targetStorePack, "uaction", statEventName, srcKeywords, cellView.getKeyword());
                        }
                        listener.onCellAction(cellView,
                                cellView.getKeyword(), item.ad.targetStore, item.ad.targetInfo);
                    }
                });
                return;
            }

            // No image resolved, so the cell is cleared and made unclickable and a recycled view
            // keeps nothing from its previous bind.
            cellView.showImage(null, -1, -1, null);
            cellView.setOnClickListener(null);
        } else if (item.ad.pageData != null && item.ad.pageConfig != null) {
            StorePageData pageData = item.ad.pageData;
            SourceType sourceType = trending ?
                    SourceType.OVERLAY_TRENDING_LIST :
                    SourceType.OVERLAY_SEARCH_LIST;
            CellImageLoader.load(cellView, sourceType, item.ad.pageConfig, pageData, -1, -1);
            cellView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onOverlayAction(sourceType, item.ad.pageConfig, pageData);
                }
            });
        }
    }

    public void setListener(final Listener l) {
        this.listener = l;
    }

    // Items without target info, and type 2 ads whose cell size mode is 0, fill a whole row.
    private boolean isPlaceholder(AdEntry ad) {
        // No target info counts as full-row, so every page-data entry takes a whole row.
        if (ad.targetInfo == null) {
            return true;
        }

        AdTargetInfo info = ad.targetInfo;
        if (info.type == 2) {
            if (info.cell != null && info.cell.sizeMode == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A frame holding a horizontal row of four equal-weight cell containers, with a close button
     * drawn over its top end.
     */
    private class RowView extends FrameLayout {

        private final View closeButton;
        private final CellContainer firstCell;
        private final CellContainer secondCell;
        private final CellContainer thirdCell;
        private final CellContainer fourthCell;
        private final CellView first;
        private final CellView second;
        private final CellView third;
        private final CellView fourth;
        private final LinearLayout placeHoldersContainer;

        private RowView(Context context, AssetDrawable closeIcon) {
            super(context);
            this.placeHoldersContainer = new LinearLayout(context);
            addView(this.placeHoldersContainer);
            this.closeButton = new View(context);
            addView(this.closeButton);

            // Layout params exist only after addView, so they are read here and edited in place;
            // the 28dp button sits half its size below the top, with a 16dp right margin.
            int closeSize = DensityUtil.dip2px(context, 28.0F);
            LayoutParams closeLayout = (LayoutParams) this.closeButton.getLayoutParams();
            closeLayout.height = closeSize;
            closeLayout.width = closeSize;
            closeLayout.gravity = Gravity.END | Gravity.TOP;
            closeLayout.topMargin = closeSize / 2;
            closeLayout.rightMargin = DensityUtil.dip2px(context, 16.0F);

            this.closeButton.setBackgroundDrawable(closeIcon);

            this.first = new CellView(context);
            this.second = new CellView(context);
            this.third = new CellView(context);
            this.fourth = new CellView(context);

            this.firstCell = createCell(context, this.first);
            this.secondCell = createCell(context, this.second);
            this.thirdCell = createCell(context, this.third);
            this.fourthCell = createCell(context, this.fourth);
        }

        /**
         * Loading and error states both show the loading icon, which is null if its asset failed
         * to load.
         */
        private CellContainer createCell(Context context, LoadingImageView real) {
            real.setLoadingDrawable(loadingIcon);
            real.setErrorDrawable(loadingIcon);
            CellContainer holder = new CellContainer(context);
            holder.addView(real);
            this.placeHoldersContainer.addView(holder);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.getLayoutParams();
            // Weight 1 splits the row width equally among the four containers.
            lp.weight = 1.0F;
            return holder;
        }

        /**
         * Only the first container stays, with a w:h ratio; the other three collapse and the close
         * button appears.
         */
        private void showSingle(int w, int h) {
            this.closeButton.setVisibility(VISIBLE);
            this.firstCell.setRatio(w, h);
            this.secondCell.setVisibility(GONE);
            this.thirdCell.setVisibility(GONE);
            this.fourthCell.setVisibility(GONE);
        }

        private void showGrid() {
            this.closeButton.setVisibility(GONE);
            this.firstCell.setRatio(1, 1);
            this.first.setVisibility(VISIBLE);
            this.secondCell.setVisibility(VISIBLE);
            this.second.setVisibility(VISIBLE);
            this.thirdCell.setVisibility(VISIBLE);
            this.third.setVisibility(VISIBLE);
            this.fourthCell.setVisibility(VISIBLE);
            this.fourth.setVisibility(VISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Example: a 1080px width gives spaceW = (int)(10.8 + 0.5) = 11, used as left and top
            // padding and as each container's right margin; these are set before super so they
            // apply in this same pass.
            double w = (double) MeasureSpec.getSize(widthMeasureSpec);
            int spaceW = (int) (w / 100D + 0.5D);
            setPadding(spaceW, spaceW, 0, 0);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.firstCell.getLayoutParams();
            lp.rightMargin = spaceW;
            lp = (LinearLayout.LayoutParams) secondCell.getLayoutParams();
            lp.rightMargin = spaceW;
            lp = (LinearLayout.LayoutParams) thirdCell.getLayoutParams();
            lp.rightMargin = spaceW;
            lp = (LinearLayout.LayoutParams) fourthCell.getLayoutParams();
            lp.rightMargin = spaceW;

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Height is the first container's measured height plus spaceW, which covers the top
            // padding; a gone row measures zero.
            if (getVisibility() != GONE) {
                setMeasuredDimension(getMeasuredWidth(), this.firstCell.getMeasuredHeight() + spaceW);
            } else {
                setMeasuredDimension(getMeasuredWidth(), 0);
            }
        }
    }

}

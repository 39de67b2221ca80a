/*
 * Builds the three fixed keyboard tabs (recommended packages one per page, Unicode emoji 20 per
 * page, collection items 8 per page) and maps (row, index) pairs from rowList onto their pages.
 * Callers fill and read the public rowList and heights; each row is one of the fixed tabs or a
 * sticker package paged 8 at a time. Emoji and collection pages exist only after loadTabs
 * completes, and resetHeights rebuilds the recommend pages along with their height cache. The
 * navigation helpers step across page and row boundaries and return -1 in the row slot when there
 * is no neighbour.
 */
package com.valnezo.store.tab;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.valnezo.base.data.store.page.type.PageType;
import com.valnezo.sdk.ui.DensityUtil;
import com.valnezo.store.model.emoji.EmojiPackageInfo;
import com.melink.bqmmsdk.emoji.data.UnicodeEmojiList;
import com.melink.bqmmsdk.util.EmojiSpanUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public class TabManager {
    public final TabList<EmojiPackageInfo> recommendTab;
    public final TabList<String> emojiTab;
    private final int emojiSize;
    public final CollectionTab collectTab;
    public final LinkedList<TabRow> rowList = new LinkedList<>();
    public final ArrayList<Float> heights = new ArrayList<>();

    public TabManager(Context context) {
        recommendTab = new TabList<>(context, "innerRecommendTab", PageType.KEYBOARD_TAB_RECOMMEND, 1);
        emojiTab = new TabList<>(context, "innerEmojiTab", PageType.KEYBOARD_TAB_EMOJI, 20);
        emojiTab.items.addAll(UnicodeEmojiList.getAll());
        collectTab = new CollectionTab(context, "innerCollectTab", PageType.KEYBOARD_TAB_COLLECTION, 8);
        // The collection starts with one initialized placeholder that has no resource, so its
        // first page holds that entry before any other items.
        collectTab.items.add(new TabPlaceholder(true, null));
        emojiSize = DensityUtil.dpToPx(context, 24.0f);
    }

    public void loadTabs(final Runnable runnable) {
        // One callback is shared by all three tabs, and each tab reports once per load call.
        final TabList.DataCallback dataCallback = () -> notifyIfLoaded(runnable);
        recommendTab.load(dataCallback);
        emojiTab.load(dataCallback);
        collectTab.load(dataCallback);
    }

    private void notifyIfLoaded(final Runnable runnable) {
        // Pages are rebuilt only once all three tabs report loaded. The check repeats for each
        // callback, so a callback arriving after that point rebuilds and runs the runnable again.
        // The recommend tab is rebuilt in resetHeights, not here.
        if (recommendTab.isLoaded() && emojiTab.isLoaded() && collectTab.isLoaded()) {
            emojiTab.rebuildPages();
            collectTab.rebuildPages();
            runnable.run();
        }
    }

    public void resetHeights() {
        recommendTab.rebuildPages();
        heights.clear();
        for (EmojiPackageInfo info : recommendTab.items) {
            // One slot per recommended item, with -1 meaning not yet measured; with one item per
            // page, a page's startIndex indexes this list directly.
            heights.add(-1f);
        }
    }

    public void removeHeight(int index) {
        if (index >= 0 && index < heights.size()) {
            heights.remove(index);
        }
    }

    public float heightAt(int row, int index) {
        if (row >= 0 && row < rowList.size()) {
            final TabRow rowItem = rowList.get(row);
            if (rowItem.isRecommend) {
                final TabList.Page page = recommendTab.getPage(index);
                if (page != null) {
                    if (page.startIndex != null) {
                        // Bad rows, out-of-range indexes, non-recommend rows and row pages all
                        // fall through to -2, which differs from the unmeasured -1 stored by
                        // resetHeights.
                        return heights.get(page.startIndex);
                    }
                }
            }
        }
        return -2;
    }

    public void setHeight(int index, float value) {
        final TabList.Page page = recommendTab.getPage(index);
        if (page != null) {
            if (page.startIndex != null) {
                // Row pages and out-of-range indexes are ignored; heights must already be sized by
                // resetHeights, or set throws.
                heights.set(page.startIndex, value);
            }
        }
    }

    public int firstRecommendRow() {
        for (int rowIndex = 0; rowIndex < rowList.size(); ++rowIndex) {
            final TabRow row = rowList.get(rowIndex);
            if (row.isRecommend) {
                return rowIndex;
            }
        }
        return -1;
    }

    public int indexOfTab(final String guid) {
        // Scans pages rather than items so the result is a page index, which differs from the item
        // index once rows are inserted before it.
        for (int tabIndex = 0; tabIndex < recommendTab.pages.size(); ++tabIndex) {
            final TabList.Page page = recommendTab.pages.get(tabIndex);
            if (page != null && page.startIndex != null) {
                if (TextUtils.equals(recommendTab.items.get(page.startIndex).guid, guid)) {
                    return tabIndex;
                }
            }
        }
        return -1;
    }

    public int clampIndex(int row, int index) {
        // rowList.get throws for an out-of-range row. An out-of-range index becomes the last page:
        // with 3 pages, index 7 or -1 gives 2, and an empty row gives -1.
        final TabRow rowItem = rowList.get(row);
        int count = 0;
        if (rowItem.isRecommend) {
            count = recommendTab.pages.size();
        } else if (rowItem.isEmoji) {
            count = emojiTab.pages.size();
        } else if (rowItem.isCollection) {
            count = collectTab.pages.size();
        } else if (rowItem.stickers != null) {
            if (rowItem.stickers.emoticons != null) {
                // Sticker rows hold 8 per page: 17 stickers give ceilDiv(17, 8) = 3 pages.
                count = TabList.ceilDiv(rowItem.stickers.emoticons.length, 8);
            }
        }
        if (index >= 0 && index < count) {
            return index;
        } else {
            return count - 1;
        }
    }

    public int[] previousPosition(int row, int index) {
        // Slot 0 holds the row and slot 1 the page; row -1 means there is no earlier page.
        final int[] position = {-1, 0};
        if (index > 0) {
            position[0] = row;
            position[1] = index - 1;
        } else if (row > 0) {
            position[0] = row - 1;
            final TabRow rowItem = rowList.get(row - 1);
            if (rowItem.isRecommend) {
                position[1] = recommendTab.pages.size() - 1;
            } else if (rowItem.isEmoji) {
                position[1] = emojiTab.pages.size() - 1;
            } else if (rowItem.isCollection) {
                position[1] = collectTab.pages.size() - 1;
            } else if (rowItem.stickers != null) {
                if (rowItem.stickers.emoticons != null) {
                    position[1] = TabList.ceilDiv(rowItem.stickers.emoticons.length, 8) - 1;
                }
            } else {
                position[1] = 0;
            }
        }
        return position;
    }

    public int[] nextPosition(int row, int index) {
        final int[] position = {-1, 0};
        final TabRow rowItem = rowList.get(row);
        int count = 0;
        if (rowItem.isRecommend) {
            count = recommendTab.pages.size();
        } else if (rowItem.isEmoji) {
            count = emojiTab.pages.size();
        } else if (rowItem.isCollection) {
            count = collectTab.pages.size();
        } else if (rowItem.stickers != null) {
            if (rowItem.stickers.emoticons != null) {
                count = TabList.ceilDiv(rowItem.stickers.emoticons.length, 8);
            }
        }
        // Moving past the last page goes to page 0 of the next row; at the last row, the row slot
        // stays -1.
        if (index < count - 1) {
            position[0] = row;
            position[1] = index + 1;
        } else {
            final int nextRow = row + 1;
            if (nextRow < rowList.size()) {
                position[0] = nextRow;
            }
        }
        return position;
    }

    public PageData getPage(int tabRow, int index) {
        if (tabRow >= 0 && tabRow < rowList.size()) {
            final TabRow row = rowList.get(tabRow);
            if (row.isRecommend) {
                final TabList.Page page = recommendTab.getPage(index);
                if (page != null) {
                    if (page.startIndex != null) {
                        return new PageData(recommendTab.items.get(page.startIndex), page.startIndex);
                    } else if (page.row != null) {
                        return new PageData(page.row, PageData.Category.RECOMMEND, page.rowIndex, recommendTab.tabType);
                    }
                }
            } else if (row.isEmoji) {
                final TabList.Page page = emojiTab.getPage(index);
                if (page != null) {
                    if (page.startIndex != null) {
                        // The last page may be short: with 45 emoji, the page starting at 40 gets
                        // 5. Each string gets its spans applied at the 24dp size computed in the
                        // constructor.
                        int emojiCount = 20;
                        final int totalCount = emojiTab.items.size();
                        if (totalCount < page.startIndex + emojiCount) {
                            emojiCount = totalCount - page.startIndex;
                        }
                        final SpannableString[] values = new SpannableString[emojiCount];
                        for (int i = 0; i < emojiCount; ++i) {
                            final SpannableString emoji = new SpannableString(emojiTab.items.get(page.startIndex + i));
                            EmojiSpanUtil.applySpans(emoji, emojiSize);
                            values[i] = emoji;
                        }
                        return new PageData(values);
                    } else if (page.row != null) {
                        return new PageData(page.row, PageData.Category.UNICODE_EMOJI, page.rowIndex, emojiTab.tabType);
                    }
                }
            } else if (row.isCollection) {
                final TabList.Page page = collectTab.getPage(index);
                if (page != null) {
                    if (page.startIndex != null) {
                        if (page.startIndex >= 0) {
                            // toArray fills a fresh eight-slot array, so the unused slots stay
                            // null and a short last page still has length 8.
                            return new PageData(collectTab.items.subList(page.startIndex, Math.min(collectTab.items.size(), page.startIndex + 8)).toArray(new TabPlaceholder[8]));
                        } else if (page.startIndex == -1) {
                            return new PageData(TabStatus.LoadState.INITIALIZING);
                        } else if (page.startIndex == -2) {
                            return new PageData(TabStatus.LoadState.FAILED);
                        }
                    } else if (page.row != null) {
                        return new PageData(page.row, PageData.Category.COLLECTION, page.rowIndex, collectTab.tabType);
                    }
                }
            } else if (row.stickers != null && row.stickers.emoticons != null) {
                // Each page covers a window of 8 stickers. copyOfRange pads past the end with
                // null, so the last page also has length 8: with 17 stickers, page 2 holds one
                // sticker and seven nulls.
                final int startIndex = index * 8;
                final int endIndex = startIndex + 8;
                if (startIndex < row.stickers.emoticons.length) {
                    return new PageData(Arrays.copyOfRange(row.stickers.emoticons, startIndex, endIndex));
                }
            }
        }
        // Returns null for out-of-range rows or pages and for sticker rows without emoticons.
        return null;
    }

    /**
     * Page count per row, using the same branch order and sticker arithmetic as clampIndex and
     * nextPosition.
     */
    public int itemCount(int row) {
        final TabRow rowItem = rowList.get(row);
        if (rowItem.isRecommend) {
            return recommendTab.pages.size();
        } else if (rowItem.isEmoji) {
            return emojiTab.pages.size();
        } else if (rowItem.isCollection) {
            return collectTab.pages.size();
        } else if (rowItem.stickers != null) {
            if (rowItem.stickers.emoticons != null) {
                return TabList.ceilDiv(rowItem.stickers.emoticons.length, 8);
            }
        }
        return 0;
    }
}

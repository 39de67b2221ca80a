/*
 * Keeps a tab model of recommend, emoji, collection and per-package rows, and pushes snapshots of
 * it to a weakly held keyboard view. The constructor starts several asynchronous loads, and
 * tryInitialize proceeds only once the view tabs, the list flag set by scheduleInit and the
 * collected package details have all arrived. Model changes run on MainThread.workHandler, while
 * view updates are posted to MainThread.uiHandler with copied values. The selection is three
 * row-and-page pairs (the current page and its two neighbours), which updateSelectionIndices
 * recomputes after each change.
 */
package com.valnezo.store.widget;

import android.content.Context;
import android.text.TextUtils;

import com.valnezo.common.data.model.config.TabInfo;
import com.valnezo.common.util.MainThread;
import com.valnezo.common.util.thread.ThreadType;
import com.valnezo.sdk.SdkConfig;
import com.valnezo.store.StoreAnalytics;
import com.valnezo.store.api.request.UserInfoRequest;
import com.valnezo.store.model.remote.collection.MediaItem;
import com.valnezo.store.model.emoji.EmojiCategory;
import com.valnezo.store.model.emoji.EmojiPackageDetail;
import com.valnezo.store.model.emoji.EmojiPackageInfo;
import com.valnezo.store.sync.EmojiPackageManager;
import com.valnezo.store.sync.SyncHost;
import com.valnezo.store.tab.CollectionTab;
import com.valnezo.store.tab.PageData;
import com.valnezo.store.tab.TabManager;
import com.valnezo.store.tab.TabPlaceholder;
import com.valnezo.store.tab.TabRow;
import com.valnezo.store.tab.TabList.Page;
import com.valnezo.store.paging.SwipePagerView;
import com.melink.bqmmsdk.bean.EmojiPackage;
import com.melink.bqmmsdk.download.DownloadObserverHub;
import com.melink.bqmmsdk.download.observer.DownloadEvent;
import com.melink.bqmmsdk.download.observer.DownloadListener;
import com.melink.bqmmsdk.prefs.SdkPreferences;
import com.melink.bqmmsdk.statistics.event.StatEvent;
import com.melink.sop.api.models.open.forms.BQMMEventParam;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Also passed to fetchPackages as the package listener, so package additions, removals and
 * reorders arrive through the three overridden callbacks at the end.
 */
public class StoreKeyboardPresenter implements EmojiPackageManager.PackageListener {

    /**
     * Kept in a field so that the instance registered in the constructor can later be removed from
     * DownloadObserverHub.
     */
    private final DownloadListener emojiListener = event -> postDownloadEvent(event);

    /**
     * Weak, so the presenter does not keep the view alive; each UI push first checks for null and
     * does nothing once the keyboard is gone.
     */
    final WeakReference<DTStoreKeyboard> keyboardRef;
    final TabManager model;

    /**
     * Guids of the collected packages in display order; they decide which recommend items are
     * hidden and which package rows are loaded.
     */
    final ArrayList<String> collectionNames = new ArrayList<>();
    /**
     * Category from fetchPackages; rebuildPending reads its packages to fill the recommend items.
     */
    private EmojiCategory group;

    /**
     * The three readiness flags are set independently, and tryInitialize continues only when all
     * are true, so their arrival order does not matter.
     */
    private boolean listReady = false;
    boolean dataLoaded = false;
    private boolean viewReady = false;

    /**
     * Until this is set, the package listener callbacks only update collectionNames, since the
     * rows are built from that list later.
     */
    private boolean initialized = false;

    /**
     * 当前选中的tab和页码
     */
    int selectedTab = -1;
    /**
     * Both start at -1, meaning nothing is selected until tryInitialize calls setSelection.
     */
    int selectedItem = -1;

    /**
     * 上一页的tab和页码
     */
    int pinnedTab = -1;
    int pinnedItem = -1;

    /**
     * 下一页的tab和页码
     */
    int bottomTab = -1;
    int bottomItem = -1;

    /**
     * Saved page index for each row, indexed like model.rowList; new rows get 0, setSelection
     * writes it and selectTab reads it back.
     */
    final ArrayList<Integer> itemProgress = new ArrayList<>();

    /**
     * 用户是否改变，供界面展示标识
     */
    boolean userChanged = false;
    /**
     * Id from the latest user info response; it is written to preferences only when a shop tab
     * click is reported while userChanged is set.
     */
    String currentUserId;

    /**
     * The registrations finish asynchronously: loadTabs reports viewReady, the manager observer
     * fetches the category and collections, and the user info request sets the changed-user
     * marker.
     */
    StoreKeyboardPresenter(DTStoreKeyboard keyboard, Context context) {
        keyboardRef = new WeakReference<>(keyboard);

        model = new TabManager(context);
        // The sync host delivers the collection list to applyCollectionItems, or calls
        // showCollectionOnly when that list fails.
        StoreAnalytics.observeSyncHost(this::bindPanel);

        model.loadTabs(this::markViewReady);
        StoreAnalytics.observeManager(this::registerDataListener);

        new UserInfoRequest().request(new UserInfoCallback(this, ThreadType.UI));
        // 注册下载回调
        DownloadObserverHub.getInstance().addListener(emojiListener);
    }

    private void bindPanel(SyncHost sh) {
        sh.bind(this::applyCollectionItems,
                this::showCollectionOnly);
    }

    /**
     * Called when loadTabs finishes; it may be the last readiness flag and so trigger
     * initialization.
     */
    private void markViewReady() {
        viewReady = true;
        tryInitialize();
    }

    private void markListReady() {
        listReady = true;
        tryInitialize();
    }

    /**
     * Fetches the base category and the collected guid list; passing this registers the presenter
     * for later package changes.
     */
    private void registerDataListener(EmojiPackageManager manager) {
        manager.fetchPackages((cat, list) -> {
            onStoreLoaded(manager, cat, list);
        }, this);
    }

    // 构建所有基础管理category和用户已收藏的category
    private void onStoreLoaded(EmojiPackageManager manager, EmojiCategory cat, ArrayList<String> collections) {
        // The collected guids must be stored before rebuildPending, which excludes them from the
        // recommend items.
        collectionNames.addAll(collections);

        this.group = cat;
        rebuildPending();

        // 添加emoji和收藏的tab
        model.rowList.add(new TabRow(false, true, false));
        // Each base row gets its own itemProgress entry so that both lists stay index aligned.
        itemProgress.add(0);
        model.rowList.add(new TabRow(false, false, true));
        itemProgress.add(0);

        // 按收藏列表加载表情包详情
        manager.loadMissingPackages(collectionNames, new CollectionLoadCallback(this));
    }

    // 切到工作线程标记列表就绪
    void scheduleInit() {
        // listReady is set on the work handler, the same handler where the other model changes
        // run.
        MainThread.workHandler.post(this::markListReady);
    }

    // 所有数据就绪后初始化界面
    final void tryInitialize() {
        // Returns until listReady, viewReady and dataLoaded are all set; each setter calls this
        // method, so the last one to arrive performs initialization.
        if (!listReady || !viewReady || !dataLoaded) {
            return;
        }

        // The recommend row goes in at index 0, with a matching itemProgress entry, only when
        // there is something to recommend, which shifts every other row down by one.
        if (!model.recommendTab.items.isEmpty() || !model.recommendTab.rows.isEmpty()) {
            model.rowList.add(0, new TabRow(true, false, false));
            itemProgress.add(0, 0);
        }
        model.recommendTab.rebuildPages();
        // One height entry of -1 is added per recommend item; applyDownloadProgress later replaces
        // entries with a fraction, with 1, or with -1.
        for (EmojiPackageInfo i : model.recommendTab.items) {
            model.heights.add(-1f);
        }
        // 按配置选中推荐页或第二个tab
        TabInfo ti = SdkConfig.currentTab();
        // Row 0 is selected when the configured tab code is "recommend", otherwise row 1; for
        // example, with rows recommend, emoji, collection and any other code, row 1, the emoji
        // row, is selected at page 0.
        int initialSelection = (ti != null && TextUtils.equals(ti.code, "recommend")) ? 0 : 1;
        setSelection(initialSelection, 0);

        // The page listener is attached only after the first selection has set the neighbour
        // indices.
        DTStoreKeyboard keyboard = keyboardRef.get();
        if (keyboard != null) {
            keyboard.pager.setPageListener(new TabSelectionListener(this));
        }

        // From here on, onPackageAdded and onPackageRemoved edit the rows instead of only
        // collectionNames.
        initialized = true;
    }

    /**
     * Refills the recommend items from the category, skipping guids that are already collected; an
     * inactive category or a null package list leaves the items empty.
     */
    private void rebuildPending() {
        model.recommendTab.items.clear();
        if (group != null && group.isActive && group.packages != null) {
            for (EmojiPackageInfo i : group.packages) {
                if (!collectionNames.contains(i.guid)) {
                    model.recommendTab.items.add(i);
                }
            }
        }
    }

    // 按tab位置选中，恢复该tab上次所在的页码
    void selectTab(int tabIndex) {
        // Ignores the row that is already selected and any index outside model.rowList.
        if (tabIndex == selectedTab || tabIndex < 0 || tabIndex >= model.rowList.size()) {
            return;
        }
        if (tabIndex < itemProgress.size()) {
            // The saved page for this row goes through clampIndex, so a page lost to removals is
            // limited by the model before it is reused.
            int v = model.clampIndex(tabIndex, itemProgress.get(tabIndex));
            setSelection(tabIndex, v);
        } else {
            setSelection(tabIndex, 0);
        }
    }

    // 设置选中的位置，修改前后index的引用，并修改进度
    private void setSelection(int tab, int page) {
        // Stores the position and records the page as this row's saved progress. It then
        // recomputes the neighbours and pushes both the tab list and the pages, with scrolling.
        selectedTab = tab;
        selectedItem = page;

        if (tab >= 0 && tab < itemProgress.size()) {
            itemProgress.set(tab, page);
        }
        updateSelectionIndices();
        refreshList();
        refreshKeyboard(true);
    }

    // 寻找指定位置选中
    void selectItemLater(int tab, int pos) {
        // Selection runs through MainThread.runOnThread rather than directly; pager events come in
        // this way.
        MainThread.runOnThread(() -> selectItem(tab, pos));
    }

    private void selectItem(int tab, int pos) {
        setSelection(tab, pos);
    }

    void scheduleShopTabReport() {
        MainThread.workHandler.post(this::reportShopTabClick);
    }

    private void reportShopTabClick() {
        BQMMEventParam eventParam = new BQMMEventParam();
        // isNew is "1" only for the first report after a user change, because the new id is saved
        // and the flag cleared right here.
        if (userChanged) {
            SdkPreferences.getInstance().saveUserId(currentUserId);
            userChanged = false;
            eventParam.setIsNew("1");
        } else {
            eventParam.setIsNew("0");
        }
        // Each click sends two events: clickShopTab with isNew, then clickTabAt with index 0.
        StoreAnalytics.track(StatEvent.Type.clickShopTab.toString(), eventParam);
        BQMMEventParam tabEvent = new BQMMEventParam();
        tabEvent.setIndex(0);

        StoreAnalytics.track(StatEvent.Type.clickTabAt.toString(), tabEvent);
    }

    /**
     * Called by the sync host with the collected media list; a null list leaves only the kept
     * first item.
     */
    public void applyCollectionItems(ArrayList<MediaItem> collectionList) {
        CollectionTab collectionTab = model.collectTab;
        collectionTab.loading = false;
        collectionTab.failed = false;

        // Keeps the item at index 0 and drops every later one, then appends one placeholder per
        // media item.
        while (collectionTab.items.size() > 1) {
            collectionTab.items.remove(1);
        }
        if (collectionList != null) {
            for (MediaItem item : collectionList) {
                collectionTab.items.add(new TabPlaceholder(false, item));
            }
        }
        collectionTab.rebuildPages();

        int collectionPosition = -1;
        // Only the first collection row is considered, and onItemChanged refreshes it only if it
        // is the current page or a neighbour.
        for (int i = 0; i < model.rowList.size(); i++) {
            if (model.rowList.get(i).isCollection) {
                collectionPosition = i;
                break;
            }
        }
        if (collectionPosition >= 0) {
            onItemChanged(collectionPosition);
        }
    }

    // 下载事件回调
    private void postDownloadEvent(DownloadEvent event) {
        MainThread.workHandler.post(() -> applyDownloadProgress(event));
    }

    private void applyDownloadProgress(DownloadEvent event) {
        // A download event matters only when a recommend row exists and the package has a tab
        // index in the model.
        int recommendTab = model.firstRecommendRow();
        if (recommendTab < 0) {
            return;
        }
        EmojiPackage bqPackage = event.getPackage();
        if (bqPackage == null) {
            return;
        }
        String packageId = bqPackage.getGuid();
        int packagePosition = model.indexOfTab(packageId);
        if (packagePosition < 0) {
            return;
        }
        float progress;
        // Progress is the downloaded fraction while downloading, 1 when done, and -1 for any other
        // state.
        if (event.state == DownloadEvent.DownloadState.DOWNLOADING) {
            progress = event.getProgress() / event.getTotal();
        } else if (event.state == DownloadEvent.DownloadState.DONE) {
            progress = 1f;
        } else {
            progress = -1f;
        }
        // Stored in the model so that the next refreshKeyboard reads it through heightAt.
        model.setHeight(packagePosition, progress);

        // Each of the three shown pages on the recommend row whose item index equals the package
        // position gets its own UI post with the new value.
        if (recommendTab == pinnedTab && packagePosition == pinnedItem) {
            float p = progress;
            MainThread.uiHandler.post(() -> notifyPinnedProgress(p));
        }
        if (recommendTab == selectedTab && packagePosition == selectedItem) {
            float p = progress;
            MainThread.uiHandler.post(() -> notifyMiddleProgress(p));
        }
        if (recommendTab == bottomTab && packagePosition == bottomItem) {
            float p = progress;
            MainThread.uiHandler.post(() -> notifyBottomProgress(p));
        }
    }

    // 更新上一页的下载进度，键盘已回收时注销下载回调
    private void notifyPinnedProgress(float progress) {
        // Each of the three notify methods updates one pager slot; once the keyboard has been
        // collected, it unregisters the download listener so downloads stop being forwarded here.
        DTStoreKeyboard keyboard = keyboardRef.get();
        if (keyboard != null) {
            keyboard.pager.setPrevOffset(progress);
        } else {
            DownloadObserverHub.getInstance().removeListener(emojiListener);
        }
    }

    // 更新当前页的下载进度，键盘已回收时注销下载回调
    private void notifyMiddleProgress(float progress) {
        DTStoreKeyboard keyboard = keyboardRef.get();
        if (keyboard != null) {
            keyboard.pager.setCurrentOffset(progress);
        } else {
            DownloadObserverHub.getInstance().removeListener(emojiListener);
        }
    }

    // 更新下一页的下载进度，键盘已回收时注销下载回调
    private void notifyBottomProgress(float progress) {
        DTStoreKeyboard keyboard = keyboardRef.get();
        if (keyboard != null) {
            keyboard.pager.setNextOffset(progress);
        } else {
            DownloadObserverHub.getInstance().removeListener(emojiListener);
        }
    }

    private void onItemChanged(int tabPosition) {
        // Pages are redrawn without scrolling only when the changed row is shown; for the selected
        // row, the page is clamped first because the row may now hold fewer pages.
        if (selectedTab == tabPosition) {
            selectedItem = model.clampIndex(tabPosition, selectedItem);
            updateSelectionIndices();
            refreshKeyboard(false);
        } else if (pinnedTab == tabPosition || bottomTab == tabPosition) {
            updateSelectionIndices();
            refreshKeyboard(false);
        }
    }

    /**
     * Puts the collection tab into its loading state and rebuilds its pages; the keyboard
     * refreshes only if the given row is the current page or a neighbour.
     */
    public void onCollectionToggled(int basePosition) {
        model.collectTab.loading = true;
        model.collectTab.failed = false;
        model.collectTab.rebuildPages();
        if (selectedTab == basePosition || pinnedTab == basePosition || bottomTab == basePosition) {
            updateSelectionIndices();
            refreshKeyboard(false);
        }
    }

    // 当收藏表情列表异常时调用此方法
    private void showCollectionOnly() {
        // Marks the collection tab failed instead of loading, then refreshes the last row flagged
        // as collection, if any.
        CollectionTab ec = model.collectTab;
        ec.loading = false;
        ec.failed = true;
        ec.rebuildPages();

        int ep = -1;
        for (int i = 0; i < model.rowList.size(); i++) {
            TabRow t = model.rowList.get(i);
            if (t.isCollection) {
                ep = i;
            }
        }
        if (ep >= 0) {
            onItemChanged(ep);
        }
    }

    public void onTabAction(PageData.Category category, int filePosition) {
        // Removal requests move to the work handler, where handleTabAction edits the model.
        MainThread.workHandler.post(() -> handleTabAction(category, filePosition));
    }

    // 从对应类别的页面中移除指定条目并刷新
    private void handleTabAction(PageData.Category category, int filePosition) {
        if (category == PageData.Category.RECOMMEND) {
            model.recommendTab.removeRow(filePosition);
            // When the last recommend page is gone, the recommend row and its itemProgress entry
            // are removed together, and rowIndex ends at the removed row's position.
            if (model.recommendTab.pages.isEmpty()) {
                int rowIndex = 0;
                boolean removed = false;
                Iterator<TabRow> it = model.rowList.iterator();
                while (it.hasNext()) {
                    TabRow row = it.next();
                    if (row.isRecommend) {
                        it.remove();
                        // The argument is an int index, so ArrayList.remove removes by position,
                        // not by value.
                        itemProgress.remove(rowIndex);
                        removed = true;
                        break;
                    }
                    rowIndex++;
                }
                if (removed) {
                    // Rows after the removed one shift down, so selectedTab is decremented. If the
                    // removed row itself was selected, selectedTab stays and now points at the
                    // following row at page 0; for example, removing row 0 while on row 0 selects
                    // the old row 1.
                    boolean selectedRemoved = selectedTab == rowIndex;
                    if (selectedTab > rowIndex) {
                        selectedTab--;
                    } else if (selectedRemoved) {
                        selectedItem = 0;
                    }
                    updateSelectionIndices();
                    refreshList();
                    // Scrolls only when the selected row was removed; otherwise the pages are
                    // redrawn in place.
                    refreshKeyboard(selectedRemoved);
                    return;
                }
            }
            // The recommend row is still present, so the page index is clamped to the smaller row
            // and the pages scroll to it.
            selectedItem = model.clampIndex(selectedTab, selectedItem);
            updateSelectionIndices();
            refreshKeyboard(true);
        } else if (category == PageData.Category.UNICODE_EMOJI) {
            // For emoji and collection removals, the selected page moves only when the selected
            // row is of that kind; otherwise only the neighbours are recomputed and redrawn
            // without scrolling.
            model.emojiTab.removeRow(filePosition);
            if (!model.rowList.get(selectedTab).isEmoji) {
                updateSelectionIndices();
                refreshKeyboard(false);
            } else {
                selectedItem = model.clampIndex(selectedTab, selectedItem);
                refreshKeyboard(true);
            }
        } else if (category == PageData.Category.COLLECTION) {
            model.collectTab.removeRow(filePosition);
            if (!model.rowList.get(selectedTab).isCollection) {
                updateSelectionIndices();
                refreshKeyboard(false);
            } else {
                selectedItem = model.clampIndex(selectedTab, selectedItem);
                refreshKeyboard(true);
            }
        }
    }

    // 根据当前页及前后页刷新键盘
    private void refreshKeyboard(boolean scrollToSelection) {
        // Every position, progress value and page is read here on the calling thread, and
        // model.rowList is copied, so the UI post works from a fixed snapshot even if the model
        // changes before it runs.
        int prevRow = pinnedTab;
        int prevPosition = pinnedItem;
        int targetRow = selectedTab;
        int targetPosition = selectedItem;
        // Item count of the selected row, given to the tab bar.
        int bottomScroll = model.itemCount(targetRow);
        int bottomRow = bottomTab;
        int bottomPosition = bottomItem;

        float prevProgress = model.heightAt(prevRow, prevPosition);
        float targetProgress = model.heightAt(targetRow, targetPosition);
        float bottomProgress = model.heightAt(bottomRow, bottomPosition);

        PageData prev = model.getPage(pinnedTab, pinnedItem);
        PageData current = model.getPage(selectedTab, selectedItem);
        PageData next = model.getPage(bottomTab, bottomItem);

        ArrayList<TabRow> newList = new ArrayList<>(model.rowList);
        MainThread.uiHandler.post(() -> pushToKeyboard(newList, bottomScroll, targetPosition, scrollToSelection, prevRow, prevPosition, prev, targetRow, current, bottomRow, bottomPosition, next, prevProgress, targetProgress, bottomProgress));
    }

    // 刷新表情键盘UI
    private void pushToKeyboard(ArrayList<TabRow> newList, int bottomScroll, int targetPosition, boolean scrollToSelection, int prevRow, int prevPosition, PageData prev, int targetRow, PageData current, int bottomRow, int bottomPosition, PageData next, float prevProgress, float targetProgress, float bottomProgress) {
        // Does nothing once the keyboard has been collected.
        DTStoreKeyboard keyboard = keyboardRef.get();
        if (keyboard == null) {
            return;
        }
        // The row list, tab bar and refresh come first, and only then the selected item and the
        // three pages with their progress values.
        keyboard.tabList.setRows(newList);
        keyboard.tabBar.setItemCount(bottomScroll);
        keyboard.refresh();

        keyboard.tabBar.setSelectedItem(targetPosition);

        SwipePagerView pager = keyboard.pager;
        pager.setPages(scrollToSelection, prevRow, prevPosition, prev, targetRow, targetPosition, current, bottomRow, bottomPosition, next);
        pager.setPageOffsets(prevProgress, targetProgress, bottomProgress);
    }

    // 刷新tab列表
    final void refreshList() {
        // Copies the rows and the selected index for the UI post, like refreshKeyboard but without
        // touching the pages.
        ArrayList<TabRow> newList = new ArrayList<>(model.rowList);
        int targetRow = selectedTab;
        MainThread.uiHandler.post(() -> pushList(newList, targetRow));
    }

    // 刷新tab列表
    private void pushList(ArrayList<TabRow> newList, int targetRow) {
        DTStoreKeyboard keyboard = keyboardRef.get();
        if (keyboard == null) {
            return;
        }
        keyboard.tabList.setRows(newList);
        keyboard.tabList.setSelectedRow(targetRow);
    }

    // 计算上/下一页所在的tab和页码
    final void updateSelectionIndices() {
        // previousPosition and nextPosition each return a two-element row and page array, stored
        // as the pinned and bottom pairs that refreshKeyboard and the download handler read.
        int[] prev = model.previousPosition(selectedTab, selectedItem);
        pinnedTab = prev[0];
        pinnedItem = prev[1];
        int[] next = model.nextPosition(selectedTab, selectedItem);
        bottomTab = next[0];
        bottomItem = next[1];
    }

    // Keep emoji ordering and tab selection aligned after store updates.
    @Override public void onPackageAdded(EmojiPackageDetail detail) {
        // 新增的表情包放在收藏列表最前
        collectionNames.add(0, detail.guid);
        // 初始化完成后才需要刷新tab
        if (!initialized) {
            // Before initialization, putting the guid at the front of collectionNames is enough,
            // since rows are built from that list later.
            return;
        }

        // 从推荐列表中移除该表情包
        int removedPageIndex = -1;
        // removedItemIndex counts up to the matching recommend item, and removedPageIndex briefly
        // holds that item index for removing the item and its height entry.
        int removedItemIndex = 0;
        for (EmojiPackageInfo i : model.recommendTab.items) {
            if (TextUtils.equals(i.guid, detail.guid)) {
                removedPageIndex = removedItemIndex;
                break;
            }
            removedItemIndex++;
        }
        if (removedPageIndex >= 0) {
            model.recommendTab.items.remove(removedPageIndex);
            model.removeHeight(removedPageIndex);
        }

        // The page whose startIndex equals the item index, taken before the pages are rebuilt,
        // replaces removedPageIndex, so from here on that variable is a page index.
        for (int i = 0; i < model.recommendTab.pages.size(); i++) {
            Page p = model.recommendTab.pages.get(i);
            if (p.startIndex != null && p.startIndex == removedItemIndex) {
                removedPageIndex = i;
            }
        }
        model.recommendTab.rebuildPages();

        // Empty items and empty rows mean nothing is left to recommend, so the recommend row is
        // dropped below.
        boolean isPendingEmpty = model.recommendTab.items.isEmpty() && model.recommendTab.rows.isEmpty();

        int recommendTab = -1;
        int emojiTab = -1;
        int collectionTab = -1;

        int recommendPosition = 0;
        // Finds the recommend, emoji and collection rows, stopping once all three are known. The
        // counter keeps counting after an empty recommend row is dropped, so every recorded
        // position is a pre-removal index.
        Iterator<TabRow> rows = model.rowList.iterator();
        while (rows.hasNext()) {
            TabRow t = rows.next();
            if (t.isRecommend) {
                if (isPendingEmpty) {
                    rows.remove();
                    // Removes by index, keeping itemProgress aligned with the dropped row.
                    itemProgress.remove(recommendPosition);
                }
                recommendTab = recommendPosition;
            } else if (t.isEmoji) {
                emojiTab = recommendPosition;
            } else if (t.isCollection) {
                collectionTab = recommendPosition;
            }
            if (recommendTab >= 0 && emojiTab >= 0 && collectionTab >= 0) {
                break;
            }
            recommendPosition++;
        }

        // After a removal, the emoji row, the collection row and any selection after the recommend
        // row move back by one. For example, with recommend, emoji, collection and P1 and P1
        // selected at 3, they become 0, 1 and 2, and the new row is inserted at 2.
        boolean removeRecent = isPendingEmpty && recommendTab >= 0;
        int rowInsertIndex;
        if (removeRecent) {
            if (emojiTab > recommendTab) {
                emojiTab--;
            }
            if (collectionTab > recommendTab) {
                collectionTab--;
            }
            if (selectedTab > 0 && selectedTab > recommendTab) {
                selectedTab--;
            }
            rowInsertIndex = Math.max(emojiTab, collectionTab) + 1;
        } else {
            // Without a removal, the new row goes right after the last base row; for example, with
            // base rows at 0, 1 and 2 it goes in at 3.
            rowInsertIndex = Math.max(Math.max(recommendTab, emojiTab), collectionTab) + 1;
        }
        // 在基础tab之后插入新表情包的tab
        model.rowList.add(rowInsertIndex, new TabRow(detail));
        itemProgress.add(rowInsertIndex, 0);

        // An insert at or before the selected row shifts that row down by one, so the same row
        // stays selected.
        if (rowInsertIndex <= selectedTab) {
            selectedTab++;
        }
        // True when the removed recommend page was the current page or one of its neighbours on
        // the recommend row.
        boolean selectedItemChanged = removedPageIndex >= 0
                && ((selectedTab == recommendTab && removedPageIndex == selectedItem)
                || (pinnedTab == recommendTab && removedPageIndex == pinnedItem)
                || (bottomTab == recommendTab && removedPageIndex == bottomItem));
        // If the selection is on the recommend row, a later page moves back by one, and a selected
        // page now past the end is clamped to the last page.
        if (!removeRecent) {
            if (selectedTab == recommendTab) {
                if (selectedItem > removedPageIndex) {
                    selectedItem--;
                } else if (selectedItem == removedPageIndex && selectedItem >= model.recommendTab.pages.size()) {
                    selectedItem = model.recommendTab.pages.size() - 1;
                }
            }
        }
        updateSelectionIndices();
        refreshList();
        // The pages are redrawn only when a shown recommend page was removed or the new row sits
        // next to the current page, and they scroll only in the first case.
        if (selectedItemChanged || rowInsertIndex == pinnedTab || rowInsertIndex == bottomTab) {
            refreshKeyboard(selectedItemChanged);
        }
    }

    // Removing an emoji package should keep selection stable and re-add the recommend tab if needed.
    @Override public void onPackageRemoved(EmojiPackageDetail detail) {
        // The argument is a String, so the guid is removed by value; before initialization nothing
        // more is needed.
        collectionNames.remove(detail.guid);
        if (!initialized) {
            return;
        }
        // The recommend items are recomputed, so the removed package can appear among them again.
        rebuildPending();
        model.recommendTab.rebuildPages();

        int targetPosition = -1;
        boolean hasRecommended = false;
        // Looks for an existing recommend row and for the row whose stickers guid matches the
        // removed package.
        for (int i = 0; i < model.rowList.size(); i++) {
            TabRow t = model.rowList.get(i);
            if (t.isRecommend) {
                hasRecommended = true;
            } else if (t.stickers != null && TextUtils.equals(t.stickers.guid, detail.guid)) {
                targetPosition = i;
            }
            if (targetPosition >= 0 && hasRecommended) {
                break;
            }
        }
        // Checked against the neighbour indices from before the removal.
        boolean removedSelected = targetPosition == pinnedTab
                || targetPosition == selectedTab
                || targetPosition == bottomTab;
        if (targetPosition >= 0) {
            model.rowList.remove(targetPosition);
            itemProgress.remove(targetPosition);
            // Removing at or before the selected row shifts the selection back one, and if the
            // selected row itself went, its page resets to 0.
            if (targetPosition <= selectedTab) {
                if (targetPosition == selectedTab) {
                    selectedItem = 0;
                }
                selectedTab--;
            }
        }
        boolean nonEmptyRecommend = !model.recommendTab.items.isEmpty() ||
                !model.recommendTab.rows.isEmpty();
        // The recommend row is put back at index 0 only when it was missing and now has content,
        // which shifts the selection down one.
        boolean addedRecommend = !hasRecommended && nonEmptyRecommend;
        if (addedRecommend) {
            model.rowList.add(0, new TabRow(true, false, false));
            itemProgress.add(0, 0);
            selectedTab++;
        }
        model.resetHeights();
        updateSelectionIndices();
        refreshList();
        // Skips the page refresh when the removed row was not shown and either no recommend row
        // existed and none was added, or the previous page is not on row 0.
        if (((!hasRecommended && !addedRecommend) || pinnedTab > 0) && !removedSelected) {
            return;
        }
        // Scrolls only when the removed row was the current page or a neighbour.
        refreshKeyboard(removedSelected);
    }

    // 收藏列表变更时，移除所有表情包tab后重新加载
    @Override public void onOrderChanged(ArrayList<String> collectionNames) {
        this.collectionNames.clear();
        this.collectionNames.addAll(collectionNames);
        // Removes every row that is neither recommend, emoji nor collection, so the package rows
        // can be reloaded in the new order.
        Iterator<TabRow> items = model.rowList.iterator();
        while (items.hasNext()) {
            TabRow t = items.next();
            if (!t.isRecommend && !t.isEmoji && !t.isCollection) {
                items.remove();
            }
        }
        StoreAnalytics.observeManager(this::loadMissing);
    }

    private void loadMissing(EmojiPackageManager manager) {
        // ListLoadCallback receives the details of the missing packages for the new list.
        manager.loadMissingPackages(collectionNames, new ListLoadCallback(this));
    }
}

/*
 * Builds the store keyboard as a vertical stack: a 180dp swipe pager, a 16dp page indicator
 * centred 4dp below it, and a 44dp white bar with the shop button, the tab strip and the settings
 * button. The class-level tab and download colours are set first. Then comes the presenter, which
 * the pager is built with. The presenter's init is scheduled only on the first attach to a window,
 * and tab-strip taps reach the presenter through MainThread.runOnThread.
 */
package com.valnezo.store.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnezo.common.util.MainThread;
import com.valnezo.sdk.ui.ActivityHelper;
import com.valnezo.sdk.util.DensityUtil;
import com.valnezo.store.activity.DTStorePackageListActivity;
import com.valnezo.store.activity.DTStorePackageSettingActivity;
import com.valnezo.store.paging.PageIndicator;
import com.valnezo.store.paging.SwipePagerView;
import com.valnezo.store.paging.TabIconView;
import com.valnezo.store.paging.TabStripView;
import com.valnezo.store.tab.TabRow;
import com.valnezo.store.ui.widget.DownloadProgressView;

import java.util.List;

/**
 * The store keyboard: swipeable pages of recommended packages, unicode emoji, the collection and
 * the user's packages, a page indicator, and a bar with the store button, the tab strip and the
 * settings button. A host screen puts it under its text field (see DTStoreEditView).
 */
public class DTStoreKeyboard extends LinearLayout {

    public final SwipePagerView pager;
    final TabListView tabList;
    final PageBar tabBar;
    private final TextView shopButton;
    private final StoreKeyboardPresenter presenter;
    private boolean inTransition;
    private boolean initScheduled;

    public DTStoreKeyboard(Activity activity) {
        super(activity);
        ActivityHelper.setup(activity);
        setOrientation(VERTICAL);
        setBackgroundColor(0xfff5f5f5);

        // Normal and selected tab icon colours are set through a class-level setter before any tab
        // view is created here.
        TabIconView.setPalette(new TabIconView.ColorPalette() {
            @Override
            public int getNormalColor() {
                return 0xfff5f5f5;
            }

            @Override
            public int getSelectedColor() {
                return 0xffe0e0e0;
            }
        });
        DownloadProgressView.setColorScheme(new StoreColors());

        // The presenter must exist before the pager, which takes it as a constructor argument.
        presenter = new StoreKeyboardPresenter(this, activity);

        pager = new SwipePagerView(activity, this, presenter);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(activity, 180)));

        tabBar = new PageBar(activity);
        LayoutParams barParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(activity, 16));
        barParams.gravity = Gravity.CENTER_HORIZONTAL;
        barParams.topMargin = DensityUtil.dpToPx(activity, 4);
        addView(tabBar, barParams);

        LinearLayout bottomBar = new LinearLayout(activity);
        bottomBar.setOrientation(HORIZONTAL);
        bottomBar.setBackgroundColor(Color.WHITE);
        addView(bottomBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(activity, 44)));

        shopButton = barButton(activity, "\u5546\u5e97");
        // The shop button schedules a shop-tab report, clears the changed mark on its label, then
        // opens the package list.
        shopButton.setOnClickListener(v -> {
            presenter.scheduleShopTabReport();
            setUserChanged(false);
            activity.startActivity(new Intent(activity, DTStorePackageListActivity.class));
        });
        bottomBar.addView(shopButton, new LayoutParams(DensityUtil.dpToPx(activity, 52), ViewGroup.LayoutParams.MATCH_PARENT));

        tabList = new TabListView(activity, this);
        // Zero width with weight 1 gives the tab strip the room left between the 52dp shop button
        // and the 44dp settings button.
        bottomBar.addView(tabList, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        TextView settingButton = barButton(activity, "\u2699");
        settingButton.setOnClickListener(v ->
                activity.startActivity(new Intent(activity, DTStorePackageSettingActivity.class)));
        bottomBar.addView(settingButton, new LayoutParams(DensityUtil.dpToPx(activity, 44), ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static TextView barButton(Activity activity, String text) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setTextColor(0xff333333);
        return button;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initScheduled limits scheduleInit to one call, even when the keyboard is detached and
        // attached again.
        if (!initScheduled) {
            initScheduled = true;
            presenter.scheduleInit();
        }
    }

    public StoreKeyboardPresenter getPresenter() {
        return presenter;
    }

    public boolean isInTransition() {
        return inTransition;
    }

    public void setInTransition(boolean inTransition) {
        this.inTransition = inTransition;
    }

    /**
     * A tap on the tab strip selects that tab's last page.
     */
    public void onTabStripClick(final int position) {
        // The selection runs through MainThread.runOnThread instead of directly inside the click.
        MainThread.runOnThread(() -> presenter.selectTab(position));
    }

    /**
     * Marks the store button while the store has something new for a changed user.
     */
    public void setUserChanged(boolean changed) {
        // When changed, one mark character follows the label; otherwise the plain label is
        // restored.
        shopButton.setText(changed ? "\u5546\u5e97\u2022" : "\u5546\u5e97");
    }

    public void refresh() {
        // requestLayout asks for a new measure and layout pass, and invalidate asks for a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * The tab strip, fed with the keyboard's rows.
     */
    static class TabListView extends TabStripView {
        TabListView(Activity activity, DTStoreKeyboard keyboard) {
            super(activity, keyboard);
        }

        /**
         * setRows and setSelectedRow pass straight through to the strip's setTabs and selectTab.
         */
        void setRows(List<TabRow> rows) {
            setTabs(rows);
        }

        void setSelectedRow(int row) {
            selectTab(row);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // After the base class handles the new size, the strip gets the new width and height
            // and rebuilds its cells to fit them.
            super.onSizeChanged(w, h, oldw, oldh);
            setSize(w, h);
            refreshCells();
        }
    }

    /**
     * The page indicator of the selected tab.
     */
    static class PageBar extends PageIndicator {
        PageBar(Activity activity) {
            super(activity);
        }

        /**
         * The indicator always has at least one page and is shown only for two or more. Count 0
         * gives one hidden page; count 3 gives three visible pages. INVISIBLE keeps its space, so
         * the layout does not jump.
         */
        void setItemCount(int count) {
            setPageCount(Math.max(count, 1));
            setVisibility(count > 1 ? VISIBLE : INVISIBLE);
        }

        void setSelectedItem(int index) {
            setSelectedIndex(index);
        }
    }

    /**
     * Download colours: both backgrounds are white, and every stroke, text and progress colour
     * uses the same accent value.
     */
    private static class StoreColors implements DownloadProgressView.ColorScheme {
        @Override
        public int getNormalBackgroundColor() {
            return Color.WHITE;
        }

        @Override
        public int getNormalStrokeColor() {
            return 0xff1ac6df;
        }

        @Override
        public int getNormalTextColor() {
            return 0xff1ac6df;
        }

        @Override
        public int getDownloadBackgroundColor() {
            return Color.WHITE;
        }

        @Override
        public int getDownloadStrokeColor() {
            return 0xff1ac6df;
        }

        @Override
        public int getDownloadProgressColor() {
            return 0xff1ac6df;
        }

        @Override
        public int getDownloadTextColor() {
            return 0xff1ac6df;
        }
    }
}

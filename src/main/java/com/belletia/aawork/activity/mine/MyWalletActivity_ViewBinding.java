/*
 * Binds the views of a MyWalletActivity layout into its fields and sends clicks on three toolbar
 * views to the activity's onClick. The constructor looks up each view in source by id and fails if
 * one is absent or of the wrong type. It keeps the clicked views so that unbind can detach their
 * listeners later. unbind must run once, after construction: it clears target first, so a second
 * call throws.
 */
package com.belletia.aawork.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener from this view, since each listener holds a
     * reference to target.
     */
    private View view2131297265;
    private View view2131297895;
    private View view2131297660;

    @UiThread
    public MyWalletActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
        target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
        view2131297265 = view;
        // DebouncingOnClickListener passes a click to doClick only when no other debounced click
        // has just been handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
        view2131297895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // All three views share the single onClick, so the activity has to tell them apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.rl_toolbar_more, "method 'onClick'");
        view2131297660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Without this guard, a second call would fail later with a NullPointerException on the
        // view fields that were already nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be released even if the activity object outlives its
        // layout.
        target.tabLayout = null;
        target.viewPager = null;
        target.swipeRefreshLayout = null;
        target.appBarLayout = null;
        target.tv_title = null;
        target.tv_toolbar_more = null;

        view2131297265.setOnClickListener(null);
        view2131297265 = null;
        view2131297895.setOnClickListener(null);
        view2131297895 = null;
        view2131297660.setOnClickListener(null);
        view2131297660 = null;
    }
}

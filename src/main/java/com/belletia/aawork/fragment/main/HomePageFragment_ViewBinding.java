/*
 * Connects the views of the HomePageFragment layout to that fragment's fields and click handler,
 * using ButterKnife's runtime helpers. The constructor looks up each view by id in the source
 * view, assigns typed references to fields of the target, and gives every clickable view a
 * debouncing listener that forwards to target.onClick. It keeps its own reference to each
 * clickable view so that unbind can later remove the listeners, clear the target's fields and drop
 * the target. The binding is one-shot: once unbind has run, a second call throws. Two views,
 * ll_main_fanxue and watchView, are both stored on the target and clickable; fourteen others are
 * only clickable.
 */
package com.belletia.aawork.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * T is bounded by HomePageFragment so that the bound fields and onClick can be reached directly on
 * the target.
 */
public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null to detect that the bindings were
     * already cleared.
     */
    protected T target;

    /**
     * One field per clickable view; nothing else keeps these for the views that are not stored on
     * the target, so unbind depends on them to detach the listeners.
     */
    private View llMainFanxueView;
    private View watchIconView;
    private View llMainJingxueView;
    private View llMainGroupsView;
    private View llMainTeacherView;
    private View llMainOnebookView;
    private View llMainMotivationalView;
    private View llHomeFreeMoreView;
    private View llHomeNewMoreView;
    private View llHomeHotMoreView;
    private View etMainHomeView;
    private View tvTitleView;
    private View ivNoticeView;
    private View ivScanView;
    private View ivNotice2View;
    private View ivScan2View;


    /**
     * Must run on the UI thread; each required lookup throws if the id is missing from the source
     * view, and the quoted text names the field or method in that error.
     */
    @UiThread
    public HomePageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds the view and checks its class, so a layout whose view
        // at this id has another type fails here instead of later.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.main_home_banner_guide, "field 'mBanner'", BGABanner.class);
        View view;
        // A view that is both stored and clickable is found once and then cast, so the same
        // instance is kept on the target and in llMainFanxueView.
        view = Utils.findRequiredView(source, R.id.ll_main_fanxue, "field 'll_main_fanxue' and method 'onClick'");
        target.ll_main_fanxue = Utils.castView(view, R.id.ll_main_fanxue, "field 'll_main_fanxue'", LinearLayout.class);
        llMainFanxueView = view;
        // The debouncing listener ignores clicks until it resets itself on the main thread; the
        // gate is static, so a click on one bound view also briefly blocks clicks on the others.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Six list views, for free, newest and hottest items, each in two variants, are only
        // stored on the target and get no click handling here.
        target.gv_main_home_mianfei = Utils.findRequiredViewAsType(source, R.id.gv_main_home_mianfei, "field 'gv_main_home_mianfei'", XRecyclerView.class);
        target.gv_main_home_mianfei2 = Utils.findRequiredViewAsType(source, R.id.gv_main_home_mianfei2, "field 'gv_main_home_mianfei2'", XRecyclerView.class);
        target.gv_main_home_zuixin = Utils.findRequiredViewAsType(source, R.id.gv_main_home_zuixin, "field 'gv_main_home_zuixin'", XRecyclerView.class);
        target.gv_main_home_zuire = Utils.findRequiredViewAsType(source, R.id.gv_main_home_zuire, "field 'gv_main_home_zuire'", XRecyclerView.class);
        target.gv_main_home_zuixin2 = Utils.findRequiredViewAsType(source, R.id.gv_main_home_zuixin2, "field 'gv_main_home_zuixin2'", XRecyclerView.class);
        target.gv_main_home_zuire2 = Utils.findRequiredViewAsType(source, R.id.gv_main_home_zuire2, "field 'gv_main_home_zuire2'", XRecyclerView.class);
        // The refresh layout and app bar are handed to the fragment as fields, with no listeners
        // attached in this binding.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.tv_current_date = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tv_current_date'", TextView.class);
        target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
        // watchView is stored on the target, while its listener reference goes to watchIconView so
        // that unbind can remove it.
        view = Utils.findRequiredView(source, R.id.watchView, "field 'watchView' and method 'onClick'");
        target.watchView = Utils.castView(view, R.id.watchView, "field 'watchView'", ImageView.class);
        watchIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        target.marqueeView2 = Utils.findRequiredViewAsType(source, R.id.marqueeView2, "field 'marqueeView2'", MarqueeView.class);
        // From here on, each view is bound only for clicks, so its error text names just the
        // method and no target field receives it.
        view = Utils.findRequiredView(source, R.id.ll_main_jingxue, "method 'onClick'");
        llMainJingxueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main_groups, "method 'onClick'");
        llMainGroupsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main_teacher, "method 'onClick'");
        llMainTeacherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main_onebook, "method 'onClick'");
        llMainOnebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main_motivational, "method 'onClick'");
        llMainMotivationalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three "more" entries for the free, new and hot sections all call the same onClick,
        // which must tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.ll_home_free_more, "method 'onClick'");
        llHomeFreeMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_new_more, "method 'onClick'");
        llHomeNewMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_hot_more, "method 'onClick'");
        llHomeHotMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The search field is bound as a clickable view here, with no text listener attached.
        view = Utils.findRequiredView(source, R.id.et_main_home, "method 'onClick'");
        etMainHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The notice and scan icons come in two sets, each with its own id, and all four are wired
        // to the same handler.
        view = Utils.findRequiredView(source, R.id.iv_notice, "method 'onClick'");
        ivNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
        ivScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notice2, "method 'onClick'");
        ivNotice2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan2, "method 'onClick'");
        ivScan2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Subclasses that override this must call it, because it is the only place the listeners and
     * field references set up by the constructor are released.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast, because target was set to null at the end of the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Every field the constructor assigned on the target is reset to null, so the fragment
        // holds no view references after unbinding.
        target.mBanner = null;
        target.ll_main_fanxue = null;
        target.gv_main_home_mianfei = null;
        target.gv_main_home_mianfei2 = null;
        target.gv_main_home_zuixin = null;
        target.gv_main_home_zuire = null;
        target.gv_main_home_zuixin2 = null;
        target.gv_main_home_zuire2 = null;
        target.swipeRefreshLayout = null;
        target.appBarLayout = null;
        target.tv_current_date = null;
        target.tv_current_time = null;
        target.watchView = null;
        target.ll_title = null;
        target.marqueeView = null;
        target.marqueeView2 = null;

        // Each listener is removed before its view reference is dropped, so the views stop calling
        // into the fragment even if they outlive it.
        llMainFanxueView.setOnClickListener(null);
        llMainFanxueView = null;
        watchIconView.setOnClickListener(null);
        watchIconView = null;
        llMainJingxueView.setOnClickListener(null);
        llMainJingxueView = null;
        llMainGroupsView.setOnClickListener(null);
        llMainGroupsView = null;
        llMainTeacherView.setOnClickListener(null);
        llMainTeacherView = null;
        llMainOnebookView.setOnClickListener(null);
        llMainOnebookView = null;
        llMainMotivationalView.setOnClickListener(null);
        llMainMotivationalView = null;
        llHomeFreeMoreView.setOnClickListener(null);
        llHomeFreeMoreView = null;
        llHomeNewMoreView.setOnClickListener(null);
        llHomeNewMoreView = null;
        llHomeHotMoreView.setOnClickListener(null);
        llHomeHotMoreView = null;
        etMainHomeView.setOnClickListener(null);
        etMainHomeView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        ivNoticeView.setOnClickListener(null);
        ivNoticeView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
        ivNotice2View.setOnClickListener(null);
        ivNotice2View = null;
        ivScan2View.setOnClickListener(null);
        ivScan2View = null;

        // Clearing target last is what marks this binding as used up for the check at the start of
        // the method.
        this.target = null;
    }
}

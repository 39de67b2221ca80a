/*
 * Wires the home fragment's inflated layout to its fields and its click handler. The constructor
 * looks up each required view in the source view and stores typed references straight into the
 * fragment's fields. It also routes every clickable view to the fragment's single onClick(View)
 * through a debouncing listener. Views that only need a click handler get no fragment field, so
 * the binding keeps them in its own private fields. unbind undoes the work in three steps: it
 * nulls the fragment's fields, detaches each listener, then drops the target, so it can succeed
 * only once per binding.
 */
package com.belletia.aawork.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.view.CompletedView;
import com.belletia.aawork.view.MyGridView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The type parameter lets a subclass of MainFragmentHome reuse this binding. The constructor
 * assigns target fields directly, so those fields must be visible from this package.
 */
public class MainFragmentHome_ViewBinding<T extends MainFragmentHome> implements Unbinder {
    protected T target;

    /**
     * Each of these sixteen fields exists only so unbind can find the view again and clear its
     * click listener. For the nine views bound with "method 'onClick'" alone, this field is the
     * only reference kept to the view.
     */
    private View llMainFanxueView;
    private View sdvPopularizeImgView;
    private View llHomeFreeMoreView;
    private View llHomeNewMoreView;
    private View llHomeHotMoreView;
    private View rlSystemMessageView;
    private View watchViewView;
    private View llMainJingxueView;
    private View llMainGroupsView;
    private View llMainLinedownView;
    private View llMainLineupView;
    private View llMainTeacherView;
    private View llMainOnebookView;
    private View llMainMotivationalView;
    private View llHotCommunityMoreView;
    private View etMainHomeView;

    /**
     * Must run on the UI thread, after the layout has been inflated into source. A missing id, or
     * a view of the wrong class, makes the Butter Knife lookup throw an IllegalStateException
     * naming the field given in the description string, so the layout and the fragment must change
     * together.
     */
    @UiThread
    public MainFragmentHome_ViewBinding(final T target, View source) {
        this.target = target;

        // One scratch variable is reused for every clickable lookup. Each view is copied into its
        // private field before the next lookup overwrites the variable.
        View view;
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.main_home_banner_guide, "field 'mBanner'", BGABanner.class);
        // Views that are both a field and a click target are found untyped first, then cast in a
        // separate step. That way the same View object gets the listener and also lands in the
        // fragment field.
        view = Utils.findRequiredView(source, R.id.ll_main_fanxue, "field 'll_main_fanxue' and method 'onClick'");
        target.ll_main_fanxue = Utils.castView(view, R.id.ll_main_fanxue, "field 'll_main_fanxue'", LinearLayout.class);
        llMainFanxueView = view;
        // The anonymous listener captures target, so while it stays attached the view keeps the
        // fragment reachable, and unbind removes it to break that link. The debouncing base class
        // drops rapid repeated clicks before doClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view itself, so the fragment's onClick must
                // tell the sources apart by the view's id.
                target.onClick(p0);
            }
        });
        // No listener is attached here to the six XRecyclerView lists or to the grid; they are
        // bound for display only.
        target.gv_main_home_mianfei = Utils.findRequiredViewAsType(source, R.id.gv_main_home_mianfei, "field 'gv_main_home_mianfei'", XRecyclerView.class);
        target.gv_main_home_mianfei2 = Utils.findRequiredViewAsType(source, R.id.gv_main_home_mianfei2, "field 'gv_main_home_mianfei2'", XRecyclerView.class);
        target.gv_main_home_zuixin = Utils.findRequiredViewAsType(source, R.id.gv_main_home_zuixin, "field 'gv_main_home_zuixin'", XRecyclerView.class);
        target.gv_main_home_zuire = Utils.findRequiredViewAsType(source, R.id.gv_main_home_zuire, "field 'gv_main_home_zuire'", XRecyclerView.class);
        target.gv_main_home_zuixin2 = Utils.findRequiredViewAsType(source, R.id.gv_main_home_zuixin2, "field 'gv_main_home_zuixin2'", XRecyclerView.class);
        target.gv_main_home_zuire2 = Utils.findRequiredViewAsType(source, R.id.gv_main_home_zuire2, "field 'gv_main_home_zuire2'", XRecyclerView.class);
        target.gv_main_home_zuihuogroups = Utils.findRequiredViewAsType(source, R.id.gv_main_home_zuihuogroups, "field 'gv_main_home_zuihuogroups'", MyGridView.class);
        view = Utils.findRequiredView(source, R.id.sdv_popularize_img, "field 'sdv_popularize_img' and method 'onClick'");
        target.sdv_popularize_img = Utils.castView(view, R.id.sdv_popularize_img, "field 'sdv_popularize_img'", SimpleDraweeView.class);
        sdvPopularizeImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_free_more, "field 'll_home_free_more' and method 'onClick'");
        target.ll_home_free_more = Utils.castView(view, R.id.ll_home_free_more, "field 'll_home_free_more'", LinearLayout.class);
        llHomeFreeMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_new_more, "field 'll_home_new_more' and method 'onClick'");
        target.ll_home_new_more = Utils.castView(view, R.id.ll_home_new_more, "field 'll_home_new_more'", LinearLayout.class);
        llHomeNewMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_hot_more, "field 'll_home_hot_more' and method 'onClick'");
        target.ll_home_hot_more = Utils.castView(view, R.id.ll_home_hot_more, "field 'll_home_hot_more'", LinearLayout.class);
        llHomeHotMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_current_date = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tv_current_date'", TextView.class);
        target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_system_message, "field 'rl_system_message' and method 'onClick'");
        target.rl_system_message = Utils.castView(view, R.id.rl_system_message, "field 'rl_system_message'", RelativeLayout.class);
        rlSystemMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.watchView, "field 'watchView' and method 'onClick'");
        target.watchView = Utils.castView(view, R.id.watchView, "field 'watchView'", ImageView.class);
        watchViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field is bound from the id cd_home; the field name and the id differ, so search by
        // the id when tracing it to the layout.
        target.mTasksView = Utils.findRequiredViewAsType(source, R.id.cd_home, "field 'mTasksView'", CompletedView.class);
        // From here on, views are bound for clicks only. The description string names just the
        // method, and nothing is stored in the fragment.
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
        view = Utils.findRequiredView(source, R.id.ll_main_linedown, "method 'onClick'");
        llMainLinedownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main_lineup, "method 'onClick'");
        llMainLineupView = view;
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
        view = Utils.findRequiredView(source, R.id.ll_hot_community_more, "method 'onClick'");
        llHotCommunityMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // et_main_home gets the same forwarding click listener as the others, and this binding
        // attaches nothing else to it.
        view = Utils.findRequiredView(source, R.id.et_main_home, "method 'onClick'");
        etMainHomeView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clears all eighteen fragment fields the constructor assigned, so the fragment holds no
        // view references afterwards. Any fragment code that runs after unbind must treat these
        // fields as null.
        target.mBanner = null;
        target.ll_main_fanxue = null;
        target.gv_main_home_mianfei = null;
        target.gv_main_home_mianfei2 = null;
        target.gv_main_home_zuixin = null;
        target.gv_main_home_zuire = null;
        target.gv_main_home_zuixin2 = null;
        target.gv_main_home_zuire2 = null;
        target.gv_main_home_zuihuogroups = null;
        target.sdv_popularize_img = null;
        target.ll_home_free_more = null;
        target.ll_home_new_more = null;
        target.ll_home_hot_more = null;
        target.tv_current_date = null;
        target.tv_current_time = null;
        target.rl_system_message = null;
        target.watchView = null;
        target.mTasksView = null;

        // Each clickable view has its listener removed before its reference is dropped. These
        // private fields are read without null checks, which works because they are all still set
        // on the first call.
        llMainFanxueView.setOnClickListener(null);
        llMainFanxueView = null;
        sdvPopularizeImgView.setOnClickListener(null);
        sdvPopularizeImgView = null;
        llHomeFreeMoreView.setOnClickListener(null);
        llHomeFreeMoreView = null;
        llHomeNewMoreView.setOnClickListener(null);
        llHomeNewMoreView = null;
        llHomeHotMoreView.setOnClickListener(null);
        llHomeHotMoreView = null;
        rlSystemMessageView.setOnClickListener(null);
        rlSystemMessageView = null;
        watchViewView.setOnClickListener(null);
        watchViewView = null;
        llMainJingxueView.setOnClickListener(null);
        llMainJingxueView = null;
        llMainGroupsView.setOnClickListener(null);
        llMainGroupsView = null;
        llMainLinedownView.setOnClickListener(null);
        llMainLinedownView = null;
        llMainLineupView.setOnClickListener(null);
        llMainLineupView = null;
        llMainTeacherView.setOnClickListener(null);
        llMainTeacherView = null;
        llMainOnebookView.setOnClickListener(null);
        llMainOnebookView = null;
        llMainMotivationalView.setOnClickListener(null);
        llMainMotivationalView = null;
        llHotCommunityMoreView.setOnClickListener(null);
        llHotCommunityMoreView = null;
        etMainHomeView.setOnClickListener(null);
        etMainHomeView = null;

        // This is cleared last, and it is what makes the check at the top fail on any later call.
        this.target = null;
    }
}

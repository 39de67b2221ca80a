/*
 * Connects the invite-friend screen to its layout by finding eight views and storing them in the
 * activity's fields. It also attaches click listeners to the extra toolbar button, the back view
 * and the message view, and each listener forwards to the activity's onClick. unbind clears the
 * fields and listeners and may run only once.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.view.IconCenterEditText;
import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;

public class InviteFriendActivity_ViewBinding<T extends InviteFriendActivity> implements Unbinder {
    protected T target;

    /**
     * Each held view is the one given a listener, so unbind can detach exactly those views.
     */
    private View view2131297660;

    private View view2131297265;

    private View view2131297895;

    @UiThread
    public InviteFriendActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is of another type; the quoted text
        // names the field in the error.
        target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
        target.query = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'query'", IconCenterEditText.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", EasyRecyclerViewSidebar.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'xRecyclerView'", XRecyclerView.class);
        target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
        target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
        // rl_toolbar_more is both a bound field and a click target, so it is found once as a plain
        // View and then cast for the field.
        view = Utils.findRequiredView(source, R.id.rl_toolbar_more, "field 'rl_toolbar_more' and method 'onClick'");
        // castView fails with the field name if the view is not a RelativeLayout.
        target.rl_toolbar_more = Utils.castView(view, R.id.rl_toolbar_more, "field 'rl_toolbar_more'", RelativeLayout.class);
        view2131297660 = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
        view2131297265 = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All eight fields are nulled so the activity no longer holds views from the layout.
        target.tv_nodata = null;
        target.query = null;
        target.tv_title = null;
        target.sideBar = null;
        target.xRecyclerView = null;
        target.dialog = null;
        target.tv_toolbar_more = null;
        target.rl_toolbar_more = null;

        // Listeners are removed before the references are dropped, so these views stop calling the
        // activity.
        view2131297660.setOnClickListener(null);
        view2131297660 = null;
        view2131297265.setOnClickListener(null);
        view2131297265 = null;
        view2131297895.setOnClickListener(null);
        view2131297895 = null;

        // Clearing target last marks the binding as released for the check above.
        this.target = null;
    }
}

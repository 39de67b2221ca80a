/*
 * Connects a GroupReviseNameActivity to its inflated layout. The constructor looks up the toolbar
 * label, title and name field by id, writes them into the activity's fields, and gives five
 * clickable ids listeners that all call the activity's onClick. unbind reverses this by nulling
 * those fields, detaching every listener and dropping the target, after which the instance cannot
 * be unbound again.
 */
package com.belletia.aawork.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class GroupReviseNameActivity_ViewBinding<T extends GroupReviseNameActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the R.id.tv_toolbar_more view only so unbind can detach its listener; the other four
     * view fields do the same for ll_title_back, toolbar_message, rl_toolbar_more and iv_clear.
     */
    private View view2131298251;

    private View view2131297265;

    private View view2131297895;

    private View view2131297660;

    private View view2131296955;

    @UiThread
    public GroupReviseNameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // This view is both bound to a field and made clickable, so it is looked up once and then
        // cast to TextView, and a wrong view type fails in castView.
        view = Utils.findRequiredView(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more' and method 'onClick'");
        target.tv_toolbar_more = Utils.castView(view, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
        view2131298251 = view;
        // Every listener forwards the clicked view unchanged, so the activity's onClick tells the
        // sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast for views that only fill a field
        // and have no click handler.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
        target.et_new_nick = Utils.findRequiredViewAsType(source, R.id.et_new_nick, "field 'et_new_nick'", EditText.class);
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
        view = Utils.findRequiredView(source, R.id.rl_toolbar_more, "method 'onClick'");
        view2131297660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
        view2131296955 = view;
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
        // Guards against double unbinding, since the final line of this method clears target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.tv_toolbar_more = null;
        target.tv_title = null;
        target.et_new_nick = null;

        // Detaching before nulling stops each view from keeping a listener that still refers to
        // the activity.
        view2131298251.setOnClickListener(null);
        view2131298251 = null;
        view2131297265.setOnClickListener(null);
        view2131297265 = null;
        view2131297895.setOnClickListener(null);
        view2131297895 = null;
        view2131297660.setOnClickListener(null);
        view2131297660 = null;
        view2131296955.setOnClickListener(null);
        view2131296955 = null;

        this.target = null;
    }
}

/*
 * Binds the record list and title of a PayRecordActivity and connects its back and message views
 * to onClick. The constructor fails right away if either view id is missing or has the wrong type.
 * unbind clears the two fields and both listeners, and it throws if it is called a second time.
 */
package com.belletia.aawork.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;

public class PayRecordActivity_ViewBinding<T extends PayRecordActivity> implements Unbinder {
    /**
     * Null once unbind has run, which lets a repeated unbind be detected.
     */
    protected T target;

    /**
     * Held so that unbind can remove the listeners, each of which references target.
     */
    private View view2131297265;
    private View view2131297895;

    @UiThread
    public PayRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
        view2131297265 = view;
        // The click is debounced, so a double tap calls onClick, and so finish, once.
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
        // The guard comes before any view access, so a second unbind fails with this message
        // rather than a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the fields lets the XRecyclerView and its adapter's data be freed along with
        // the view tree.
        target.xRecyclerView = null;
        target.tv_title = null;

        view2131297265.setOnClickListener(null);
        view2131297265 = null;
        view2131297895.setOnClickListener(null);
        view2131297895 = null;
    }
}

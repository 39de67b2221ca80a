/*
 * Binds three views into NewMyGroupActivity's fields by resource id and routes clicks on three
 * more ids to its onClick through debouncing listeners. unbind undoes this in reverse: it nulls
 * the fields, detaches and drops the listeners, and clears `target`. A second unbind call
 * therefore throws.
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

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;

public class NewMyGroupActivity_ViewBinding<T extends NewMyGroupActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View llTitleBackView;

    private View toolbarMessageView;

    private View rlToolbarMoreView;

    @UiThread
    public NewMyGroupActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has a different type.
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
        target.query = Utils.findRequiredViewAsType(source, R.id.et_query, "field 'query'", EditText.class);

        view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
        llTitleBackView = view;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding the view to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
        toolbarMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_toolbar_more, "method 'onClick'");
        rlToolbarMoreView = view;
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
        // `target` is nulled at the end of unbind, so this check rejects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xRecyclerView = null;
        target.tv_title = null;
        target.query = null;

        llTitleBackView.setOnClickListener(null);
        llTitleBackView = null;
        toolbarMessageView.setOnClickListener(null);
        toolbarMessageView = null;
        rlToolbarMoreView.setOnClickListener(null);
        rlToolbarMoreView = null;

        this.target = null;
    }
}

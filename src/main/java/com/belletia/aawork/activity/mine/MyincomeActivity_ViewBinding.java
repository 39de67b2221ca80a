/*
 * Binds the four display views of a MyincomeActivity and wires the back, message and details views
 * to its onClick. The constructor looks up every view by id in source and throws if one is missing
 * or has the wrong type. unbind then nulls the activity's fields and removes the three listeners.
 * It may be called only once.
 */
package com.belletia.aawork.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyincomeActivity_ViewBinding<T extends MyincomeActivity> implements Unbinder {
    /**
     * Becomes null after unbind; a later unbind detects this and throws.
     */
    protected T target;

    /**
     * Held only so that unbind can clear the listeners, because each listener captures target.
     */
    private View view2131297265;
    private View view2131297895;
    private View view2131297246;

    @UiThread
    public MyincomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
        target.sdv_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdv_avatar'", SimpleDraweeView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_uid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tv_uid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
        view2131297265 = view;
        // Debounced, so a rapid second tap on any debounced view is dropped until the first one
        // has been handled.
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
        // This is the only view bound here that MyincomeActivity uses to open another screen.
        view = Utils.findRequiredView(source, R.id.ll_shouyimingxi, "method 'onClick'");
        view2131297246 = view;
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
        // Checking target before touching the views turns a double unbind into a clear error
        // instead of a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the view tree be released even while the activity instance is
        // still referenced.
        target.tv_title = null;
        target.sdv_avatar = null;
        target.tv_name = null;
        target.tv_uid = null;

        view2131297265.setOnClickListener(null);
        view2131297265 = null;
        view2131297895.setOnClickListener(null);
        view2131297895 = null;
        view2131297246.setOnClickListener(null);
        view2131297246 = null;
    }
}

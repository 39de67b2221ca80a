/*
 * Connects GroupAnnouncementActivity's annotated fields and click method to the views under a
 * source view. The constructor looks up each required view, assigns the four fields, and gives
 * four views a debounced listener that forwards to the activity's onClick. unbind reverses all of
 * this once, clearing the fields, the listeners and the target.
 */
package com.belletia.aawork.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class GroupAnnouncementActivity_ViewBinding<T extends GroupAnnouncementActivity> implements Unbinder {
    protected T target;

    /**
     * The four fields below keep the clickable views so that unbind can remove their listeners.
     */
    private View view2131297149;

    private View view2131297265;

    private View view2131297895;

    private View view2131297660;

    @UiThread
    public GroupAnnouncementActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing from the
        // layout or the view has the wrong type, so a missing view fails at bind time.
        target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
        // ll_group_gonggao is both a bound field and a click source, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.ll_group_gonggao, "field 'll_group_gonggao' and method 'onClick'");
        target.ll_group_gonggao = Utils.castView(view, R.id.ll_group_gonggao, "field 'll_group_gonggao'", LinearLayout.class);
        view2131297149 = view;
        // DebouncingOnClickListener drops clicks that come too soon after the previous one, so a
        // double tap on "完成" opens only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_group_gonggao = Utils.findRequiredViewAsType(source, R.id.et_group_gonggao, "field 'et_group_gonggao'", EditText.class);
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
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_toolbar_more = null;
        target.tv_title = null;
        target.ll_group_gonggao = null;
        target.et_group_gonggao = null;

        // Listeners are removed before the references are cleared, so no click can reach the
        // released activity.
        view2131297149.setOnClickListener(null);
        view2131297149 = null;
        view2131297265.setOnClickListener(null);
        view2131297265 = null;
        view2131297895.setOnClickListener(null);
        view2131297895 = null;
        view2131297660.setOnClickListener(null);
        view2131297660 = null;

        this.target = null;
    }
}

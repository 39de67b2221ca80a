/*
 * Connects the layout's views to TomatoDetailActivity's fields and sends clicks on the back arrow,
 * toolbar_message and give-up views to its Onclick method. The constructor looks up each view,
 * keeps the three clickable ones in fields and gives each a debouncing listener. unbind must then
 * run once to clear the target's fields and those listeners.
 */
package com.belletia.aawork.activity.tomatoclock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.belletia.aawork.view.CircleProgress.CircleBarView;

public class TomatoDetailActivity_ViewBinding<T extends TomatoDetailActivity> implements Unbinder {
    protected T target;
    private View view2131297265;
    private View view2131297893;
    private View view2131297895;

    @UiThread
    public TomatoDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required lookups: a view missing from the layout, or of another type, raises an error
        // instead of leaving the field null.
        target.circlebarview = Utils.findRequiredViewAsType(source, R.id.circlebarview, "field 'circlebarview'", CircleBarView.class);
        target.tv_clock = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'tv_clock'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
        // ll_title_back is both a bound field and a click target, so one lookup serves both and
        // the cast is done separately.
        view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'll_title_back' and method 'Onclick'");
        target.ll_title_back = Utils.castView(view, R.id.ll_title_back, "field 'll_title_back'", LinearLayout.class);
        view2131297265 = view;
        // The debouncing listener ignores extra clicks that arrive in quick succession and passes
        // the rest to Onclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.tv_tomato_type = Utils.findRequiredViewAsType(source, R.id.tv_tomato_type, "field 'tv_tomato_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'Onclick'");
        view2131297895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tomato_tv_giveup, "method 'Onclick'");
        view2131297893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.circlebarview = null;
        target.tv_clock = null;
        target.tv_title = null;
        target.ll_title_back = null;
        target.tv_tomato_type = null;

        // Removing the listeners drops their references back to the activity.
        view2131297265.setOnClickListener(null);
        view2131297265 = null;
        view2131297895.setOnClickListener(null);
        view2131297895 = null;
        view2131297893.setOnClickListener(null);
        view2131297893 = null;

        this.target = null;
    }
}

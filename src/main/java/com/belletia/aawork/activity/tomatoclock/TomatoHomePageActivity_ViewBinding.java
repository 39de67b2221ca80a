/*
 * Connects TomatoHomePageActivity's seek bar, title and four type images to its fields, and
 * forwards clicks on nine views to its Onclick method. Each clickable view is looked up once, kept
 * in a field of this class and given its own debouncing listener. unbind reverses this: it nulls
 * the target's six view fields, removes the nine listeners and drops the target. It may be called
 * only once.
 */
package com.belletia.aawork.activity.tomatoclock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.belletia.aawork.view.IndicatorSeekBar.SeekBarIndicated;

public class TomatoHomePageActivity_ViewBinding<T extends TomatoHomePageActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind, so null means the bindings are
     * gone.
     */
    protected T target;
    private View view2131297265;
    private View view2131297895;
    private View view2131297253;
    private View view2131297129;
    private View view2131297197;
    private View view2131297892;
    private View view2131297889;
    private View view2131297890;
    private View view2131297891;

    @UiThread
    public TomatoHomePageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // These six lookups fail when the layout lacks the view or it has another type, so the
        // activity never sees these fields null while bound.
        target.mSeekBarIndicated = Utils.findRequiredViewAsType(source, R.id.mSeekBarIndicated, "field 'mSeekBarIndicated'", SeekBarIndicated.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
        target.tomato_iv_work = Utils.findRequiredViewAsType(source, R.id.tomato_iv_work, "field 'tomato_iv_work'", ImageView.class);
        target.tomato_iv_read = Utils.findRequiredViewAsType(source, R.id.tomato_iv_read, "field 'tomato_iv_read'", ImageView.class);
        target.tomato_iv_reflect = Utils.findRequiredViewAsType(source, R.id.tomato_iv_reflect, "field 'tomato_iv_reflect'", ImageView.class);
        target.tomato_iv_sport = Utils.findRequiredViewAsType(source, R.id.tomato_iv_sport, "field 'tomato_iv_sport'", ImageView.class);

        // Click targets are not stored on the activity; the fields of this class keep them only so
        // unbind can reach them.
        view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'Onclick'");
        view2131297265 = view;
        // Every listener forwards to the same Onclick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'Onclick'");
        view2131297895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'Onclick'");
        view2131297253 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_data_statistics, "method 'Onclick'");
        view2131297129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_morning_ranking, "method 'Onclick'");
        view2131297197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        // Choosing a type is done through these row views, not through the image fields bound
        // above.
        view = Utils.findRequiredView(source, R.id.tomato_ll_work, "method 'Onclick'");
        view2131297892 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tomato_ll_read, "method 'Onclick'");
        view2131297889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tomato_ll_reflect, "method 'Onclick'");
        view2131297890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tomato_ll_sport, "method 'Onclick'");
        view2131297891 = view;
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
        // Calling unbind twice throws, since the first call nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mSeekBarIndicated = null;
        target.tv_title = null;
        target.tomato_iv_work = null;
        target.tomato_iv_read = null;
        target.tomato_iv_reflect = null;
        target.tomato_iv_sport = null;

        // Removing each listener drops its reference back to the activity.
        view2131297265.setOnClickListener(null);
        view2131297265 = null;
        view2131297895.setOnClickListener(null);
        view2131297895 = null;
        view2131297253.setOnClickListener(null);
        view2131297253 = null;
        view2131297129.setOnClickListener(null);
        view2131297129 = null;
        view2131297197.setOnClickListener(null);
        view2131297197 = null;
        view2131297892.setOnClickListener(null);
        view2131297892 = null;
        view2131297889.setOnClickListener(null);
        view2131297889 = null;
        view2131297890.setOnClickListener(null);
        view2131297890 = null;
        view2131297891.setOnClickListener(null);
        view2131297891 = null;

        // Cleared last, so the guard at the top catches any later call.
        this.target = null;
    }
}

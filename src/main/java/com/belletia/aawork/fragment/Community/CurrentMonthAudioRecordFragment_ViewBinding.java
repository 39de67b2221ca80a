/*
 * Connects the fragment's views to its fields. The constructor finds the picker-time TextView and
 * the ListView by id under source and stores them on the target. Clicks on the TextView go through
 * a debouncing listener to target.Onclick. unbind clears both fields and the listener, then drops
 * the target, so a second unbind throws IllegalStateException.
 */
package com.belletia.aawork.fragment.Community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class CurrentMonthAudioRecordFragment_ViewBinding<T extends CurrentMonthAudioRecordFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener after the target's field has been cleared.
     */
    private View tvPickertimeView;

    @UiThread
    public CurrentMonthAudioRecordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_pickertime, "field 'tv_pickertime' and method 'Onclick'");
        target.tv_pickertime = Utils.castView(view, R.id.tv_pickertime, "field 'tv_pickertime'", TextView.class);
        tvPickertimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        // findRequiredViewAsType fails if no view has this id or the view is not a ListView.
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This check makes unbind a one-time call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_pickertime = null;
        target.xRecyclerView = null;

        tvPickertimeView.setOnClickListener(null);
        tvPickertimeView = null;

        this.target = null;
    }
}

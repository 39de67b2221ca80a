/*
 * Finds the view with id groups in the fragment's view and stores it in xRecyclerView as a
 * ListView. unbind() sets the field back to null and drops the fragment reference.
 */
package com.belletia.aawork.fragment.Community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belletia.aawork.R;

/**
 * Binds the views and click handlers of AllAudioRecordFragment (ButterKnife's generated form); unbind() may run once.
 */
public class AllAudioRecordFragment_ViewBinding<T extends AllAudioRecordFragment> implements Unbinder {
    protected T target;


    @UiThread
    public AllAudioRecordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a ListView. The
        // text names the field in that error.
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of the first call, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xRecyclerView = null;

        this.target = null;
    }
}

// Stand-in for XDroidMvp's RecItemClick (cn.droidlover.xdroidmvp.base): item-click callback of SimpleRecAdapter.
package cn.droidlover.xdroidmvp.base;

import android.support.v7.widget.RecyclerView;

public abstract class RecItemClick<T, F extends RecyclerView.ViewHolder> {

    /**
     * @param tag tells which part of the row was tapped; the adapter defines the values
     */
    public void onItemClick(int position, T model, int tag, F holder) {
    }
}

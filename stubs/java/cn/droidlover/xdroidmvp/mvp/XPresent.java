// Stand-in for XDroidMvp's XPresent (cn.droidlover.xdroidmvp.mvp): base presenter, attached to its view while the view lives.
package cn.droidlover.xdroidmvp.mvp;

import java.lang.ref.WeakReference;

public class XPresent {

    private WeakReference<Object> v;

    public void attachV(Object view) {
        v = new WeakReference<>(view);
    }

    public void detachV() {
        if (v != null) {
            v.clear();
            v = null;
        }
    }
}

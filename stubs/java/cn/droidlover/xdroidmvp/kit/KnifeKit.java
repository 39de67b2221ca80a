// Stand-in for XDroidMvp's KnifeKit (cn.droidlover.xdroidmvp.kit): binds views through the served ButterKnife.
package cn.droidlover.xdroidmvp.kit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeKit {

    private KnifeKit() {
    }

    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}

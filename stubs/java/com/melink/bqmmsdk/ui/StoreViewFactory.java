// Stand-in for the BQMM emoji SDK's StoreViewFactory (com.melink.bqmmsdk.ui): the title bar of the
// package settings screen, handed on to widget.StoreViewFactory.
package com.melink.bqmmsdk.ui;

import android.content.Context;
import android.view.View;

public final class StoreViewFactory {
    private StoreViewFactory() {
    }

    public static View createPackageSettingView(Context context) {
        return com.melink.bqmmsdk.widget.StoreViewFactory.createTitleView(context);
    }
}

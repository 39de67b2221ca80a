// Stand-in for the BQMM emoji SDK's DrawableFactory (com.melink.bqmmsdk.layout): the dot of the
// banner's page indicator, dark when checked.
package com.melink.bqmmsdk.layout;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.melink.bqmmsdk.resourceutil.Dimens;

public final class DrawableFactory {
    private DrawableFactory() {
    }

    public static Drawable createPointDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, dot(0xff1ac6df));
        drawable.addState(new int[]{}, dot(0xccffffff));
        return drawable;
    }

    private static Drawable dot(int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(Dimens.pointSize, Dimens.pointSize);
        return dot;
    }
}

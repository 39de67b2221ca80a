// Stand-in for the BQMM emoji SDK's AuthorBriefView (com.melink.bqmmsdk.widget): the head of an
// author's page: icon, name and description.
package com.melink.bqmmsdk.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melink.baseframe.util.DisplayUtil;

public class AuthorBriefView extends LinearLayout {
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView descriptionView;

    public AuthorBriefView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DisplayUtil.dpToPx(16);
        setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int icon = DisplayUtil.dpToPx(64);
        addView(iconView, new LayoutParams(icon, icon));
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        nameView.setTextColor(0xff333333);
        nameView.setPadding(0, padding / 2, 0, 0);
        addView(nameView);
        descriptionView = new TextView(context);
        descriptionView.setTextColor(0xff999999);
        descriptionView.setGravity(Gravity.CENTER);
        addView(descriptionView);
    }
}

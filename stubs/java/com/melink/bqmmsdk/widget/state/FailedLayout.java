// Stand-in for the BQMM emoji SDK's FailedLayout (com.melink.bqmmsdk.widget.state): the failed
// state of a store screen, a text with a retry button over the content.
package com.melink.bqmmsdk.widget.state;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melink.baseframe.util.DisplayUtil;
import com.melink.bqmmsdk.resourceutil.locale.Strings;

public class FailedLayout extends LinearLayout {
    public final TextView retryButton;

    public FailedLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        TextView text = new TextView(context);
        text.setText(Strings.failedText);
        text.setTextColor(0xff999999);
        addView(text);
        retryButton = new TextView(context);
        retryButton.setText(Strings.retryLabel);
        retryButton.setTextColor(0xff1ac6df);
        int padding = DisplayUtil.dpToPx(12);
        retryButton.setPadding(padding, padding, padding, padding);
        addView(retryButton);
    }
}

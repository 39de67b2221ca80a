// Stand-in for the BQMM emoji SDK's EmptyLayout (com.melink.bqmmsdk.widget.state): the loading
// state of a store screen, a spinner with a text over the content.
package com.melink.bqmmsdk.widget.state;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melink.bqmmsdk.resourceutil.locale.Strings;

public class EmptyLayout extends LinearLayout {

    public EmptyLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(Strings.loadingText);
        text.setTextColor(0xff999999);
        addView(text);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}

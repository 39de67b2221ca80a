// Stand-in for the BQMM emoji SDK's SortView (com.melink.bqmmsdk.ui): the sorting screen: its title
// bar (root, whose tag maps the title parts to view ids), a hint line (titleText) and the sortable
// list.
package com.melink.bqmmsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melink.baseframe.util.DisplayUtil;
import com.melink.bqmmsdk.utils.view.SortableListView;

public class SortView extends LinearLayout {
    public final View root;
    public final TextView titleText;
    public final SortableListView list;

    public SortView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        root = com.melink.bqmmsdk.widget.StoreViewFactory.createTitleView(context);
        addView(root);
        titleText = new TextView(context);
        titleText.setTextColor(0xff999999);
        int padding = DisplayUtil.dpToPx(14);
        titleText.setPadding(padding, padding / 2, padding, padding / 2);
        addView(titleText);
        list = new SortableListView(context);
        list.setVisibility(GONE);
        list.setDivider(null);
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }
}

/*
 * Builds each range cell in code as a full-width TextView, 30dp high, centred, 13sp. The cell
 * whose index equals currentItem is drawn blue with white text, and every other cell gray with
 * #666666 text. currentItem comes from the constructor and from GetJXFIVECURRENTITEM, and is read
 * each time a cell is bound.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.fragment.fanxue.JingxueShowListFragment;
import com.belletia.aawork.util.DimenUtils;

import java.util.List;

/**
 * Grid of chapter ranges ("1-5", "6-10", ...) above the jingxue chapter list; the range of the
 * page being shown is highlighted. The fragment handles the cell clicks through the grid.
 */
public class JingxueFiveListAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * Index of the highlighted range. A value outside 0..count-1, such as -1, highlights no cell.
     */
    private int currentItem;

    public JingxueFiveListAdapter(JingxueShowListFragment fragment, Context context, List<String> list, int currentItem) {
        this.context = context;
        this.list = list;
        this.currentItem = currentItem;
    }

    /**
     * Only stores the index. Cells change style when the grid next binds them, so callers redraw
     * afterwards, for example with notifyDataSetChanged.
     */
    public void GetJXFIVECURRENTITEM(int currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The direct cast holds because every cell is a TextView made below.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(30)));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(13);
        }
        tv.setText(list.get(position));
        // Both branches set background and colour because a recycled cell may carry the other
        // style. When the highlight moves from 0 to 1, cell 0 is reset to gray here.
        if (position == currentItem) {
            tv.setBackgroundResource(R.drawable.shape_blue_back_5dp);
            tv.setTextColor(Color.WHITE);
        } else {
            tv.setBackgroundResource(R.drawable.shape_back_grayf9_5dp);
            tv.setTextColor(Color.parseColor("#666666"));
        }
        return tv;
    }
}

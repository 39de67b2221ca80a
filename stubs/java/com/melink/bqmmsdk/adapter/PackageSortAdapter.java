// Stand-in for the BQMM emoji SDK's PackageSortAdapter (com.melink.bqmmsdk.adapter): the user's
// packages in their order, each row with a drag handle at its right end; moves redraw the list.
package com.melink.bqmmsdk.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melink.baseframe.util.DisplayUtil;
import com.melink.bqmmsdk.util.ImageLoader;
import com.valnezo.store.model.emoji.EmojiPackageDetail;

import java.util.ArrayList;
import java.util.List;

public class PackageSortAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<EmojiPackageDetail> items = new ArrayList<>();

    public PackageSortAdapter(List<EmojiPackageDetail> items, Context context) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public List<EmojiPackageDetail> getItems() {
        return new ArrayList<>(items);
    }

    public void setItems(List<EmojiPackageDetail> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void insertItem(EmojiPackageDetail item, int position) {
        items.add(Math.max(0, Math.min(position, items.size())), item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = convertView instanceof Row ? (Row) convertView : new Row(context);
        EmojiPackageDetail detail = items.get(position);
        ImageLoader.with(row.cover).load((Object) (detail.chatIcon != null ? detail.chatIcon : detail.cover));
        row.name.setText(detail.name);
        return row;
    }

    private static class Row extends LinearLayout {
        final ImageView cover;
        final TextView name;

        Row(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
            int padding = DisplayUtil.dpToPx(14);
            setPadding(padding, 0, padding, 0);
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60)));
            cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(cover, new LayoutParams(DisplayUtil.dpToPx(40), DisplayUtil.dpToPx(40)));
            name = new TextView(context);
            name.setTextColor(0xff333333);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setPadding(padding, 0, 0, 0);
            addView(name, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView handle = new TextView(context);
            handle.setText("\u2261");
            handle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            handle.setTextColor(0xffbcbcbc);
            handle.setGravity(Gravity.CENTER);
            addView(handle, new LayoutParams(DisplayUtil.dpToPx(48), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}

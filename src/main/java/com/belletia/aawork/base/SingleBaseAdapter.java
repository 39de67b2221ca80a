package com.belletia.aawork.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView adapter with one item layout. Each new item view is inflated from
 * getLayoutRes(), gets a holder from initViewHolder() (kept as the view's tag), and every item is
 * filled in onBindView.
 */
public abstract class SingleBaseAdapter<T, VH extends SingleViewHolder> extends BaseAdapter {

    protected Context context;
    protected List<T> list;

    public SingleBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getLayoutRes();

    public abstract VH initViewHolder();

    public abstract void onBindView(int position, T data, VH holder);

    @Override
    public int getCount() {
        // A null list shows no items.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        // A holder is made only for a newly inflated view. A recycled view brings its holder back
        // as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutRes(), parent, false);
            holder = initViewHolder();
            // onInFlate runs before the holder becomes the tag, so the child views are found only
            // once per view.
            holder.onInFlate(convertView);
            convertView.setTag(holder);
        } else {
            // The unchecked cast holds as long as this adapter is the only thing that tags its
            // item views.
            holder = (VH) convertView.getTag();
        }
        // onBindView runs for new and recycled views alike, so it must set every part of the item.
        onBindView(position, getItem(position), holder);
        return convertView;
    }
}

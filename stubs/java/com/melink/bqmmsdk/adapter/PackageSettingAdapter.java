// Stand-in for the BQMM emoji SDK's PackageSettingAdapter (com.melink.bqmmsdk.adapter): the user's
// packages (cover, name and a remove button). Removing takes the package off this device and tells
// the store, which drops it from the keyboard.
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
import com.melink.bqmmsdk.manager.DownloadManager;
import com.melink.bqmmsdk.resourceutil.locale.Strings;
import com.melink.bqmmsdk.util.ImageLoader;
import com.valnezo.store.model.emoji.EmojiPackageDetail;

import java.util.ArrayList;
import java.util.List;

public class PackageSettingAdapter extends BaseAdapter {
    private final Context context;
    private List<EmojiPackageDetail> packages;

    public PackageSettingAdapter(List<EmojiPackageDetail> packages, Context context) {
        this.context = context;
        this.packages = packages != null ? packages : new ArrayList<EmojiPackageDetail>();
    }

    public void setPackages(List<EmojiPackageDetail> packages) {
        this.packages = packages != null ? packages : new ArrayList<EmojiPackageDetail>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = convertView instanceof Row ? (Row) convertView : new Row(context);
        final EmojiPackageDetail detail = packages.get(position);
        ImageLoader.with(row.cover).load((Object) (detail.chatIcon != null ? detail.chatIcon : detail.cover));
        row.name.setText(detail.name);
        row.remove.setOnClickListener(v -> DownloadManager.getInstance().removePackage(detail.guid));
        return row;
    }

    private static class Row extends LinearLayout {
        final ImageView cover;
        final TextView name;
        final TextView remove;

        Row(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(64)));
            cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(cover, new LayoutParams(DisplayUtil.dpToPx(44), DisplayUtil.dpToPx(44)));
            name = new TextView(context);
            name.setTextColor(0xff333333);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);
            addView(name, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            remove = new TextView(context);
            remove.setText(Strings.removeLabel);
            remove.setTextColor(0xffff5a5a);
            remove.setGravity(Gravity.CENTER);
            addView(remove, new LayoutParams(DisplayUtil.dpToPx(56), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}

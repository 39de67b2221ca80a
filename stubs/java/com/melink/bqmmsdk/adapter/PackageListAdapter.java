// Stand-in for the BQMM emoji SDK's PackageListAdapter (com.melink.bqmmsdk.adapter): the store's
// expandable list of categories and their packages (a row: cover, name, intro, download button).
// groupedItems, when given, sets each category's rows: a package by its index, or an item placed
// between packages (an advert, shown as a picture that opens its link). A row's view id is its
// flat position in a list with one header view; the download button has the SDK's button id.
// A download click starts the download; with a ClickListener a row click opens the package.
package com.melink.bqmmsdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melink.baseframe.util.DisplayUtil;
import com.melink.bqmmsdk.bean.EmojiPackage;
import com.melink.bqmmsdk.bean.PackageCategoryBean;
import com.melink.bqmmsdk.download.DownloadObserverHub;
import com.melink.bqmmsdk.resourceutil.locale.Strings;
import com.melink.bqmmsdk.util.ImageLoader;
import com.melink.bqmmsdk.view.ColorUtil;
import com.melink.bqmmsdk.view.DownloadButton;
import com.valnezo.sdk.activity.DTWebViewActivity;
import com.valnezo.store.activity.DTStorePackageDetailActivity;
import com.valnezo.store.ui.holder.PanelEntry;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PackageListAdapter extends BaseExpandableListAdapter {

    public interface PackageActionListener {
        void onDownloadPackage(String packageId, String categoryId, int packageIndex, int promotion);

        void onClickPackage(String packageId, String categoryId, int packageIndex, int promotion);
    }

    /**
     * The author page's listener: told the package name and the number of packages instead.
     */
    public interface ClickListener extends PackageActionListener {
        void onDownload(String packageId, String packageName, int index, int total);

        void onItemClick(String packageId, String packageName, int index, int total);

        @Override
        default void onDownloadPackage(String packageId, String categoryId, int packageIndex, int promotion) {
            onDownload(packageId, categoryId, packageIndex, promotion);
        }

        @Override
        default void onClickPackage(String packageId, String categoryId, int packageIndex, int promotion) {
            onItemClick(packageId, categoryId, packageIndex, promotion);
        }
    }

    private final Context context;
    private final List<PackageCategoryBean> categories;
    private final List<List<PanelEntry>> groupedItems;
    private final PackageActionListener listener;
    private Set<String> downloaded = new HashSet<>();

    public PackageListAdapter(Context context, List<PackageCategoryBean> categories,
                              List<List<PanelEntry>> groupedItems, PackageActionListener listener) {
        this.context = context;
        this.categories = categories;
        this.groupedItems = groupedItems;
        this.listener = listener;
    }

    public void setDownloadedGuids(Set<String> guids) {
        downloaded = guids != null ? guids : new HashSet<String>();
    }

    public void setInstalledGuids(Set<String> guids) {
        setDownloadedGuids(guids);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupedItems != null && groupPosition < groupedItems.size()) {
            return groupedItems.get(groupPosition).size();
        }
        return categories.get(groupPosition).getEmojiPackages().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Integer index = packageIndex(groupPosition, childPosition);
        if (index != null) {
            return categories.get(groupPosition).getEmojiPackages().get(index);
        }
        return groupedItems.get(groupPosition).get(childPosition);
    }

    private Integer packageIndex(int groupPosition, int childPosition) {
        if (groupedItems == null || groupPosition >= groupedItems.size()) {
            return childPosition;
        }
        return groupedItems.get(groupPosition).get(childPosition).intValue;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition * 100000L + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(categories.get(groupPosition).getCategoryName());
        view.setTextColor(0xff666666);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = DisplayUtil.dpToPx(14);
        view.setPadding(padding, padding, padding, padding / 2);
        view.setBackgroundColor(0xfff7f7f7);
        return view;
    }

    private int flatPosition(int groupPosition, int childPosition) {
        int position = 2;
        for (int g = 0; g < groupPosition; g++) {
            position += 1 + getChildrenCount(g);
        }
        return position + childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Integer index = packageIndex(groupPosition, childPosition);
        View view;
        if (index != null) {
            view = packageRow(groupPosition, index, convertView instanceof PackageRow ? (PackageRow) convertView : null);
        } else {
            view = placedRow(groupedItems.get(groupPosition).get(childPosition));
        }
        view.setId(flatPosition(groupPosition, childPosition));
        return view;
    }

    private View placedRow(final PanelEntry entry) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(90)));
        String imageUrl = null;
        String link = null;
        if (entry.data != null) {
            imageUrl = entry.data.imageUrl;
            link = entry.data.linkUrl;
        } else if (entry.model != null) {
            imageUrl = entry.model.imageUrl;
            link = entry.model.linkUrl;
        }
        ImageLoader.with(image).placeholder("bqmm_ui_image_bg").load((Object) imageUrl);
        final String target = link;
        image.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(target)) {
                Intent intent = new Intent(context, DTWebViewActivity.class);
                intent.putExtra(DTWebViewActivity.EXTRA_URL, target);
                context.startActivity(intent);
            }
        });
        return image;
    }

    private View packageRow(final int groupPosition, final int index, PackageRow row) {
        if (row == null) {
            row = new PackageRow(context);
        }
        final PackageCategoryBean category = categories.get(groupPosition);
        final EmojiPackage pkg = category.getEmojiPackages().get(index);
        ImageLoader.with(row.cover).load((Object) pkg.getCover());
        row.name.setText(pkg.getName());
        row.intro.setText(pkg.getIntro());

        final DownloadButton button = row.button;
        button.setOnClickListener(null);
        if (downloaded.contains(pkg.getGuid()) || "1".equals(pkg.getDownstate())) {
            button.setDisplayMode(0);
            button.showText(Strings.downloadedText);
            button.setTextColor(ColorUtil.getColor("bqmm_download_button_text_color_downloaded", 0xffbcbcbc));
            button.setBorderColor(ColorUtil.getColor("bqmm_download_button_border_color_downloaded", 0xffbcbcbc));
            button.setEnabled(false);
        } else if ("2".equals(pkg.getDownstate())) {
            button.setDisplayMode(1);
            if (pkg.getDownloadpro() >= 0) {
                button.showProgressText(Strings.downloadingText, Math.round(pkg.getDownloadpro() * 100));
            }
            button.setEnabled(false);
        } else {
            button.setDisplayMode(0);
            button.showText(Strings.download);
            button.setTextColor(ColorUtil.getColor("bqmm_download_button_text_color_download", 0xff1ac6df));
            button.setBorderColor(ColorUtil.getColor("bqmm_download_button_border_color_download", 0xffbcbcbc));
            button.setEnabled(true);
            button.setOnClickListener(v -> {
                pkg.setDownstate("2");
                pkg.setDownloadpro(-1);
                button.setEnabled(false);
                button.setDisplayMode(1);
                if (listener != null) {
                    listener.onDownloadPackage(pkg.getGuid(), category.getCategoryId() != null
                            ? category.getCategoryId() : category.getCategoryName(), index, pkg.getPromotion());
                }
                DownloadObserverHub.getInstance().download(pkg);
            });
        }

        if (listener instanceof ClickListener) {
            row.setOnClickListener(v -> {
                ((ClickListener) listener).onItemClick(pkg.getGuid(), pkg.getName(), index,
                        category.getEmojiPackages().size());
                Intent intent = new Intent(context, DTStorePackageDetailActivity.class);
                intent.putExtra("EmojiPackages", pkg);
                context.startActivity(intent);
            });
        }
        return row;
    }

    private static class PackageRow extends LinearLayout {
        final ImageView cover;
        final TextView name;
        final TextView intro;
        final DownloadButton button;

        PackageRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setBackgroundColor(Color.WHITE);
            int padding = DisplayUtil.dpToPx(14);
            setPadding(padding, padding / 2, padding, padding / 2);
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(76)));

            cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(cover, new LayoutParams(DisplayUtil.dpToPx(56), DisplayUtil.dpToPx(56)));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setPadding(padding, 0, padding, 0);
            name = new TextView(context);
            name.setTextColor(0xff333333);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setSingleLine(true);
            texts.addView(name);
            intro = new TextView(context);
            intro.setTextColor(0xff999999);
            intro.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            intro.setSingleLine(true);
            texts.addView(intro);
            addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            button = new DownloadButton(context);
            button.setFocusable(false);
            addView(button, new LayoutParams(DisplayUtil.dpToPx(72), DisplayUtil.dpToPx(30)));
        }
    }
}

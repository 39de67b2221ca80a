/*
 * Adapts a list of friend records to a RecyclerView with an optional custom header at position 0,
 * sticky letter headers and a letter sidebar. Each row shows an avatar and a nickname. Tapping a
 * row opens a one-to-one chat when the storage, camera and audio permissions are all granted, and
 * asks for them otherwise. getItem maps adapter positions to list entries, and the row binding and
 * sticky-header code read items through it. getSections rebuilds the two maps that
 * getPositionForSection and getSectionForPosition read, so it has to run after each data change
 * before those lookups match the data.
 */
package com.belletia.aawork.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.belletia.aawork.NewNim.uikit.SessionHelper;
import com.belletia.aawork.R;
import com.belletia.aawork.mvp.Entity.MyFriend;
import com.belletia.aawork.mvp.Entity.MyFriendListInfo;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.camnter.easyrecyclerviewsidebar.helper.EasyRecyclerSectionIndexer;
import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Friend list adapter with a letter sidebar. When a custom header view is set, adapter position 0
 * is that header and item positions are shifted by one, so callers go through getItem rather than
 * indexing dataList directly.
 */
public class SelectBuddyAdapter2 extends UltimateViewAdapter<RecyclerView.ViewHolder> implements EasyRecyclerSectionIndexer<EasySection> {
    /**
     * Held by reference, not copied: clearData empties the caller's own list, and setData swaps in
     * a different one.
     */
    private List<MyFriendListInfo.ResultBean> dataList;
    private Context mContext;
    DeleteFriendListener listener;
    /**
     * Keyed by string; getIsSelected hands out this same map, and setIsSelected replaces the
     * reference rather than merging entries.
     */
    public Map<String, Boolean> isSelected = new HashMap<String, Boolean>();
    boolean isDelete;

    public SelectBuddyAdapter2(List<MyFriendListInfo.ResultBean> dataList, Context context, boolean isDelete) {
        super();
        this.dataList = dataList;
        this.mContext = context;
        this.isDelete = isDelete;
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public List<MyFriendListInfo.ResultBean> getList() {
        return dataList;
    }

    public Map<String, Boolean> getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Map<String, Boolean> isSelected) {
        this.isSelected = isSelected;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Only data rows are bound. With a header the rows are positions 1 to size, because
        // position 0 is the header; without one they are 0 to size-1. Example: with a header and 3
        // friends, positions 1–3 bind and getItem shifts them to entries 0–2.
        if (position < getItemCount() && (customHeaderView != null ? position <= dataList.size() : position < dataList.size()) && (customHeaderView == null || position > 0)) {
            final MyFriendListInfo.ResultBean info = getItem(position);
            ViewHolder holder = (ViewHolder) vh;
            FrescoUtils.loadUrl(holder.iv, info.getAvatar());
            holder.tv_name.setText(info.getNickName());
            // The listener is set again on every bind so that it captures this position's friend;
            // otherwise a recycled holder would open the previous friend's chat.
            holder.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                            == PackageManager.PERMISSION_GRANTED) {

                        // Appending "" turns the login id into the string session id that the chat
                        // helper takes.
                        SessionHelper.startP2PSession(mContext, info.getImLoginId() + "");
                    } else {
                        String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                        // Request code 1 tags this request in the permission result; the chat does
                        // not open on this tap, so the user taps again after granting.
                        CheckPermissionsUtils.checkPermissions(mContext, mPermissionList, 1);
                    }
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stick_header_item2, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // sticky header view.
        RecyclerView.ViewHolder vh = new RecyclerView.ViewHolder(v) {};
        return vh;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItem(position) != null) {
            TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.stick_text);
            // The sticky header shows the item's full pinyin value, while generateHeaderId groups
            // by its first character only.
            textView.setText(getItem(position).getPinyin());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_member, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    public static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.iv_portrait)
        SimpleDraweeView iv;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.vg_select)
        ViewGroup vg_select;

        /**
         * Kept so the click listener covers the whole row, not just one child view.
         */
        View item_view;

        public ViewHolder(View itemView) {
            super(itemView);
            item_view = itemView;
            // Fills the three @BindView fields from itemView.
            KnifeKit.bind(this, itemView);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // 0 is fully transparent, which clears the grey set by onItemSelected.
            itemView.setBackgroundColor(0);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Counts data rows only, without the custom header.
        return dataList.size();
    }

    @Override
    public long generateHeaderId(int position) {
        if (getItem(position) != null) {
            // The char widens to a long, so items whose pinyin starts with the same character
            // share one sticky header; for example, "A" gives 65.
            return getItem(position).getPinyin().charAt(0);
        } else {
            // Positions past the data have no item and all fall under id 0.
            return 0;
        }
    }

    public void setData(List<MyFriendListInfo.ResultBean> list) {
        dataList = list;
        this.notifyDataSetChanged();
    }

    public MyFriendListInfo.ResultBean getItem(int position) {
        if (customHeaderView != null)
            position--;
        // Positions at or past the end map to null, which onBindHeaderViewHolder and
        // generateHeaderId check for.
        if (position < dataList.size())
            return dataList.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever rows move or are removed.
        return position;
    }

    public void setListener(DeleteFriendListener listener) {
        this.listener = listener;
    }

    /**
     * The interface Delete friend listener.
     */
    public interface DeleteFriendListener {
        /**
         * Delete.
         *
         * @param name the name
         */
        void delete(MyFriend.Friends name);
    }

    /**
     * Easy recycler view sidebar:
     * The facts required to build bar.
     */

    private SparseIntArray positionOfSection;
    private SparseIntArray sectionOfPosition;
    private List<EasySection> easySections;

    @Override
    public List<EasySection> getSections() {
        // The caches are rebuilt from scratch on every call, so they always reflect the current
        // data.
        this.resetSectionCache();
        // 避免 array越界了
        int length = getItemCount();
        if (length < 1) return this.easySections;
        for (int i = 0; i < length; i++) {
            MyFriendListInfo.ResultBean contact = getItem(i);
            // index points at the last section built so far, or 0 before the first one exists.
            int index = this.easySections.size() == 0 ? 0 : this.easySections.size() - 1;
            if (index < this.easySections.size()) {
                // A new section starts after an image section or when the pinyin differs from the
                // last section's letter. Only neighbours are compared, so the list must already be
                // sorted by pinyin to get one section per value. Example: A, A, B gives sections A
                // and B, with positionOfSection {0:0, 1:2}.
                if (this.easySections.get(index) instanceof EasyImageSection) {
                    this.easySections.add(new EasySection(contact.getPinyin()));
                    this.positionOfSection.put(++index, i);
                } else if (!this.easySections.get(index).letter.equals(contact.getPinyin())) {
                    this.easySections.add(new EasySection(contact.getPinyin()));
                    this.positionOfSection.put(++index, i);
                }
            } else {
                // Reached only while no section exists yet, so the first item opens section 0.
                if (index == 0) {
                    this.easySections.add(new EasySection(contact.getPinyin()));
                    this.positionOfSection.put(index, i);
                }
            }

            // Each position records the section it falls in; for A, A, B that is {0:0, 1:0, 2:1}.
            this.sectionOfPosition.put(i, index);
        }
        return this.easySections;
    }

    /**
     * Reset section cache.
     */
    private void resetSectionCache() {
        if (this.easySections == null) this.easySections = new ArrayList<EasySection>();
        if (this.easySections.size() > 0) this.easySections.clear();
        if (this.sectionOfPosition == null) this.sectionOfPosition = new SparseIntArray();
        if (this.sectionOfPosition.size() > 0) this.sectionOfPosition.clear();
        if (this.positionOfSection == null) this.positionOfSection = new SparseIntArray();
        if (this.positionOfSection.size() > 0) this.positionOfSection.clear();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // SparseIntArray.get returns 0 for a missing key, so an unknown section maps to position
        // 0.
        return this.positionOfSection.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Same fallback: a position not recorded by the last getSections call reports section 0.
        return this.sectionOfPosition.get(position);
    }

    public int getEasyImageSection() {
        return 2601;
    }

}

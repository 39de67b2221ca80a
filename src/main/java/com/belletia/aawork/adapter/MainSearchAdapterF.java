/*
 * Shows search results in an UltimateViewAdapter list with sticky headers and a side-bar section
 * index. Every lookup by adapter position goes through getItem, which shifts the position down by
 * one when a custom header view exists. Sticky header text and ids come from each result's
 * typename, while side-bar sections come from typenameone. getSections rebuilds three cached
 * structures on each call. getPositionForSection and getSectionForPosition only read what the last
 * getSections call stored, so getSections must run first; before that the two arrays are null.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.belletia.aawork.R;
import com.belletia.aawork.mvp.Entity.HomeSearchInfo;
import com.belletia.aawork.mvp.Entity.MyFriend;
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

public class MainSearchAdapterF extends UltimateViewAdapter implements EasyRecyclerSectionIndexer<EasySection> {
    public Map<String, Boolean> isSelected = new HashMap<>();

    private List<HomeSearchInfo.ResultBean> dataList;
    private Context mContext;
    DeleteFriendListener listener;
    boolean isDelete;

    public MainSearchAdapterF(List<HomeSearchInfo.ResultBean> dataList, Context mContext, boolean isDelete) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.isDelete = isDelete;
    }

    /**
     * Clears the list object the adapter holds, which is the caller's own list if it came from the
     * constructor or setData.
     */
    public void clearData() {

        dataList.clear();
        notifyDataSetChanged();

    }

    public List<HomeSearchInfo.ResultBean> getList() {

        return dataList;

    }

    public Map<String, Boolean> getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Map<String, Boolean> isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binds only data rows. With a header, the valid positions are 1 to size; without one, 0
        // to size-1. For example, with a header and 3 results, positions 1, 2 and 3 bind and
        // position 0 is skipped.
        if (position < getItemCount() && (customHeaderView != null ? position <= dataList.size() : position < dataList.size()) && (customHeaderView == null || position > 0)) {

            final HomeSearchInfo.ResultBean data = getItem(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            FrescoUtils.loadUrl(viewHolder.iv, data.getBrows_image_url());
            Log.e("prizeList", "" + data.getTitle());
            viewHolder.tv_name.setText(data.getTitle());

            // The listener body is empty: the row becomes clickable, but a tap does nothing.
            viewHolder.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stick_header_item2, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // getItem returns null for positions past the list end, and such headers are left
        // unchanged.
        if (getItem(position) != null) {
            ((TextView) viewholder.itemView.findViewById(R.id.stick_text)).setText(getItem(position).getTypename());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_member, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public int getAdapterItemCount() {
        // Counts the data list only. onBindViewHolder and getSections use getItemCount instead.
        return dataList.size();
    }

    @Override
    public long generateHeaderId(int position) {
        if (getItem(position) != null) {
            // The id is the char code of the typename's first character, so items sharing that
            // character share a header. For example, "Art" and "Audio" both give 65. An empty
            // typename would throw here, and a null item gives id 0.
            return getItem(position).getTypename().charAt(0);
        }
        return 0;
    }

    /**
     * Swaps in the new list by reference and redraws. A later clearData clears this list.
     */
    public void setData(List<HomeSearchInfo.ResultBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the data item for an adapter position, accounting for the custom header.
     */
    public HomeSearchInfo.ResultBean getItem(int position) {
        // With a header, adapter position 1 maps to list index 0. Any index at or past the list
        // size returns null.
        if (customHeaderView != null)
            position--;
        if (position < dataList.size())
            return dataList.get(position);
        else
            return null;
    }

    /**
     * Its three annotated fields are filled by KnifeKit.bind. A selected row turns light grey, and
     * a cleared row gets color 0, which is fully transparent.
     */
    public static class ViewHolder extends UltimateRecyclerviewViewHolder {
        View item_view;

        @BindView(R.id.iv_portrait)
        SimpleDraweeView iv;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.vg_select)
        ViewGroup vg_select;


        public ViewHolder(View itemView) {
            super(itemView);
            item_view = itemView;
            KnifeKit.bind(this, itemView);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

    public void setListener(DeleteFriendListener listener) {
        this.listener = listener;
    }


    public interface DeleteFriendListener {
        public void delete(MyFriend.Friends friend);
    }

    public int getEasyImageSection() {
        return 2601;
    }

    /**
     * Walks every position and opens a new section whenever typenameone differs from the last
     * section's letter. For example, with values A, A, B: the first item takes the else branch and
     * creates section 0 at position 0; the second matches and stays in section 0; the third
     * creates section 1 at position 2. The result is sections [A, B], with sectionOfPosition
     * mapping 0→0, 1→0 and 2→1.
     */
    @Override
    public List<EasySection> getSections() {
        this.resetSectionCache();
        int dataSize = this.getItemCount();
        if (dataSize < 1) return this.easySections;
        for (int i = 0; i < dataSize; i++) {
            HomeSearchInfo.ResultBean homeResultInfoBean = this.getItem(i);
            int index = 0;
            // index points at the last section built so far, or 0 while none exist.
            if (easySections.size() == 0) index = 0;
            else index = this.easySections.size() - 1;

            // start a new section whenever the category changes
            if (this.easySections.size() > index) {
                // An image section at the end is always followed by a new text section, whatever
                // the letter.
                if (this.easySections.get(index) instanceof EasyImageSection) {
                    this.easySections.add(new EasySection(homeResultInfoBean.getTypenameone()));
                    index++;
                    this.positionOfSection.put(index, i);
                } else if (!this.easySections.get(index).letter.equals(homeResultInfoBean.getTypenameone())) {
                    this.easySections.add(new EasySection(homeResultInfoBean.getTypenameone()));
                    index++;
                    this.positionOfSection.put(index, i);
                }
            } else {
                if (index == 0) {
                    this.easySections.add(new EasySection(homeResultInfoBean.getTypenameone()));
                    this.positionOfSection.put(index, i);
                }
            }
            // Every position is mapped, including those that did not start a section.
            this.sectionOfPosition.put(i, index);

        }
        return this.easySections;
    }

    /**
     * These three caches are null until the first getSections call, which fills them through
     * resetSectionCache.
     */
    private List<EasySection> easySections;
    private SparseIntArray sectionOfPosition;
    private SparseIntArray positionOfSection;

    /**
     * Creates each cache on first use and clears it afterwards, so repeated getSections calls
     * never pile up old entries.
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
    public int getPositionForSection(int indexSection) {
        // SparseIntArray.get returns 0 for a key it lacks, so an unknown section maps to position
        // 0.
        return this.positionOfSection.get(indexSection);
    }

    @Override
    public int getSectionForPosition(int position) {
        // An unmapped position likewise reports section 0.
        return this.sectionOfPosition.get(position);
    }


}

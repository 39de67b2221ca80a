/*
 * Lists search results as rows, each holding an image loaded from a URL and a title, under headers
 * grouped by the first character of each item's typename. It also builds a sidebar section index
 * from typenameone. Rows come from dataList, which is held by reference. When the base adapter has
 * a custom header view, adapter positions are one ahead of dataList indexes, and getItem undoes
 * that shift for every caller. getSections has to run before the two section lookups, because it
 * creates and fills the caches they read.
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

public class MainSearchAdapterX extends UltimateViewAdapter implements EasyRecyclerSectionIndexer<EasySection> {
    private List<HomeSearchInfo.ResultBean> dataList;
    private Context mContext;
    /**
     * Only exposed through getIsSelected and replaced by setIsSelected; this class never reads or
     * writes its entries.
     */
    public Map<String, Boolean> isSelected = new HashMap<>();
    DeleteFriendListener listener;
    boolean isDelete;

    public MainSearchAdapterX(List<HomeSearchInfo.ResultBean> dataList, Context context, boolean isDelete) {
        this.dataList = dataList;
        mContext = context;
        this.isDelete = isDelete;
    }

    /**
     * Clears the caller's own list object in place, then redraws.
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
        // Binds only positions that map to a dataList entry: 0 to size-1 without a header, 1 to
        // size with one. Example: a header plus 2 items binds positions 1 and 2 to indexes 0 and
        // 1.
        if (position < getItemCount() && (customHeaderView != null ? position <= dataList.size() : position < dataList.size()) && (customHeaderView == null || position > 0)) {
            HomeSearchInfo.ResultBean item = getItem(position);
            ViewHolder vh = (ViewHolder) holder;
            FrescoUtils.loadUrl(vh.iv, item.getBrows_image_url());

            Log.e("prizeList",""+item.getTitle());
            vh.tv_name.setText(item.getTitle());
            vh.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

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
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        View view1= LayoutInflater.from(parent.getContext()).inflate(R.layout.stick_header_item2, parent, false);
        return new RecyclerView.ViewHolder(view1) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItem(position)!=null) {
            TextView headerView = (TextView) holder.itemView.findViewById(R.id.stick_text);
            // Shows the whole typename, while the header id below keys only on its first
            // character.
            headerView.setText(getItem(position).getTypename());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_member, parent,false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }


    @Override
    public int getAdapterItemCount() {
        return dataList.size();
    }

    @Override
    public long generateHeaderId(int position) {
        if (getItem(position)!=null) {
            // Returns the char code of the typename's first character, so "Art" gives 65 and all
            // typenames sharing a first character share an id. A missing item gives 0, and an
            // empty typename cannot be used.
            return getItem(position).getTypename().charAt(0);
        }
        return 0;
    }

    public void setData(List<HomeSearchInfo.ResultBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public HomeSearchInfo.ResultBean getItem(int position) {
        // With a custom header, position 1 maps to index 0. Positions at or beyond the list size
        // yield null rather than an exception.
        if (customHeaderView!=null) position--;
        if (position<dataList.size()) {
            return dataList.get(position);
        } else {
            return null;
        }
    }
    public static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.iv_portrait)
        SimpleDraweeView iv;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.vg_select)
        ViewGroup vg_select;
        View item_view;
        public ViewHolder(View itemView) {
            super(itemView);
            this.item_view = itemView;
            KnifeKit.bind(this, itemView);
        }

        @Override
        public void onItemSelected() {
            // Light gray highlights the row; onItemClear restores 0, a fully transparent color.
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
        void delete(MyFriend.Friends friends);
    }

    private List<EasySection> easySections;
    private SparseIntArray sectionOfPosition;
    private SparseIntArray positionOfSection;
    public int getEasyImageSection() {
        return 2601;
    }
    // Starts a new section whenever an item's type name differs from the last section's letter
    @Override
    public List<EasySection> getSections() {
        resetSectionCache();
        final int itemCount = getItemCount();
        if (itemCount < 1) return this.easySections;
        for (int i = 0; i < itemCount; i++) {
            HomeSearchInfo.ResultBean item = getItem(i);
            // Index of the last section, or 0 when there is none. Since size-1 is always below
            // size, only an empty list reaches the else branch.
            int sectionCount = (easySections.size() == 0) ? 0 : easySections.size() - 1;
            if (sectionCount < easySections.size()) {
                EasySection section = this.easySections.get(sectionCount);
                if (section instanceof EasyImageSection) {
                    easySections.add(new EasySection(item.getTypenameone()));
                    // Pre-incrementing makes sectionCount name the new section when this row is
                    // stored below.
                    positionOfSection.put(++sectionCount, i);
                }else if (!this.easySections.get(sectionCount).letter.equals(item.getTypenameone())){
                    easySections.add(new EasySection(item.getTypenameone()));
                    positionOfSection.put(++sectionCount, i);
                }
            }else {
                if (sectionCount == 0) {
                    easySections.add(new EasySection(item.getTypenameone()));
                    positionOfSection.put(sectionCount, i);
                }
            }
            // Example: typenameone values A, B, B give sections [A, B], positionOfSection {0:0,
            // 1:1} and sectionOfPosition {0:0, 1:1, 2:1}.
            sectionOfPosition.put(i, sectionCount);
        }
        return this.easySections;
    }
    private void resetSectionCache() {
        // Lazily creates each cache and empties it on later calls, so every getSections call
        // starts from an empty index.
        if (this.easySections == null) this.easySections = new ArrayList<>();
        if (this.easySections.size() > 0) this.easySections.clear();
        if (this.sectionOfPosition == null) this.sectionOfPosition = new SparseIntArray();
        if (this.sectionOfPosition.size() > 0) this.sectionOfPosition.clear();
        if (this.positionOfSection == null) this.positionOfSection = new SparseIntArray();
        if (this.positionOfSection.size() > 0) this.positionOfSection.clear();
    }
    @Override
    public int getPositionForSection(int sectionIndex) {
        // An unknown key yields 0 from SparseIntArray.get, so an unmapped section resolves to
        // position 0.
        return this.positionOfSection.get(sectionIndex);
    }
    @Override
    public int getSectionForPosition(int position) {
        return this.sectionOfPosition.get(position);
    }


}

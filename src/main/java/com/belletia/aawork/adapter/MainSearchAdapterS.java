/*
 * Shows HomeSearchInfo.ResultBean search results as RecyclerView rows with an image and a title,
 * grouped under sticky headers and indexed by a sidebar. Sticky headers group by the first
 * character of getTypename and show the whole type name. Sidebar sections group neighbouring items
 * by getTypenameone. getItem turns adapter positions into list indexes, skipping the custom header
 * when one is set. getSections must run before getPositionForSection or getSectionForPosition,
 * because it creates and fills the maps those two read.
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

public class MainSearchAdapterS extends UltimateViewAdapter implements EasyRecyclerSectionIndexer<EasySection> {
    private List<HomeSearchInfo.ResultBean> dataList;
    private Context mContext;
    boolean isDelete;
    MainSearchAdapterS.DeleteFriendListener listener;
    /**
     * 用程序中集合的形式存储点击选择框状态
     **/
    public Map<String, Boolean> isSelected = new HashMap<>();

    /**
     * Stores the caller's list by reference; clearData empties that same list, while setData swaps
     * in another.
     */
    public MainSearchAdapterS(List<HomeSearchInfo.ResultBean> dataList, Context mContext, boolean isDelete) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.isDelete = isDelete;
    }


    /**
     * Clears the list the adapter shares with its caller, then redraws all rows.
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public List<HomeSearchInfo.ResultBean> getList() {
        return dataList;
    }

    /**
     * 获取点击框选择状态
     */

    public Map<String, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * 设置点击框状态
     */
    public void setIsSelected(Map<String, Boolean> isSelected) {
        // Replaces the map reference rather than copying entries, so getIsSelected returns exactly
        // the map passed here.
        this.isSelected = isSelected;
    }


    public interface DeleteFriendListener {
        public void delete(MyFriend.Friends friend);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Filters out non-data positions. With a header, position 0 and anything beyond
        // dataList.size() are skipped. Without one, only positions 0 to size minus 1 pass. With a
        // header and two items, positions 1 and 2 bind items 0 and 1.
        if (position < getItemCount() && (customHeaderView != null ? position <= dataList.size() : position < dataList.size()) && (customHeaderView == null || position > 0)) {
            HomeSearchInfo.ResultBean resultBean = getItem(position);
            MainSearchAdapterS.ViewHolder viewHolder = (MainSearchAdapterS.ViewHolder) holder;

            // Fresco loads the image URL into the SimpleDraweeView; the title is logged at error
            // level under the prizeList tag and then shown.
            FrescoUtils.loadUrl(viewHolder.iv, resultBean.getBrows_image_url());
            Log.e("prizeList", "" + resultBean.getTitle());

            viewHolder.tv_name.setText(resultBean.getTitle());
            viewHolder.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }




    @Override
    public MainSearchAdapterS.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the parent supplies layout params while RecyclerView adds the
        // row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_member, parent, false);
        MainSearchAdapterS.ViewHolder viewHolder = new MainSearchAdapterS.ViewHolder(v);
        return viewHolder;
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
        return dataList.size();
    }

    @Override
    public long generateHeaderId(int i) {
        // The header id is the first character of the type name as a number, so 'B' gives 66.
        // Positions beyond the list give 0.
        if (getItem(i) != null) {
            return getItem(i).getTypename().charAt(0);
        } else {
            return 0;
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stick_header_item2, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // header view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {

        if (getItem(position) != null) {

            TextView textView = (TextView) viewholder.itemView.findViewById(R.id.stick_text);

            textView.setText(getItem(position).getTypename());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.iv_portrait)
        SimpleDraweeView iv;
        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.vg_select)
        ViewGroup vg_select;
        View item_view;

        /**
         * KnifeKit.bind fills iv, tv_name and vg_select; the lookup of each id in item_view
         * happens in MainSearchAdapterS$ViewHolder_ViewBinding.
         */
        public ViewHolder(View item_view) {
            super(item_view);
            this.item_view = item_view;
            KnifeKit.bind(this, item_view);
        }

        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        public void onItemClear() {
            // 0 is a fully transparent colour, which removes the grey that onItemSelected set.
            itemView.setBackgroundColor(0);
        }
    }

    public void setData(List<HomeSearchInfo.ResultBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public HomeSearchInfo.ResultBean getItem(int position) {
        // With a custom header, adapter position n maps to list index n minus 1. An index at or
        // beyond dataList.size() returns null.
        if (customHeaderView != null) {
            position--;
        }
        return position < dataList.size() ? dataList.get(position) : null;
    }

    public void setListener(MainSearchAdapterS.DeleteFriendListener listener) {
        this.listener = listener;
    }


    private List<EasySection> easySections;
    private SparseIntArray positionOfSection;
    private SparseIntArray sectionOfPosition;


    /**
     * Builds one sidebar section per run of neighbouring items with equal getTypenameone. For
     * example, values X, X, Y give sections X and Y, with positionOfSection {0:0, 1:2} and
     * sectionOfPosition {0:0, 1:0, 2:1}. Values X, Y, X give three sections, because a value met
     * again later opens a new one.
     */
    @Override
    public List<EasySection> getSections() {
        // Clears all three caches first, so nothing from earlier data survives this call.
        this.resetSectionCache();
        int count = this.getItemCount();
        if (count < 1) return this.easySections;
        for (int i = 0; i < count; i++) {
            HomeSearchInfo.ResultBean resultBean = getItem(i);

            // sectionIndex is the index of the last section, or 0 before any exists. In that empty
            // case 0 < 0 fails, and the else branch opens section 0 at this position.
            int sectionIndex = (this.easySections.size() == 0) ? 0 : this.easySections.size() - 1;
            if (sectionIndex < this.easySections.size()) {
                if (this.easySections.get(sectionIndex) instanceof EasyImageSection) {
                    this.easySections.add(new EasySection(resultBean.getTypenameone()));
                    sectionIndex++;
                    this.positionOfSection.put(sectionIndex, i);
                } else {
                    if (!this.easySections.get(sectionIndex).letter.equals(resultBean.getTypenameone())) {
                        this.easySections.add(new EasySection(resultBean.getTypenameone()));
                        sectionIndex++;
                        this.positionOfSection.put(sectionIndex, i);
                    }
                }
            } else if (sectionIndex == 0) {
                this.easySections.add(new EasySection(resultBean.getTypenameone()));
                this.positionOfSection.put(sectionIndex, i);
            }
            // Every position is recorded, whether it opened a section or joined the current one.
            this.sectionOfPosition.put(i, sectionIndex);
        }
        return this.easySections;
    }

    private void resetSectionCache() {
        if (this.easySections == null) this.easySections = new ArrayList<EasySection>();
        if (this.easySections.size() > 0) this.easySections.clear();
        if (this.sectionOfPosition == null) this.sectionOfPosition = new SparseIntArray();
        if (this.sectionOfPosition.size() > 0) this.sectionOfPosition.clear();
        if (this.positionOfSection == null) this.positionOfSection = new SparseIntArray();
        if (this.positionOfSection.size() > 0) this.positionOfSection.clear();
    }

    /**
     * Reads the map filled by getSections; a section it never stored gives 0.
     */
    @Override
    public int getPositionForSection(int section) {
        return this.positionOfSection.get(section);
    }

    /**
     * Needs getSections to have run first; an unknown position gives 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        return this.sectionOfPosition.get(position);
    }

    public int getEasyImageSection() {
        return 2601;
    }
}

/*
 * Lists friends for picking group members, with sticky pinyin headers and a side index bar. Each
 * row's check state lives in isSelected, keyed by the friend id as a string, so it survives view
 * recycling. The ids picked so far gather in useridlist, which is handed to the activity after
 * each change. Tapping a row opens a chat, and tapping its select area toggles the pick. Positions
 * shift by one when customHeaderView is set, and getSections must run before the section lookups
 * that read its maps.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.belletia.aawork.NewNim.uikit.SessionHelper;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.group.NewCreateAddUserActivity;
import com.belletia.aawork.mvp.Entity.MyFriend;
import com.belletia.aawork.mvp.Entity.MyFriendListInfo;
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

public class CreateGroupSelectBuddyAdapter extends UltimateViewAdapter<RecyclerView.ViewHolder>
        implements EasyRecyclerSectionIndexer<EasySection> {
    private List<MyFriendListInfo.ResultBean> dataList;
    private Context mContext;
    /**
     * Public and replaceable through setIsSelected. onBindViewHolder adds a false entry for each
     * friend it binds that has no entry yet.
     */
    public Map<String,Boolean> isSelected = new HashMap<>();
    boolean isDelete;
    /**
     * Ids picked through this adapter, in pick order. It is kept apart from isSelected, which also
     * holds false entries.
     */
    private List<Integer> useridlist;
    private NewCreateAddUserActivity activity;

    public CreateGroupSelectBuddyAdapter(List<MyFriendListInfo.ResultBean> dataList, Context mContext, boolean isDelete, NewCreateAddUserActivity activity) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.isDelete = isDelete;
        useridlist = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * Empties the list object itself, so the list the caller passed to the constructor or setData
     * empties too.
     */
    public void clearData(){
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds only data rows: positions 1 to size with a custom header, or 0 to size-1 without
        // one. Example: a header and 2 friends bind positions 1 and 2 to indices 0 and 1.
        if (position < getItemCount() && (customHeaderView != null ? position <= dataList.size() : position < dataList.size()) && (customHeaderView == null || position > 0)) {
            final MyFriendListInfo.ResultBean info = getItem(position);
            ViewHolder holder2 = (ViewHolder) holder;
            FrescoUtils.loadUrl(holder2.iv, info.getAvatar());
            holder2.tv_name.setText(info.getNickName());
            holder2.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chat is opened with the IM login id turned into a string by
                    // concatenation.
                    SessionHelper.startP2PSession(mContext, info.getImLoginId()+"");
                }
            });
            holder2.vg_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //注：一个checkbox 是否选中标记
                    if(((ViewHolder) holder).checkBox.isChecked()){
                        isSelected.put(info.getId()+"",false);
                        for(int i = 0; i<useridlist.size();i++){
                            if(useridlist.get(i) == info.getId()) {
                                // remove receives an Integer, so it removes the first element
                                // equal to that value rather than the element at index i.
                                useridlist.remove(useridlist.get(i));
                                activity.getUserids(useridlist);
                            }
                        }
                        ((ViewHolder) holder).checkBox.setChecked(isSelected.get(info.getId()+""));
                    }else {
                        isSelected.put(info.getId()+"",true);
                        useridlist.add(info.getId());
                        activity.getUserids(useridlist);
                        ((ViewHolder) holder).checkBox.setChecked(isSelected.get(info.getId()+""));
                    }
                }
            });
            //注：一个checkbox 是否选中标记
            if (!isSelected.containsKey(info.getId()+"")) {
                isSelected.put(info.getId()+"",false);
            }
            //同步checkbox选中状态
            holder2.checkBox.setChecked(isSelected.get(info.getId()+""));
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
    DeleteFriendListener listener;
    public interface DeleteFriendListener {
        void delete(MyFriend.Friends friends);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stick_header_item2, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(null != getItem(position)) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.stick_text);
            // The header shows the whole getPinyin string, while generateHeaderId groups rows by
            // its first character only.
            textView.setText(getItem(position).getPinyin());
        }
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_buddy, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public static class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.iv_portrait)
        SimpleDraweeView iv;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.vg_select)
        ViewGroup vg_select;
        @BindView(R.id.cb)
        CheckBox checkBox;

        View item_view;

        public ViewHolder(View itemView) {
            super(itemView);
            item_view = itemView;
            // item_view keeps the row root for the chat click, and KnifeKit fills the four
            // @BindView fields.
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

    @Override
    public int getAdapterItemCount() {
        return dataList.size();
    }

    @Override
    public long generateHeaderId(int position) {
        if(null != getItem(position)) {
            // The header id is the code of the first pinyin character; for example "zhang" gives
            // 122 for 'z'. Neighbouring rows starting with the same character share a header, and
            // a position without an item gets 0.
            return getItem(position).getPinyin().charAt(0);
        }else
            return 0;
    }

    public void setData(List<MyFriendListInfo.ResultBean> datas) {
        // Keeps the caller's list rather than a copy and redraws all rows. isSelected and
        // useridlist are not reset, so earlier picks carry over by id.
        this.dataList = datas;
        notifyDataSetChanged();
    }


    /**
     * Removes the custom header slot, so position 1 with a header is index 0. Any index at or
     * beyond the list size returns null.
     */
    public MyFriendListInfo.ResultBean getItem(int position) {
        if (customHeaderView != null)
            position -= 1;
        if (position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Section cache rebuilt by getSections. It keeps one section per run of equal pinyin, each
     * position's section, and each section's first position.
     */
    private List<EasySection> easySections;
    private SparseIntArray sectionOfPosition;
    private SparseIntArray positionOfSection;

    @Override
    public List<EasySection> getSections() {
        this.resetSectionCache();
        int n = this.getItemCount();
        if (n < 1) {
            return this.easySections;
        }
        // Each item's full getPinyin string is compared only with the last section, so only
        // neighbouring equal strings share a section. Example with no header and pinyin "li",
        // "li", "wang": the sections are li and wang, positionOfSection is {0:0, 1:2}, and
        // sectionOfPosition is {0:0, 1:0, 2:1}.
        for (int i = 0; i < n; i++) {
            MyFriendListInfo.ResultBean item = getItem(i);
            String s = item.getPinyin();
            int sectionIndex;
            if (this.easySections.size() == 0) {
                sectionIndex = 0;
            } else {
                sectionIndex = this.easySections.size() - 1;
            }
            if (sectionIndex < this.easySections.size()) {
                if (this.easySections.get(sectionIndex) instanceof EasyImageSection) {
                    this.easySections.add(new EasySection(s));
                    sectionIndex++;
                    this.positionOfSection.put(sectionIndex, i);
                } else {
                    if (!this.easySections.get(sectionIndex).letter.equals(s)) {
                        this.easySections.add(new EasySection(s));
                        sectionIndex++;
                        this.positionOfSection.put(sectionIndex, i);
                    }
                }
            } else {
                // Reached only for the first item, when the list is still empty; it opens section
                // 0 at position i.
                if (sectionIndex == 0) {
                    this.easySections.add(new EasySection(s));
                    this.positionOfSection.put(sectionIndex, i);
                }
            }
            this.sectionOfPosition.put(i, sectionIndex);
        }
        return this.easySections;
    }

    public int getEasyImageSection() {
        return 2601;
    }

    /**
     * Reset cache field
     */
    private void resetSectionCache() {
        // Creates each cache on first use and afterwards just clears it.
        if (null == this.easySections) {
            this.easySections = new ArrayList<>();
        }
        if (this.easySections.size() > 0) {
            this.easySections.clear();
        }
        if (null == this.sectionOfPosition) {
            this.sectionOfPosition = new SparseIntArray();
        }
        if (this.sectionOfPosition.size() > 0) {
            this.sectionOfPosition.clear();
        }
        if (null == this.positionOfSection) {
            this.positionOfSection = new SparseIntArray();
        }
        if (this.positionOfSection.size() > 0) {
            this.positionOfSection.clear();
        }
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // SparseIntArray returns 0 for a missing key, so an unknown section maps to position 0.
        return this.positionOfSection.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return this.sectionOfPosition.get(position);
    }

    public void setListener(DeleteFriendListener listener) {
        this.listener = listener;
    }
}

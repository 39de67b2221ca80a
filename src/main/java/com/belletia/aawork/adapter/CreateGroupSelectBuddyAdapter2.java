/*
 * Shows friends in a list, each row with avatar, nickname and a checkbox, and lets the user pick
 * several of them. Tapping a row's select area flips its box, updates the map isSelected and the
 * ordered list useridlist, and passes that list to the owning activity through getUserids. An
 * optional custom header view takes position 0, so getItem shifts positions by one when it is set.
 * Sticky headers and the side index both come from each friend's pinyin; getSections rebuilds the
 * caches that the two section lookups then read.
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

import com.belletia.aawork.R;
import com.belletia.aawork.activity.group.NewCreateAddRemberActivity;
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

public class CreateGroupSelectBuddyAdapter2 extends UltimateViewAdapter<RecyclerView.ViewHolder>
        implements EasyRecyclerSectionIndexer<EasySection> {

    /**
     * Keyed by the friend id written as a decimal string, so id 42 is stored under "42"; true
     * means the row is picked.
     */
    public Map<String, Boolean> isSelected = new HashMap<>();
    /**
     * Holds the caller's list itself rather than a copy, so clearData empties the caller's list as
     * well.
     */
    private List<MyFriendListInfo.ResultBean> dataList;
    private Context mContext;
    DeleteFriendListener listener;
    boolean isDelete;
    private List<EasySection> easySections;
    private SparseIntArray sectionOfPosition;
    private SparseIntArray positionOfSection;
    /**
     * Ids picked so far, in tap order; the same list object goes to the activity after each
     * change.
     */
    private List<Integer> useridlist;
    private NewCreateAddRemberActivity activity;

    public CreateGroupSelectBuddyAdapter2(List<MyFriendListInfo.ResultBean> dataList, Context mContext, boolean isDelete, NewCreateAddRemberActivity activity) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.isDelete = isDelete;
        useridlist = new ArrayList<>();
        this.activity = activity;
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

    /**
     * Swapping the map leaves useridlist alone, and the next bind of each row overwrites its entry
     * from useridlist.
     */
    public void setIsSelected(Map<String, Boolean> isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds only data rows. With a custom header, positions 1 to dataList.size() qualify;
        // without one, 0 to size-1. For example, a header plus 3 friends binds positions 1, 2 and
        // 3, which getItem maps to indexes 0, 1 and 2.
        if (position < getItemCount() && (customHeaderView != null ? position <= dataList.size() : position < dataList.size()) && (customHeaderView == null || position > 0)) {
            final MyFriendListInfo.ResultBean info = getItem(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            FrescoUtils.loadUrl(viewHolder.iv, info.getAvatar());
            viewHolder.tv_name.setText(info.getNickName());
            // A fresh listener is set on each bind so that it captures this row's info; it decides
            // from the box's current state, not from the map.
            viewHolder.vg_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A checked box means un-pick: store false, drop the id from the list and tell
                    // the activity.
                    if (((ViewHolder) holder).checkBox.isChecked()) {
                        isSelected.put("" + info.getId(), false);

                        for (int j = 0; j < useridlist.size(); j++) {
                            if (useridlist.get(j) == info.getId()) {
                                // The argument is an Integer, so remove(Object) runs and deletes
                                // the first element equal to the id, not an index. The activity
                                // hears of it only when a match was found.
                                useridlist.remove(useridlist.get(j));
                                activity.getUserids(useridlist);
                            }
                        }
                        ((ViewHolder) holder).checkBox.setChecked(isSelected.get("" + info.getId()));

                    } else {
                        // An unchecked box means pick. Appending the id keeps useridlist in tap
                        // order.
                        isSelected.put("" + info.getId(), true);

                        useridlist.add(info.getId());
                        activity.getUserids(useridlist);
                        ((ViewHolder) holder).checkBox.setChecked(isSelected.get("" + info.getId()));

                    }

                }
            });
            // Every bind takes the checked state from the picked list, so a recycled or rebound
            // row shows whether this id was picked before.
            isSelected.put("" + info.getId(), useridlist.contains(info.getId()));
            viewHolder.checkBox.setChecked(isSelected.get("" + info.getId()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stick_header_item2, viewGroup, false);
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Shows the row's full pinyin; nothing is set for a position past the data.
        if (getItem(position) != null)
            ((TextView) viewholder.itemView.findViewById(R.id.stick_text)).setText(getItem(position).getPinyin());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_buddy, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public int getAdapterItemCount() {
        return dataList.size();
    }

    @Override
    public long generateHeaderId(int position) {

        if (getItem(position) != null) {
            // Rows share a sticky header when their pinyin starts with the same char, whose value
            // is the id: "Li" gives 'L', which is 76. Past the data the id is 0.
            return getItem(position).getPinyin().charAt(0);
        }
        return 0;
    }

    public void setData(List<MyFriendListInfo.ResultBean> list) {
        // Keeps the new list by reference and redraws; isSelected and useridlist are not reset, so
        // picks outlast the swap.
        dataList = list;
        notifyDataSetChanged();

    }

    public MyFriendListInfo.ResultBean getItem(int position) {
        // The custom header holds position 0, so position 3 reads dataList index 2.
        if (customHeaderView != null)
            position--;
        if (position < dataList.size())
            return dataList.get(position);
        else
            return null;
        //typically you would need to subtract 1 from position so that you won't get
        //ArrayOutOfBoundsException
    }

    public void setListener(DeleteFriendListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return null;
    }

    public static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.cb)
        CheckBox checkBox;
        @BindView(R.id.iv_portrait)
        SimpleDraweeView iv;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.vg_select)
        ViewGroup vg_select;
        View item_view;

        public ViewHolder(View itemView) {
            super(itemView);
            item_view = itemView;
            KnifeKit.bind(this, itemView);
        }

        @Override
        public void onItemSelected() {
            // Gray while the row is selected; onItemClear sets color 0, which is transparent.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }


    public interface DeleteFriendListener {
        void delete(MyFriend.Friends friend);
    }


    //##########Section#########
    @Override
    public List<EasySection> getSections() {
        // Creates or empties the three caches first, so every call starts fresh; the two lookups
        // below need this method to have run.
        resetSectionCache();
        int itemCount = getItemCount();
        if (itemCount < 1) return this.easySections;
        for (int index = 0; index < itemCount; index++) {
            // Get the data object by the position index
            MyFriendListInfo.ResultBean obj = this.getItem(index);
            // If it is a picture at this point, we need to use another character to identify
            int lastSectionPos = easySections.size() == 0 ? 0 : easySections.size() - 1;
            // This test is false only when no section exists yet. The else branch then opens
            // section 0 at this row. Example with pinyins A, A, B: row 0 opens A, row 1 matches
            // and adds nothing, row 2 opens B, so positionOfSection maps 0 to 0 and 1 to 2.
            if (lastSectionPos < easySections.size()) {
                if (this.easySections.get(lastSectionPos) instanceof EasyImageSection) {
                    EasySection e = new EasySection(obj.getPinyin());
                    easySections.add(e);
                    this.positionOfSection.put(lastSectionPos + 1, index);
                } else {
                    // Judge whether a new section
                    if (!easySections.get(lastSectionPos).letter.equals(obj.getPinyin())) {
                        // The whole pinyin is compared, and only with the last section, so rows
                        // must arrive grouped: A, B, A gives three sections.
                        EasySection e = new EasySection(obj.getPinyin());
                        easySections.add(e);
                        this.positionOfSection.put(lastSectionPos + 1, index);
                    }
                }
            } else {
                if (lastSectionPos == 0) {
                    EasySection e = new EasySection(obj.getPinyin());
                    easySections.add(e);

                    this.positionOfSection.put(lastSectionPos, index);
                }
            }
            this.sectionOfPosition.put(index, lastSectionPos);

        }

        return this.easySections;
    }


    private void resetSectionCache() {
        if (easySections == null) {
            easySections = new ArrayList();
        }
        if (easySections.size() > 0) {
            easySections.clear();
        }
        if (sectionOfPosition == null) {
            sectionOfPosition = new SparseIntArray();
        }
        if (sectionOfPosition.size() > 0) {
            sectionOfPosition.clear();
        }
        if (positionOfSection == null) {
            positionOfSection = new SparseIntArray();
        }
        if (positionOfSection.size() > 0) {
            positionOfSection.clear();
        }

    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // SparseIntArray.get returns 0 for a key that was never put, so an unknown section index
        // reads as position 0.
        return this.positionOfSection.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return this.sectionOfPosition.get(position);
    }

    public int getEasyImageSection() {
        return 2601;
    }

    public long getItemId(int position) {
        // The id follows the position, not the friend, so it changes when rows move.
        return position;
    }

}

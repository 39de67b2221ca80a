/*
 * Lists friends for an invite screen, with checkboxes, a sticky header per pinyin initial and a
 * side index of sections. Ticking a row adds the friend's id to useridlist and hands the whole
 * list to InviteFriendActivity.getUserids; unticking removes the id and hands the list over again.
 * isSelected mirrors the ticks by id string. Tapping the row body instead starts a P2P session
 * through SessionHelper. An optional custom header view shifts every data row down by one, and
 * getItem and onBindViewHolder account for this.
 */
package com.belletia.aawork.adapter.MotivationalPlan;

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
import com.belletia.aawork.activity.MotivationalPlan.InviteFriendActivity;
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

public class InviteFriendAdapter extends UltimateViewAdapter implements EasyRecyclerSectionIndexer<EasySection> {
    private int easyImageSection = 0x0a29;
    private List<MyFriendListInfo.ResultBean> dataList;
    DeleteFriendListener listener;
    private Context mContext;
    boolean isDelete;
    /**
     * Tick state per friend, keyed by the id as a string. Every bind rewrites the bound row's
     * entry from useridlist, so a map set through setIsSelected is overwritten row by row as rows
     * bind.
     */
    public Map<String, Boolean> isSelected = new HashMap<>();
    private List<EasySection> easySections;
    private SparseIntArray sectionOfPosition;
    private SparseIntArray positionOfSection;
    /**
     * Ids of the ticked friends in tick order. The same list object is passed to the activity each
     * time it changes.
     */
    private List<Integer> useridlist;
    private InviteFriendActivity activity;

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return null;
    }

    /**
     * The list is stored without copying, and selection starts empty.
     */
    public InviteFriendAdapter(List<MyFriendListInfo.ResultBean> list, Context context, boolean isDelete, InviteFriendActivity activity) {
        this.dataList = list;
        this.mContext = context;
        this.isDelete = isDelete;
        useridlist = new ArrayList<>();
        this.activity=activity;
    }

    /**
     * Clears the list in place, so the list object the caller handed in is emptied too, then
     * redraws.
     */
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

    /**
     * iv and tv_name show the friend, checkBox shows the tick, and vg_select is the area that
     * toggles it. item_view keeps the root so the row can take its own click.
     */
    public static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.iv_portrait)
        SimpleDraweeView iv;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.cb)
        CheckBox checkBox;
        @BindView(R.id.vg_select)
        ViewGroup vg_select;

        View item_view;

        public ViewHolder(View itemView) {
            super(itemView);
            item_view = itemView;
            KnifeKit.bind(this, itemView);
        }

        /**
         * Turns the row light gray while it is selected and transparent again when cleared.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Only data rows are bound. Without a header these are positions 0 to size-1; with a
        // header they are 1 to size. E.g. with a header and 3 friends, positions 1 to 3 bind and
        // position 0 is skipped.
        if (position < getItemCount() && (customHeaderView != null ? position <= dataList.size() : position < dataList.size()) && (customHeaderView == null || position > 0)) {
            final MyFriendListInfo.ResultBean info = getItem(position);
            final ViewHolder holder1 = (ViewHolder) holder;
            FrescoUtils.loadUrl(holder1.iv, info.getAvatar());
            holder1.tv_name.setText(info.getNickName());
            holder1.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The IM login id is turned into a string by appending an empty string before
                    // the session starts.
                    SessionHelper.startP2PSession(mContext, info.getImLoginId() + "");
                }
            });

            holder1.vg_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter decides the tick from the checkbox's current state, then updates
                    // isSelected, useridlist, the activity and the checkbox together.
                    if (((ViewHolder) holder).checkBox.isChecked()) {
                        isSelected.put(info.getId()+"", false);

                        // Removing inside the loop shifts later entries, so the index steps
                        // back after a match to check the entry that moved into its place. Ids
                        // are compared by value.
                        for(int i=0;i<useridlist.size();i++){
                            if(useridlist.get(i).equals(info.getId())) {
                                useridlist.remove(i);
                                i--;
                                activity.getUserids(useridlist);
                            }
                        }

                        ((ViewHolder) holder).checkBox.setChecked(isSelected.get(info.getId()+"").booleanValue());
                    } else {
                        isSelected.put(info.getId()+"", true);

                        // Ticking appends the id and passes the updated list to the activity at
                        // once.
                        useridlist.add(info.getId());
                        activity.getUserids(useridlist);

                        ((ViewHolder) holder).checkBox.setChecked(isSelected.get(info.getId()+"").booleanValue());
                    }
                }
            });
            // Every bind sets the row in isSelected from useridlist, so scrolling keeps the
            // visible check in step with the selected ids.
            isSelected.put(info.getId()+"", useridlist.contains(info.getId()));
            holder1.checkBox.setChecked(isSelected.get(info.getId()+"").booleanValue());

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stick_header_item2, parent, false);
        RecyclerView.ViewHolder vh = new RecyclerView.ViewHolder(v) {
        };
        return vh;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // The header shows the pinyin of the item at this position. A position past the list
        // leaves the header text unchanged.
        if (getItem(position) != null) {
            ((TextView) viewholder.itemView.findViewById(R.id.stick_text)).setText(getItem(position).getPinyin());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_buddy, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only friends, without the custom header.
        return dataList.size();
    }

    @Override
    public long generateHeaderId(int position) {
        if (getItem(position) != null) {
            return getItem(position).getPinyin().charAt(0);
        } else return 0;
    }

    /**
     * Replaces the list reference but keeps useridlist, so ticks carry over to friends with the
     * same ids when rows bind again.
     */
    public void setData(List<MyFriendListInfo.ResultBean> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Maps an adapter position to a friend. One is subtracted when a custom header exists, and a
     * position past the list gives null. E.g. with a header, position 1 returns dataList[0].
     */
    public MyFriendListInfo.ResultBean getItem(int position) {
        if (customHeaderView != null) {
            position--;
        }
        if (position < dataList.size()) {
            return dataList.get(position);
        } else {
            return null;
        }
    }

    public void setListener(DeleteFriendListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for deleting a friend, registered through setListener.
     */
    public interface DeleteFriendListener {
        void delete(MyFriend.Friends friends);
    }

    @Override
    public List<EasySection> getSections() {
        // Rebuilds the sections on every call. Walking the rows in order, a new section starts
        // whenever a row's pinyin differs from the letter of the last section, so only
        // neighbouring equal pinyins share one. For pinyins A, A, B this gives sections A and B,
        // sectionOfPosition {0:0, 1:0, 2:1} and positionOfSection {0:0, 1:2}.
        resetSectionCache();
        int count = getItemCount();
        if (count < 1) {
            return easySections;
        }
        for (int i = 0; i < count; i++) {
            MyFriendListInfo.ResultBean one = getItem(i);
            int index;
            // Index points at the last section. On the first row the list is empty, so the else-if
            // branch below opens section 0.
            index = easySections.size() == 0 ? 0 : easySections.size() - 1;
            if (index < easySections.size()) {
                EasySection section = easySections.get(index);
                // An image section has no letter to compare against, so any row after one opens a
                // new letter section.
                if (section instanceof EasyImageSection) {
                    easySections.add(new EasySection(one.getPinyin()));
                    index++;
                    positionOfSection.put(index, i);
                } else if (!section.letter.equals(one.getPinyin())) {
                    easySections.add(new EasySection(one.getPinyin()));
                    index++;
                    positionOfSection.put(index, i);
                }
            } else if (index == 0) {
                easySections.add(new EasySection(one.getPinyin()));
                positionOfSection.put(index, i);
            }
            // Every row records the section it ended up in, whether or not it opened that section.
            sectionOfPosition.put(i, index);
        }
        return easySections;
    }

    /**
     * Creates the three caches on first use and empties them otherwise, so getSections never mixes
     * in results from an earlier call.
     */
    private void resetSectionCache() {
        if (easySections == null) {
            easySections = new ArrayList<>();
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

    /**
     * SparseIntArray returns 0 for a missing key, so an unknown section or position maps to 0.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        return positionOfSection.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionOfPosition.get(position);
    }

    public int getEasyImageSection() {
        return easyImageSection;
    }
}

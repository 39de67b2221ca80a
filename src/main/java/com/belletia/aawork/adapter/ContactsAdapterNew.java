/*
 * Shows a replaceable friend list with sticky first-letter headers and a side index bar.
 * UltimateViewAdapter drives row creation and binding. When its optional customHeaderView is set,
 * getItem shifts every position down by one so list indices stay aligned. A tap on a row opens a
 * chat, and when the adapter is built with isDelete, a long press hands the friend to the
 * DeleteFriendListener. getSections builds the index sections and two position maps that
 * getPositionForSection and getSectionForPosition read, so it must run before either lookup.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.NewNim.uikit.SessionHelper;
import com.belletia.aawork.R;
import com.belletia.aawork.mvp.Entity.MyFriend;
import com.belletia.aawork.util.DimenUtils;
import com.camnter.easyrecyclerviewsidebar.helper.EasyRecyclerSectionIndexer;
import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapterNew extends UltimateViewAdapter<RecyclerView.ViewHolder>
        implements EasyRecyclerSectionIndexer<EasySection> {
    private List<MyFriend.Friends> dataList;
    private Context mContext;

    /**
     * When true, each bound data row also gets the long-press handler that passes its friend to
     * listener.
     */
    boolean isDelete;
    public ContactsAdapterNew(List<MyFriend.Friends> dataList, Context mContext, boolean isDelete) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.isDelete = isDelete;
    }

    public List<MyFriend.Friends> getList() {
        return dataList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds only data rows. With a custom header, positions 1 to dataList.size() are data and
        // position 0 is the header; without one, positions 0 to size-1 are data. Example: a header
        // plus 3 friends binds positions 1, 2 and 3, which getItem maps to indices 0, 1 and 2.
        if (position < getItemCount() && (customHeaderView != null ? position <= dataList.size() : position < dataList.size()) && (customHeaderView == null || position > 0)) {
            final MyFriend.Friends info = getItem(position);
            ViewHolder holder2 = (ViewHolder) holder;
            FrescoUtils.loadUrl(holder2.userHead, info.getUser_image(), DimenUtils.dp2px(40), DimenUtils.dp2px(40));
            holder2.friend_name.setText(info.getRemark_name());
            holder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SessionHelper.startP2PSession(mContext, info.getUser_id());
                }
            });
            // The long-press handler is attached only here, so listener has to be set through
            // setListener before rows are long-pressed while isDelete is true.
            if(isDelete)
            holder2.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ContactsAdapterNew.this.listener.delete(info);
                    return true;
                }
            });
        }
        // The last adapter position swaps the regular divider for divid_line1, and every other row
        // shows divid_line. Both branches set both views because a recycled holder keeps the
        // previous row's visibility.
        if(position == getItemCount() - 1){
            ViewHolder holder2 = (ViewHolder) holder;
            holder2.divid_line.setVisibility(View.GONE);
            holder2.divid_line1.setVisibility(View.VISIBLE);
        }else {
            ViewHolder holder2 = (ViewHolder) holder;
            holder2.divid_line.setVisibility(View.VISIBLE);
            holder2.divid_line1.setVisibility(View.GONE);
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
        // RecyclerView.ViewHolder is abstract, so the header holder is an empty anonymous subclass
        // over the inflated stick_header_item2 view.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Shows the first letter of the row this header belongs to. A position past the list gets
        // null from getItem and leaves the header text unchanged.
        if(null != getItem(position)) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.stick_text);
            textView.setText(getItem(position).getFirstLetter());
            textView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_friends_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public static class ViewHolder extends UltimateRecyclerviewViewHolder {
        TextView friend_name;
        SimpleDraweeView userHead;
        View divid_line;
        View divid_line1;
        View item_view;

        public ViewHolder(View itemView) {
            super(itemView);
            friend_name = (TextView) itemView.findViewById(R.id.friend_name);
            userHead = (SimpleDraweeView) itemView.findViewById(R.id.userHead);
            divid_line = itemView.findViewById(R.id.divid_line);
            divid_line1 = itemView.findViewById(R.id.divid_line1);
            item_view = itemView;
        }

        @Override
        public void onItemSelected() {
            // Light gray marks the row while it is selected; onItemClear resets it to 0, a fully
            // transparent color.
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
        // The header id is the char code of the first letter; for example "B" gives 66.
        // Neighbouring rows with the same letter therefore share one sticky header, and a position
        // without an item gets 0.
        if(null != getItem(position)) {
            return getItem(position).getFirstLetter().charAt(0);
        }else
            return 0;
    }

    public void setData(List<MyFriend.Friends> datas) {
        // Keeps the caller's list itself rather than a copy, so later edits to that list appear on
        // the next refresh. notifyDataSetChanged redraws every row.
        this.dataList = datas;
        notifyDataSetChanged();
    }


    /**
     * Converts an adapter position to a list index by removing the custom header slot, so position
     * 1 with a header is index 0. An index at or beyond the list size returns null.
     */
    public MyFriend.Friends getItem(int position) {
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
     * Section cache filled by getSections. easySections holds one entry per run of equal letters,
     * sectionOfPosition maps each position to its section, and positionOfSection maps each section
     * to its first position.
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
        // Walks the positions in order and compares each letter only with the last section, so a
        // letter that reappears later starts a new section. Example with no custom header and
        // letters A, A, B, A: the sections are A, B, A, positionOfSection is {0:0, 1:2, 2:3}, and
        // sectionOfPosition is {0:0, 1:0, 2:1, 3:2}.
        for (int i = 0; i < n; i++) {
            MyFriend.Friends item = getItem(i);
            String s = item.getFirstLetter();
            int sectionIndex;
            if (this.easySections.size() == 0) {
                sectionIndex = 0;
            } else {
                sectionIndex = this.easySections.size() - 1;
            }
            if (sectionIndex < this.easySections.size()) {
                // A trailing image section is never merged with, so the next item always opens a
                // new letter section.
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
                // Reached only for the first item, when no section exists yet; it opens section 0
                // at position i.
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
        // Creates each cache on first use and afterwards just clears it, so the same objects are
        // reused across calls.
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
        // SparseIntArray returns 0 for a missing key, so an unknown section maps to position 0
        // rather than failing.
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

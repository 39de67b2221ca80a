/*
 * Shows each string of the given list in one row inflated from item_capital_dynamic_message. Each
 * bind passes the position to the paging base class, then sets the row's text to the string at
 * that position.
 */
package com.belletia.aawork.adapter.CapitalDynamic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;

import java.util.List;

/**
 * Rows of the capital-circle message list; each entry is the text of one message.
 */
public class CapitalDynamicMessageAdapter extends PageLoadRecycleAdapter<CapitalDynamicMessageAdapter.GroupViewHolder> {

    private Context mContext;
    private List<String> data;

    /**
     * visibleThreshold is passed to the paging base class; the list is kept as given, so a null
     * list yields zero rows.
     */
    public CapitalDynamicMessageAdapter(Context mContext, int visibleThreshold, List<String> data) {
        super(visibleThreshold);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView adds it itself later.
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_capital_dynamic_message, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        // The base class sees each bind before the text is set.
        super.onBindViewHolder(holder, position);
        holder.item_message_content.setText(data.get(position));
    }

    @Override
    public void changeToNextPage(int page) {

    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        /**
         * This field hides the itemView of RecyclerView.ViewHolder while holding the same view.
         */
        private View itemView;
        private TextView item_message_content;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_message_content = (TextView) itemView.findViewById(R.id.item_message_content);
        }
    }
}

/*
 * Backs the chat list with messages held in the base adapter's data list, and leaves both the row
 * kind and the row layout to MsgViewHolderFactory. A new batch is merged in by message uuid, so a
 * message that is already listed is not added a second time.
 */
package com.belletia.aawork.NewNim.uikit.business.session.module.list;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.belletia.aawork.NewNim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.belletia.aawork.NewNim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.belletia.aawork.NewNim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Messages of one session, oldest first.
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {

    public MsgAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // The factory maps the message to one of its TYPE_ constants, and that same int later
        // comes back to onCreateViewHolder as viewType.
        return MsgViewHolderFactory.getViewType(data.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MsgViewHolderFactory.create(this, viewType);
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns holders from
     * MsgViewHolderFactory.create, and each of those extends MsgViewHolderBase.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MsgViewHolderBase) holder).bind(data.get(position));
    }

    /**
     * Adds the messages not shown yet (by uuid) at the end.
     */
    public void appendNew(List<IMMessage> messages) {
        for (IMMessage m : messages) {
            // Lookup is a linear scan, so merging m new messages into n listed ones costs about
            // n×m comparisons.
            if (indexOf(m.getUuid()) < 0) {
                add(m);
            }
        }
    }

    public int indexOf(String uuid) {
        for (int i = 0; i < data.size(); i++) {
            // A null uuid never matches, so indexOf(null) returns -1 and appendNew always adds a
            // message that has no uuid.
            if (uuid != null && uuid.equals(data.get(i).getUuid())) {
                return i;
            }
        }
        return -1;
    }
}

/*
 * Lists course entries from a string list, each with a share icon that asks the owning
 * ListenerCourseFragment to open its share dialog. The adapter keeps the fragment given to the
 * constructor and calls its CreateShareDialog on each share tap. No row data goes into that call,
 * so every row opens the same dialog. The row count follows the list, with null treated as empty.
 */
package com.belletia.aawork.adapter.Mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.fragment.NewMine.ListenerCourseFragment;

import java.util.List;

public class ListenerCourseAdapter extends PageLoadRecycleAdapter<ListenerCourseAdapter.GroupViewHolder> {

    private Context mContext;
    private List<String> data;
    /**
     * Must be non-null by the time a share icon is tapped, since the click handler calls it
     * directly.
     */
    private ListenerCourseFragment listenerCourseFragment;

    public ListenerCourseAdapter(Context mContext, ListenerCourseFragment listenerCourseFragment, int visibleThreshold, List<String> data) {
        super(visibleThreshold);
        this.mContext = mContext;
        this.data = data;
        this.listenerCourseFragment = listenerCourseFragment;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.item_iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No position or item is passed, so the fragment cannot tell which course the tap
                // came from.
                listenerCourseFragment.CreateShareDialog();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_listener_course, parent, false));
    }

    @Override
    public void changeToNextPage(int page) {

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private ImageView item_iv_share;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_iv_share = itemView.findViewById(R.id.item_iv_share);
        }
    }
}

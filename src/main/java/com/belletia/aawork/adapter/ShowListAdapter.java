/*
 * Paged RecyclerView adapter that creates one row per string in dataurl from the
 * item_jingxue_showlist layout. The row count comes from the list size. Binding is left entirely
 * to PageLoadRecycleAdapter, so no row content is set from the strings here.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ShowListAdapter extends PageLoadRecycleAdapter<ShowListAdapter.GroupViewHolder> {
    private Context mContext;
    private List<String> dataurl;
    public ShowListAdapter(Context context, int pageSize,List<String> dataurl) {
        // The page size goes to the base class; the list reference is stored as given.
        super(pageSize);
        this.mContext=context;
        this.dataurl=dataurl;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataurl == null ? 0 : dataurl.size();
    }

    @Override
    public void changeToNextPage(int nextPage) {

    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, and does not attach
        // the row to the parent.
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_jingxue_showlist,parent,false));
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView item_sdv_fanxue_discuss_head;

        private View itemView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
        }




    }



}

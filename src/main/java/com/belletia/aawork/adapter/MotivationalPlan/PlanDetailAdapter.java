/*
 * Shows one row per string in the supplied list, inflating item_plan_member for each, and
 * getItemCount treats a null list as empty. Binding only installs a click listener that does
 * nothing, and the strings are never put into the row, so only the list's size affects what
 * appears.
 */
package com.belletia.aawork.adapter.MotivationalPlan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.view.MyRecycleView;

import java.util.List;

public class PlanDetailAdapter extends PageLoadRecycleAdapter<PlanDetailAdapter.GroupViewHolder> {
    //  用来跳转的 activty, 和上下文
    private Context mContext;
    // 显示的数据
    private List<String> data;

    private int PAGE_SIZE=20;

    /**
     * pageSize is handed to the base class, and the list is kept as given, not copied.
     */
    public PlanDetailAdapter(Context context,int pageSize,List<String> data){
        super(pageSize);
        this.mContext = context;
        this.data = data;
    }



    @Override
    public int getItemCount() {
        if(data == null){
            return 0;
        } else {
            return data.size();
        }

    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_plan_member, parent, false));
    }

    /**
     * 普通的 ViewHolder
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private MyRecycleView xRecyclerView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The nested list view from the row layout is looked up here and kept on the holder,
            // but binding does not fill it.
            xRecyclerView = (MyRecycleView)itemView.findViewById(R.id.groups);

        }

    }

    @Override
    public void changeToNextPage(int position) {

    }


}

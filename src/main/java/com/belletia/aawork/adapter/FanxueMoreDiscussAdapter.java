/*
 * Shows one discussion row per string in dataurl, loading each string as an image URL into the
 * row's Fresco image view. Each row also holds a nested vertical list that is set up so it does
 * not scroll by itself. The page size goes to PageLoadRecycleAdapter through the constructor, and
 * the row count comes only from dataurl.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FanxueMoreDiscussAdapter extends PageLoadRecycleAdapter<FanxueMoreDiscussAdapter.GroupViewHolder> {
    private List<String> dataurl;
    private int pageSize;
    private Context mContext;
    List<String> list = new ArrayList<>();
    public FanxueMoreDiscussAdapter(Context context, int size,List<String> dataurl) {
        super(size);
        this.mContext = context;
        this.dataurl=dataurl;
        this.pageSize=size;
    }

    @Override
    public void changeToNextPage(int nextPageNo) {

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called and dataurl.get is
        // never reached.
        return dataurl == null ? 0 : dataurl.size();
    }

    @Override
    public FanxueMoreDiscussAdapter.GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the layout params from the row XML are applied. attachToRoot is
        // false because RecyclerView attaches the row itself.
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fanxue_job_discuss, parent, false));
    }

    @Override
    public void onBindViewHolder(FanxueMoreDiscussAdapter.GroupViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder.item_tv_job_discuss_lookmore != null) {
            holder.item_tv_job_discuss_lookmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        // The adapter position indexes dataurl directly, so row 0 loads dataurl.get(0), row 1
        // loads dataurl.get(1), and so on.
        FrescoUtils.loadUrl(holder.item_fanxue_job_discuss_sdv,dataurl.get(position));
        holder.item_ll_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        list.clear();
        list.add("熊大");
        list.add("熊二");
        list.add("熊三");
        list.add("熊四");
        list.add("熊五");
        list.add("熊六");
        // A new layout manager is built on every bind because a LayoutManager can belong to only
        // one RecyclerView. Returning false from canScrollVertically stops the inner list from
        // scrolling on its own, so vertical drags go to the outer list.
        ExpandLinearLayoutManager groupsManager = new ExpandLinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.groups.setLayoutManager(groupsManager);
        groupsManager.setOrientation(LinearLayoutManager.VERTICAL);
        // setHasFixedSize tells RecyclerView that adapter changes do not resize the inner list.
        // Turning off nested scrolling keeps fling and scroll gestures from being split between
        // the inner and outer lists.
        holder.groups.setHasFixedSize(true);
        holder.groups.setNestedScrollingEnabled(false);
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder{
        private View itemView;
        private SimpleDraweeView item_fanxue_job_discuss_sdv;
        private TextView item_fanxue_job_discuss_name;
        private TextView item_fanxue_job_discuss_content;
        private TextView item_fanxue_job_discuss_time;
        private XRecyclerView groups;
        private ImageView iv_huifu_openclose;
        private TextView tv_huifu_openclose;
        private LinearLayout ll_huifu_openclose;
        private LinearLayout item_ll_pinglun;
        private TextView item_tv_job_discuss_lookmore;
        /**
         * Views are looked up once when the holder is created, so each bind can reuse them without
         * searching the view tree.
         */
        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_fanxue_job_discuss_sdv = ((SimpleDraweeView) itemView.findViewById(R.id.item_fanxue_job_discuss_sdv));
            item_fanxue_job_discuss_name = ((TextView) itemView.findViewById(R.id.item_fanxue_job_discuss_name));
            item_fanxue_job_discuss_content = ((TextView) itemView.findViewById(R.id.item_fanxue_job_discuss_content));
            item_fanxue_job_discuss_time = ((TextView) itemView.findViewById(R.id.item_fanxue_job_discuss_time));
            groups = itemView.findViewById(R.id.groups);
            item_ll_pinglun = itemView.findViewById(R.id.item_ll_pinglun);
        }
    }

}

/*
 * Binds leader-user rows into the item_offlinedetail layout, showing the user's image, nickname,
 * id and a follow state. The follow state comes from the leader's IsSolicitude value. A value of 0
 * shows the icon with the "关注" label, and a value of 1 hides the icon and shows "已关注". Click
 * listeners are attached to the follow area and the whole row, but their bodies are empty. A null
 * list gives zero rows.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.mvp.Entity.OnLineDetailInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OnLineDetailAdapter extends PageLoadRecycleAdapter<OnLineDetailAdapter.GroupViewHolder> {
    private Context mContext;
    private List<OnLineDetailInfo.ResultBean> data;
    /**
     * Overwritten on every bind, so it only holds the value of the most recently bound row and
     * serves as a scratch variable.
     */
    private int IsSolicitude=0;
    public OnLineDetailAdapter(Context context, int pageSzie, List<OnLineDetailInfo.ResultBean> mlist) {
        super(pageSzie);
        this.mContext=context;
        this.data=mlist;
    }
    @Override
    public void changeToNextPage(int nextPage) {

    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final  int position) {
        super.onBindViewHolder(holder, position);
        Log.e("onBindVIew",""+position);
        // The image comes from the entry's BrowImageUrl, while the name and id come from its
        // leader user.
        FrescoUtils.loadUrl(holder.simpleDraweeView,data.get(position).getBrowImageUrl());
        holder.item_offline_user_name.setText(data.get(position).getLeaderUser().getNickName());
        holder.item_offline_user_uid.setText(data.get(position).getLeaderUser().getId());
        IsSolicitude=data.get(position).getLeaderUser().getIsSolicitude();
        // Only 0 and 1 are handled; any other value leaves the icon and label as a recycled holder
        // last had them.
        if(IsSolicitude==0){
            holder.iv_Solicitude.setVisibility(View.VISIBLE);
            holder.tv_Solicitude.setText("关注");
        }else if(IsSolicitude==1){
            holder.iv_Solicitude.setVisibility(View.GONE);
            holder.tv_Solicitude.setText("已关注");
        }
        // The handler body is empty, so tapping the follow area currently has no effect.
        holder.ll_Solicitude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The handler body is empty, so tapping the row does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same layout file as OffLineDetailAdapter but looks up the user-related view
        // ids in it.
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_offlinedetail, parent, false));
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private SimpleDraweeView simpleDraweeView;
        private TextView item_offline_user_name;
        private TextView item_offline_user_uid;
        private LinearLayout ll_Solicitude;
        private ImageView iv_Solicitude;
        private TextView tv_Solicitude;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            simpleDraweeView=(SimpleDraweeView)itemView.findViewById(R.id.item_offline_user_sdv);
            item_offline_user_name=(TextView)itemView.findViewById(R.id.item_offline_user_name);
            item_offline_user_uid=(TextView)itemView.findViewById(R.id.item_offline_user_uid);
            ll_Solicitude=(LinearLayout)itemView.findViewById(R.id.ll_Solicitude);
            tv_Solicitude=(TextView) itemView.findViewById(R.id.tv_Solicitude);
            iv_Solicitude=(ImageView)itemView.findViewById(R.id.iv_Solicitude);
        }
    }
}

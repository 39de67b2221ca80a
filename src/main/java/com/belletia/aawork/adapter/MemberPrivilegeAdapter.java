/*
 * Renders membership benefit cards chosen by an integer code per row in data. The codes 0, 1 and 2
 * each pick a background image, a title, a subtitle and their text colors. Each GroupViewHolder
 * looks up its three views once when it is created. onBindViewHolder then restyles those views
 * after the base class's own binding.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belletia.aawork.R;

import java.util.List;

public class MemberPrivilegeAdapter extends PageLoadRecycleAdapter<MemberPrivilegeAdapter.GroupViewHolder> {

    private List<Integer> data;
    private Context mContext;

    public MemberPrivilegeAdapter(Context mContext,int layoutId,List<Integer> data) {
        // layoutId goes only to the base class; rows are inflated from item_memberprivilege in
        // onCreateViewHolder.
        super(layoutId);
        this.mContext=mContext;
        this.data=data;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if(data==null) return 0;
        return data.size();
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // A code other than 0, 1 or 2 sets nothing, so the views keep what they showed before.
        if (data.get(position)==0){
            holder.item_rl_background.setBackgroundResource(R.mipmap.huiyuan_brown);
            holder.item_tv_title.setTextColor(Color.parseColor("#D5CCCB"));
            holder.item_tv_title.setText("专享福利");
            holder.item_tv_content.setTextColor(Color.parseColor("#BCACA9"));
            holder.item_tv_content.setText("会员专属免费学习机会");
        }else if (data.get(position)==1){
            holder.item_rl_background.setBackgroundResource(R.mipmap.huiyuan_yellow);
            holder.item_tv_title.setTextColor(Color.parseColor("#F5ECE0"));
            holder.item_tv_title.setText("赠送励志币");
            holder.item_tv_content.setTextColor(Color.parseColor("#FFECD1"));
            holder.item_tv_content.setText("成为会员至少可得1励志币");
        }else if (data.get(position)==2){
            holder.item_rl_background.setBackgroundResource(R.mipmap.huiyuan_blue);
            holder.item_tv_title.setTextColor(Color.parseColor("#FFFFFF"));
            holder.item_tv_title.setText("点亮勋章");
            holder.item_tv_content.setTextColor(Color.parseColor("#D5DAF8"));
            holder.item_tv_content.setText("拥有专属勋章 彰显身份");
        }
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses the adapter's stored context and attachToRoot false, so RecyclerView attaches the
        // row itself.
        GroupViewHolder holder=new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_memberprivilege,viewGroup,false));
        return holder;
    }

    @Override
    public void changeToNextPage(int page) {

    }

    /**
     * Non-static, so each holder keeps a reference to the adapter. Its private itemView hides the
     * base class field but holds the same view.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private RelativeLayout item_rl_background;
        private TextView item_tv_title,item_tv_content;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            item_rl_background= (RelativeLayout) itemView.findViewById(R.id.item_rl_background);
            item_tv_title= (TextView) itemView.findViewById(R.id.item_tv_title);
            item_tv_content= (TextView) itemView.findViewById(R.id.item_tv_content);
        }
    }
}

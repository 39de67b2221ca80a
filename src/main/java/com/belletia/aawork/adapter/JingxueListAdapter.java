/*
 * Shows professional course entries in a RecyclerView with the same item_fanxuelist layout and
 * view lookups as the other course list, reading from a list held by reference. Binding fills the
 * row's image, price, start date, learner count, title and introduction. Every tap opens
 * JingxueDetailActivity with the entry's id under Course_Id. The layout id goes to
 * PageLoadRecycleAdapter, and the next-page hook is empty.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.mvp.Entity.ProfessinoalListInfo;
import com.belletia.aawork.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class JingxueListAdapter extends PageLoadRecycleAdapter<JingxueListAdapter.GroupViewHolder>{
    private Context mContext;
    private  List<ProfessinoalListInfo.ResultBean > data;
    public JingxueListAdapter(Context context, int staggerLayoutId, List<ProfessinoalListInfo.ResultBean> data) {
        super(staggerLayoutId);
        this.mContext = context;
        this.data=data;
    }
    @Override
    public int getItemCount() {
       // A null list yields zero rows.
       if(data==null){
           return 0;
       }else{
           return data.size();
       }
    }
    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fanxuelist,parent,false));
    }
    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Log.e("onBindVIew",position+"");
        FrescoUtils.loadUrl(holder.simpleDraweeView,data.get(position).getBrowsImageUrl());
        // A price of exactly zero shows the free label. Other prices print through string
        // concatenation, so 9.9 shows as 9.9.
        if(data.get(position).getPrice()==0.00){
            holder.item_fanxuelist_price.setText("免费");

        }else{
            holder.item_fanxuelist_price.setText(data.get(position).getPrice()+"");

        }
        // A missing start time clears the date text, which matters because a reused holder would
        // otherwise show the previous row's date.
        if(data.get(position).getBeginTime()!=null){
            holder.item_fanxuelist_time.setText(TimeUtils.timestamp2Date(String.valueOf(data.get(position).getBeginTime()),"yyyy-MM-dd"));

        }else if(data.get(position).getBeginTime()==null){
            holder.item_fanxuelist_time.setText("");
        }

        holder.item_fanxuelist_number.setText(data.get(position).getLearningCount()+"");
        holder.item_fanxuelist_title.setText(data.get(position).getTitle());
        holder.item_fanxuelist_content.setText(data.get(position).getIntroduction());
      holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              Intent intent =new Intent(mContext, JingxueDetailActivity.class);
              // The id goes in with whatever type getId returns, so the receiving activity must
              // read Course_Id with the matching getter.
              intent.putExtra("Course_Id", data.get(position).getId());
              mContext.startActivity(intent);
          }
      });

    }


    /**
     * Does nothing when the base class asks for another page.
     */
    @Override
    public void changeToNextPage(int nextPage) {

    }

    /**
     * Holds the row views, which are found once by id when the holder is created, so binding does
     * no lookups.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder{
        private TextView item_fanxuelist_content, item_fanxuelist_title;
        private TextView item_fanxuelist_price,item_fanxuelist_time,item_fanxuelist_number;
        private View itemView;
        private SimpleDraweeView simpleDraweeView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            simpleDraweeView= (SimpleDraweeView) itemView.findViewById(R.id.item_fanxuelist_sdv);

            item_fanxuelist_content = (TextView) itemView.findViewById(R.id.item_fanxuelist_content);
            item_fanxuelist_title= (TextView) itemView.findViewById(R.id.item_fanxuelist_title);
            item_fanxuelist_price = (TextView) itemView.findViewById(R.id.item_fanxuelist_price);
            item_fanxuelist_time=(TextView)itemView.findViewById(R.id.item_fanxuelist_time);
            item_fanxuelist_number=(TextView)itemView.findViewById(R.id.item_fanxuelist_number);
        }
    }


}

/*
 * Shows a list of course entries in a RecyclerView using the item_fanxuelist layout, reading from
 * the list passed to the constructor and held by reference. Binding one position fills the image,
 * price, start date, learner count, title and introduction. A tap opens a course screen chosen by
 * the course type given at construction and passes the entry's id as a string extra named
 * Course_Id. The layout id goes to PageLoadRecycleAdapter, and the next-page hook here does
 * nothing.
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
import com.belletia.aawork.activity.course.FanxueEndActivity;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.mvp.Entity.HomeJingFanxueListInfo;
import com.belletia.aawork.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class JingFanxueListAdapter extends PageLoadRecycleAdapter<JingFanxueListAdapter.GroupViewHolder>{
    private Context mContext;
    private  List<HomeJingFanxueListInfo.ResultBean > data;
    /**
     * Picks the screen a tap opens: 0 opens FanxueEndActivity, 1 opens JingxueDetailActivity, and
     * any other value makes the tap do nothing.
     */
    private int CourseType=0;
    public JingFanxueListAdapter(Context context, int staggerLayoutId, List<HomeJingFanxueListInfo.ResultBean> data,int courseType) {
        super(staggerLayoutId);
        this.mContext = context;
        this.data=data;
        this.CourseType=courseType;
    }
    @Override
    public int getItemCount() {
       // A null list is shown as zero rows instead of failing.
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
        // A price of exactly zero shows the word for free. Any other value is printed by string
        // concatenation, so 12.5 shows as 12.5 and 12.0 as 12.0.
        if(data.get(position).getPrice()==0.00){
            holder.item_fanxuelist_price.setText("免费");

        }else{
            holder.item_fanxuelist_price.setText(data.get(position).getPrice()+"");

        }
        // The begin time is turned into text and then formatted as year-month-day by the time
        // utility.
        holder.item_fanxuelist_time.setText(TimeUtils.timestamp2Date(String.valueOf(data.get(position).getBeginTime()),"yyyy-MM-dd"));
        holder.item_fanxuelist_number.setText(data.get(position).getLearningCount()+"");
        holder.item_fanxuelist_title.setText(data.get(position).getTitle());
        holder.item_fanxuelist_content.setText(data.get(position).getIntroduction());
      holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              if(CourseType==0){
                  Intent intent =new Intent(mContext, FanxueEndActivity.class);
                  // The id is concatenated onto an empty string, so the extra is always a String;
                  // for example, id 42 becomes "42".
                  intent.putExtra("Course_Id",""+ data.get(position).getId());
                  mContext.startActivity(intent);

              }else if(CourseType==1){
                  Intent intent =new Intent(mContext, JingxueDetailActivity.class);
                  intent.putExtra("Course_Id",""+ data.get(position).getId());
                  mContext.startActivity(intent);
              }

          }
      });

    }


    @Override
    public void changeToNextPage(int nextPage) {

    }

    /**
     * Holds the row views, which are found by id once when the holder is created, so binding does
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

/*
 * Turns a list of supermarket entries into rows of the item_homepage layout, each with a course
 * image, title and coin price, and opens a course screen when a row is tapped. onCreateViewHolder
 * inflates a row, GroupViewHolder looks up its views once, and onBindViewHolder fills them from
 * the entry at that position and attaches the click handler. The list given to the constructor is
 * kept as is and read again on every bind and count.
 */
package com.belletia.aawork.adapter.Supermarket;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.course.FanxueEnd2Activity;
import com.belletia.aawork.activity.course.JingxueDetail2Activity;
import com.belletia.aawork.activity.course.OneBookPlayerActivity;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.mvp.Entity.SupermaeketListInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SupermarketListAdapter extends PageLoadRecycleAdapter<SupermarketListAdapter.GroupViewHolder> {

    private Context mContext;
    /**
     * Entries indexed by adapter position; a null list is shown as zero rows.
     */
    private List<SupermaeketListInfo.ResultBean> data;


    public SupermarketListAdapter(Context context, int pageSize, List<SupermaeketListInfo.ResultBean> data) {
        // The page size is only handed to the base class; nothing here reads it again.
        super(pageSize);
        mContext = context;
        this.data = data;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homepage, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        // Runs the base class bind step before this row's views are filled.
        super.onBindViewHolder(holder, position);
        FrescoUtils.loadUrl(holder.item_main_grid_sdv,data.get(position).getCourse().getBrowsImageUrl());
        holder.item_main_grid_tv.setText(data.get(position).getCourse().getTitle());
        // A coin price of exactly 0 shows 免费; any other value is the number plus the 励志币 suffix,
        // so 30 shows as 30励志币.
        if(data.get(position).getCoinPrice()==0){
            holder.item_tv_price.setText("免费");
        }else {
            holder.item_tv_price.setText(data.get(position).getCoinPrice()+"励志币");
        }

        holder.ll_home_course_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Item type chooses the screen: 0 opens FanxueEnd2Activity, 1
                // JingxueDetail2Activity, 2 OneBookPlayerActivity, and any other type starts
                // nothing. Each branch sends the entry id and coin price. The course id goes as a
                // string under Course_Id for types 0 and 1 but under OneBookId for type 2, so
                // course 57 arrives as "57".
                if((data.get(position).getItemType()==0)){
                    Intent intent = new Intent(mContext, FanxueEnd2Activity.class);
                    intent.putExtra("Course_Id", ""+data.get(position).getCourse().getId());
                    intent.putExtra("SuperMarKet_Id", data.get(position).getId());
                    intent.putExtra("SuperMarket_COURSE_PRICE", data.get(position).getCoinPrice());
                    mContext.startActivity(intent);
                }else if(data.get(position).getItemType()==1){
                    Intent intent = new Intent(mContext, JingxueDetail2Activity.class);
                    intent.putExtra("Course_Id", ""+data.get(position).getCourse().getId());
                    intent.putExtra("SuperMarKet_Id", data.get(position).getId());
                    intent.putExtra("SuperMarket_COURSE_PRICE", data.get(position).getCoinPrice());
                    mContext.startActivity(intent);
                }else if(data.get(position).getItemType()==2){
                    Intent intent = new Intent(mContext, OneBookPlayerActivity.class);
                    intent.putExtra("OneBookId", ""+data.get(position).getCourse().getId());
                    intent.putExtra("SuperMarKet_Id", data.get(position).getId());
                    intent.putExtra("SuperMarket_COURSE_PRICE", data.get(position).getCoinPrice());
                    mContext.startActivity(intent);
                }
            }
        });
    }





    @Override
    public int getItemCount() {
        if(data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public void changeToNextPage(int nextPage) {

    }


    /**
     * Keeps the four row views found once at creation, so each bind only sets their content.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        SimpleDraweeView item_main_grid_sdv;
        TextView item_main_grid_tv;
        TextView item_tv_price;
        LinearLayout ll_home_course_item;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_main_grid_sdv = (SimpleDraweeView) itemView.findViewById(R.id.item_main_grid_sdv);
            item_main_grid_tv = (TextView) itemView.findViewById(R.id.item_main_grid_tv);
            ll_home_course_item = (LinearLayout) itemView.findViewById(R.id.ll_home_course_item);
            item_tv_price = (TextView) itemView.findViewById(R.id.item_tv_price);
        }
    }
}

/*
 * Shows recommended one-book items in a RecyclerView list, each row with cover image, title, first
 * lecturer, price, start time and learner count, and opens the detail player for the tapped book.
 * The constructor keeps the caller's list itself, so callers change rows by editing that list and
 * then notifying the adapter. Each bind runs the paging base class first. This adapter's own
 * next-page hook does nothing, so loading more rows is left to a listener set on the base.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.home.OneBookDetailPlayerActivity;
import com.belletia.aawork.mvp.Entity.GetOneBookInfo;
import com.belletia.aawork.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OneBookBottomAdapter extends PageLoadRecycleAdapter<OneBookBottomAdapter.GroupViewHolder> {

    private List<GetOneBookInfo.ResultBean.RecommendBean> dataurl;
    private Context mContext;

    public OneBookBottomAdapter(Context context, int pageSize, List<GetOneBookInfo.ResultBean.RecommendBean> data) {
        super(pageSize);
        this.mContext = context;
        this.dataurl = data;
    }

    @Override
    public void changeToNextPage(int page) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return dataurl == null ? 0 : dataurl.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_onebook_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        // Lets the base class check whether this row is the half-page trigger for the next page;
        // skipping this call stops paging.
        super.onBindViewHolder(holder, position);
        FrescoUtils.loadUrl(holder.sdv_onebook_img, dataurl.get(position).getBrowsImageUrl2());
        holder.tv_onebook_name.setText(dataurl.get(position).getTitle());
        // Only the first lecturer is shown; with a null or empty lecturer list the text view is
        // left as it was.
        if (dataurl.get(position).getLecturers()!=null&&dataurl.get(position).getLecturers().size()>0) {
            holder.tv_onebook_teacher.setText("解书人:" + dataurl.get(position).getLecturers().get(0).getNickName());
        }
        // An exact zero price shows the free label; any other value is shown followed by the coin
        // label.
        if (dataurl.get(position).getPrice()==0.00){
            holder.tv_onebook_price.setText("免费");
        }else if (dataurl.get(position).getPrice()!=0.00){
            holder.tv_onebook_price.setText(dataurl.get(position).getPrice()+"加油币");
        }
        holder.tv_onebook_date.setText(TimeUtils.timestamp2Date(dataurl.get(position).getBeginTime()+"","yyyy-MM-dd HH:mm"));
         holder.tv_onebook_learningcount.setText(dataurl.get(position).getLearningCount() +"人参与");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OneBookDetailPlayerActivity.class);
                // The id is sent as a string under OneBookId, and position is the value captured
                // when the row was bound.
                intent.putExtra("OneBookId", dataurl.get(position).getId() + "");
                mContext.startActivity(intent);
            }
        });
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per inflated row, so each bind only sets content.
         */
        private TextView tv_onebook_name, tv_onebook_teacher, tv_onebook_price, tv_onebook_date, tv_onebook_learningcount;
        private SimpleDraweeView sdv_onebook_img;
        private View itemView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.sdv_onebook_img = (SimpleDraweeView) itemView.findViewById(R.id.sdv_onebook_img);
            this.tv_onebook_name = (TextView) itemView.findViewById(R.id.item_onebook_name);
            this.tv_onebook_teacher = (TextView) itemView.findViewById(R.id.item_onebook_lecturers);
            this.tv_onebook_price = (TextView) itemView.findViewById(R.id.item_onebook_price);
            this.tv_onebook_date  = (TextView) itemView.findViewById(R.id.item_onebook_date);
            this.tv_onebook_learningcount = (TextView) itemView.findViewById(R.id.item_onebook_learningcount);

        }
    }
}

/*
 * Lists the user's reports in RecyclerView rows, each with its creation time, title, content and a
 * grid of its images. The caller's list is kept and read by position, and a null list shows no
 * rows. The image URLs come packed in the first element of the report's image list, separated by
 * semicolons. Each bind builds a fresh MyReportImgAdapter for the row's GridView.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.mvp.Contract.GetReportListInfo;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("all")
public class MyReportAdapter extends PageLoadRecycleAdapter<MyReportAdapter.GroupViewHolder> {

    private Context mContext;
    private List<GetReportListInfo.ResultBean> data;

    public MyReportAdapter(Context mContext, int pageSize, List<GetReportListInfo.ResultBean> data) {
        super(pageSize);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public void changeToNextPage(int page) {

    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_myreport, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.item_tv_time.setText(data.get(position).getCreateTime());
        // The title and content get fixed prefixes meaning title and content; a title "Leak" shows
        // as "标题:Leak".
        holder.item_tv_title.setText("标题:" + data.get(position).getTitle());
        holder.item_tv_content.setText("内容:" + data.get(position).getContent());
        List<String> imageUrl = data.get(position).getImagesUrl();
        // When a report has no images, the grid's adapter is cleared so a recycled holder shows
        // no images from an earlier row.
        if (imageUrl != null && imageUrl.size() != 0) {
            // Only the first element is read, and any elements after it are ignored.
            String imageUrli = imageUrl.get(0);
            Log.e("imageli", imageUrli);

            //为数组赋值
            String mystr[] = imageUrli.split(";");
            //将数组转换为List集合
            List<String> myimagelist = Arrays.asList(mystr);

            for (int i = 0; i < myimagelist.size(); i++) {
                Log.e("myimagelist", myimagelist.get(i));
            }
            // A new image adapter is set on every bind, replacing whatever the recycled holder's
            // grid showed before.
            MyReportImgAdapter imgAdapter = new MyReportImgAdapter(mContext, myimagelist);
            holder.item_gv_img.setAdapter(imgAdapter);

        } else {
            holder.item_gv_img.setAdapter(null);
        }
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView item_tv_time;
        private TextView item_tv_title;
        private TextView item_tv_content;
        private TextView item_tv_status;
        private TextView item_tv_result;
        private GridView item_gv_img;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_tv_time = (TextView) itemView.findViewById(R.id.item_tv_time);
            item_tv_title = (TextView) itemView.findViewById(R.id.item_tv_title);
            item_tv_content = (TextView) itemView.findViewById(R.id.item_tv_content);
            item_tv_status = (TextView) itemView.findViewById(R.id.item_tv_status);
            item_tv_result = (TextView) itemView.findViewById(R.id.item_tv_result);
            item_gv_img = (GridView) itemView.findViewById(R.id.item_gv_img);
        }
    }
}

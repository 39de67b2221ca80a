/*
 * Lists the sub-courses of a course with duration, comment and play counts and title, and gates
 * each tap. A logged-in user goes to the detail player if the course is paid, the course price is
 * free or the item is free; a logged-in user on an unpaid paid course gets a purchase prompt; a
 * logged-out user goes to login. The paid flag starts from the constructor and can be changed with
 * isPay, and the login state is read on every tap, so the gate uses the latest values without
 * rebinding.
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

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.home.OneBookDetailPlayerActivity;
import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OneBookShowListAdapter extends PageLoadRecycleAdapter<OneBookShowListAdapter.GroupViewHolder> {

    private Context mContext;
    /**
     * Overwritten on each click from the stored user config; 1 means logged in.
     */
    private int isLogin;
    private int ProfessionalIsPay;
    private List<ProfessionalSonCourseInfoList.ResultBean> data;
    private String price;

    public OneBookShowListAdapter(Context context, int pageSize, List<ProfessionalSonCourseInfoList.ResultBean> data, String price,int ProfessionalIsPay) {
        super(pageSize);
        this.mContext = context;
        this.data = data;
        this.price = price;
        this.ProfessionalIsPay = ProfessionalIsPay;
    }

    /**
     * Updates the paid flag read by the click handlers, including handlers already attached to
     * bound rows.
     */
    public void isPay(int IsPay) {
        ProfessionalIsPay = IsPay;

    }

    @Override
    public void changeToNextPage(int page) {
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_jingxue_showlist, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        Log.e("onBindVIew", position + "");
        // The duration is read as milliseconds and only its minute and second fields are shown, so
        // in a whole-hour time zone 125000 becomes 02:05 and any whole hours are dropped.
        Date date = new Date(data.get(position).getDuration());
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        String dateString = format.format(date);

        holder.tv_jingxue_showlist_duration.setText(dateString);
        holder.tv_jingxue_showlist_study.setText(data.get(position).getCommentCount() + "");
        holder.tv_jingxue_showlist_title.setText(data.get(position).getTitle());
        holder.tv_jingxue_showlist_listener.setText(data.get(position).getPlayCount() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    // Any one of three conditions opens the player: the course is paid, the
                    // trimmed course price text equals the free label, or this item is marked
                    // free.
                    if (ProfessionalIsPay == 1 || price.trim().equals("免费") || data.get(position).getIsFree() == 1) {
                        Intent intent = new Intent(mContext, OneBookDetailPlayerActivity.class);
                        // The item goes as a Serializable extra, so its class must implement
                        // Serializable or this cast throws.
                        intent.putExtra("ONEBOOK_SONCOURSE_DETAIL", (Serializable) data.get(position));
                        intent.putExtra("OneBookId",data.get(position).getBookId()+"");
                        mContext.startActivity(intent);
                    }
                    else if (ProfessionalIsPay == 0 && !price.trim().equals("免费")){
                        ToastUtils.showToast("请先购买该课程");
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder finds its five text views once per inflated row.
         */
        private TextView tv_jingxue_showlist_duration, tv_jingxue_showlist_date, tv_jingxue_showlist_listener, tv_jingxue_showlist_study, tv_jingxue_showlist_title;
        private View itemView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.tv_jingxue_showlist_duration = (TextView) itemView.findViewById(R.id.tv_jingxue_showlist_duration);
            this.tv_jingxue_showlist_date = (TextView) itemView.findViewById(R.id.tv_jingxue_showlist_date);
            this.tv_jingxue_showlist_listener = (TextView) itemView.findViewById(R.id.tv_jingxue_showlist_listener);
            this.tv_jingxue_showlist_study = (TextView) itemView.findViewById(R.id.tv_jingxue_showlist_study);
            this.tv_jingxue_showlist_title = (TextView) itemView.findViewById(R.id.tv_jingxue_showlist_title);
        }
    }


}

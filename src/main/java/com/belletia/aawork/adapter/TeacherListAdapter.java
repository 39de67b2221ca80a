/*
 * Shows a list of lecturers, one row each, with a picture and up to three of that lecturer's
 * courses. Each bind hides the three course slots, records the bound item on the holder, and then
 * asks CoursePresenter for page 1 with three courses. When the reply arrives, it fills the slots
 * only if the holder still shows the same item. Codes 100 and 901 open LoginActivity, and other
 * failures show a toast. Tapping a row opens TeacherDetailInfoActivity with the lecturer ID when
 * the entry has a lecturer object.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.course.TeacherDetailInfoActivity;
import com.belletia.aawork.mvp.Entity.GetTeacherCourseListInfo;
import com.belletia.aawork.mvp.Entity.LecturerMingRenListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * changeToNextPage is empty, so this class adds no rows on page changes. Rows come only from the
 * list passed to the constructor.
 */
public class TeacherListAdapter extends PageLoadRecycleAdapter<TeacherListAdapter.GroupViewHolder> {

    private Context mContext;
    private List<LecturerMingRenListInfo.ResultBean> dataurl;
    /**
     * These are sent as the strings "3" and "1" in every course request. They never change here,
     * so at most the first three courses are asked for, one for each slot.
     */
    private int PAGE_SIZE=3;
    private int PAGE=1;

    public TeacherListAdapter(Context mContext, int layoutList, List<LecturerMingRenListInfo.ResultBean> dataurl) {
        super(layoutList);
        this.mContext = mContext;
        this.dataurl = dataurl;
    }

    /**
     * Left empty, so paging events do nothing here.
     */
    @Override
    public void changeToNextPage(int mNextPage) {

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return null == dataurl ? 0 : dataurl.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_teacher_list, whatever the viewType. layoutList from the constructor
        // only reaches the superclass.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_list, parent, false);

        GroupViewHolder holder = new GroupViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Logs every bound position at error level.
        Log.e("onBindVIew",""+position);
        FrescoUtils.loadUrl(holder.sdv_teacher_pic_img, dataurl.get(position).getBrowsImageUrl());
        final LecturerMingRenListInfo.ResultBean item = dataurl.get(position);
        // boundItem must be set before the request starts. The callback compares against it to
        // tell whether the holder has since been rebound.
        holder.boundItem = item;
        // These resets clear the slots a recycled holder showed for an earlier lecturer, before
        // the new reply arrives.
        holder.ll_course1.setVisibility(View.GONE);
        holder.ll_course2.setVisibility(View.GONE);
        holder.ll_course3.setVisibility(View.GONE);

        // One request per bind, so scrolling back to a row fetches again. The callback leaves
        // the captured holder alone once it is bound to another row.
        new CoursePresenter().requestGetTeacherCourseListInfo(""+dataurl.get(position).getLecturerId(),""+PAGE,""+PAGE_SIZE,new BaseModel.OnResult<GetTeacherCourseListInfo>(){
            @Override
            public void result(GetTeacherCourseListInfo info) throws UnsupportedEncodingException {
                if(info.getCode() == 0){
                    // The comparison is by reference, so only the exact object bound with this
                    // request passes. The check sits in the success branch only; the login and
                    // toast branches run for any reply.
                    if (holder.boundItem != item) {
                        return;
                    }
                    // Only sizes 1 to 3 are handled. An empty result, or more than three, leaves
                    // the slots hidden as the bind reset them.
                    if (info.getResult().size() == 1) {
                        holder.tv_course_name1.setText(info.getResult().get(0).getTitle());
                        // The price is followed by "加油币", so a price of 30 shows as "30加油币".
                        holder.tv_course_price1.setText(info.getResult().get(0).getPrice() + "加油币");

                        holder.ll_course1.setVisibility(View.VISIBLE);
                        holder.ll_course2.setVisibility(View.GONE);
                        holder.ll_course3.setVisibility(View.GONE);
                    } else if (info.getResult().size() == 2) {
                        holder.tv_course_name1.setText(info.getResult().get(0).getTitle());
                        holder.tv_course_price1.setText(info.getResult().get(0).getPrice() + "加油币");

                        holder.tv_course_name2.setText(info.getResult().get(1).getTitle());
                        holder.tv_course_price2.setText(info.getResult().get(1).getPrice() + "加油币");

                        holder.ll_course1.setVisibility(View.VISIBLE);
                        holder.ll_course2.setVisibility(View.VISIBLE);
                        holder.ll_course3.setVisibility(View.GONE);
                    } else if (info.getResult().size() == 3) {
                        holder.tv_course_name1.setText(info.getResult().get(0).getTitle());
                        holder.tv_course_price1.setText(info.getResult().get(0).getPrice() + "加油币");

                        holder.tv_course_name2.setText(info.getResult().get(1).getTitle());
                        holder.tv_course_price2.setText(info.getResult().get(1).getPrice() + "加油币");

                        holder.tv_course_name3.setText(info.getResult().get(2).getTitle());
                        holder.tv_course_price3.setText(info.getResult().get(2).getPrice() + "加油币");

                        holder.ll_course1.setVisibility(View.VISIBLE);
                        holder.ll_course2.setVisibility(View.VISIBLE);
                        holder.ll_course3.setVisibility(View.VISIBLE);
                    }
                }else if(info.getCode() == 100 || info.getCode() == 901){
                    Intent intent=new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }else if (info.getCode() == -1) {
                    // For code -1, the extended code and description are shown only when both are
                    // present. Otherwise the plain code and message are shown.
                    if(info.getExtCode()!=null && info.getExtDesc()!=null){
                        ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                    }else{
                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check is on getLecturer, but the value sent is getLecturerId. Rows
                // without a lecturer object do nothing when tapped.
                if(dataurl.get(position).getLecturer()!=null){
                    Intent intent=new Intent(mContext, TeacherDetailInfoActivity.class);
                    intent.putExtra("LecturerId",dataurl.get(position).getLecturerId());
                    mContext.startActivity(intent);
                }
            }
        });
    }


    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView iv_morning_ranking;
        private TextView tv_morning_ranking;
        private SimpleDraweeView sdv_teacher_pic_img;
        private TextView tv_course_name1,tv_course_name2,tv_course_name3;
        private TextView tv_course_price1,tv_course_price2,tv_course_price3;
        private LinearLayout ll_course1,ll_course2,ll_course3;
        /**
         * The entry this holder was last bound to. The course reply compares against it to drop
         * results meant for an earlier bind.
         */
        private LecturerMingRenListInfo.ResultBean boundItem;
        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            sdv_teacher_pic_img= (SimpleDraweeView) itemView.findViewById(R.id.sdv_teacher_pic_img);
            tv_course_name1= itemView.findViewById(R.id.item_tv_course_name1);
            tv_course_name2 =itemView.findViewById(R.id.item_tv_course_name2);
            tv_course_name3= itemView.findViewById(R.id.item_tv_course_name3);
            tv_course_price1= itemView.findViewById(R.id.item_tv_course_price1);
            tv_course_price2= itemView.findViewById(R.id.item_tv_course_price2);
            tv_course_price3= itemView.findViewById(R.id.item_tv_course_price3);
            ll_course1= itemView.findViewById(R.id.item_ll_course1);
            ll_course2= itemView.findViewById(R.id.item_ll_course2);
            ll_course3= itemView.findViewById(R.id.item_ll_course3);
        }
    }
}

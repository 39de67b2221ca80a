/*
 * Shows a list of lecturers as rows with an avatar, a nickname, a display ID and a follow toggle.
 * Tapping the row opens the lecturer's detail screen. Follow state is not read from the lecturer
 * entries but from a separate list of 0/1 flags indexed by row position. That list must be
 * supplied through `change_LIZHIPLAN_TEACHER_SOLICITUDE` before any row binds, because binding
 * reads it for every position. Tapping the toggle sends a follow or unfollow request through a new
 * `CoursePresenter`. On success the callback updates the row's views and writes the new flag back
 * into the shared list, so rows rebound later show the same state. Session codes open the login
 * screen, and other failures show a toast.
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
import com.belletia.aawork.mvp.Entity.ExtensiveSolicitudeInfo;
import com.belletia.aawork.mvp.Entity.InspirationalPlanDetailInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PlanDetailLecturerAdapter extends PageLoadRecycleAdapter<PlanDetailLecturerAdapter.GroupViewHolder> {

    private List<InspirationalPlanDetailInfo.ResultBean.LecturersBean> data;
    private Context mContext;
    /**
     * Parallel to `data`: entry i is the follow flag for lecturer i, so it needs at least as many
     * entries as `data`.
     */
    private List<Integer> LIZHIPLAN_TEACHER_SOLICITUDE;

    public PlanDetailLecturerAdapter(Context mContext, int loadType, List<InspirationalPlanDetailInfo.ResultBean.LecturersBean> data) {
        super(loadType);
        this.mContext = mContext;
        this.data = data;
    }

    /**
     * Stores the caller's list itself; the follow callbacks later call `set` on it, so the caller
     * sees every toggle.
     */
    public void change_LIZHIPLAN_TEACHER_SOLICITUDE(List<Integer> LIZHIPLAN_TEACHER_SOLICITUDE) {
        this.LIZHIPLAN_TEACHER_SOLICITUDE = LIZHIPLAN_TEACHER_SOLICITUDE;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        Log.e("onBindVIew", "" + position);

        FrescoUtils.loadUrl(holder.simpleDraweeView, data.get(position).getAvatarUrl());
        holder.tv_lecturers_name.setText(data.get(position).getNickName());
        // IDs below 10000 are shown offset by 10000, so user 42 displays as "ID:10042", while
        // 12345 displays unchanged as "ID:12345".
        if (data.get(position).getUserId()<10000){
            holder.tv_lecturers_uid.setText("ID:"+(data.get(position).getUserId()+10000));
        } else {
            holder.tv_lecturers_uid.setText("ID:"+data.get(position).getUserId());
        }

        // 0 = not followed, 1 = followed
        if (LIZHIPLAN_TEACHER_SOLICITUDE.get(position) == 0) {
            holder.iv_Solicitude.setVisibility(View.VISIBLE);
            holder.tv_Solicitude.setText("关注");
        } else if (LIZHIPLAN_TEACHER_SOLICITUDE.get(position) == 1) {
            holder.iv_Solicitude.setVisibility(View.GONE);
            holder.tv_Solicitude.setText("已关注");
        }
        holder.ll_Solicitude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag is read at tap time, so a toggle that already succeeded on this row
                // reverses the request the next time it is tapped.
                if (LIZHIPLAN_TEACHER_SOLICITUDE.get(position) == 0) {
                    // Sends "1" to follow; on code 0 the row switches to the followed label and
                    // its flag becomes 1.
                    new CoursePresenter().requestTeacherSolicitudeInfo(data.get(position).getId() + "", "1", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                        @Override
                        public void result(ExtensiveSolicitudeInfo model) {
                            if (model.getCode() == 0) {
                                holder.iv_Solicitude.setVisibility(View.GONE);
                                holder.tv_Solicitude.setText("已关注");
                                LIZHIPLAN_TEACHER_SOLICITUDE.set(position,1);
                            } else if (model.getCode() == 100 || model.getCode() == 901) {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                // For code -1 the extended code and description are shown only
                                // when both are non-null; a -1 reply with a null extended code
                                // falls back to the plain code and message.
                                if (model.getCode() == -1){
                                    if (model.getExtCode()!=null&&model.getExtDesc()!=null) {
                                        ToastUtils.showToast("错误:[" + model.getExtCode() + ":" + model.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                                }
                            }


                        }
                    });
                } else if (LIZHIPLAN_TEACHER_SOLICITUDE.get(position) == 1) {
                    // The reverse request: "0" unfollows, and on code 0 the icon is shown again
                    // and the flag is reset to 0.
                    new CoursePresenter().requestTeacherSolicitudeInfo(data.get(position).getId() + "", "0", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                        @Override
                        public void result(ExtensiveSolicitudeInfo model) {
                            if (model.getCode() == 0) {
                                holder.iv_Solicitude.setVisibility(View.VISIBLE);
                                holder.tv_Solicitude.setText("关注");
                                LIZHIPLAN_TEACHER_SOLICITUDE.set(position,0);
                            } else if (model.getCode() == 100 || model.getCode() == 901) {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                if (model.getCode() == -1) {
                                    if (model.getExtCode()!=null&&model.getExtDesc()!=null) {
                                        ToastUtils.showToast("错误:[" + model.getExtCode() + ":" + model.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                                }
                            }
                        }
                    });
                }


            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TeacherDetailInfoActivity.class);
                // The id is passed as `getId()` returns it, without the string conversion used in
                // the follow request, so the detail screen must read the extra with that same
                // type.
                intent.putExtra("LecturerId", data.get(position).getId());
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public void changeToNextPage(int page) {

    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_offlinedetail, parent, false));

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private SimpleDraweeView simpleDraweeView;
        private TextView tv_lecturers_name;
        private TextView tv_lecturers_uid;
        private LinearLayout ll_Solicitude;
        private ImageView iv_Solicitude;
        private TextView tv_Solicitude;

        public GroupViewHolder(View itemView) {

            super(itemView);
            this.itemView = itemView;

            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.item_offline_user_sdv);
            tv_lecturers_name = (TextView) itemView.findViewById(R.id.item_offline_user_name);
            tv_lecturers_uid = (TextView) itemView.findViewById(R.id.item_offline_user_uid);
            ll_Solicitude = (LinearLayout) itemView.findViewById(R.id.ll_Solicitude);
            iv_Solicitude = (ImageView) itemView.findViewById(R.id.iv_Solicitude);
            tv_Solicitude = (TextView) itemView.findViewById(R.id.tv_Solicitude);


        }
    }


}

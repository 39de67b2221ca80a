/*
 * Shows followed lecturers in rows inflated from item_solicitude_user, each with an avatar,
 * nickname, displayed ID and a follow button. A follow state for each position is kept in a list
 * parallel to the data. onBindViewHolder reads that state to draw the button. Tapping the button
 * sends a follow or unfollow request through CoursePresenter, and on success the callback updates
 * both the row's views and the state list. Failure codes either open LoginActivity or show a
 * toast, and tapping elsewhere on the row opens TeacherDetailInfoActivity.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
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
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoJS;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 我的收藏适配器
 */
public class MineSolicitudeAdapterJS extends PageLoadRecycleAdapter<MineSolicitudeAdapterJS.GroupViewHolder> {
    private List<MineSolicitudeInfoJS.ResultBean> data;
    private Context mContext;
    /**
     * Follow state per position, read with the same index as data: 0 means not followed and 1
     * means followed. It needs an entry for every bound position, or List.get throws.
     */
    private List<Integer> MINE_SOLICITUDE;//收藏

    public MineSolicitudeAdapterJS(Context mContext, int type, List<MineSolicitudeInfoJS.ResultBean> data, List<Integer> mine_store) {
        super(type);
        this.mContext = mContext;
        this.data = data;
        this.MINE_SOLICITUDE = mine_store;
    }

    // 设置收藏（关注）的状态
    public void change_MINE_SOLICITUDE(List<Integer> mine_solicitude_repass) {
        // Replaces the state list by reference. Nothing here refreshes rows, so rows already bound
        // keep their button until they are bound again.
        this.MINE_SOLICITUDE = mine_solicitude_repass;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_solicitude_user, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (data.get(position).getItemInfo() != null && data.get(position).getItemInfo().size() != 0) {
            FrescoUtils.loadUrl(holder.simpleDraweeView, data.get(position).getItemInfo().get(0).getAvatarUrl());
            holder.tv_lecturers_name.setText(data.get(position).getItemInfo().get(0).getNickName() + "");
            // User ids below 10000 are shown offset by 10000, e.g. 42 shows as "ID:10042", while
            // 12345 shows as "ID:12345".
            if(data.get(position).getItemInfo().get(0).getUserId()<10000){
                holder.tv_lecturers_uid.setText("ID:" + (data.get(position).getItemInfo().get(0).getUserId()+10000));
            }else{
                holder.tv_lecturers_uid.setText("ID:" + data.get(position).getItemInfo().get(0).getUserId());
            }

            // The follow icon is visible only in the not-followed state. The label reads 关注
            // (follow) for state 0 and 已关注 (followed) for state 1.
            if (MINE_SOLICITUDE.get(position) == 0) {//代表没有关注
                holder.iv_Solicitude.setVisibility(View.VISIBLE);
                holder.tv_Solicitude.setText("关注");
            } else if (MINE_SOLICITUDE.get(position) == 1) {//代表已关注
                holder.iv_Solicitude.setVisibility(View.GONE);
                holder.tv_Solicitude.setText("已关注");
            }
            //收藏
            holder.ll_Solicitude.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read again at click time, so after an earlier successful click
                    // the same row sends the opposite request. "1" asks to follow the lecturer id
                    // and "0" asks to unfollow it.
                    if (MINE_SOLICITUDE.get(position) == 0) {//代表没有关注,点击后变成已关注
                        //关注
                        new CoursePresenter().requestTeacherSolicitudeInfo(data.get(position).getItemInfo().get(0).getId() + "", "1", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {

                            @Override
                            public void result(ExtensiveSolicitudeInfo extensiveSolicitudeInfo) {
                                // Only code 0 counts as success. Setting the state to 1 writes
                                // into the list handed to the constructor or to
                                // change_MINE_SOLICITUDE, so the caller's list changes too.
                                if (extensiveSolicitudeInfo.getCode() == 0) {
                                    holder.iv_Solicitude.setVisibility(View.GONE);
                                    holder.tv_Solicitude.setText("已关注");
                                    MINE_SOLICITUDE.set(position, 1);
                                } else {
                                    // Codes 100 and 901 both send the user to LoginActivity
                                    // without a toast.
                                    if (extensiveSolicitudeInfo.getCode() == 100 || extensiveSolicitudeInfo.getCode() == 901){
                                        //用户没有登陆或者与登陆有关
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        mContext.startActivity(intent);
                                    } else {
                                        // For code -1, the extended code and description are shown
                                        // only when both are non-null. Otherwise, as for every
                                        // other failure code, the toast reads 错误:[code:message].
                                        if (extensiveSolicitudeInfo.getCode() == -1) {
                                            if (extensiveSolicitudeInfo.getExtCode() != null && extensiveSolicitudeInfo.getExtDesc() != null) {
                                                ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getExtCode() + ":" + extensiveSolicitudeInfo.getExtDesc() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getCode() + ":" + extensiveSolicitudeInfo.getMessage() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getCode() + ":" + extensiveSolicitudeInfo.getMessage() + "]");
                                        }
                                    }
                                }
                            }
                        });
                    } else if (MINE_SOLICITUDE.get(position) == 1) {//代表已关注，点击后变成关注
                        //取消关注
                        new CoursePresenter().requestTeacherSolicitudeInfo(data.get(position).getItemInfo().get(0).getId() + "", "0", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                            @Override
                            public void result(ExtensiveSolicitudeInfo extensiveSolicitudeInfo) {
                                // Mirrors the follow callback: on code 0 the icon returns, the
                                // label reads 关注 and the state becomes 0. Failures take the same
                                // login and toast paths.
                                if (extensiveSolicitudeInfo.getCode() == 0) {
                                    holder.iv_Solicitude.setVisibility(View.VISIBLE);
                                    holder.tv_Solicitude.setText("关注");
                                    MINE_SOLICITUDE.set(position, 0);
                                } else {
                                    if (extensiveSolicitudeInfo.getCode() == 100 || extensiveSolicitudeInfo.getCode() == 901){
                                        //用户没有登陆或者与登陆有关
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        mContext.startActivity(intent);
                                    } else {
                                        if (extensiveSolicitudeInfo.getCode() == -1) {
                                            if (extensiveSolicitudeInfo.getExtCode() != null && extensiveSolicitudeInfo.getExtDesc() != null) {
                                                ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getExtCode() + ":" + extensiveSolicitudeInfo.getExtDesc() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getCode() + ":" + extensiveSolicitudeInfo.getMessage() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getCode() + ":" + extensiveSolicitudeInfo.getMessage() + "]");
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            });

            //讲师收藏跳转讲师详情
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-checks the item list at click time, so the tap does nothing if the
                    // entry's list is now null or empty.
                    if (data.get(position).getItemInfo() == null || data.get(position).getItemInfo().size() == 0) {
                        return;
                    } else {
                        Intent intent = new Intent(mContext, TeacherDetailInfoActivity.class);
                        // The lecturer id is put as returned by getId. The follow request, by
                        // contrast, converts it to a String.
                        intent.putExtra("LecturerId", data.get(position).getItemInfo().get(0).getId());
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            // Clears every view, hides the icon and drops both listeners, so a reused holder
            // neither shows nor acts on an earlier row's lecturer.
            holder.simpleDraweeView.setImageURI((Uri) null);
            holder.tv_lecturers_name.setText("");
            holder.tv_lecturers_uid.setText("");
            holder.iv_Solicitude.setVisibility(View.GONE);
            holder.tv_Solicitude.setText("");
            holder.ll_Solicitude.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public void changeToNextPage(int position) {

    }

    /**
     * Holds one row's views, found once when the row is inflated. The avatar is looked up by the
     * id item_fanxuelist_sdv inside item_solicitude_user.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tv_lecturers_name, tv_lecturers_uid, tv_Solicitude;
        private LinearLayout ll_Solicitude;
        private SimpleDraweeView simpleDraweeView;
        private ImageView iv_Solicitude;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.item_fanxuelist_sdv);
            tv_lecturers_name = (TextView) itemView.findViewById(R.id.tv_lecturers_name);
            tv_lecturers_uid = (TextView) itemView.findViewById(R.id.tv_lecturers_uid);
            ll_Solicitude = (LinearLayout) itemView.findViewById(R.id.ll_Solicitude);
            tv_Solicitude = (TextView) itemView.findViewById(R.id.tv_Solicitude);
            iv_Solicitude = (ImageView) itemView.findViewById(R.id.iv_Solicitude);
        }
    }
}

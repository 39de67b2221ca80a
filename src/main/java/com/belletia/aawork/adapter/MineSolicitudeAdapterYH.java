/*
 * Adapts a list of user results to RecyclerView rows showing avatar, nickname, display ID and a
 * follow toggle, with a parallel list of integer follow states indexed by row position. Binding
 * reads the first item-info entry of a row's result and sets the toggle from the state list. A
 * toggle click sends a follow or unfollow request through a new MorningPresenter. On success it
 * updates both the holder's views and the state list, so later binds agree. A row click opens the
 * user detail screen.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.belletia.aawork.activity.mine.UserDetailActivity;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoYH;
import com.belletia.aawork.mvp.Entity.SolicitudeUserInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MineSolicitudeAdapterYH extends PageLoadRecycleAdapter<MineSolicitudeAdapterYH.GroupViewHolder> {

    private Context mContext;
    private List<MineSolicitudeInfoYH.ResultBean> data;
    /**
     * Follow state per row, read by position: 0 shows the follow icon and label, 1 the followed
     * label. It must hold an entry for every bound position, or get(position) throws
     * IndexOutOfBoundsException.
     */
    private List<Integer> MINE_SOLICITUDEYH;

    /**
     * data and list are kept by reference and both are read by position; change_layoutId only goes
     * to the superclass.
     */
    public MineSolicitudeAdapterYH(Context context, int change_layoutId, List<MineSolicitudeInfoYH.ResultBean> data, List<Integer> list) {
        super(change_layoutId);
        this.mContext = context;
        this.data = data;
        this.MINE_SOLICITUDEYH = list;
    }
    /**
     * Only swaps the list reference and triggers no rebind, so rows already shown keep the old
     * labels until they are bound again.
     */
    public void change_MINE_SOLICITUDEYH(List<Integer> list) {
        this.MINE_SOLICITUDEYH = list;
    }

    @Override
    public void changeToNextPage(int newPage) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is bound and the unchecked data.get calls
        // below are never reached.
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_solicitude_user, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Rows whose item info is null or empty get their avatar, texts and listeners cleared, so a
        // recycled holder does not keep the previous row's content and click handlers.
        if (data.get(position).getItemInfo() != null && data.get(position).getItemInfo().size() != 0) {
            //用户头像
            FrescoUtils.loadUrl(holder.simpleDraweeView, data.get(position).getItemInfo().get(0).getAvatar());
            //导师名字
            holder.tv_lecturers_name.setText("" + data.get(position).getItemInfo().get(0).getNickName());
            //导师Id
            if (data.get(position).getItemInfo().get(0).getId() < 10000) {

                // Ids below 10000 are shown offset by 10000, e.g. id 42 gives "ID:10042". The
                // parentheses make the addition happen before string concatenation, which would
                // otherwise give "ID:1000042". Ids of 10000 or more are shown unchanged.
                holder.tv_lecturers_uid.setText("ID:" + (10000 + data.get(position).getItemInfo().get(0).getId()));
            } else {
                holder.tv_lecturers_uid.setText("ID:" + data.get(position).getItemInfo().get(0).getId());
            }
            //查询本地查看是否关注
            if (MINE_SOLICITUDEYH.get(position) == 0) {
                // State values other than 0 and 1 match neither branch and leave the icon and
                // label as the holder last had them.
                holder.iv_Solicitude.setVisibility(View.VISIBLE);
                holder.tv_Solicitude.setText("关注");
            } else if (MINE_SOLICITUDEYH.get(position) == 1) {
                holder.iv_Solicitude.setVisibility(View.GONE);
                holder.tv_Solicitude.setText("已关注");
            }


            // The state is read again at click time, so after a request succeeds the next click
            // sends the opposite request.
            holder.ll_Solicitude.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MINE_SOLICITUDEYH.get(position) == 0) {
                        // Sends "1" with the user's id. On code 0 the icon is hidden, the label
                        // changes and the state becomes 1. Codes 100 and 901 open the login
                        // screen. On -1 a toast shows the ext code and description when both are
                        // non-null, and every other case shows the code and message.
                        new MorningPresenter().requestSolicitudeUserInfo(data.get(position).getItemInfo().get(0).getId() + "", "1", new BaseModel.OnResult<SolicitudeUserInfo>() {
                            @Override
                            public void result(SolicitudeUserInfo solicitudeUserInfo) {
                                if (solicitudeUserInfo.getCode() == 0) {
                                    holder.iv_Solicitude.setVisibility(View.GONE);
                                    holder.tv_Solicitude.setText("已关注");
                                    // Updating the list as well as the views stops a later rebind
                                    // of this position from reverting the label.
                                    MINE_SOLICITUDEYH.set(position, 1);
                                } else if (solicitudeUserInfo.getCode() == 100 || solicitudeUserInfo.getCode() == 901) {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent);
                                } else if (solicitudeUserInfo.getCode() == -1) {
                                    if (solicitudeUserInfo.getExtCode() != null && solicitudeUserInfo.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + solicitudeUserInfo.getExtCode() + ":" + solicitudeUserInfo.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + solicitudeUserInfo.getCode() + ":" + solicitudeUserInfo.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + solicitudeUserInfo.getCode() + ":" + solicitudeUserInfo.getMessage() + "]");
                                }

                            }
                        });
                    } else if (MINE_SOLICITUDEYH.get(position) == 1) {
                        // Mirrors the follow request with "0": code 0 shows the icon, restores the
                        // follow label and sets the state to 0, and error codes are handled the
                        // same way.
                        new MorningPresenter().requestSolicitudeUserInfo(data.get(position).getItemInfo().get(0).getId() + "", "0", new BaseModel.OnResult<SolicitudeUserInfo>() {
                            @Override
                            public void result(SolicitudeUserInfo solicitudeUserInfo) {
                                if (solicitudeUserInfo.getCode() == 0) {
                                    holder.iv_Solicitude.setVisibility(View.VISIBLE);
                                    holder.tv_Solicitude.setText("关注");
                                    MINE_SOLICITUDEYH.set(position, 0);
                                } else if (solicitudeUserInfo.getCode() == 100 || solicitudeUserInfo.getCode() == 901) {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent);
                                } else if (solicitudeUserInfo.getCode() == -1) {
                                    if (solicitudeUserInfo.getExtCode() != null && solicitudeUserInfo.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + solicitudeUserInfo.getExtCode() + ":" + solicitudeUserInfo.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + solicitudeUserInfo.getCode() + ":" + solicitudeUserInfo.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + solicitudeUserInfo.getCode() + ":" + solicitudeUserInfo.getMessage() + "]");
                                }
                            }
                        });
                    }
                }
            });
            // Rechecks item info at click time, since data is read again through the captured
            // position. The id goes under USER_DETAIL_ID as getId returns it, with
            // USER_DETAIL_ID_TYPE set to 0.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.get(position).getItemInfo() != null && data.get(position).getItemInfo().size() != 0) {
                        Intent intent = new Intent(mContext, UserDetailActivity.class);
                        intent.putExtra("USER_DETAIL_ID", data.get(position).getItemInfo().get(0).getId());
                        intent.putExtra("USER_DETAIL_ID_TYPE", 0);
                        mContext.startActivity(intent);
                    }

                }
            });
        } else {
            // The Uri cast selects that overload of setImageURI; a bare null would be ambiguous
            // with the String overload and not compile.
            holder.simpleDraweeView.setImageURI((android.net.Uri) null);
            holder.tv_lecturers_name.setText("");
            holder.tv_lecturers_uid.setText("");
            holder.ll_Solicitude.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Finds the avatar, name, ID and follow views once per holder; the avatar is looked up by the
     * id item_fanxuelist_sdv inside item_solicitude_user.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        /**
         * Hides the itemView field inherited from ViewHolder but holds the same view.
         */
        private View itemView;
        private SimpleDraweeView simpleDraweeView;
        private TextView tv_lecturers_name;
        private TextView tv_lecturers_uid;
        private LinearLayout ll_Solicitude;
        private TextView tv_Solicitude;
        /**
         * Follow icon, visible while the row's state is 0 and gone once it is 1.
         */
        private ImageView iv_Solicitude;

        public GroupViewHolder(final View viewitem) {
            super(viewitem);
            itemView = viewitem;
            simpleDraweeView = itemView.findViewById(R.id.item_fanxuelist_sdv);
            tv_lecturers_name = itemView.findViewById(R.id.tv_lecturers_name);
            tv_lecturers_uid = itemView.findViewById(R.id.tv_lecturers_uid);
            ll_Solicitude = itemView.findViewById(R.id.ll_Solicitude);
            tv_Solicitude = itemView.findViewById(R.id.tv_Solicitude);
            iv_Solicitude = itemView.findViewById(R.id.iv_Solicitude);
        }
    }
}

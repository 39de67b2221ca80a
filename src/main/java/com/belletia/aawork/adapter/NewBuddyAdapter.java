/*
 * Shows a list of incoming friend requests, one row per MyApplyListInfo.ResultBean, with the
 * applicant's avatar, nickname and a displayed ID, plus accept and ignore buttons or a result
 * label depending on the request's status. Tapping the row opens the applicant's user detail
 * screen. Tapping accept or ignore sends a request through a new HomePagePresenter. On success,
 * the callback writes the new status into the shared list and rebinds that position, so the
 * buttons give way to the label. The list is held by reference, so the caller and the adapter see
 * the same entries and the same status changes.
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
import com.belletia.aawork.activity.mine.UserDetailActivity;
import com.belletia.aawork.mvp.Entity.MyApplyListInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class NewBuddyAdapter extends PageLoadRecycleAdapter<NewBuddyAdapter.GroupViewHolder> {

    private Context mContext;
    /**
     * The caller's list, kept by reference: the accept and ignore callbacks change the status of
     * its entries in place.
     */
    private List<MyApplyListInfo.ResultBean> data;

    public NewBuddyAdapter(Context context, int pageSize, List<MyApplyListInfo.ResultBean> d) {
        super(pageSize);
        this.mContext = context;
        this.data = d;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be built before any data has
        // arrived.
        return data == null ? 0 : data.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_new_buddy, parent,
                false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        // Passes the bind to the paging base class before this row's own views are filled.
        super.onBindViewHolder(holder, position);
        // Starts empty and stays empty when the entry has no user, in which case accept and ignore
        // send an empty id to the presenter.
        String finalApplyUserId="";

        if (data.get(position).getUser() != null) {
            // Converted to text because the presenter call takes the applicant id as a string.
            finalApplyUserId=data.get(position).getUser().getId()+"";

            // The avatar is requested at 65dp square, converted to pixels for the current screen
            // density.
            FrescoUtils.loadUrl(holder.iv, data.get(position).getUser().getAvatar(), DimenUtils
                    .dp2px(65), DimenUtils.dp2px(65));
            holder.LookName.setText(data.get(position).getUser().getNickName() );
            // Ids below 10000 are shown with 10000 added: id 42 shows as "ID:10042", while id
            // 12345 is shown unchanged as "ID:12345". Only the displayed text changes; requests
            // still use the real id.
            if(data.get(position).getUser() .getId()<10000){
                holder.LookProfiles.setText("ID:" + (data.get(position).getUser().getId()+10000));
            }else{
                holder.LookProfiles.setText("ID:" + data.get(position) .getUser() .getId());
            }
        }

        // Status decides which controls show. 1 shows both buttons and hides the label, while 0
        // and 2 hide both buttons and show the label with the matching text.
        if(data.get(position).getStatus()==1){//新请求
            holder.item_ll_add.setVisibility(View.VISIBLE);
            holder.item_ll_noadd.setVisibility(View.VISIBLE);
            holder.item_ll_result.setVisibility(View.GONE);
        }else if(data.get(position).getStatus()==0){//忽略
            holder.item_ll_add.setVisibility(View.GONE);
            holder.item_ll_noadd.setVisibility(View.GONE);
            holder.item_ll_result.setVisibility(View.VISIBLE);
            holder.item_tv_result.setText("已忽略");
        }else if(data.get(position).getStatus()==2){//添加成功
            holder.item_ll_add.setVisibility(View.GONE);
            holder.item_ll_noadd.setVisibility(View.GONE);
            holder.item_ll_result.setVisibility(View.VISIBLE);
            holder.item_tv_result.setText("已同意");
        }

        // The user is checked again at click time, so a row without a user ignores taps. The
        // detail screen gets the user id plus a type of 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.get(position).getUser() != null) {
                    Intent intent = new Intent(mContext, UserDetailActivity.class);
                    intent.putExtra("USER_DETAIL_ID", data.get(position).getUser().getId());
                    intent.putExtra("USER_DETAIL_ID_TYPE", 0);
                    mContext.startActivity(intent);
                }
            }
        });

        // A final copy is needed because anonymous listeners can only capture final locals, and
        // finalApplyUserId is reassigned above.
        final String finalApplyUserId1 = finalApplyUserId;

        Log.e("finalApplyUserId",finalApplyUserId);


        holder.item_ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "2" sent here is the same value the row's status is set to on success, just
                // as the ignore button sends "0" and stores 0.
                new HomePagePresenter().requestAcceptFriendInfo(finalApplyUserId1, "2", "", new
                        BaseModel.OnResult<RegisterInfo>() {

                            // Result codes: 0 is success, 100 and 901 open the login screen, and
                            // -1 shows an error toast. Any other code shows the code and message.
                            @Override
                            public void result(RegisterInfo info) throws UnsupportedEncodingException {
                                // On success the result is kept in the row's data and the row is
                                // bound again from it, in place (the payload keeps its holder), so
                                // a rebind keeps it and a holder that shows another row by now is
                                // left alone.
                                if (info.getCode() == 0) {//同意成功
                                    data.get(position).setStatus(2);
                                    notifyItemChanged(position, "status");
                                }  else if (info.getCode() == 100 || info.getCode() == 901) {//校验用户名/密码/userId/token是否有效
                                    Intent intent_List = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent_List);
                                } else if (info.getCode() == -1) {
                                    // Extended fields are used only when both are non-null. For
                                    // example, an extCode with a null description falls back to
                                    // showing the plain code -1 and the message.
                                    if (info.getExtCode() != null && info.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                }
                            }
                        });
            }
        });

        holder.item_ll_noadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as accept, with "0" sent and status 0 stored on success, which turns
                // the row's label to the ignored text on rebind.
                new HomePagePresenter().requestAcceptFriendInfo(finalApplyUserId1, "0", "", new
                        BaseModel.OnResult<RegisterInfo>() {

                            @Override
                            public void result(RegisterInfo info) throws UnsupportedEncodingException {
                                if (info.getCode() == 0) {//忽略成功
                                    data.get(position).setStatus(0);
                                    notifyItemChanged(position, "status");
                                }  else if (info.getCode() == 100 || info.getCode() == 901) {//校验用户名/密码/userId/token是否有效
                                    Intent intent_List = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent_List);
                                } else if (info.getCode() == -1) {
                                    if (info.getExtCode() != null && info.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                }
                            }
                        });
            }
        });
    }


    @Override
    public void changeToNextPage(int nextPage) {

    }

    /**
     * Looks up each child view of item_new_buddy once when the row is inflated, so binding only
     * sets values on the stored references.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same root view as the base class's public itemView; holder.itemView in
         * onBindViewHolder resolves to this field.
         */
        private View itemView;

        SimpleDraweeView iv;
        TextView LookName;
        TextView LookProfiles;
        LinearLayout item_ll_add;
        ImageView item_iv_add;
        TextView item_tv_add;
        LinearLayout item_ll_noadd;
        TextView item_tv_noadd;
        LinearLayout item_ll_result;
        TextView item_tv_result;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv = (SimpleDraweeView) itemView.findViewById(R.id.iv_portrait);
            LookName = (TextView) itemView.findViewById(R.id.tv_name);
            LookProfiles = (TextView) itemView.findViewById(R.id.tv_desc);
            item_ll_add = (LinearLayout) itemView.findViewById(R.id.item_ll_add);
            item_iv_add = (ImageView) itemView.findViewById(R.id.item_iv_add);
            item_tv_add = (TextView) itemView.findViewById(R.id.item_tv_add);
            item_ll_noadd = (LinearLayout) itemView.findViewById(R.id.item_ll_noadd);
            item_tv_noadd = (TextView) itemView.findViewById(R.id.item_tv_noadd);
            item_ll_result = (LinearLayout) itemView.findViewById(R.id.item_ll_result);
            item_tv_result = (TextView) itemView.findViewById(R.id.item_tv_result);

        }
    }


}

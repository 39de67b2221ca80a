/*
 * Lists a group's members for removal, one row per GroupUserInfo.ResultBean showing avatar and
 * nickname, with a remove icon on each row. Tapping the icon sends a kick request through a new
 * NewGroupPresenter, using the group id read from the hosting activity's intent. On success, the
 * hosting NewGroupRemoveUserActivity is told which position to drop, and a success toast shows.
 * The adapter only reads its list: removing the entry is left to the activity's RemoveUser, which
 * is why the activity is passed in alongside the context.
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
import com.belletia.aawork.activity.group.NewGroupRemoveUserActivity;
import com.belletia.aawork.mvp.Entity.GroupUserInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class NewGroupDataRemoveUserAdapter extends PageLoadRecycleAdapter<NewGroupDataRemoveUserAdapter
        .GroupViewHolder> {

    private Context mContext;
    /**
     * Package-visible and held by reference, so it can be the same list the hosting activity works
     * on. A null list counts as no rows.
     */
    List<GroupUserInfo.ResultBean> data;
    private NewGroupRemoveUserActivity activity;
    /**
     * Group id sent with every kick request; it is 0 when the intent carries no "NowGroupId"
     * extra.
     */
    private int NowGroupId;

    public NewGroupDataRemoveUserAdapter(NewGroupRemoveUserActivity activity,Context context, int pageSize, List<GroupUserInfo.ResultBean> d) {
        super(pageSize);
        this.mContext = context;
        this.data = d;
        this.mContext = context;
        this.activity = activity;
        // The constructor has no group id parameter, so it is read from the hosting screen's intent.
        this.NowGroupId = activity.getIntent().getIntExtra("NowGroupId", 0);
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_remove_user, parent,
                false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        // Passes the bind to the paging base class first, then fills the avatar and nickname.
        super.onBindViewHolder(holder, position);
        FrescoUtils.loadUrl(holder.item_group_grid_sdv, data.get(position).getAvatar());
        holder.item_group_grid_tv.setText(data.get(position).getNick());

        // Setting a listener makes the layout clickable, so taps on it are taken and lead to
        // nothing.
        holder.item_ll_group_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.item_iv_remove_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ids go as strings, and the third argument is always "0". For example, group
                // 7 and user 123 send "7" and "123".
                new NewGroupPresenter().requestKickGroupUserInfo(""+ NowGroupId, ""+data.get(position).getUserId(), "0", new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo info) throws UnsupportedEncodingException {
                        // Code 0 hands the row's position to the activity before the toast. Codes
                        // 100 and 901 open login, and -1 prefers the extended code and description
                        // when both are non-null. Any other code shows the code and message.
                        if (info.getCode() == 0) {
                            activity.RemoveUser(position);
                            ToastUtils.showToast("删除成功");

                        } else if (info.getCode() == 100 || info.getCode() == 901) {//校验用户名/密码/userId/token是否有效
                            Intent intent_List = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent_List);
                        } else if (info.getCode() == -1) {
                            if (info.getExtCode() != null && info.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage
                                        () + "]");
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

    @Override
    public int getItemCount() {

        return data == null ? 0 : data.size();
    }

    /**
     * Caches the avatar, nickname, course layout and remove icon views found in
     * item_group_remove_user once per inflated row.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        SimpleDraweeView item_group_grid_sdv;
        TextView item_group_grid_tv;
        LinearLayout item_ll_group_course;
        ImageView item_iv_remove_user;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_group_grid_sdv = (SimpleDraweeView) itemView.findViewById(R.id.item_group_grid_sdv);
            item_group_grid_tv = (TextView) itemView.findViewById(R.id.item_group_grid_tv);
            item_ll_group_course = (LinearLayout) itemView.findViewById(R.id.item_ll_group_course);
            item_iv_remove_user = (ImageView) itemView.findViewById(R.id.item_iv_remove_user);

        }

    }
}

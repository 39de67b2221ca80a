/*
 * Lists groups with avatar, name and description. A tap asks the server for that group's detail
 * and routes on the returned joined flag. A non-member (0) goes to the group introduction screen
 * with the group's IM id and id. A member (1) enters the team chat once four runtime permissions
 * are granted, and otherwise those permissions are requested. Server error codes are handled as in
 * the other group adapters: re-login for 100 or 901, and a toast otherwise.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.NewNim.uikit.SessionHelper;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.group.GroupIntroduceActivity;
import com.belletia.aawork.mvp.Entity.GetGroupDetailInfo;
import com.belletia.aawork.mvp.Entity.NewGroupListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class GroupMainAdapter extends PageLoadRecycleAdapter<GroupMainAdapter.GroupViewHolder> {
    private Context mContext;
    private List<NewGroupListInfo.ResultBean> dataurl;
    List<String> list = new ArrayList<>();
    private int pageSize;

    public GroupMainAdapter(Context context, int layoutResourceId, List<NewGroupListInfo.ResultBean> data) {
        super(layoutResourceId);
        this.mContext = context;
        this.dataurl = data;
        this.pageSize = layoutResourceId;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataurl == null ? 0 : dataurl.size();
    }


    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_main, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        FrescoUtils.loadUrl(holder.simpleDraweeView, dataurl.get(position).getAvatarUrl());
        // With no description the view is cleared, so no text is left from a recycled row.
        if (dataurl.get(position).getDescribe() != null) {
            holder.item_tv_desc.setText((dataurl.get(position).getDescribe()));
        } else {
            holder.item_tv_desc.setText("");
        }
        holder.item_tv_name.setText((dataurl.get(position).getName()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The joined state is fetched on each tap rather than read from the list entry, so
                // routing follows the server's current answer.
                NewGroupPresenter presenter = new NewGroupPresenter();
                presenter.requestGetCommunityDetailInfo(dataurl.get(position).getId() + "", new BaseModel.OnResult<GetGroupDetailInfo>() {
                    @Override
                    public void result(GetGroupDetailInfo getGroupDetailInfo) throws UnsupportedEncodingException {
                        if (getGroupDetailInfo.getCode() == 0) {
                            // Only 0 and 1 lead anywhere; any other joined value does nothing.
                            if (getGroupDetailInfo.getResult().getCommunityInfo().getIsJoined() == 0) {
                                Intent intent = new Intent(mContext, GroupIntroduceActivity.class);
                                intent.putExtra("Imid", dataurl.get(position).getImId() + "");
                                intent.putExtra("NowGroupId", dataurl.get(position).getId());
                                mContext.startActivity(intent);
                            } else if (getGroupDetailInfo.getResult().getCommunityInfo().getIsJoined() == 1) {

                                // 0 is PackageManager.PERMISSION_GRANTED. All four permissions
                                // must be granted before the team session starts.
                                if (ContextCompat.checkSelfPermission(mContext, "android.permission.READ_EXTERNAL_STORAGE") == 0
                                        && ContextCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                                        && ContextCompat.checkSelfPermission(mContext, "android.permission.CAMERA") == 0
                                        && ContextCompat.checkSelfPermission(mContext, "android.permission.RECORD_AUDIO") == 0) {
                                    SessionHelper.startTeamSession(mContext, dataurl.get(position).getImId() + "");
                                } else {
                                    String[] mPermissionList = new String[]{
                                            "android.permission.READ_EXTERNAL_STORAGE",
                                            "android.permission.WRITE_EXTERNAL_STORAGE",
                                            "android.permission.CAMERA",
                                            "android.permission.RECORD_AUDIO"
                                    };
                                    // If any permission is missing, the request is made with
                                    // request code 1, and the chat is not opened on this tap.
                                    CheckPermissionsUtils.checkPermissions(mContext, mPermissionList, 1);
                                }


                            }

                        } else if (getGroupDetailInfo.getCode() == 100 || getGroupDetailInfo.getCode() == 901) {
                            //重新去登陆
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        } else if (getGroupDetailInfo.getCode() == -1) {
                            if (getGroupDetailInfo.getExtCode() != null && getGroupDetailInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + getGroupDetailInfo.getExtCode() + ":" + getGroupDetailInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + getGroupDetailInfo.getCode() + ":" + getGroupDetailInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + getGroupDetailInfo.getCode() + ":" + getGroupDetailInfo.getMessage() + "]");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void changeToNextPage(int page) {

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private SimpleDraweeView simpleDraweeView;
        private TextView item_tv_name;
        private TextView item_tv_desc;
        private TextView item_tv_date;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.item_fanxuezuoye_sdv);
            item_tv_name = (TextView) itemView.findViewById(R.id.item_tv_group_name);
            item_tv_desc = (TextView) itemView.findViewById(R.id.item_tv_group_desc);
            item_tv_date = (TextView) itemView.findViewById(R.id.item_tv_group_date);

        }
    }
}

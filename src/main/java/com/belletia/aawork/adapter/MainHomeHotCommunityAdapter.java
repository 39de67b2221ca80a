/*
 * Shows one grid cell per hot community, with its avatar and name. A tap fetches the community's
 * details before choosing where to go. SingleBaseAdapter supplies the cell layout from
 * getLayoutRes and a fresh ViewHolder from initViewHolder. It then calls onBindView for each item.
 * The click asks NewGroupPresenter for the community detail. In the callback, success leads to the
 * introduction page or the team chat depending on membership. Codes 100 and 901 send the user to
 * login, and any other code shows a toast.
 */
package com.belletia.aawork.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.NewNim.uikit.SessionHelper;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.group.GroupIntroduceActivity;
import com.belletia.aawork.base.SingleBaseAdapter;
import com.belletia.aawork.base.SingleViewHolder;
import com.belletia.aawork.mvp.Entity.GetGroupDetailInfo;
import com.belletia.aawork.mvp.Entity.HomePageInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class MainHomeHotCommunityAdapter extends SingleBaseAdapter<HomePageInfo.ResultBean.HotCommunityBean, MainHomeHotCommunityAdapter.ViewHolder> {
    private Context mContext;

    /**
     * The list is raw-typed and handed to SingleBaseAdapter unchanged, so it must contain
     * HotCommunityBean items.
     */
    public MainHomeHotCommunityAdapter(Context context, final List list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_main_gridview;
    }

    @Override
    public ViewHolder initViewHolder() {
        return new ViewHolder();
    }


    @Override
    public void onBindView(int position, final HomePageInfo.ResultBean.HotCommunityBean data, final ViewHolder holder) {
        FrescoUtils.loadUrl(holder.item_main_grid_sdv, data
                .getAvatarUrl());
        holder.item_main_grid_tv.setText(data.getName());
        //设置item的点击事件
        holder.ll_home_course_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new presenter is created on every tap, and the community id is sent as a
                // string; nothing happens until its callback runs.
                new NewGroupPresenter().requestGetCommunityDetailInfo("" +
                                data.getId(),
                        new BaseModel.OnResult<GetGroupDetailInfo>() {
                            @Override
                            public void result(GetGroupDetailInfo getGroupDetailInfo) throws UnsupportedEncodingException {
                                // Code 0 means the detail came back; getIsJoined() then picks the
                                // page: 0 opens the introduction, 1 opens the chat, and any other
                                // value does nothing.
                                if (getGroupDetailInfo.getCode() == 0) {
                                    //跳详情页
                                    if (getGroupDetailInfo.getResult().getCommunityInfo().getIsJoined() == 0) {
                                        Intent intent = new Intent(mContext,
                                                GroupIntroduceActivity.class);
                                        // Imid is sent as a string while NowGroupId keeps the
                                        // bean's own id type, so the introduction screen must read
                                        // them with matching getters.
                                        intent.putExtra("Imid", "" + data.getImId());
                                        intent.putExtra("NowGroupId", data.getId());
                                        mContext.startActivity(intent);
                                    } else {
                                        // A joined member can open the team chat only when storage
                                        // read and write, camera and audio recording are all
                                        // granted; all four are checked on every tap.
                                        if (getGroupDetailInfo.getResult().getCommunityInfo().getIsJoined() == 1) {
                                            //跳聊天窗口
                                            if (ContextCompat.checkSelfPermission(mContext,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                                    && ContextCompat.checkSelfPermission(mContext,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                                    && ContextCompat.checkSelfPermission(mContext,
                                                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                                    && ContextCompat.checkSelfPermission(mContext,
                                                    Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {//已经有相应权限
                                                SessionHelper.startTeamSession(mContext, "" + data.getImId());
                                            } else {//检查缺少权限的权限
                                                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                                                // If any of the four is missing, all four are
                                                // requested together with request code 1, and the
                                                // chat is not opened in this tap.
                                                CheckPermissionsUtils.checkPermissions(mContext, permissions, 1);
                                            }

                                        }
                                    }
                                } else {
                                    // Codes 100 and 901 are both treated as a lost login and open
                                    // LoginActivity.
                                    if (getGroupDetailInfo.getCode() == 100 || getGroupDetailInfo.getCode() == 901) {
                                        //通过接口code码，本关登录状态
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        mContext.startActivity(intent);
                                    } else {
                                        if (getGroupDetailInfo.getCode() == -1) {
                                            // For code -1 the toast prefers the extended code and
                                            // description, but only when both are non-null; e.g.
                                            // ExtCode E1 with ExtDesc busy shows 错误:[E1:busy].
                                            if (getGroupDetailInfo.getExtCode() != null &&
                                                    getGroupDetailInfo.getExtDesc() != null) {
                                                ToastUtils.showToast("错误:[" +
                                                        getGroupDetailInfo.getExtCode() + ":" +
                                                        getGroupDetailInfo.getExtDesc() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:[" + getGroupDetailInfo.getCode()
                                                        + ":" + getGroupDetailInfo.getMessage() + "]");
                                            }
                                        } else {
                                            // Every other code shows the main code and message,
                                            // e.g. code 500 with message fail gives 错误:[500:fail].
                                            ToastUtils.showToast("错误:[" + getGroupDetailInfo.getCode()
                                                    + ":" + getGroupDetailInfo.getMessage() + "]");
                                        }
                                    }
                                }
                            }
                        });
            }
        });
    }


    /**
     * SingleBaseAdapter gets a new holder from initViewHolder and passes the inflated cell to
     * onInFlate. ButterKnife.bind then fills the three annotated fields through
     * MainHomeHotCommunityAdapter$ViewHolder_ViewBinding, so they are null until onInFlate has
     * run.
     */
    class ViewHolder implements SingleViewHolder {
        @BindView(R.id.item_main_grid_sdv)
        SimpleDraweeView item_main_grid_sdv;
        @BindView(R.id.item_main_grid_tv)
        TextView item_main_grid_tv;
        @BindView(R.id.ll_home_course_item)
        LinearLayout ll_home_course_item;

        @Override
        public void onInFlate(View view) {
            ButterKnife.bind(this, view);
        }

    }
}

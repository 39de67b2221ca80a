/*
 * Shows the user's group chats as RecyclerView rows and opens a team chat session when a row is
 * tapped. SimpleRecAdapter holds the data list, and getLayoutId supplies the row layout.
 * newViewHolder wraps each row in a ViewHolder whose annotated fields are filled through
 * KnifeKit.bind. Binding sets the name, member count and avatar, shows a role label from
 * group_map_type and a charge marker from the chat's charge flag, and attaches a click handler
 * that checks four runtime permissions before starting the session.
 */
package com.belletia.aawork.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.belletia.aawork.NewNim.uikit.SessionHelper;
import com.belletia.aawork.R;
import com.belletia.aawork.mvp.Entity.MyGroupchatNew;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.DimenUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class MyGroupListAdapterNew extends SimpleRecAdapter<MyGroupchatNew.Info, MyGroupListAdapterNew.ViewHolder>{
    Context context;
    public MyGroupListAdapterNew(Context activity) {
        super(activity);
        context=activity;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MyGroupchatNew.Info info = data.get(position);
        holder.tv_name.setText(info.getGroup_chat_name());
        // The member count is inserted as text before the 人 suffix, so 25 gives "25人".
        holder.tv_num.setText(String.format("%s人", info.getGroup_chat_nums()));
        // The avatar is loaded at 64dp square, converted to pixels by DimenUtils.
        FrescoUtils.loadUrl(holder.iv, info.getGroup_chat_img(), DimenUtils.dp2px(64), DimenUtils.dp2px(64));
        holder.vg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session starts only when storage read, storage write, camera and audio
                // recording are all granted. If any one is missing, all four are requested with
                // request code 1 and this tap does not start the session, so the user must tap
                // again after granting.
                if (ContextCompat.checkSelfPermission(MyGroupListAdapterNew.this.context,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(MyGroupListAdapterNew.this.context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED&&
                        ContextCompat.checkSelfPermission(MyGroupListAdapterNew.this.context,
                                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED&&
                        ContextCompat.checkSelfPermission(MyGroupListAdapterNew.this.context,
                                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED){
                    SessionHelper.startTeamSession(context, info.getGroup_chat_neteasyimid());
                }else {
                    String[] PERMISSIONS_STORAGE = {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO
                    };
                    CheckPermissionsUtils.checkPermissions(MyGroupListAdapterNew.this.context,PERMISSIONS_STORAGE,1);

                }

            }
        });
        // An empty role string counts as 0 and hides the label; 1 shows the admin text, 2 shows
        // the manager text, and any other number hides it. Text that is not a number makes
        // Integer.valueOf throw NumberFormatException.
        String s_t = TextUtil.isEmpty(info.getGroup_map_type())?"0":info.getGroup_map_type();
        int group_map_type = Integer.valueOf(s_t);
        switch (group_map_type){
            case 1:
                holder.group_map_type.setVisibility(View.VISIBLE);
                holder.group_map_type.setText(R.string.group_user_type_admin);
                break;
            case 2:
                holder.group_map_type.setVisibility(View.VISIBLE);
                holder.group_map_type.setText(R.string.group_user_type_manager);
                break;
            default:
                holder.group_map_type.setVisibility(View.GONE);
        }
        // An empty charge flag defaults to "2". Only 1 shows the charge marker, so empty, 0, 2 and
        // any other number hide it.
        String s_g = TextUtil.isEmpty(info.getGroup_chat_ischarge())?"2":info.getGroup_chat_ischarge();
        int group_chat_ischarge=Integer.valueOf(s_g);
        if (group_chat_ischarge==1){
            holder.ischarge.setVisibility(View.VISIBLE);
        }else {
            holder.ischarge.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_grouplist;
    }

    /**
     * The fields are package-private so that the generated _ViewBinding class can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_portrait)
        SimpleDraweeView iv;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.group_map_type)
        TextView group_map_type;
        @BindView(R.id.ischarge)
        TextView ischarge;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.vg)
        ViewGroup vg;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}

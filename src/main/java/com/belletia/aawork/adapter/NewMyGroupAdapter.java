/*
 * Lists the user's groups as rows with avatar and name, one per NewMyGroupInfo.ResultBean, and
 * opens a team chat session when a row is tapped. Before opening the session, the click checks
 * four runtime permissions: storage read, storage write, camera and audio recording. Only when all
 * four are granted does it start the session with the group's imId. Otherwise it asks for all four
 * and does nothing else, so the user has to tap again after granting. The list is held by
 * reference and only read.
 */
package com.belletia.aawork.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.NewNim.uikit.SessionHelper;
import com.belletia.aawork.R;
import com.belletia.aawork.mvp.Entity.NewMyGroupInfo;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NewMyGroupAdapter extends PageLoadRecycleAdapter<NewMyGroupAdapter.GroupViewHolder> {

    private Context mContext;
    /**
     * Caller's list, held by reference; a null list counts as no rows.
     */
    private List<NewMyGroupInfo.ResultBean> data;

    public NewMyGroupAdapter(Context context, int pageSize, List<NewMyGroupInfo.ResultBean> d) {
        super(pageSize);
        this.mContext = context;
        this.data = d;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The fully qualified name refers to the nested GroupViewHolder of this same class.
        return new com.belletia.aawork.adapter.NewMyGroupAdapter.GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_newmygroup, parent,
                false));
    }

    @Override
    public void onBindViewHolder(final com.belletia.aawork.adapter.NewMyGroupAdapter.GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        Log.e("onBindVIew",""+position);
        FrescoUtils.loadUrl(holder.item_iv_avatar, data.get(position).getAvatarUrl());
        holder.item_tv_name.setText(data.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permissions are read on every tap, so a permission revoked after the list was
                // shown still leads to the request branch.
                int hasReadStoragePermission = ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                int hasWriteStoragePermission = ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int hasCameraPermission = ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.CAMERA);
                int hasAudioPermission = ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.RECORD_AUDIO);

                // All four must be granted; a single missing one sends the tap to the request
                // branch instead of the session.
                if(hasReadStoragePermission==PackageManager.PERMISSION_GRANTED &&
                        hasWriteStoragePermission==PackageManager.PERMISSION_GRANTED&&
                        hasCameraPermission==PackageManager.PERMISSION_GRANTED&&
                        hasAudioPermission==PackageManager.PERMISSION_GRANTED){

                    // The group's imId is turned into a string for the session call.
                    SessionHelper.startTeamSession(mContext, data.get(position)
                            .getImId()+"");
                }else{
                    // All four permissions are requested together, even those already granted. The
                    // 1 passed with them goes to CheckPermissionsUtils as given.
                    String[] permissions=new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO};
                    CheckPermissionsUtils.checkPermissions(mContext,permissions,1);
                }
                }
        });
    }


    @Override
    public void changeToNextPage(int nextPage) {

    }

    /**
     * Caches the avatar and name views of item_newmygroup once per inflated row.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private SimpleDraweeView item_iv_avatar;//头像
        private TextView item_tv_name;//姓名



        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_iv_avatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
            item_tv_name = (TextView) itemView.findViewById(R.id.tv_name);

        }


    }


}

/*
 * Lists groups in a RecyclerView, each row showing the group avatar and name, and sends one
 * prepared share to the group the user taps through the NIM MsgService. The share type string
 * chosen at construction decides the send path. "CustomCourseShare" wraps the attachment in a
 * custom team message. "PicShare" sends the attachment's local image file as an image message.
 * Both paths show the owning activity's progress dialog before sending, and on success show a
 * toast and finish that activity.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.NewNim.uikit.business.session.custom.MShareAttachment;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.group.NewMyShareGroupActivity;
import com.belletia.aawork.mvp.Entity.NewMyGroupInfo;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.List;

public class NewMyShareGroupAdapter extends PageLoadRecycleAdapter<NewMyShareGroupAdapter.GroupViewHolder> {
    private NewMyShareGroupActivity newMyShareGroupActivity;
    private Context mContext;
    /**
     * Kept as the caller's list, not a copy, so getItemCount and every click read whatever the
     * caller has put in it.
     */
    private List<NewMyGroupInfo.ResultBean> data;
    /**
     * The single attachment sent to whichever group row is tapped; it supplies the custom message
     * payload and title, or the local image path.
     */
    private MShareAttachment mShareAttachment;
    /**
     * Compared with equals in the click handler, so it must be non-null by the time a row is
     * tapped.
     */
    private String mysharetype;

    public NewMyShareGroupAdapter(NewMyShareGroupActivity newMyShareGroupActivity,Context context, int pageSize, List<NewMyGroupInfo.ResultBean> mlist,MShareAttachment MShareAttachment,String mySharetype) {
        super(pageSize);
        this.newMyShareGroupActivity=newMyShareGroupActivity;
        this.mContext=context;
        this.data=mlist;
        this.mShareAttachment=MShareAttachment;
        this.mysharetype=mySharetype;
    }

    @Override
    public void changeToNextPage(int nextPage) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        Log.e("onBindVIew",""+position);
        FrescoUtils.loadUrl(holder.item_iv_avatar, data.get(position).getAvatarUrl());
        holder.item_tv_name.setText(data.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newMyShareGroupActivity.showProgressDialog("分享中");
                if(mysharetype.equals("CustomCourseShare")){
                    // History is kept, roaming is off and self-sync is on for the custom share
                    // message.
                    CustomMessageConfig config = new CustomMessageConfig();
                    config.enableHistory = true;
                    config.enableRoaming = false;
                    config.enableSelfSync = true;
                    // The team session id is the group's IM id turned into a string by
                    // concatenation, and the attachment title is used as the message text.
                    IMMessage message = MessageBuilder.createCustomMessage(data.get(position).getImId()+"", SessionTypeEnum.Team, mShareAttachment.getTitle(), mShareAttachment, config);
                    NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            newMyShareGroupActivity.dismissProgressDialog();
                            ToastUtils.showToast("分享成功");
                            // Finishing the activity after one successful send ends the share
                            // screen.
                            newMyShareGroupActivity.finish();
                        }

                        @Override
                        public void onFailed(int code) {
                            // The progress dialog shown before sending is dismissed on this
                            // path as well.
                            newMyShareGroupActivity.dismissProgressDialog();
                            // The raw numeric failure code is shown to the user as the toast text.
                            ToastUtils.showToast(code+"");
                        }

                        @Override
                        public void onException(Throwable exception) {
                            newMyShareGroupActivity.dismissProgressDialog();
                            // String.valueOf turns a null exception message into the text "null"
                            // instead of throwing.
                            ToastUtils.showToast(String.valueOf(exception.getMessage()));
                        }
                    });
                }else if(mysharetype.equals("PicShare")){

                    // A null or empty image path stops here before any message is built, and the
                    // progress dialog is dismissed.
                    if(mShareAttachment.getMessageImage()==null||mShareAttachment.getMessageImage().isEmpty()){
                        ToastUtils.showToast("分享出错啦请稍后重试");
                        newMyShareGroupActivity.dismissProgressDialog();
                    }else{
                        Log.e("Sharepath",mShareAttachment.getMessageImage());
                        // The file name passed with the image is always "sharepic.png", whatever
                        // the actual file at that path is called.
                        IMMessage message = MessageBuilder.createImageMessage(data.get(position).getImId()+"", SessionTypeEnum.Team, new File(mShareAttachment.getMessageImage()), "sharepic.png");
                        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                ToastUtils.showToast("分享成功");
                                newMyShareGroupActivity.finish();
                            }

                            @Override
                            public void onFailed(int code) {
                                newMyShareGroupActivity.dismissProgressDialog();
                                ToastUtils.showToast(code+"");
                            }

                            @Override
                            public void onException(Throwable exception) {
                                newMyShareGroupActivity.dismissProgressDialog();
                                ToastUtils.showToast(String.valueOf(exception.getMessage()));
                            }
                        });
                    }
                }
            }
        });

    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_newmygroup, parent, false));
    }

    /**
     * Looks up the avatar and name views once per inflated row so each bind only sets their
     * content.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private SimpleDraweeView item_iv_avatar;
        private TextView item_tv_name;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_iv_avatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
            item_tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}

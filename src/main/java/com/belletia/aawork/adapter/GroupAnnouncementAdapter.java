/*
 * Shows a group's announcements as one text row each, with the caller's role value and the group's
 * IM id fixed when the adapter is built. When the role value is 2 or 3, a tap opens the
 * announcement editor through the hosting list activity for result 106. For the same roles, a long
 * press opens a confirmation dialog. Confirming sends a removal request, and a success reply asks
 * that activity to drop the entry. The dialog is kept in a field so that both of its buttons close
 * it through dismissmThirdDialog. A static helper also reports whether the device shows an
 * on-screen navigation bar.
 */
package com.belletia.aawork.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.group.GroupAnnouncementActivity;
import com.belletia.aawork.activity.group.GroupAnnouncementListActivity;
import com.belletia.aawork.mvp.Entity.GetGroupAnnuncementListInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.List;

//群公告适配器
public class GroupAnnouncementAdapter extends PageLoadRecycleAdapter<GroupAnnouncementAdapter.GroupViewHolder> {
    private Context mContext;
    /**
     * Held by reference rather than copied, so rows reflect whatever the owning activity does to
     * this same list once the adapter is notified.
     */
    private List<GetGroupAnnuncementListInfo.ResultBean> data;
    private GroupAnnouncementListActivity activity;
    private int yourType = 0;//如果你是管理员->3,如果你是创建者->2,如果你是群成员（有入群）->1，如果你是非群成员->0
    /**
     * Passed unchanged to the editor as the "NowGroupImId" extra.
     */
    private String NowGroupImId= "";

    public GroupAnnouncementAdapter(Context context, int layoutReosurceId, List<GetGroupAnnuncementListInfo.ResultBean> data, GroupAnnouncementListActivity activity, int yourType,String IMId) {
        super(layoutReosurceId);
        this.mContext = context;
        this.data = data;
        this.activity = activity;
        this.yourType = yourType;
        this.NowGroupImId = IMId;
    }

    @Override
    public void changeToNextPage(int page) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params,
        // while the RecyclerView still attaches it itself.
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_groupannouncement, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder,position);
        Log.e("onBindVIew",""+position);
        holder.item_tv_groupannouncement.setText((data.get(position).getContent()));

        // The listeners are replaced on every bind and capture the position this row was bound at;
        // they do not look it up again on click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only creators (2) and admins (3) can edit; for any other role value a tap does
                // nothing.
                if(yourType==2||yourType== 3){
                    Intent intent = new Intent(mContext, GroupAnnouncementActivity.class);
                    intent.putExtra("GROUP_ANNOUNCEMENT_ADD_OR_EDIT", 1);//1代表编辑群公告
                    intent.putExtra("GROUP_ANNOUNCEMENT_ID", data.get(position).getId());
                    intent.putExtra("GROUP_ANNOUNCEMENT_GROUPID", data.get(position).getCommunityId());
                    intent.putExtra("NowGroupImId",NowGroupImId);
                    intent.putExtra("EDIT_GROUP_ANNOUNCEMENT_CONETNT",data.get(position).getContent());
                    // Started from the list activity rather than mContext, so the editor's result,
                    // under request code 106, is delivered to that activity.
                    activity.startActivityForResult(intent, 106);
                }
            }
        });

        //长按删除公告
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The event is consumed once the dialog opens, so the tap handler does not also
                // run; otherwise it is left unconsumed.
                if(yourType==2||yourType== 3){
                    CreateDialog(position);
                    return true;
                }
                return false;
            }
        });
    }


    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView item_tv_groupannouncement;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_tv_groupannouncement = (TextView) itemView.findViewById(R.id.item_tv_groupannouncement);
        }
    }

    //检查设备是否有虚拟导航栏,有:return true,没有:return false
    public static boolean checkDeviceHasNavigationBar(Context context) {
        // Starts from the framework resource "config_showNavigationBar". An id of 0 means the
        // resource is absent, and the answer then stays false.
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        // The system property read by reflection overrides the resource: "1" forces false, "0"
        // forces true, and any other value keeps the resource answer. Any failure is swallowed and
        // also keeps the resource answer.
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // get is static, so the receiver passed to invoke is ignored.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }

        return hasNavigationBar;
    }

    //删除公告确认弹框
    Dialog mNotenoughDialog;

    public void CreateDialog(final int position) {
        mNotenoughDialog = new Dialog(mContext, R.style.NotFloatTransparentDialogStyle);
        final Window window = mNotenoughDialog.getWindow();
        // Zero decor padding plus a fixed 260×120 dp size makes the layout fill exactly the
        // centred window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        android.view.WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        lp.width=DimenUtils.dp2px(260);
        lp.height=DimenUtils.dp2px(120);
        window.setAttributes(lp);
        View view2 = View.inflate(mContext, R.layout.dialog_jyb_notenough, null);
        TextView textView = (TextView) view2.findViewById(R.id.dialog_notenough_tv);
        textView.setText("是否要删除该条公告?");
        View yes = view2.findViewById(R.id.dialog_notenough_yes);
        View no = view2.findViewById(R.id.dialog_notenough_no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right away, and the server reply is handled later in the
                // callback.
                dismissmThirdDialog();
                NewGroupPresenter presenter = new NewGroupPresenter();
                // The entry is captured now, so the reply acts on it even if the list changed in
                // the meantime.
                final GetGroupAnnuncementListInfo.ResultBean item = data.get(position);
                // The numeric id is turned into a string by concatenation, as the request takes a
                // String.
                presenter.requestRemove_NoticeInfo(item.getId() + "", new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo registerInfo) throws UnsupportedEncodingException {
                        // Code 0 means removed. Codes 100 and 901 send the user to log in. Code -1
                        // shows the extended code and description when both are present, and
                        // otherwise the code and message. Any other code shows the code and
                        // message.
                        if (registerInfo.getCode() == 0) {
                            activity.removeAnnouncement(item);
                            ToastUtils.showToast("删除成功");
                        } else if (registerInfo.getCode() == 100 || registerInfo.getCode() == 901) {
                            //重新去登陆
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        } else if (registerInfo.getCode() == -1) {
                            if (registerInfo.getExtCode() != null && registerInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + registerInfo.getExtCode() + ":" + registerInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage() + "]");
                        }
                    }
                });
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmThirdDialog();
            }
        });
        mNotenoughDialog.setContentView(view2);
        if (!mNotenoughDialog.isShowing())
            mNotenoughDialog.show();
    }

    /**
     * Does nothing if no dialog was ever created or it is already closed, so it can be called from
     * either button at any time.
     */
    public void dismissmThirdDialog() {
        if (mNotenoughDialog != null && mNotenoughDialog.isShowing()) {
            mNotenoughDialog.dismiss();
        }
    }
}

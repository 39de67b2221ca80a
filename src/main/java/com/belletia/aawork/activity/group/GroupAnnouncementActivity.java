/*
 * Lets the user write a group notice, confirm it in a dialog, save it on the server, and then
 * announce it to the team as an "@所有人" text message. The confirm button either publishes a new
 * notice or edits an existing one, depending on an intent flag read in initData. After the server
 * accepts the notice, updateTeamMember fetches the team members, removes the logged-in account,
 * and passes the rest to a fresh AitManager. It then sends the message through the container,
 * which reaches this class's ModuleProxy sendMessage. That method adds the forced push list, the
 * robot conversion and the push config, sends through NIMClient, and on success returns the
 * message to the caller with result code 106. updateTeamMember must set aitManager before the
 * send, because sendMessage reads it.
 */
package com.belletia.aawork.activity.group;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.NewNim.uikit.api.NimUIKit;
import com.belletia.aawork.NewNim.uikit.api.model.SimpleCallback;
import com.belletia.aawork.NewNim.uikit.api.model.main.CustomPushContentProvider;
import com.belletia.aawork.NewNim.uikit.business.ait.AitManager;
import com.belletia.aawork.NewNim.uikit.business.session.module.Container;
import com.belletia.aawork.NewNim.uikit.business.session.module.ModuleProxy;
import com.belletia.aawork.NewNim.uikit.impl.NimUIKitImpl;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.EditAnnouncementInfo;
import com.belletia.aawork.mvp.Entity.GroupNewAnnouncementInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.KeyboardUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述 群公告 Activity
 */
public class GroupAnnouncementActivity extends BaseActivity implements ModuleProxy {
    /**
     * The four fields below are filled by GroupAnnouncementActivity_ViewBinding from the activity
     * layout; tv_toolbar_more is the toolbar text that reads "完成" and opens the confirm dialog.
     */
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_toolbar_more)//完成
    TextView tv_toolbar_more;//完成
    @BindView(R.id.ll_group_gonggao)
    LinearLayout ll_group_gonggao;
    @BindView(R.id.et_group_gonggao)
    EditText et_group_gonggao;

    private Dialog mIsSendDialog;//*****发布的弹窗*****//

    /**
     * Mode flag: 0 publishes a new notice and 1 edits AnnouncementId; initData replaces the -1 and
     * falls back to 0 when the extra is absent.
     */
    private int addoredit = -1;
    private int AnnouncementId = -1;//群公告ID
    private int GroupId = -1;//群ID
    private String editContent = "";//编辑群公告内容
    // The text of a new notice that the server has saved but whose group message has not gone
    // out yet, so that a retry with the same text sends only the message.
    private String savedContent = null;

    Intent intent;

    /**
     * Team account of the notice's group; the container, the member fetch and the robot check all
     * use it.
     */
    private String NowGroupImId = "";//即时通讯的群账号


    NewGroupPresenter newGroupPresenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The intent carries the mode, the server ids, the old notice text for editing and the
        // team account.
        addoredit = getIntent().getIntExtra("GROUP_ANNOUNCEMENT_ADD_OR_EDIT", 0);//0新增，1编辑
        AnnouncementId = getIntent().getIntExtra("GROUP_ANNOUNCEMENT_ID", -1);//群公告ID
        GroupId = getIntent().getIntExtra("GROUP_ANNOUNCEMENT_GROUPID", -1);//群ID
        editContent = getIntent().getStringExtra("EDIT_GROUP_ANNOUNCEMENT_CONETNT");
        NowGroupImId = getIntent().getStringExtra("NowGroupImId");

        // The container is built with this activity as its last argument, and this class
        // implements ModuleProxy, so container.proxy.sendMessage ends up in sendMessage below.
        container = new Container(this, NowGroupImId, SessionTypeEnum.Team, this);
        et_group_gonggao.setText(editContent);

        // The field gets focus and the keyboard opens on entry; tapping ll_group_gonggao repeats
        // the same steps.
        KeyboardUtils.openInputMethod(et_group_gonggao);
        et_group_gonggao.setFocusable(true);
        et_group_gonggao.setFocusableInTouchMode(true);
        et_group_gonggao.requestFocus();

    }

    @Override
    public void initView() {
        super.initView();
        // The status bar is made transparent and then tinted to match the first child of the
        // content view, which serves as the title bar.
        StatusBarUtils.transportStatus(this);
        //设置头部标题栏颜色
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_toolbar_more.setText("完成");
        tv_toolbar_more.setTextColor(Color.parseColor("#3eb9fb"));
        tv_toolbar_more.setVisibility(View.VISIBLE);
        tv_title.setText("群公告");
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.rl_toolbar_more, R.id.ll_group_gonggao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back://返回
                finish();
                break;
            case R.id.toolbar_message://关闭
                finish();
                break;
            case R.id.rl_toolbar_more://完成
                // Only an empty string is rejected; text made only of spaces still opens the
                // confirm dialog.
                if (!et_group_gonggao.getText().toString().isEmpty()) {
                    CreateSendDialog();
                } else {
                    ToastUtils.showToast("群公告不可为空");
                }
                break;
            case R.id.ll_group_gonggao://编辑内容
                KeyboardUtils.openInputMethod(et_group_gonggao);
                et_group_gonggao.setFocusable(true);
                et_group_gonggao.setFocusableInTouchMode(true);
                et_group_gonggao.requestFocus();
                break;
        }
    }

    /**
     * 确认发布群公告的弹窗
     */
    public void CreateSendDialog() {
        // The confirm dialog is built anew on each tap, centered and sized 260 by 120 dp.
        mIsSendDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mIsSendDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(260);
        lp.height = DimenUtils.dp2px(120);
        window.setAttributes(lp);
        View view = View.inflate(this, R.layout.dialog_jyb_notenough, null);

        TextView dialog_notenough_tv = (TextView) view.findViewById(R.id.dialog_notenough_tv);
        // The dialog layout is shared, so its message text is replaced with the notice prompt
        // here.
        dialog_notenough_tv.setText("该公告会通知全部成员,是否发布?");

        view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is dismissed when the request, the member fetch or the
                // send ends without success, or after the send succeeds.
                showProgressDialog("请稍候");
                // A retry with text equal to savedContent skips the server request and only
                // fetches members and sends. For example, if "A" was saved but the member fetch
                // failed, tapping again with "A" goes straight to updateTeamMember, while editing
                // it to "B" posts "B" again.
                if (et_group_gonggao.getText().toString().equals(savedContent)) {
                    updateTeamMember();
                } else if (addoredit == 0) {
                    // Sends the group id as a string, an empty second argument, the notice text
                    // and "1" to the publish request.
                    newGroupPresenter.requestPublish_NoticeInfo(GroupId + "",
                            "", et_group_gonggao.getText().toString(), "1"
                            , new BaseModel.OnResult<GroupNewAnnouncementInfo>() {
                        @Override
                        public void result(GroupNewAnnouncementInfo result) throws UnsupportedEncodingException {
                            // Code 0 only means the notice was saved on the server; the group
                            // message is sent afterwards, so a later send failure leaves a saved
                            // notice that no member was told about until the user retries.
                            if (result.getCode() != 0) {
                                dismissProgressDialog();
                            }
                            if (result.getCode() == 0) {
                                //成功
                                savedContent = et_group_gonggao.getText().toString();
                                updateTeamMember();
                            } else if (result.getCode() == 100 || result.getCode() == 901) {
                                Intent loginIntent = new Intent(GroupAnnouncementActivity.this, LoginActivity.class);
                                startActivity(loginIntent);
                            } else {
                                //代表API在处理的时候出现错误了
                                if (result.getCode() == -1) {
                                    // For code -1 the toast prefers the extended code and
                                    // description, but only when both are non-null.
                                    if (result.getExtCode() != null && result.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                                }
                            }
                        }
                    });
                } else if (addoredit == 1) {
                    // Unlike the publish path, this path leaves savedContent unchanged, so a retry
                    // after a failed member fetch repeats the edit request.
                    newGroupPresenter.requestEdit_NoticeInfo(AnnouncementId + "",
                            GroupId + "", "", et_group_gonggao.getText().toString()
                            , "1", new BaseModel.OnResult<EditAnnouncementInfo>() {
                        @Override
                        public void result(EditAnnouncementInfo result) throws UnsupportedEncodingException {
                            if (result.getCode() != 0) {
                                dismissProgressDialog();
                            }
                            if (result.getCode() == 0) {
                                //成功
                                updateTeamMember();
                            } else if (result.getCode() == 100 || result.getCode() == 901) {
                                Intent loginIntent = new Intent(GroupAnnouncementActivity.this, LoginActivity.class);
                                startActivity(loginIntent);
                            } else {
                                //代表API在处理的时候出现错误了
                                if (result.getCode() == -1) {
                                    if (result.getExtCode() != null && result.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                                }
                            }
                        }
                    });
                }
            }
        });
        view.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only closes the dialog; the typed text stays in the field.
                dismissmSendDialog();
            }
        });

        mIsSendDialog.setContentView(view);
        if (!mIsSendDialog.isShowing()) {
            mIsSendDialog.show();
        }
    }

    /**
     * 关闭发布弹窗
     */
    public void dismissmSendDialog() {
        // The null check covers a dismiss from sendMessage's success callback before any dialog
        // exists.
        if (mIsSendDialog != null && mIsSendDialog.isShowing()) {
            mIsSendDialog.dismiss();
        }
    }

    /**
     * 发送消息，通信类型为群组
     */
    private void onTextMessageSendButtonPressed() {
        // The message body is "@所有人", a newline, then the notice; for example "会议改到三点" becomes
        // "@所有人\n会议改到三点".
        IMMessage message = createTextMessage("@所有人" + "\n" + et_group_gonggao.getText().toString());
        container.proxy.sendMessage(message);
    }

    private Container container;

    // 文本消息的发送
    protected IMMessage createTextMessage(String text) {
        // Builds a plain text message addressed to the container's account and session type, which
        // initData set to the team account and Team.
        return MessageBuilder.createTextMessage(container.account, container.sessionType, text);
    }

    protected static AitManager aitManager;

    /**
     * 从群成员中移除登陆者，再传递给AitManager
     * **/
    private void updateTeamMember() {
        // Members arrive asynchronously; only a successful, non-empty list leads to a send.
        NimUIKit.getTeamProvider().fetchTeamMemberList(NowGroupImId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                if (!success || result == null || result.isEmpty()) {
                    dismissProgressDialog();
                    ToastUtils.showToast("通知群成员失败，请重试");
                }
                if (success && result != null) {
                    // A failed fetch or an empty member list sends nothing; the check above
                    // reports it and closes the progress dialog.
                    if (!result.isEmpty()) {
                        for (TeamMember teamMember : result) {
                            // The loop stops after removing the first matching account, because
                            // removing inside a for-each and then continuing would throw
                            // ConcurrentModificationException.
                            if (teamMember.getAccount().equals(NimUIKit.getAccount())) {
                                result.remove(teamMember);
                                break;
                            }
                        }
                        // A new AitManager is created for every send and kept in the static field,
                        // which sendMessage reads for the forced push list and the robot checks.
                        aitManager = new AitManager(GroupAnnouncementActivity.this, NowGroupImId,false);

                        aitManager.onActivityResult(result);
                        //以@所有人的文本消息把公告内容发到群里
                        onTextMessageSendButtonPressed();
                    }
                }
            }
        });
    }

    /**
     * 初始化Presenter
     */
    @Override
    public List initPresenters() {
        // Returns the presenter list to the base class and keeps the same NewGroupPresenter for
        // the publish and edit requests.
        List list = new ArrayList();
        newGroupPresenter = new NewGroupPresenter();
        list.add(newGroupPresenter);
        return list;
    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    @Override
    public boolean sendMessage(IMMessage message) {
        // The forced push option is set on the original message before any robot conversion, and
        // the push config is applied to whatever message the conversion returns.
        appendTeamMemberPush(message);
        final IMMessage msg = changeToRobotMsg(message);
        appendPushConfig(msg);

        Log.e("getService", msg.getContent() + "\n" + msg.getSessionId() + "\n" + msg.getSessionType());

        // The second argument false is passed as the resend flag of the SDK send call.
        NIMClient.getService(MsgService.class)
                .sendMessage(msg, false)
                .setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                //@所有人发消息成功之后，关闭弹窗并把这条消息带回上一页
                dismissmSendDialog();

                dismissProgressDialog();

                ToastUtils.showToast("发布成功！");
                Intent mIntent = new Intent();
                // The sent message goes back to the calling screen under "AllPeopleIMMessage" with
                // result code 106, and then the activity closes.
                mIntent.putExtra("AllPeopleIMMessage", msg);
                setResult(106, mIntent);
                finish();
            }

            @Override
            public void onFailed(int code) {
                dismissProgressDialog();
                ToastUtils.showToast("发布失败，请重试");
                // After a failure the confirm dialog stays open, so the user can tap confirm
                // again, which goes through the savedContent check.
                sendFailWithBlackList(code, msg);
            }

            @Override
            public void onException(Throwable exception) {
                // Exceptions are logged and reported; the confirm dialog stays open.
                Log.e("getService", "onException");
                dismissProgressDialog();
                ToastUtils.showToast("发布失败，请重试");
            }
        });

        // The reset runs right after the send is queued, not inside the callbacks.
        if (aitManager != null) {
            aitManager.reset();
        }

        // Returns true whatever the outcome, since the result is reported through the callback.
        return true;
    }

    private void sendFailWithBlackList(int code, IMMessage msg) {
        // 如果被对方加入黑名单后，发送消息失败，插入一条tip消息
        if (code == ResponseCode.RES_IN_BLACK_LIST) {
            // On a blacklist failure the message is marked as sent and a local tip is saved
            // without raising the unread count; other failure codes skip this step.
            msg.setStatus(MsgStatusEnum.success);
            // 更新一下这条消息的状态
            NIMClient.getService(MsgService.class).updateIMMessageStatus(msg);
            IMMessage tip = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
            tip.setContent(getString(R.string.black_list_send_tip));
            tip.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            tip.setConfig(config);
            // The tip is stored only on this device and is never sent to the server.
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
        }
    }

    private void appendTeamMemberPush(IMMessage message) {
        // Without an AitManager no member push option is set, and the message uses the normal
        // push.
        if (aitManager == null) {
            return;
        }

        List<String> needAtMembers = aitManager.getAitTeamMember();

        if (needAtMembers != null && !needAtMembers.isEmpty()) {
            MemberPushOption pushOption = new MemberPushOption();
            // Listed members get a forced push whose text is the full message content, including
            // the "@所有人" prefix.
            pushOption.setForcePush(true);
            pushOption.setForcePushContent(message.getContent());
            pushOption.setForcePushList(needAtMembers);
            message.setMemberPushOption(pushOption);
        }
    }

    private IMMessage changeToRobotMsg(IMMessage msg) {
        // With no AitManager the message is returned unchanged.
        if (aitManager == null) {
            return msg;
        }

        // 机器人消息
        if (msg.getMsgType() == MsgTypeEnum.robot) {
            // 该消息本身就是机器人消息，直接发送就可
            return msg;
        } else if (isChatWithRobot()) {
            if (msg.getMsgType() == MsgTypeEnum.text && msg.getContent() != null) {
                // Text messages are rebuilt as robot messages addressed to the session's robot;
                // empty text becomes one space.
                String content = msg.getContent().equals("") ? " " : msg.getContent();
                msg = MessageBuilder.createRobotMessage(msg.getSessionId(), msg.getSessionType(),
                        msg.getSessionId(), content, "01", content, null, null);
            }
        } else {
            // In a normal team, only an @-mentioned robot turns the message into a robot message;
            // the robot's mention is stripped from the content that is passed on.
            String robotAccount = aitManager.getAitRobot();
            if (TextUtils.isEmpty(robotAccount)) {
                // 不含有机器人
                return msg;
            }
            String content = msg.getContent();// 原始文本内容

            String truthContent = aitManager.removeRobotAitString(content, robotAccount);
            // Empty text left after the strip becomes one space, as in the branch above.
            truthContent = truthContent.equals("") ? " " : truthContent;
            msg = MessageBuilder.createRobotMessage(msg.getSessionId(), msg.getSessionType(), robotAccount,
                    content, "01", truthContent, null, null);
        }
        return msg;
    }

    private boolean isChatWithRobot() {
        String sessionId = NowGroupImId;
        // The team account is looked up as a robot account, so the check is true only when that id
        // belongs to a known robot.
        return NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(sessionId) != null;
    }

    private void appendPushConfig(IMMessage message) {
        // Without a provider, the push content and payload are left as the SDK defaults.
        CustomPushContentProvider provider = NimUIKitImpl.getCustomPushContentProvider();
        if (provider == null) {
            return;
        }

        String content = provider.getPushContent(message);
        Map<String, Object> payload = provider.getPushPayload(message);
        // An empty push content is skipped, so the default push text is kept.
        if (!TextUtils.isEmpty(content)) {
            message.setPushContent(content);
        }

        if (payload != null) {
            message.setPushPayload(payload);
        }
    }

    @Override
    public void onInputPanelExpand() {

    }

    @Override
    public void shouldCollapseInputPanel() {

    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        // BaseActivity inflates this layout, which must contain every view id bound in the binding
        // class.
        return R.layout.activity_group_announcement;
    }


}

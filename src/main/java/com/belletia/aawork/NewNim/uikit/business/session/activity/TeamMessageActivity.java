/*
 * Runs a group chat screen: a TeamMessageFragment shows the messages, and this activity adds a
 * header with the group's speaking mode, a horizontal strip of privileged members and a top-right
 * menu. Each onResume reloads the IM team (local cache first, then the server) and the group's
 * backend record, which fills the role, mode, ids and background. It then subscribes over MQTT to
 * a per-group topic and fetches the member strip. The speaking mode can arrive from the backend
 * record, an MQTT "setMode" message or a SpeechPatternActivity result, and each path updates the
 * header and calls fragment.CanyouSpeak. Observers registered in onCreate and released in
 * onDestroy keep the title and the message list current.
 */
package com.belletia.aawork.NewNim.uikit.business.session.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.Helper.MqttHelper;
import com.belletia.aawork.NewNim.uikit.api.NimUIKit;
import com.belletia.aawork.NewNim.uikit.api.model.SimpleCallback;
import com.belletia.aawork.NewNim.uikit.api.model.contact.ContactChangedObserver;
import com.belletia.aawork.NewNim.uikit.api.model.session.SessionCustomization;
import com.belletia.aawork.NewNim.uikit.api.model.team.TeamDataChangedObserver;
import com.belletia.aawork.NewNim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.belletia.aawork.NewNim.uikit.api.wrapper.NimToolBarOptions;
import com.belletia.aawork.NewNim.uikit.business.session.fragment.MessageFragment;
import com.belletia.aawork.NewNim.uikit.business.session.fragment.TeamMessageFragment;
import com.belletia.aawork.NewNim.uikit.common.ToastHelper;
import com.belletia.aawork.NewNim.uikit.common.activity.ToolBarOptions;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.group.GroupAnnouncementListActivity;
import com.belletia.aawork.activity.group.NewGroupDataActivity;
import com.belletia.aawork.activity.group.SpeechPatternActivity;
import com.belletia.aawork.activity.group.VoiceDataActivity;
import com.belletia.aawork.adapter.LecturerModeAdapter;
import com.belletia.aawork.mvp.Entity.GetGroupDetailInfo;
import com.belletia.aawork.mvp.Entity.GroupUserInfo;
import com.belletia.aawork.mvp.Entity.groupsetModeInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lzy.widget.manager.ExpandLinearLayoutManager;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class TeamMessageActivity extends BaseMessageActivity {

    /**
     * Static, so it is shared by every instance and holds the tid from the most recent start()
     * call; onResume sends it to the backend lookup.
     */
    private static String TeamID = "";

    private String TAG = "TeamMEssageActivity";

    /**
     * Passed to the adapter and used as the page size of the member request; PAGE stays 1, so only
     * the first 100 members are ever requested.
     */
    private int PAGE_SIZE = 100;
    private int PAGE = 1;

    private LinearLayout back;
    private ImageButton back2;
    private RelativeLayout rl_setback;
    private TextView tv_title;
    private TextView tv_mode_name, tv_mode_content, tv_group_gonggao, tv_group_shezhi, tv_speechpattern,tv_speechpattern_line;
    private ImageView users;
    /**
     * Set in onCreate to the most recently created instance so that other classes can reach it.
     */
    public static TeamMessageActivity instance;

    /**
     * Read from the launch intent in onCreate; when it is non-null, onBackPressed relaunches this
     * class after leaving.
     */
    private Class<? extends Activity> backToClass;

    private String GroupAvatar = "";
    private String GroupName = "";
    /**
     * Backend group id; it stays 0 until the detail request succeeds, and the group-settings menu
     * item ignores taps while it is 0.
     */
    private int NowGroupId = 0;
    /**
     * Overwritten only by a non-null, non-empty ImId from the backend, so an empty value never
     * replaces an earlier one.
     */
    private String NowGroupImId = "";

    /**
     * Shared with LecturerModeAdapter by reference, so clearing it, refilling it and calling
     * notifyDataSetChanged redraws the strip; it holds only members of type 2, 3 or 4.
     */
    List<GroupUserInfo.ResultBean> userlist = new ArrayList<>();
    private XRecyclerView xRecyclerView;
    private LecturerModeAdapter mAdapter;

    private LinearLayout message_fragment_container;

    /**
     * The user's role in the group, from MyCommunityInfo.getType(); types 0, 1 and 4 get the short
     * menu without the voice item.
     */
    private int yourType = 0;
    /**
     * 0 means everyone may speak, 1 means lecturer mode; any other value leaves the header and the
     * fragment unchanged.
     */
    private int speakMode = 0;
    private MqttHelper mqttHelper=new MqttHelper();

    private Dialog mRightDialog;

    private String group_background = "";

    /**
     * The full topic is this base plus NowGroupId, so group id 57 subscribes to the base followed
     * by "57".
     */
    private String myTopicBase = "/hypervic/enjoyapp/community_speak_topic/v3/";

    /**
     * Stores tid in the static TeamID and also passes it as "account"; "anchor" is added only when
     * non-null, and CLEAR_TOP with SINGLE_TOP reuses an existing instance instead of stacking a
     * new one.
     */
    public static void start(Context context, String tid, SessionCustomization customization, Class<? extends Activity> backToClass, IMMessage anchor) {
        TeamID = tid;
        Intent intent = new Intent();
        intent.putExtra("account", tid);
        intent.putExtra("customization", customization);
        intent.putExtra("backToClass", backToClass);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, TeamMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Called from onCreate before MQTT init; builds the adapter over userlist with a horizontal
     * layout manager, and wires both back controls to onBackPressed and the users icon to the
     * menu.
     */
    protected void findViews() {
        invalidTeamTipView = findView(R.id.invalid_team_tip);
        invalidTeamTipText = findView(R.id.invalid_team_text);
        tv_mode_name = findView(R.id.tv_mode_name);
        tv_mode_content = findView(R.id.tv_mode_content);
        sdv_group_background = (SimpleDraweeView) findView(R.id.sdv_group_background);
        xRecyclerView = findView(R.id.groups);
        mAdapter = new LecturerModeAdapter(this, PAGE_SIZE, userlist);
        ExpandLinearLayoutManager manager = new ExpandLinearLayoutManager(this);
        manager.setOrientation(ExpandLinearLayoutManager.HORIZONTAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);

        back = (LinearLayout) findView(R.id.ll_title_back);
        back2 = findView(R.id.toolbar_message);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_title = findView(R.id.tv_title);
        users = findView(R.id.users);
        message_fragment_container = findView(R.id.message_fragment_container);
        users.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateRightDialog();
            }
        });
    }

    /**
     * Builds a new dialog on each tap, anchored top-right, 120dp wide and 53dp down; for example
     * yourType 2 gives a 128dp menu with the voice-mode item, while types 0, 1 and 4 get 90dp with
     * that item and its divider hidden.
     */
    public void CreateRightDialog() {
        mRightDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mRightDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.RIGHT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        params.width = DimenUtils.dp2px(120);
        if (yourType != 0 && yourType != 1 && yourType != 4) {
            params.height = DimenUtils.dp2px(128);
        } else {
            params.height = DimenUtils.dp2px(90);
        }
        params.y = DimenUtils.dp2px(53);
        window.setAttributes(params);
        View view = View.inflate(this, R.layout.dialog_team_message_right, null);
        tv_group_gonggao = view.findViewById(R.id.tv_groupgonggao);
        tv_group_shezhi = view.findViewById(R.id.tv_groupshezhi);
        tv_speechpattern = view.findViewById(R.id.tv_speechpattern);
        tv_speechpattern_line=view.findViewById(R.id.tv_speechpattern_line);
        if (yourType != 0 && yourType != 1 && yourType != 4) {
            tv_speechpattern.setText("语音模式");
        } else {
            tv_speechpattern.setText("音频记录");
            tv_speechpattern.setVisibility(View.GONE);//隐藏音频记录
            tv_speechpattern_line.setVisibility(View.GONE);
        }
        // Opens announcements with request code 106, passing the role so that screen can decide
        // who may post.
        tv_group_gonggao.setOnClickListener(new View.OnClickListener() {//群公告
            @Override
            public void onClick(View v) {
                dismissRightDialog();
                Intent intent = new Intent(TeamMessageActivity.this, GroupAnnouncementListActivity.class);
                intent.putExtra("YourTypeToReleaseAnnouncement", yourType);
                intent.putExtra("NowGroupId", NowGroupId);
                intent.putExtra("NowGroupImId", NowGroupImId);
                startActivityForResult(intent, 106);
            }
        });
        // Does nothing, and leaves the menu open, until the backend detail has set NowGroupId.
        tv_group_shezhi.setOnClickListener(new View.OnClickListener() {//群设置
            @Override
            public void onClick(View v) {
                if (NowGroupId != 0) {
                    dismissRightDialog();
                    Intent intent = new Intent(TeamMessageActivity.this, NewGroupDataActivity.class);
                    intent.putExtra("NowGroupId", NowGroupId);
                    startActivity(intent);
                }
            }
        });
        // Assigns the activity's intent field. Types 2 and 3 open SpeechPatternActivity with
        // request code 103 and the current mode; other types outside 0, 1 and 4 only close the
        // menu; types 0, 1 and 4 would open VoiceDataActivity.
        tv_speechpattern.setOnClickListener(new View.OnClickListener() {//语音模式
            @Override
            public void onClick(View v) {
                dismissRightDialog();
                if (yourType != 0 && yourType != 1 && yourType != 4) {
                    if (yourType == 2 || yourType == 3) {
                        intent = new Intent(TeamMessageActivity.this, SpeechPatternActivity.class);
                        intent.putExtra("SPEAK_MODE", speakMode);
                        intent.putExtra("NowGroupId", NowGroupId);
                        startActivityForResult(intent, 103);
                    }
                } else {
                    intent = new Intent(TeamMessageActivity.this, VoiceDataActivity.class);
                    intent.putExtra("Course_Lecturer_Name", GroupName);
                    intent.putExtra("Course_Lecturer_Avater", GroupAvatar);
                    intent.putExtra("NowGroupId", NowGroupId);
                    startActivity(intent);
                }
            }
        });
        mRightDialog.setContentView(view);
        if (!mRightDialog.isShowing()) {
            mRightDialog.show();
        }
    }

    SimpleDraweeView sdv_group_background;

    /**
     * The null check covers the case where the menu was never opened.
     */
    public void dismissRightDialog() {
        if (mRightDialog != null && mRightDialog.isShowing()) {
            mRightDialog.dismiss();
        }
    }

    /**
     * Runs on every return to the foreground, so both the team info and the backend record, along
     * with the MQTT subscription and the member list, are reloaded each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestTeamInfo();
        //网络请求群信息
        new NewGroupPresenter().requestGetCommunityDetailByImIdInfo("" + TeamID, new BaseModel.OnResult<GetGroupDetailInfo>() {
            @Override
            public void result(GetGroupDetailInfo data) throws UnsupportedEncodingException {
                // Only code 0 with a result is applied. Codes 100 and 901, and code 0 with a null
                // result, do nothing. Code -1 shows the extended code and description when both
                // exist and then finishes; any other code shows a toast and finishes.
                if (data.getCode() == 0 && data.getResult() != null) {
                    if (data.getResult().getMyCommunityInfo() != null) {
                        if (data.getResult().getMyCommunityInfo().getBackgroundImagesUrl() != null) {
                            group_background = data.getResult().getMyCommunityInfo().getBackgroundImagesUrl();
                            FrescoUtils.loadUrl(sdv_group_background,group_background);
                        }
                    }
                    if (data.getResult().getCommunityInfo() != null) {
                        GroupAvatar = data.getResult().getCommunityInfo().getAvatarUrl();
                        GroupName = data.getResult().getCommunityInfo().getName();
                        NowGroupId = data.getResult().getCommunityInfo().getId();
                        if (data.getResult().getCommunityInfo().getImId() != null && !data.getResult().getCommunityInfo().getImId().isEmpty()) {
                            NowGroupImId = data.getResult().getCommunityInfo().getImId();
                        }
                        // Subscribes to the group's topic once NowGroupId is known; each message
                        // is parsed as JSON, and only the "setMode" command changes the mode,
                        // using yourType as it is when the message arrives.
                        mqttHelper.startReconnect(myTopicBase+NowGroupId,new MqttHelper.Callback() {
                            @Override
                            public void mqttReceiveMessage(String message) {
                                groupsetModeInfo info = new Gson().fromJson(message, groupsetModeInfo.class);
                                if(info.getCmd().equals("setMode")){
                                    speakMode = info.getMode();
                                    if (speakMode == 0) {
                                        tv_mode_name.setText("自由模式");
                                        tv_mode_content.setText("所有人可以发言");
                                        fragment.CanyouSpeak(0, yourType);
                                        xRecyclerView.setVisibility(View.GONE);
                                    } else if (speakMode == 1) {
                                        tv_mode_name.setText("讲师模式");
                                        tv_mode_content.setText("只有群主/讲师可以发言\n普通成员仅可发送文字消息");
                                        tv_mode_content.setGravity(Gravity.CENTER);
                                        fragment.CanyouSpeak(1, yourType);
                                        xRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                        // Started only after NowGroupId is set, so it uses the backend id. Codes
                        // 100 and 901 open LoginActivity, and code -1 prefers the extended error
                        // fields as above.
                        new NewGroupPresenter().requestFindMemberListInfo("" + NowGroupId, "", "", "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GroupUserInfo>() {
                            @Override
                            public void result(GroupUserInfo data) throws UnsupportedEncodingException {
                                if (data.getCode() == 0) {
                                    userlist.clear();
                                    // A null result still clears the list and notifies, so the
                                    // strip empties instead of keeping the old members.
                                    if (data.getResult() == null) {
                                        mAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                    for (int i = 0; i < data.getResult().size(); i++) {
                                        if (data.getResult().get(i).getType() == 2 || data.getResult().get(i).getType() == 3 || data.getResult().get(i).getType() == 4) {
                                            userlist.add(data.getResult().get(i));
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                } else if (data.getCode() == 100 || data.getCode() == 901) {
                                    Intent reIntent = new Intent(TeamMessageActivity.this, LoginActivity.class);
                                    startActivity(reIntent);
                                } else if (data.getCode() == -1) {
                                    if (data.getExtCode() != null && data.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                                }
                            }
                        });
                    }
                    // Read after the MQTT and member requests start but before the mode is applied
                    // below, so the header uses this response's role and mode.
                    if (data.getResult().getMyCommunityInfo() != null) {
                        yourType = data.getResult().getMyCommunityInfo().getType();
                    }
                    if (data.getResult().getCommunityInfo() != null) {
                        speakMode = data.getResult().getCommunityInfo().getSpeakMode();
                    }
                    // The same mode update appears in three places. The centre gravity is set only
                    // in the lecturer branch and is not reset for free mode; for example speakMode
                    // 1 shows the lecturer labels, calls CanyouSpeak(1, yourType) and shows the
                    // strip.
                    if (speakMode == 0) {
                        tv_mode_name.setText("自由模式");
                        tv_mode_content.setText("所有人可以发言");
                        fragment.CanyouSpeak(0, yourType);
                        xRecyclerView.setVisibility(View.GONE);
                    } else if (speakMode == 1) {
                        tv_mode_name.setText("讲师模式");
                        tv_mode_content.setText("只有群主/讲师可以发言\n普通成员仅可发送文字消息");
                        tv_mode_content.setGravity(Gravity.CENTER);
                        fragment.CanyouSpeak(1, yourType);
                        xRecyclerView.setVisibility(View.VISIBLE);
                    }
                } else if (data.getCode() == 100 || data.getCode() == 901 || data.getCode() == 0) {
                } else if (data.getCode() == -1) {
                    if (data.getExtCode() != null && data.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                    }
                    finish();
                } else {
                    ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Both the request and result codes must be 103; a missing extra yields -1, which
            // matches neither branch, so the header stays as it was while speakMode becomes -1.
            if (requestCode == 103 && resultCode == 103) {
                speakMode = data.getIntExtra("SpeechPattern", -1);
                Log.e("speakMode", "" + speakMode);
                if (speakMode == 0) {
                    tv_mode_name.setText("自由模式");
                    tv_mode_content.setText("所有人可以发言");
                    fragment.CanyouSpeak(0, yourType);
                    xRecyclerView.setVisibility(View.GONE);
                } else if (speakMode == 1) {
                    tv_mode_name.setText("讲师模式");
                    tv_mode_content.setText("只有群主/讲师可以发言\n普通成员仅可发送文字消息");
                    tv_mode_content.setGravity(Gravity.CENTER);
                    fragment.CanyouSpeak(1, yourType);
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            }
            if (requestCode == 106 && resultCode == 106) {
                IMMessage imMessage = (IMMessage) data.getSerializableExtra("AllPeopleIMMessage");
            }
        }
    }

    /**
     * Order matters: findViews binds the views that the callbacks use, and mqttHelper.init runs
     * before onResume calls startReconnect.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        backToClass = (Class<? extends Activity>) getIntent().getSerializableExtra("backToClass");
        findViews();
        mqttHelper.init();

        registerTeamUpdateObserver(true);
    }

    /**
     * Releases the same three observers registered in onCreate and disconnects MQTT so that no
     * callback reaches the destroyed views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        registerTeamUpdateObserver(false);
        if(mqttHelper!=null){
            mqttHelper.disconnect();
        }
    }

    /**
     * Set only by updateTeamInfo; the team observer compares incoming ids against it. The local
     * variable in requestTeamInfo shadows it.
     */
    private Team team;

    // 请求群基本信息
    private void requestTeamInfo() {
        // 从本地拉取
        Team team = NimUIKit.getTeamProvider().getTeamById(sessionId);
        // A cached team is applied at once; otherwise the server fetch applies the result, and a
        // failure or a null team shows a toast and finishes the screen.
        if (team != null) {
            updateTeamInfo(team);
        } else {
            // 从服务器拉取
            NimUIKit.getTeamProvider().fetchTeamById(sessionId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateTeamInfo(result);
                    } else {
                        onRequestTeamInfoFailed();
                    }
                }
            });
        }
    }

    private void onRequestTeamInfoFailed() {
        ToastHelper.showToast(this, "获取群组信息失败!");
        finish();
    }

    private TextView invalidTeamTipText;
    private View invalidTeamTipView;

    /**
     * Hands the team to the fragment and sets both titles as name plus member count, e.g. "Study"
     * with 12 members gives "Study(12人)"; the invalid-team tip shows when isMyTeam() is false,
     * with wording chosen by whether the team is Normal.
     */
    private void updateTeamInfo(final Team team) {
        if (team == null) {
            return;
        }
        this.team = team;
        fragment.setTeam(this.team);
        setTitle(team == null ? sessionId : team.getName() + "(" + team.getMemberCount() + "人)");
        tv_title.setText(team == null ? sessionId : team.getName() + "(" + team.getMemberCount() + "人)");

        invalidTeamTipText.setText(team.getType() == TeamTypeEnum.Normal ? R.string.normal_team_invalid_tip : R.string.team_invalid_tip);
        invalidTeamTipView.setVisibility(team.isMyTeam() ? View.GONE : View.VISIBLE);
    }

    /**
     * The same flag applies to all three observers; true in onCreate and false in onDestroy must
     * stay paired.
     */
    private void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
    }

    private TeamMessageFragment fragment;
    private Intent intent;

    /**
     * Reuses the launch intent's extras as the fragment arguments, adds the Team session type and
     * keeps the fragment in a field that the mode updates and observers call.
     */
    @Override
    protected MessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.Team);
        fragment = new TeamMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_team_message_activity;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "群聊";
        setToolBar(R.id.toolbar, options);
    }


    /**
     * super runs first; when backToClass is set, that class is then brought forward with CLEAR_TOP
     * and SINGLE_TOP and this screen finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (backToClass != null) {
            Intent intent = new Intent();
            intent.setClass(this, backToClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);

            finish();
        }
    }

    @Override
    protected boolean enableSensor() {
        return true;
    }

    /**
     * Ignores updates until a team is known, then applies the first team in the batch whose id
     * matches.
     */
    TeamDataChangedObserver teamDataChangedObserver = new TeamDataChangedObserver() {

        @Override
        public void onUpdateTeams(List<Team> teams) {
            if (TeamMessageActivity.this.team == null) {
                return;
            }

            for (Team t : teams) {
                if (t.getId().equals(TeamMessageActivity.this.team.getId())) {
                    updateTeamInfo(t);
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            if (team == null) {
                return;
            }

            // Passes the removed team to updateTeamInfo, which refreshes the title and the
            // invalid-team tip from that team's state.
            if (team.getId().equals(TeamMessageActivity.this.team.getId())) {
                updateTeamInfo(team);
            }
        }
    };

    /**
     * Member updates redraw the message list; removals are ignored.
     */
    TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamMemberDataChangedObserver() {

        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            fragment.refreshMessageList();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> member) {
        }
    };

    /**
     * Every friend or blacklist change redraws the message list.
     */
    ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {

        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            fragment.refreshMessageList();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            fragment.refreshMessageList();
        }
    };
}

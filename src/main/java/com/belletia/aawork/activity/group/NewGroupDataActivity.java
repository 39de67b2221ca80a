/*
 * Shows a group's settings screen: its name, the user's nickname in it, a grid of members, and
 * switches for do-not-disturb, pinning and the chat list, each switch sent to the server through
 * NewGroupPresenter. Every onResume reloads the member list and the group detail. The detail reply
 * sets the role in MyType, which decides which admin rows are visible, the exit button's text and
 * whether the confirm dialog disbands or leaves the group. The flags isTop, isMessageYesOrNo and
 * isShowList start from the detail and change only when a modify request returns code 0. Picking a
 * background goes through TakePhoto (compression, square crop, permission checks routed through
 * invoke and onRequestPermissionsResult), after which takeSuccess uploads the file and sends the
 * returned URL in a modify request. In the member, detail and exit replies, codes 100 and 901 open
 * the login screen.
 */
package com.belletia.aawork.activity.group;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.NewGroupDataUserAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GetGroupDetailInfo;
import com.belletia.aawork.mvp.Entity.GroupUserInfo;
import com.belletia.aawork.mvp.Entity.ModifyCommunityDetailInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.UpImageInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.CourseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.LogUtils;
import com.belletia.aawork.util.PhotoUploadUtils;
import com.belletia.aawork.util.ResourcesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lzy.widget.manager.ExpandGridLayoutManager;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;

/**
 * Acts as TakePhoto's result listener and as its InvokeListener, so picked pictures arrive in
 * takeSuccess, takeFail or takeCancel, and permission checks for TakePhoto calls arrive in invoke.
 */
public class NewGroupDataActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Shared by the navigation cases in onClick; each of them assigns a fresh Intent here before
     * calling startActivity.
     */
    Intent intent;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.ll_group_data_background)
    LinearLayout ll_group_data_background;
    @BindView(R.id.tv_group_data_name)
    TextView tv_group_data_name;//名称
    @BindView(R.id.tv_group_data_nickname)
    TextView tv_group_data_nickname;//改个什么名
    @BindView(R.id.cb_zhiding)
    CheckBox cb_zhiding;//置顶
    @BindView(R.id.cb_xiaoximiandarao)
    CheckBox cb_xiaoximiandarao;//消息免打扰
    @BindView(R.id.cb_showliaotianlist)
    CheckBox cb_showliaotianlist;//动态列表
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * Rebuilt on each code 0 member reply in onResume: type 2 entries first, then type 3, then the
     * rest, with the later two groups added only while the list holds fewer than 30; the adapter
     * is notified after each rebuild.
     */
    private List<GroupUserInfo.ResultBean> userlist = new ArrayList<>();
    private NewGroupDataUserAdapter mAdapter;
    /**
     * Passed both to the adapter and as the page size of the member request; with PAGE fixed at 1,
     * only the first 200 members are asked for.
     */
    private int PAGE_SIZE = 200;
    private int PAGE = 1;
    private String GroupAvatar = "";
    private String GroupName = "";
    /**
     * Starts from the launching intent (0 when the extra is absent) and is overwritten by the id
     * in the group detail reply; every request and every child screen opened here receives this
     * value.
     */
    private int NowGroupId = 0;
    private int isMessageYesOrNo = 0;//是否设为免打扰
    private int isTop = 0;//是否置顶
    private int isShowList = 0;//是否显示动态列表
    private String group_background = "";
    /**
     * Set to 1 the first time a member or detail reply carries code 100 or 901 and never cleared,
     * so those replies open LoginActivity at most once per activity instance; the exit dialog does
     * not check it.
     */
    private int loginbs = 0;//判断是否已启动登录
    /**
     * Stays 0 until the detail reply arrives; while it is 0 the confirm dialog takes the leave
     * path, because only 2 selects disband.
     */
    private int MyType = 0;//某人在此群的身份 1:普通用户 2:组长 3:管理员
    @BindView(R.id.ll_group_remove_user)
    LinearLayout ll_group_remove_user;//踢人
    @BindView(R.id.ll_group_add_user)
    LinearLayout ll_group_add_user;//加人
    @BindView(R.id.ll_group_add_rember)
    LinearLayout ll_group_add_rember;//添加管理人员
    @BindView(R.id.tv_group_exit)
    TextView tv_group_exit;//退出社群
    /**
     * Kept by invoke when a permission prompt is pending (type WAIT) and handed back to
     * PermissionManager in onRequestPermissionsResult.
     */
    private InvokeParam mInvokeParam;
    /**
     * Replaced by each CreatePayDialog call, so dismissmPayDialog always acts on the most recently
     * built dialog.
     */
    private Dialog mIsPayDialog;
    /**
     * Created lazily by getTakePhoto; onCreate calls it first, so this field is already set when
     * the background row passes it straight to configCompress and the pick dialog.
     */
    private TakePhoto mTakePhoto;
    /**
     * Set in takeSuccess from the compressed path just before the handler message is posted.
     */
    private File mTakeSuccessFile;
    public static final int HAND_TAKE_SUCCESS = 1;
    NewGroupPresenter newGroupPresenter;
    //照片上传工具类
    private PhotoUploadUtils photoUploadUtil;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so handleMessage runs there after takeSuccess posts HAND_TAKE_SUCCESS.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HAND_TAKE_SUCCESS:
                    //拍照、选择成功
                    if (mTakeSuccessFile == null) {
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Holds the last ossUrl taken from an upload reply; it is sent as the third argument of the
     * background modify request.
     */
    private String imageUrls = "";
    private String TAG = "PersonalTouxiangActivity";

    /**
     * Reads the group id and wires the member grid; the list is still empty here and is filled
     * later by onResume.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        NowGroupId = getIntent().getIntExtra("NowGroupId", 0);

        //初始化图片上传工具类
        photoUploadUtil = new PhotoUploadUtils(context, this);

        mAdapter = new NewGroupDataUserAdapter(this, PAGE_SIZE, userlist);
        //第三个参数1为纵向
        ExpandGridLayoutManager layoutManager = new ExpandGridLayoutManager(this, 5, 1, false) {
            @Override
            public boolean canScrollVertically() {
                //如果你想让RecyclerView能滑动,返回true
                return false;
            }
        };
        // Five columns per row, so 30 members take 6 rows.
        xRecyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that its own size does not depend on the adapter's contents.
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds TakePhoto and hands it the saved state before super.onCreate, so mTakePhoto is
     * non-null before the rest of creation and any click can use the field.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Lets TakePhoto write its own state into the same bundle that onCreate passes back to it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Camera, gallery and crop results return here first; TakePhoto turns them into takeSuccess,
     * takeFail or takeCancel calls on this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wraps TakePhotoImpl in the TakePhotoInvocationHandler proxy, so calls on the returned
     * TakePhoto pass through invoke for a permission check first; the instance is built once and
     * reused afterwards.
     */
    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return mTakePhoto;
    }
    /**
     * Sets Luban compression to at most 800 by 800 with a size cap of 1024000, does not keep the
     * raw file, shows a progress bar while compressing and turns on image correction; it has to
     * run before the pick dialog so that takeSuccess gets a compressed path.
     */
    private void configCompress(TakePhoto takePhoto) {
        int maxSize = 1024000;
        int width = 800;
        int height = 800;
        boolean showProgressBar = true;
        boolean enableRawFile = false;
        CompressConfig config;
        config = CompressConfig.ofLuban(new LubanOptions.Builder()
                .setMaxHeight(height)
                .setMaxWidth(width)
                .setMaxSize(maxSize)
                .create());
        config.enableReserveRaw(enableRawFile);
        takePhoto.onEnableCompress(config, showProgressBar);
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }
    /**
     * Both aspect values are dp2Px(400), so the ratio is 1:1 on any screen density (for example
     * 1200:1200 at 3x), giving a square crop in TakePhoto's own cropper.
     */
    private CropOptions getCropOptions() {
        int height = ResourcesUtils.dp2Px(400);
        int width = ResourcesUtils.dp2Px(400);
        boolean withWonCrop = true;
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(width).setAspectY(height);
        builder.setWithOwnCrop(withWonCrop);
        return builder.create();
    }
    /**
     * One handler for all bound views, chosen by view id; an id without a matching case does
     * nothing.
     */
    @OnClick({R.id.toolbar_message,
            R.id.tv_group_exit,
            R.id.ll_group_name,
            R.id.ll_group_add_user,
            R.id.ll_group_remove_user,
            R.id.ll_group_add_rember,
            R.id.ll_group_mynick,
            R.id.ll_find_audiorecord,
            R.id.ll_mytoreport,
            R.id.ll_group_all_user,
            R.id.cb_showliaotianlist,
            R.id.cb_xiaoximiandarao,
            R.id.cb_zhiding,
            R.id.ll_title_back,
            R.id.ll_group_data_background,
            2131297660})
    public void onClick(View view) {
        // Only the back row and toolbar_message close the screen; the other cases either send a
        // request, open a dialog or open another screen.
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            // A CheckBox flips its own checked state on click; this case sends the opposite of
            // isShowList as the sixth argument, with the other optional arguments as empty
            // strings, and the field follows only after a code 0 reply, so a failed request leaves
            // isShowList unchanged.
            case R.id.cb_showliaotianlist:
                //是否显示聊天列表
                if(isShowList==0){
                    //显示聊天列表
                    newGroupPresenter.requestModifyCommunityDetailInfo(NowGroupId+"", "", "", "", "", "1", new BaseModel.OnResult<ModifyCommunityDetailInfo>() {
                        @Override
                        public void result(ModifyCommunityDetailInfo info) {
                            // Reply handling shared by every modify call: 0 is success, -1 shows
                            // extCode:extDesc when both are present and code:message otherwise,
                            // and any other code shows code:message.
                            if (info.getCode() == 0) {
                                ToastUtils.showToast("修改成功");
                                isShowList=1;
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
                }else if(isShowList==1){
                    //取消显示聊天列表
                    newGroupPresenter.requestModifyCommunityDetailInfo(NowGroupId+"", "", "", "", "", "0", new BaseModel.OnResult<ModifyCommunityDetailInfo>() {
                        @Override
                        public void result(ModifyCommunityDetailInfo info) {
                            if (info.getCode() == 0) {
                                ToastUtils.showToast("修改成功");
                                // Back to 0, so the next click sends 1 again.
                                isShowList=0;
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
                break;
            // Same pattern as the chat-list switch, with the new value in the fourth argument; for
            // example isMessageYesOrNo 0 sends 1 and becomes 1 only on a code 0 reply.
            case R.id.cb_xiaoximiandarao:
                //默认为0(不免打扰)，令它修改为1(免打扰)
                if(isMessageYesOrNo==0){
                    //默认不免打扰，令它修改为免打扰
                    newGroupPresenter.requestModifyCommunityDetailInfo(NowGroupId+"", "", "", "1", "", "", new BaseModel.OnResult<ModifyCommunityDetailInfo>() {
                        @Override
                        public void result(ModifyCommunityDetailInfo info) {
                            if (info.getCode() == 0) {
                                ToastUtils.showToast("修改成功");
                                isMessageYesOrNo=1;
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
                }else if(isMessageYesOrNo==1){
                    //默认免打扰，令它修改为不免打扰
                    newGroupPresenter.requestModifyCommunityDetailInfo(NowGroupId+"", "", "", "0", "", "", new BaseModel.OnResult<ModifyCommunityDetailInfo>() {
                        @Override
                        public void result(ModifyCommunityDetailInfo info) {
                            if (info.getCode() == 0) {
                                ToastUtils.showToast("修改成功");
                                isMessageYesOrNo=0;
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
                break;
            // Same pattern again with the value in the fifth argument, tracked by isTop.
            case R.id.cb_zhiding:
                //默认为0(未置顶)，令它修改为1(置顶)
                if(isTop==0){
                    //默认未置顶，令它修改为置顶
                    newGroupPresenter.requestModifyCommunityDetailInfo(NowGroupId+"", "", "", "", "1", "", new BaseModel.OnResult<ModifyCommunityDetailInfo>() {
                        @Override
                        public void result(ModifyCommunityDetailInfo info) {
                            if (info.getCode() == 0) {
                                ToastUtils.showToast("修改成功");
                                isTop=1;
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
                }else if(isTop==1){
                    //默认置顶，令它修改为未置顶
                    newGroupPresenter.requestModifyCommunityDetailInfo(NowGroupId+"", "", "", "", "0", "", new BaseModel.OnResult<ModifyCommunityDetailInfo>() {
                        @Override
                        public void result(ModifyCommunityDetailInfo info) {
                            if (info.getCode() == 0) {
                                ToastUtils.showToast("修改成功");
                                isTop=0;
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
                break;
            // Passes the group name and avatar from the last detail reply; both are still empty
            // strings if that reply has not arrived yet.
            case R.id.ll_find_audiorecord:
                intent = new Intent(this, VoiceDataActivity.class);
                intent.putExtra("Course_Lecturer_Name", GroupName);
                intent.putExtra("Course_Lecturer_Avater", GroupAvatar);
                intent.putExtra("NowGroupId", NowGroupId);
                startActivity(intent);
                break;
            // The full member list receives only the group id.
            case R.id.ll_group_all_user://全部成员
                intent = new Intent(this, NewGroupAllUserActivity.class);
                intent.putExtra("NowGroupId", NowGroupId);
                startActivity(intent);
                break;
            // Uses the mTakePhoto field set in onCreate; compression is configured before the
            // dialog opens, and the picked image comes back through takeSuccess.
            case R.id.ll_group_data_background://设置背景图
                //配置压缩
                configCompress(mTakePhoto);
                //弹出上传照片方式的对话框
                photoUploadUtil.showPickPhotoDialog(mTakePhoto,getCropOptions());
                break;
            // The edited nickname shows here on return, because onResume reloads the detail.
            case R.id.ll_group_mynick://我的昵称
                intent = new Intent(this, GroupReviseNameActivity.class);
                intent.putExtra("NowGroupId", NowGroupId);
                startActivity(intent);
                break;
            // Passes the current name under Course_Lecturer_Name; a renamed group shows on return
            // because onResume reloads the detail.
            case R.id.ll_group_name://编辑群资料
                intent = new Intent(this, GroupReviseGourpNameActivity.class);
                intent.putExtra("Course_Lecturer_Name", GroupName);
                intent.putExtra("NowGroupId", NowGroupId);
                startActivity(intent);
                break;
            // Opens the confirm dialog; leaving or disbanding is decided there from MyType.
            case R.id.tv_group_exit://退出该群
                CreatePayDialog();
                break;
            case R.id.ll_group_add_user://添加成员
                //添加用户
                intent = new Intent(this, NewCreateAddUserActivity.class);
                // This screen receives the group id under CREATE_GROUP_ID rather than NowGroupId,
                // together with CREATE_OR_ADD_USER_STATUS set to 1.
                intent.putExtra("CREATE_OR_ADD_USER_STATUS", 1);
                intent.putExtra("CREATE_GROUP_ID", NowGroupId);
                startActivity(intent);
                break;
            // onResume hides this row for MyType 1 and shows it for 2 or 3.
            case R.id.ll_group_remove_user://踢人
                intent = new Intent(this, NewGroupRemoveUserActivity.class);
                intent.putExtra("NowGroupId", NowGroupId);
                startActivity(intent);
                break;
            // Shown or hidden by MyType in the same way as the add and remove rows.
            case R.id.ll_group_add_rember://添加管理人员
                intent = new Intent(this, NewCreateAddRemberActivity.class);
                intent.putExtra("NowGroupId", NowGroupId);
                startActivity(intent);
                break;
            // Closes the screen, the same as the back row.
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.ll_mytoreport://我的报班
                intent = new Intent(this, MyReportActivity.class);
                intent.putExtra("NowGroupId", NowGroupId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs on the first show and on each return from a child screen, so edits made there appear
     * here; the member reply and the detail reply are handled independently of each other.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Asks for page PAGE (1) holding PAGE_SIZE (200) members; the second and third arguments
        // are empty strings.
        newGroupPresenter.requestFindMemberListInfo(NowGroupId + "", "", "", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GroupUserInfo>() {
            @Override
            public void result(GroupUserInfo info) throws UnsupportedEncodingException {
                if (info.getCode() == 0) {
                    // Cleared only on code 0, so an error reply keeps the grid that was already
                    // shown.
                    userlist.clear();
                    // A null result becomes an empty list so the loops below can run; the grid
                    // then shows nothing.
                    if (info.getResult() == null) {
                        info.setResult(new ArrayList<GroupUserInfo.ResultBean>());
                    }
                    // Moves every type 2 member into userlist, with no cap. Removing at i and then
                    // doing i-- keeps the next element from being skipped: for [A(2), B(2), C(1)],
                    // A is taken, B shifts to index 0, i goes to -1 and back to 0, and B is taken
                    // too.
                    for(int i=0;i<info.getResult().size();i++){
                        if(info.getResult().get(i).getType()==2){
                            userlist.add(info.getResult().get(i));
                            info.getResult().remove(i--);
                        }
                    }
                    // Type 3 members follow only while userlist holds fewer than 30; a type 3
                    // member that does not fit stays in the result.
                    for(int i=0;i<info.getResult().size();i++){
                        if(info.getResult().get(i).getType()==3){
                            if(userlist.size()<30) {
                                userlist.add(info.getResult().get(i));
                                info.getResult().remove(i--);
                            }
                        }
                    }
                    // Whatever remains fills userlist up to 30, without removal. Example: 1 type 2
                    // and 40 type 3 members give 1 + 29 = 30 entries and this loop adds nothing; 2
                    // type 2, 3 type 3 and 50 others give 5 + 25 = 30.
                    for(int i=0;i<info.getResult().size();i++){
                        if(userlist.size()<30) {
                            userlist.add(info.getResult().get(i));
                        }
                    }
                    // Redraws the whole grid after the rebuild.
                    mAdapter.notifyDataSetChanged();
                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    // Opens LoginActivity only the first time, guarded by loginbs.
                    if (loginbs == 0) {
                        loginbs = 1;
                        Intent intent = new Intent(NewGroupDataActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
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
        newGroupPresenter.requestGetCommunityDetailInfo(NowGroupId + "", new BaseModel.OnResult<GetGroupDetailInfo>() {
            @Override
            public void result(GetGroupDetailInfo info) throws UnsupportedEncodingException {
                // On code 0 the reply fills in the name, avatar, id, role, nickname and the three
                // switches; a null community or member section leaves those parts as they were.
                if (info.getCode() == 0) {
                    if (info.getResult().getCommunityInfo() != null) {
                        tv_group_data_name.setText(info.getResult().getCommunityInfo().getName());
                        GroupAvatar = info.getResult().getCommunityInfo().getAvatarUrl();
                        GroupName = info.getResult().getCommunityInfo().getName();
                        // Replaces the id from the intent, so later requests use the id the server
                        // returned.
                        NowGroupId = info.getResult().getCommunityInfo().getId();
                    }
                    if (info.getResult().getMyCommunityInfo() != null) {
                        //用户级别显示判定
                        MyType=info.getResult().getMyCommunityInfo().getType();
                        // MyType 1 hides the add, remove and add-admin rows, 2 or 3 shows them,
                        // and any other value leaves them as they were.
                        if (MyType ==1){
                            ll_group_add_user.setVisibility(View.GONE);
                            ll_group_remove_user.setVisibility(View.GONE);
                            ll_group_add_rember.setVisibility(View.GONE);
                        }else if(MyType ==2||MyType ==3){
                            ll_group_add_user.setVisibility(View.VISIBLE);
                            ll_group_remove_user.setVisibility(View.VISIBLE);
                            ll_group_add_rember.setVisibility(View.VISIBLE);
                        }

                        // Button text: 2 reads disband, 1 or 3 read leave; CreatePayDialog makes
                        // the same split.
                        if (MyType ==1||MyType ==3){
                            //只显示退出群聊
                            tv_group_exit.setText("退出社群");
                        }else if(MyType ==2){
                            //只显示解散群聊
                            tv_group_exit.setText("解散社群");
                        }

                        tv_group_data_nickname.setText(info.getResult().getMyCommunityInfo().getNick());

                        //消息开关开启设置
                        if (info.getResult().getMyCommunityInfo().getMessageDisturb() == 0) {
                            // Checkbox and field are set together, so the next click sends the
                            // opposite value; a value other than 0 or 1 changes neither.
                            cb_xiaoximiandarao.setChecked(false);
                            isMessageYesOrNo = 0;
                        } else if (info.getResult().getMyCommunityInfo().getMessageDisturb() == 1) {
                            cb_xiaoximiandarao.setChecked(true);
                            isMessageYesOrNo = 1;
                        }
                        //置顶开启设置
                        if (info.getResult().getMyCommunityInfo().getIsTop() == 0) {
                            // Same rule as the do-not-disturb switch: checkbox and isTop move
                            // together, and only for 0 or 1.
                            cb_zhiding.setChecked(false);
                            isTop = 0;
                        } else if (info.getResult().getMyCommunityInfo().getIsTop() == 1) {
                            cb_zhiding.setChecked(true);
                            isTop = 1;
                        }

                        //动态列表开启设置（默认未开启）
                        if (info.getResult().getMyCommunityInfo().getIsShowList() == 0) {
                            // Same rule for the chat-list switch and isShowList.
                            cb_showliaotianlist.setChecked(false);
                            isShowList = 0;
                        } else if (info.getResult().getMyCommunityInfo().getIsShowList() == 1) {
                            cb_showliaotianlist.setChecked(true);
                            isShowList = 1;
                        }

                        group_background=info.getResult().getMyCommunityInfo().getBackgroundImagesUrl();
                    }
                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    // Shares loginbs with the member reply, so when both replies carry 100 or 901
                    // only the first opens LoginActivity.
                    if (loginbs == 0) {
                        loginbs = 1;
                        Intent intent = new Intent(NewGroupDataActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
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

    /**
     * Makes the status bar translucent and adjusts it against the first child of the content view,
     * then sets the title.
     */
    @Override
    public void initView() {
        super.initView();
        //通过代码半透明化状态栏
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("社群资料");
    }

    /**
     * Builds a new 260 by 120 dp centered confirm dialog on each call; the text is chosen from
     * MyType when the dialog is built, while the yes button reads MyType again when clicked.
     */
    public void CreatePayDialog() {
        mIsPayDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);//第一个写发起页面，第二个写dialog style
        Window window = mIsPayDialog.getWindow();
        // Zero decor padding, so the width and height set below belong to the content alone.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DimenUtils.dp2px(260); // 宽度
        lp.height = DimenUtils.dp2px(120); // 高度
        window.setAttributes(lp);
        // The layout's ids are used as they stand: dialog_notenough_tv for the text and
        // dialog_notenough_yes and dialog_notenough_no for the two buttons.
        View view = View.inflate(this, R.layout.dialog_outlogin, null);/*填充实例化布局*/
        TextView dialog_content_tv = (TextView) view.findViewById(R.id.dialog_notenough_tv);
        View dialog_notenough_yes = view.findViewById(R.id.dialog_notenough_yes);
        View dialog_notenough_no = view.findViewById(R.id.dialog_notenough_no);
        if(MyType ==2){
            dialog_content_tv.setText("是否解散此社群");
        }else{
            dialog_content_tv.setText("是否退出此社群");
        }
        dialog_notenough_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyType 2 disbands through requestDestoryGroupInfo; every other value, 0
                // included, leaves through requestExitGroupInfo.
                if(MyType ==2){
                    newGroupPresenter.requestDestoryGroupInfo(NowGroupId+"", new BaseModel.OnResult<RegisterInfo>() {
                        @Override
                        public void result(RegisterInfo info) throws UnsupportedEncodingException {
                            // On success the dialog is dismissed before finish, so its window is
                            // not left attached to a finishing activity.
                            if(info.getCode()==0){
                                ToastUtils.showToast("你已解散该群");
                                dismissmPayDialog();
                                finish();
                            }else if(info.getCode()==100||info.getCode()==901){
                                Intent intent = new Intent(NewGroupDataActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }else if(info.getCode()==-1){
                                if(info.getExtCode()!=null&&info.getExtDesc()!=null){
                                    ToastUtils.showToast("错误:["+info.getExtCode()+":"+info.getExtDesc()+"]");
                                }else {
                                    ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                                }
                            }else{
                                ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                            }
                        }
                    });
                }else {
                    newGroupPresenter.requestExitGroupInfo(NowGroupId+"", new BaseModel.OnResult<RegisterInfo>() {
                        @Override
                        public void result(RegisterInfo info) throws UnsupportedEncodingException {
                            // Same outcome handling as the disband reply, with the leave message
                            // on success.
                            if(info.getCode()==0){
                                ToastUtils.showToast("你已退出该社群");
                                dismissmPayDialog();
                                finish();
                            }else if(info.getCode()==100||info.getCode()==901){
                                Intent intent = new Intent(NewGroupDataActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }else if(info.getCode()==-1){
                                if(info.getExtCode()!=null&&info.getExtDesc()!=null){
                                    ToastUtils.showToast("错误:["+info.getExtCode()+":"+info.getExtDesc()+"]");
                                }else {
                                    ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                                }
                            }else{
                                ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                            }
                        }
                    });
                }
            }
        });
        // Only closes the dialog; nothing is sent.
        dialog_notenough_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmPayDialog();
            }
        });
        mIsPayDialog.setContentView(view);
        if (!mIsPayDialog.isShowing()) {
            mIsPayDialog.show();
        }
    }
    /**
     * Does nothing when no dialog has been built yet or it is already hidden.
     */
    public void dismissmPayDialog() {
        if (mIsPayDialog != null && mIsPayDialog.isShowing()) {
            mIsPayDialog.dismiss();
        }
    }
    /**
     * Creates the presenter used for the switch, member, detail and exit requests; it has to exist
     * before onResume or any click touches newGroupPresenter.
     */
    @Override
    public List initPresenters() {
        List presenters = new ArrayList();
        newGroupPresenter = new NewGroupPresenter();
        presenters.add(newGroupPresenter);
        return presenters;
    }
    /**
     * Uploads the compressed picture and, when the upload reply has code 0, sends the returned URL
     * as the background in a modify request.
     */
    @Override
    public void takeSuccess(TResult result) {
        // Without a compressed path there is nothing to upload, so the method stops here.
        if (result.getImage().getCompressPath() == null) {
            return;
        }
        if (result.getImage() != null && result.getImage().getCompressPath() != null) {
            mTakeSuccessFile = new File(result.getImage().getCompressPath());
            LogUtils.d(TAG, "上传图片结果 == " + result.getImage().getOriginalPath());
            // Posts to mHandler, whose handleMessage runs later on the main thread.
            mHandler.sendEmptyMessage(HAND_TAKE_SUCCESS);
        }
        List<String> dataList = new ArrayList<>();
        // A path that is blank after trim skips the upload.
        if (!result.getImage().getCompressPath().trim().isEmpty()) {
            dataList.add(result.getImage().getCompressPath());
            CourseModel requestModel = new CourseModel();
            // 调用接口
            Observable<ResponseBody> observable = requestModel.requestUpFileInfoMore("9", dataList);
            // onNext handles the reply body; onCompleted then shows the upload toast only if
            // onNext did not set upFailed.
            observable.subscribe(new Subscriber<ResponseBody>() {
                // One flag per subscription, so each upload starts unfailed.
                private boolean upFailed = false;

                @Override
                public void onCompleted() {
                    if (upFailed) {
                        return;
                    }
                    ToastUtils.showToast("上传成功!");
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // responseBody.string() reads the body once; its IOException is caught
                        // below, printed and marks the upload failed.
                        UpImageInfo datas = new Gson().fromJson(responseBody.string(), UpImageInfo.class);
                        // Code 0 takes the URL and sends it as the third argument of the modify
                        // request; any other code, like a read error below, sets upFailed so no
                        // success toast follows.
                        if (datas.getCode() == 0) {
                            // With several entries the last ossUrl wins; with none, imageUrls
                            // keeps whatever value it held before.
                            for (int i = 0; i < datas.getResult().size(); i++) {
                                imageUrls = datas.getResult().get(i).getOssUrl();
                            }
                            //进行修改
                            newGroupPresenter.requestModifyCommunityDetailInfo(NowGroupId+"", "", imageUrls, "", "", "", new BaseModel.OnResult<ModifyCommunityDetailInfo>() {
                                @Override
                                public void result(ModifyCommunityDetailInfo info) {
                                    if (info.getCode() == 0) {
                                        ToastUtils.showToast("修改成功");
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
                        } else if (datas.getCode() == -1) {
                            upFailed = true;
                            if (datas.getExtCode() != null && datas.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + datas.getExtCode() + ":" + datas.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + datas.getCode() + ":" + datas.getMessage() + "]");
                            }
                        } else {
                            upFailed = true;
                            ToastUtils.showToast("错误:[" + datas.getCode() + ":" + datas.getMessage() + "]");
                        }
                    } catch (IOException e) {
                        upFailed = true;
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Every failure reported by TakePhoto shows the same toast; msg itself is not shown.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showToast("获取图片失败", true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_group_data;
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The answer to the permission prompt goes to TakePhoto, which resumes the kept call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // mInvokeParam is the call kept by invoke while the permission prompt was open.
        PermissionManager.handlePermissionsResult(this, type, mInvokeParam, this);
    }

    /**
     * Called by the TakePhoto proxy before each wrapped call; returns the permission state for the
     * method being invoked.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result is kept, for onRequestPermissionsResult to resume later; any other
        // result leaves the previously kept call in place.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.mInvokeParam = invokeParam;
        }
        return type;
    }
}

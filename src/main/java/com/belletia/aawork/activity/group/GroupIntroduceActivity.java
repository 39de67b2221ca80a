/*
 * Shows a group's profile page (name, description, avatar, latest announcement and first page of
 * members), filled by three independent requests that initData sends through NewGroupPresenter,
 * each callback updating its own views. Every callback uses the same result-code handling: 0 is
 * success, 100 or 901 opens the login screen, and -1 prefers the extended code and description in
 * the error toast. The join button sends an apply request, and the returned status decides between
 * opening the group's chat session (after checking four runtime permissions) and reporting the
 * application as pending and closing. onRequestPermissionsResult handles permanent denials by
 * offering a jump to the settings screens.
 */
package com.belletia.aawork.activity.group;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.NewNim.uikit.SessionHelper;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.HorizontalScrollViewGroupMemberAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.ApplyGroup;
import com.belletia.aawork.mvp.Entity.GetGroupAnnuncementListInfo;
import com.belletia.aawork.mvp.Entity.GetGroupDetailInfo;
import com.belletia.aawork.mvp.Entity.GroupUserInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.PermissionUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.view.MyHorizontalScrollView3;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 群介绍
 */

public class GroupIntroduceActivity extends BaseActivity {
    /**
     * Assigned only in initPresenters and used by initData and the join click, so initPresenters
     * must have run before initData or the first request dereferences null.
     */
    NewGroupPresenter newGroupPresenter;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    Intent intent;
    @BindView(R.id.tv_group_introduce_name)
    TextView tv_group_introduce_name;
    @BindView(R.id.tv_group_introduce_introduce)
    TextView tv_group_introduce_introduce;
    @BindView(R.id.sdv_group_introduce_avatar)
    SimpleDraweeView sdv_group_introduce_avatar;
    @BindView(R.id.tv_group_introduce_announcement)
    TextView tv_group_introduce_announcement;
    /**
     * Replaced by a new adapter each time a non-empty member response arrives.
     */
    private HorizontalScrollViewGroupMemberAdapter mHSVAdapter;
    @BindView(R.id.id_horizontalScrollView)
    MyHorizontalScrollView3 mHorizontalScrollView;
    /**
     * Opens device-specific settings screens from the permission dialog; assigned at the start of
     * initData.
     */
    private PermissionUtils permissionUtils;
    /**
     * Only page 1 with size 20 is ever requested, so announcements and members beyond the first 20
     * are never fetched; both go out as strings, "1" and "20".
     */
    private int PAGE_SIZE = 20;
    private int PAGE = 1;
    /**
     * Chat id from the launching Intent extra "Imid"; getStringExtra yields null when the extra is
     * absent, which the join callback checks along with the empty string.
     */
    private String imId = "";
    /**
     * Group id from the extra "NowGroupId", 0 when absent; every request sends it as "" + id, so
     * 37 becomes "37".
     */
    private int NowGroupId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_introduce;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //权限对象
        permissionUtils = PermissionUtils.getInstance(this);
        imId = getIntent().getStringExtra(
                "Imid");
        NowGroupId = getIntent().getIntExtra("NowGroupId", 0);
        //群介绍
        newGroupPresenter.requestGetCommunityDetailInfo("" + NowGroupId, new BaseModel.OnResult<GetGroupDetailInfo>() {
            @Override
            public void result(GetGroupDetailInfo baseData) throws UnsupportedEncodingException {
                // The profile views are filled only when the code is 0 and community info is
                // present; otherwise they keep the layout's defaults.
                if (baseData.getCode() == 0) {
                    if (baseData.getResult().getCommunityInfo() != null) {
                        tv_group_introduce_name.setText(baseData.getResult().getCommunityInfo().getName());
                        tv_group_introduce_introduce.setText(baseData.getResult().getCommunityInfo().getDescribe());
                        FrescoUtils.loadUrl(sdv_group_introduce_avatar, baseData.getResult().getCommunityInfo().getAvatarUrl());
                    }
                    baseData.getResult().getMyCommunityInfo();
                } else if (baseData.getCode() == 100 || baseData.getCode() == 901) {
                    // Codes 100 and 901 start LoginActivity without finishing this screen.
                    Intent intent = new Intent(GroupIntroduceActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (baseData.getCode() == -1) {
                    // The extended pair is shown only when both parts are non-null, so extCode
                    // "E7" with extDesc "busy" shows 错误:[E7:busy]; if either is null the plain
                    // code and message are shown, as in 错误:[-1:msg].
                    if (baseData.getExtCode() != null && baseData.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + baseData.getExtCode() + ":" + baseData.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + baseData.getCode() + ":" + baseData.getMessage() + "]");
                    }
                } else {
                    // Any other non-zero code falls here, so code 500 with message "x" shows
                    // 错误:[500:x].
                    ToastUtils.showToast("错误:[" + baseData.getCode() + ":" + baseData.getMessage() + "]");
                }

            }
        });
        // Only the content of the first announcement is displayed; a null or empty list leaves the
        // announcement text unchanged.
        newGroupPresenter.requestGet_NoticeListInfo("" + NowGroupId, "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GetGroupAnnuncementListInfo>() {
            @Override
            public void result(GetGroupAnnuncementListInfo baseData) throws UnsupportedEncodingException {
                if (baseData.getCode() == 0) {
                    if (baseData.getResult() != null) {
                        if (baseData.getResult().size() != 0) {
                            tv_group_introduce_announcement.setText(baseData.getResult().get(0).getContent());
                        }
                    }
                } else if (baseData.getCode() == 100 || baseData.getCode() == 901) {
                    Intent intent = new Intent(GroupIntroduceActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (baseData.getCode() == -1) {
                    if (baseData.getExtCode() != null && baseData.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + baseData.getExtCode() + ":" + baseData.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + baseData.getCode() + ":" + baseData.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + baseData.getCode() + ":" + baseData.getMessage() + "]");
                }
            }
        });

        //群成员
        newGroupPresenter.requestFindMemberListInfo("" + NowGroupId, "2", "", "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GroupUserInfo>() {
            @Override
            public void result(GroupUserInfo baseData) throws UnsupportedEncodingException {
                // The member query passes the literal "2" and an empty string as its second and
                // third arguments, next to the page values.
                if (baseData.getCode() == 0) {
                    if (baseData.getResult() != null) {
                        // Members are copied into a fresh list and handed to a new adapter, which
                        // the custom scroll view takes through initDatas; an empty result leaves
                        // the strip unpopulated.
                        if (baseData.getResult().size() != 0) {
                            //添加成员
                            List<GroupUserInfo.ResultBean> mDatas = new ArrayList<>();
                            //添加网络数据
                            mDatas.addAll(baseData.getResult());
                            mHSVAdapter = new HorizontalScrollViewGroupMemberAdapter(
                                    GroupIntroduceActivity.this, mDatas);
                            // 初始化
                            mHorizontalScrollView
                                    .initDatas(mHSVAdapter);
                        }
                    }
                } else if (baseData.getCode() == 100 || baseData.getCode() == 901) {
                    Intent intent = new Intent(GroupIntroduceActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (baseData.getCode() == -1) {
                    if (baseData.getExtCode() != null && baseData.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + baseData.getExtCode() + ":" + baseData.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + baseData.getCode() + ":" + baseData.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + baseData.getCode() + ":" + baseData.getMessage() + "]");
                }
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // The view passed in is the first child of android.R.id.content, which is the inflated
        // layout root.
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById
                (android.R.id.content)).getChildAt(0));
        tv_title.setText("群介绍");
    }

    @Override
    public List initPresenters() {
        // Returns the single presenter so the base activity can manage it; this is also where
        // newGroupPresenter gets its value.
        List list = new ArrayList();
        newGroupPresenter = new NewGroupPresenter();
        list.add(newGroupPresenter);
        return list;
    }

    /**
     * The binding class routes all four views here; the back area and the toolbar message view
     * both just close the screen, and the more button does nothing.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.rl_toolbar_more, R.id.tv_group_introduce_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.rl_toolbar_more:
                break;
            case R.id.tv_group_introduce_add:
                // Join request: on code 0 the returned status picks the next step; the other codes
                // use the same handling as the loading requests.
                newGroupPresenter.requestApplyGroupInfo("" + NowGroupId, new BaseModel.OnResult<ApplyGroup>() {
                    @Override
                    public void result(ApplyGroup baseData) throws UnsupportedEncodingException {
                        if (baseData.getCode() == 0) {
                            // Only status 2 with a non-empty chat id opens the chat; any other
                            // status, or a missing chat id, is treated as an application awaiting
                            // approval, so a toast is shown and the screen closes.
                            if (baseData.getResult().getStatus() == 2) {
                                if (imId != null && !imId.isEmpty()) {
                                    int readpermission = ContextCompat.checkSelfPermission(GroupIntroduceActivity.this,
                                            Manifest.permission.READ_EXTERNAL_STORAGE);
                                    int writepermission = ContextCompat.checkSelfPermission(GroupIntroduceActivity.this,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    int camerapermission = ContextCompat.checkSelfPermission(GroupIntroduceActivity.this,
                                            Manifest.permission.CAMERA);
                                    int recordpermission = ContextCompat.checkSelfPermission(GroupIntroduceActivity.this,
                                            Manifest.permission.RECORD_AUDIO);
                                    // If any of the four permissions is missing, all four are
                                    // requested with request code 1 and the chat is not opened;
                                    // onRequestPermissionsResult never starts the session, so the
                                    // user has to tap join again after granting.
                                    if (readpermission != PackageManager.PERMISSION_GRANTED || writepermission != PackageManager.PERMISSION_GRANTED ||
                                            camerapermission != PackageManager.PERMISSION_GRANTED||recordpermission != PackageManager.PERMISSION_GRANTED) {
                                        String[] PERMISSIONS_STORAGE = {
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA,
                                                Manifest.permission.RECORD_AUDIO
                                        };
                                        CheckPermissionsUtils.checkPermissions(GroupIntroduceActivity.this, PERMISSIONS_STORAGE, 1);
                                    } else {
                                        SessionHelper.startTeamSession(GroupIntroduceActivity.this, imId + "");
                                    }
                                } else {
                                    ToastUtils.showToast("申请成功,等待管理员处理");
                                    finish();
                                }
                            } else {
                                ToastUtils.showToast("申请成功,等待管理员处理");
                                finish();
                            }
                        } else if (baseData.getCode() == 100 || baseData.getCode() == 901) {
                            Intent intent = new Intent(GroupIntroduceActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else if (baseData.getCode() == -1) {
                            if (baseData.getExtCode() != null && baseData.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + baseData.getExtCode() + ":" + baseData.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + baseData.getCode() + ":" + baseData.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + baseData.getCode() + ":" + baseData.getMessage() + "]");
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int index = 0; index < grantResults.length; index++) {
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                // A denied entry that needs no rationale is handled as a denial the system will
                // not prompt for again; only then are all four permissions re-checked and the
                // settings dialog considered.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])) {
                    // Permission Denied
                    int authorstore = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int authorstorewrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int authorcamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                    int authorrecord = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
                    //没有开启存储权限/相机/录音
                    if (authorstore != PackageManager.PERMISSION_GRANTED || authorstorewrite != PackageManager.PERMISSION_GRANTED ||
                            authorcamera != PackageManager.PERMISSION_GRANTED || authorrecord != PackageManager.PERMISSION_GRANTED) {
                        // Showing the dialog ends the callback through the return below, so later
                        // entries and verifyPermissions are skipped and the dialog appears at most
                        // once per callback.
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                        dialogBuilder.setTitle("申请权限");
                        dialogBuilder.setMessage("请前往设置-权限管理,开启存储/相机/录音权限(该权限未开启会影响您的正常使用)");
                        dialogBuilder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                String phoneBrand = Build.BRAND;
                                // The brand is lowercased and matched against a few vendor names,
                                // and each match goes to that vendor's permission screen through
                                // PermissionUtils; any other brand opens the standard app details
                                // settings.
                                if (TextUtils.equals(phoneBrand.toLowerCase(), "redmi") || TextUtils.equals(phoneBrand.toLowerCase(), "xiaomi")) {//小米跳转
                                    permissionUtils.gotoMiuiPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "meizu")) {//魅族跳转
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "huawei") || TextUtils.equals(phoneBrand.toLowerCase(), "honor")) {//华为跳转
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "oppo")) {//OPPO跳转
                                    permissionUtils.gotoOppoPermission();
                                } else {
                                    startActivity(permissionUtils.getAppDetailSettingIntent());
                                }

                            }
                        });
                        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Cancel has no action of its own; the AlertDialog closes itself
                                // when a button is pressed.
                                return;
                            }
                        });
                        dialogBuilder.show();
                        return;
                    }
                }
            }
        }
        // Reached only when no permanent denial triggered the dialog; the raw grant results are
        // passed to a new CheckPermissionsUtils instance.
        new CheckPermissionsUtils().verifyPermissions(grantResults);
    }


}

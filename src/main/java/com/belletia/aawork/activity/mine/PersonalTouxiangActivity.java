/*
 * Lets the user replace their profile picture. The screen shows the stored avatar and opens a
 * pick-and-crop dialog. The chosen image is compressed, previewed and uploaded. The returned URL
 * is then sent to the user-info request and, once accepted, cached as the avatar. The TakePhoto
 * instance is created in onCreate, and the state-save, activity-result and permission-result
 * callbacks are forwarded to it; the picked image arrives back in takeSuccess. mInvokeParam
 * carries a pending permission request from invoke to onRequestPermissionsResult.
 */
package com.belletia.aawork.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.UpImageInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.CourseModel;
import com.belletia.aawork.mvp.Presenter.RegisterPresenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.LogUtils;
import com.belletia.aawork.util.PhotoUploadUtils;
import com.belletia.aawork.util.ResourcesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * TakeResultListener receives the pick outcome. InvokeListener lets the permission-checking proxy
 * built in getTakePhoto ask this activity before each TakePhoto call.
 */
public class PersonalTouxiangActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    private String TAG = "PersonalTouxiangActivity";

    @BindView(R.id.toolbar_more)
    ImageView toolbar_more;

    @BindView(R.id.tv_title_name)
    TextView tv_title;

    @BindView(R.id.sdv_gerentouxiang)
    SimpleDraweeView sdv_gerentouxiang;

    RegisterPresenter registerPresenter;

    private TakePhoto mTakePhoto;  //拍照工具类
    private InvokeParam mInvokeParam; //拍照权限类
    /**
     * Written by takeSuccess and read by mHandler. While it is still null, a HAND_TAKE_SUCCESS
     * message draws nothing.
     */
    private File mTakeSuccessFile; //拍照成功之后的文件

    public static final int HAND_TAKE_SUCCESS = 1; //拍照成功	

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * preview loading runs on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HAND_TAKE_SUCCESS:
                    if (mTakeSuccessFile == null) return;
                    // The local compressed file is shown as a 70dp square before the upload
                    // finishes, so the user sees the new picture at once.
                    FrescoUtils.loadFile(sdv_gerentouxiang, mTakeSuccessFile,
                            null, DimenUtils.dp2px(70.0F), DimenUtils.dp2px(70.0F), null);
                    break;
            }
        }
    };

    private PhotoUploadUtils photoUploadUtil;
    /**
     * Holds the OSS URL from the last upload response. It starts as "" and keeps its previous
     * value if a response lists no results.
     */
    private String imageUrls = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only a non-null, non-empty stored URL is loaded; otherwise the view keeps its layout
        // default.
        if (UserConfigManage.getInstance().getUserAvatar() != null && !UserConfigManage.getInstance().getUserAvatar().isEmpty())
            FrescoUtils.loadUrl(sdv_gerentouxiang, UserConfigManage.getInstance().getUserAvatar());
        photoUploadUtil = new PhotoUploadUtils(context, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_touxiang;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // The status-bar adjustment is applied to the root of the inflated layout, which is the
        // first child of the content frame.
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("个人头像");
        toolbar_more.setImageResource(R.mipmap.gerentouxiang_zhankai);
        toolbar_more.setVisibility(View.VISIBLE);
    }

    /**
     * 获取拍照相关
     */
    public TakePhoto getTakePhoto() {
        // Wrapping TakePhotoImpl in the invocation-handler proxy routes every call through
        // invoke() for a permission check. The instance is created once and reused. onCreate calls
        // this first, so the click handlers can use mTakePhoto directly.
        if (mTakePhoto == null) {
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return mTakePhoto;
    }

    /**
     * 配置图片
     */
    private void configCompress(TakePhoto takePhoto) {
        // Luban compression caps the image at 800x800 pixels and 1024000 bytes, and the
        // uncompressed copy is not kept.
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder().setMaxHeight(800).setMaxWidth(800).setMaxSize(1024000).create());
        config.enableReserveRaw(false);
        takePhoto.onEnableCompress(config, true);
        // setCorrectImage asks the library to correct the image's rotation.
        takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder().setCorrectImage(true).create());
    }

    /**
     * 配置图片裁剪配图
     */
    private CropOptions getCropOptions() {
        // Only the ratio of the two values matters for the aspect setting. Both are dp2Px(400), so
        // the crop is always square (1:1).
        int height = ResourcesUtils.dp2Px(400);
        int width = ResourcesUtils.dp2Px(400);
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(width).setAspectY(height);
        builder.setWithOwnCrop(true);//是否自带裁剪
        return builder.create();
    }

    /**
     * The avatar and the toolbar "more" button do the same thing, and compression is reconfigured
     * before every dialog.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.sdv_gerentouxiang, R.id.rl_toolbar_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.sdv_gerentouxiang:
                configCompress(mTakePhoto);
                photoUploadUtil.showPickPhotoDialog(mTakePhoto, getCropOptions());
                break;
            case R.id.rl_toolbar_more:
                configCompress(mTakePhoto);
                photoUploadUtil.showPickPhotoDialog(mTakePhoto, getCropOptions());
                break;
        }

    }

    /**
     * 回调接口
     */
    @Override
    public void takeSuccess(TResult result) {
        // Only the compressed path is used for the preview and the upload, so a result without one
        // is dropped.
        if (result.getImage().getCompressPath() == null) {
            return;
        }
        if (result.getImage() != null && result.getImage().getCompressPath() != null) {
            mTakeSuccessFile = new File(result.getImage().getCompressPath());
            LogUtils.d(TAG, "上传图片结果 == " + result.getImage().getOriginalPath());
            // The preview is posted before the upload starts, so it appears even if the upload
            // later fails.
            mHandler.sendEmptyMessage(HAND_TAKE_SUCCESS);
            List<String> list = new ArrayList<>();
            if (!result.getImage().getCompressPath().trim().isEmpty()) {
                list.add(result.getImage().getCompressPath());
                // Only the single compressed path is sent, with "1" passed through unchanged as
                // the first argument.
                new CourseModel().requestUpFileInfoMore("1", list).subscribe(new Subscriber<ResponseBody>() {
                    // Set in onNext when the server rejects the upload or the body can't be read,
                    // so onCompleted skips the success toast. onError shows its own message and
                    // does not use this flag.
                    private boolean upFailed = false;

                    @Override
                    public void onCompleted() {
                        if (upFailed) {
                            return;
                        }
                        // This toast covers the upload only. The profile update started in onNext
                        // reports its own outcome separately.
                        ToastUtils.showToast("上传成功!");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("上传失败", true);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            UpImageInfo upImageInfo = new Gson().fromJson(responseBody.string(), UpImageInfo.class);
                            if (upImageInfo.getCode() == 0) {
                                // Each pass overwrites imageUrls, so only the last entry's URL is
                                // kept; with one file uploaded, that is the only entry.
                                for (int i = 0; i < upImageInfo.getResult().size(); i++) {
                                    imageUrls = upImageInfo.getResult().get(i).getOssUrl();
                                }
                                // Only the second argument carries a value (the new avatar URL);
                                // the other fields are sent empty. registerPresenter was created
                                // in initPresenters.
                                registerPresenter.requestChangeUserInfo("", imageUrls, "", "", "", "", new BaseModel.OnResult<RegisterInfo>() {
                                    @Override
                                    public void result(RegisterInfo registerInfo) {
                                        if (registerInfo.getCode() == 0) {
                                            ToastUtils.showToast("修改成功");
                                            // The local cache changes only after the server
                                            // accepts the update, and PersonaldetailsActivity
                                            // reloads from it in onResume.
                                            UserConfigManage.getInstance().setUserAvatar(imageUrls);
                                        } else if (registerInfo.getCode() == -1) {
                                            // For code -1, extCode and extDesc are shown when both
                                            // are present; otherwise the code and message are
                                            // shown instead.
                                            if (registerInfo.getExtCode() == null || registerInfo.getExtDesc() == null) {
                                                ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:[" + registerInfo.getExtCode() + ":" + registerInfo.getExtDesc() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage() + "]");
                                        }
                                    }
                                });
                            } else if (upImageInfo.getCode() == -1) {
                                upFailed = true;
                                if (upImageInfo.getExtCode() == null || upImageInfo.getExtDesc() == null) {
                                    ToastUtils.showToast("错误:[" + upImageInfo.getCode() + ":" + upImageInfo.getMessage() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + upImageInfo.getExtCode() + ":" + upImageInfo.getExtDesc() + "]");
                                }
                            } else {
                                upFailed = true;
                                ToastUtils.showToast("错误:[" + upImageInfo.getCode() + ":" + upImageInfo.getMessage() + "]");
                            }

                        } catch (IOException e) {
                            // An unreadable body marks the upload as failed without a toast, so
                            // the user sees no message at all.
                            upFailed = true;
                            e.printStackTrace();
                        }

                    }
                });
            }

        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showToast("获取图片失败", true);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam param) {
        // WAIT means a permission request is in progress, so the parameter is kept for replay once
        // the user answers in onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), param.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.mInvokeParam = param;
        }
        return type;
    }

    @Override
    public List initPresenters() {
        // The presenter is created here rather than in a field initializer; the returned list is
        // handed to the base class.
        List list = new ArrayList<>();
        registerPresenter = new RegisterPresenter();
        list.add(registerPresenter);
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created and fed the saved state before super.onCreate, so it exists and is
        // restored before any later callback reaches it.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its own pending state, such as an in-progress capture, alongside the
        // activity's state.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera, gallery and crop results come back here and must reach TakePhoto, or takeSuccess
        // is never called.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The raw grant results are turned into a permission type. handlePermissionsResult then
        // uses mInvokeParam, saved in invoke, to carry on or report the outcome.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, mInvokeParam, this);
    }

}

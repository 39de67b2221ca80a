/*
 * Lets the user write post text, attach images shown in a three-column grid or attach a video, and
 * publish the result. The image and video buttons first check storage and camera permissions. If
 * any is missing they request all three with code 1 or 2, and onRequestPermissionsResult either
 * routes to a settings page or opens the matching picker. Picker results come back through
 * onActivityResult, which hands them to UpdateMediaUtils with imgList and the adapter or stores
 * the returned video path. Publishing with tv_finish copies imgList, uploads any images through
 * CourseModel, joins the returned URLs into imageUrls and submits text and URLs through
 * circlePresenter, returning result code 104 on success.
 */
package com.belletia.aawork.activity.CapitalDynamic;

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
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.MotivationalPlan.PlayVideoActivity;
import com.belletia.aawork.activity.course.WpsLocalPhotoActivityh;
import com.belletia.aawork.adapter.Mine.CapitalPublishDynamicAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.SubmitFriendCircleInfo;
import com.belletia.aawork.mvp.Entity.UpImageInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.CourseModel;
import com.belletia.aawork.mvp.Presenter.CirclePresenter;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.PermissionUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UpdateMediaUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

//发表动态activity
public class PublishDynamicActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * Passed to the adapter constructor along with imgList.
     */
    private int PAGE_SIZE=20;
    Intent intent;
    private CapitalPublishDynamicAdapter mAdapter;
    /**
     * Selected images. It is created in initData, handed to the adapter and to the media helper
     * results, shrunk by deletePhoto and copied at publish time.
     */
    private List<String> imgList;



    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        ViewGroup contentViewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        StatusBarUtils.changeStatusBar(this, contentViewGroup);

        tv_title.setText("发表动态");

    }

    @Override
    public void initData(Bundle bundle) {
        // Both helpers are fetched here and used later by click handlers and activity results. A
        // click or result that reached them before initData would find them null.
        updateMediaUtils = UpdateMediaUtils.getInstance(this);
        permissionUtils = PermissionUtils.getInstance(this);
        imgList=new ArrayList<>();
        mAdapter = new CapitalPublishDynamicAdapter(PublishDynamicActivity.this, PAGE_SIZE, imgList);
        // The adapter is attached before the layout manager is set.
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        // Three columns. Both scroll directions report false, so the grid itself never scrolls.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PublishDynamicActivity.this, 3, GridLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollHorizontally() {

                return false;

            }

            @Override
            public boolean canScrollVertically() {

                return false;

            }
        };
        xRecyclerView.setLayoutManager(gridLayoutManager);



    }

    //暴露一个方法用于给Adapter删除图片
    public void deletePhoto(int a){
        // Removes the image at position a and redraws the whole grid. a must lie between 0 and
        // imgList.size()-1, or remove throws IndexOutOfBoundsException.
        imgList.remove(a);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults[i] belongs to permissions[i]. A denied result whose rationale is not to be
        // shown, while any of the three permissions is still missing, opens the settings dialog
        // and leaves the method.
        for (int i = 0; i < grantResults.length; i++) {
            //grantResults[i] 对应 permissions[i] 的授权结果
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                //判断是否拒绝  拒绝后要怎么处理 以及取消再次提示的处理
                if (ActivityCompat.shouldShowRequestPermissionRationale(PublishDynamicActivity.this, permissions[i])) {
                    //pass
                } else {
                    //拒绝且不再询问时，提示用户前往设置开启权限
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle("申请权限").setMessage("请前往设置-权限管理," +
                                "开启存储/相机权限(该权限未开启会影响您的正常使用)")
                                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Build.BRAND is lowercased and compared exactly. redmi
                                        // and xiaomi go to the MIUI page, meizu to its own page,
                                        // huawei and honor to the Huawei page, and oppo to the
                                        // Oppo page. Every other brand gets the app details
                                        // settings intent.
                                        if (TextUtils.equals(Build.BRAND.toLowerCase(), "redmi")
                                                || TextUtils.equals(Build.BRAND.toLowerCase(), "xiaomi")) {
                                            permissionUtils.gotoMiuiPermission();//小米
                                        } else if (TextUtils.equals(Build.BRAND.toLowerCase(), "meizu")) {
                                            permissionUtils.gotoMeizuPermission();
                                        } else if (TextUtils.equals(Build.BRAND.toLowerCase(), "huawei")
                                                || TextUtils.equals(Build.BRAND.toLowerCase(), "honor")) {//华为
                                            permissionUtils.gotoHuaweiPermission();
                                        } else if (TextUtils.equals(Build.BRAND.toLowerCase(), "oppo")) {//oppo
                                            permissionUtils.gotoOppoPermission();
                                        } else {
                                            startActivity(permissionUtils.getAppDetailSettingIntent());
                                        }

                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                        // Returning here skips both the rest of the loop and the picker launch
                        // below.
                        return;
                    }
                }
            }
        }
        // Every result must be granted. Request code 1 comes from the image button and opens the
        // image picker; request code 2 comes from the video button and opens the video source.
        if (new CheckPermissionsUtils().verifyPermissions(grantResults)) {//允许
               if (requestCode==1) { //打开本地图片选择页
                   // This path opens WpsLocalPhotoActivityh for multiple images, while the
                   // already-granted path in onClick uses showSelector. Its result arrives in
                   // onActivityResult as 1101.
                   Intent intent = new Intent(PublishDynamicActivity.this, WpsLocalPhotoActivityh.class);
                   intent.putExtra("is_only_one_image", WpsLocalPhotoActivityh.MORE_IMAGE);
                   intent.putExtra("is_show_selector_photo", WpsLocalPhotoActivityh.SHOW_SELECTOR_PHOTO);
                   intent.putExtra("where", 4097);
                   intent.putStringArrayListExtra("has_selector_photo", (ArrayList<String>) imgUrls);
                   startActivityForResult(intent, 1101);
               } else if (requestCode==2) {
                   // Same call as the already-granted video path in onClick.
                   updateMediaUtils.showVideoSource(2, 1);
               }
        }
    }
    CoursePresenter coursePresenter;
    CirclePresenter circlePresenter;
    @Override
    public List initPresenters() {//创建本页面使用的Presenter
        // Both presenters are created here and returned to BaseActivity in the list.
        // circlePresenter must exist before tv_finish can publish.
        List list = new ArrayList();
        coursePresenter = new CoursePresenter();
        circlePresenter=new CirclePresenter();
        list.add(coursePresenter);
        list.add(circlePresenter);
        return list;
    }


    @Override
    public int getLayoutId() {
        // This layout must contain every id bound by the fields and listed in the onClick
        // annotation.
        return R.layout.activity_write_job;
    }


    @OnClick({R.id.ll_title_back,R.id.ll_image,R.id.toolbar_message,R.id.ll_video,R.id.tv_finish,R.id.rl_playervideo})
    public void onClick(View v) {
        // Back and toolbar_message finish the screen, ll_image and ll_video start the
        // permission-gated pickers, rl_playervideo plays the chosen video, and tv_finish
        // publishes.
        switch (v.getId()) {
            //返回键
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.ll_image:
                // If any of the three permissions is missing, all three are requested with code 1
                // and onRequestPermissionsResult continues the flow. If all are granted, the
                // selector opens directly with PICK_IMAGE_REQUEST (4).
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    CheckPermissionsUtils.checkPermissions(PublishDynamicActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            1);


                } else {
                    updateMediaUtils.showSelector(R.string.input_panel_photo, PublishDynamicActivity.PICK_IMAGE_REQUEST);

                }
                break;
            case R.id.ll_video:
                // Same check as for images, but it requests with code 2. When everything is
                // granted it goes straight to showVideoSource(2, 1).
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    CheckPermissionsUtils.checkPermissions(PublishDynamicActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            2);


                } else {
                    updateMediaUtils.showVideoSource(2, 1);
                }

                break;
            case R.id.rl_playervideo:
                intent = new Intent(PublishDynamicActivity.this, PlayVideoActivity.class);
                // videoFilePath stays "" until a video result with code 1 or 2 sets it.
                intent.putExtra("Plan_VideoUrl", videoFilePath);
                startActivity(intent);
                break;
            case R.id.tv_finish:
                // Empty text stops publishing with a toast, and images alone are not enough. The
                // text is not trimmed, so whitespace-only text passes this check.
                if (!et_fenxiangxinxianshi.getText().toString().isEmpty()) {
                    // Both accumulators are reset on every attempt, so a retried publish does not
                    // carry URLs over from an earlier try.
                    imageurllist.clear();
                    imageUrls =  "";
                    showProgressDialog("发布中");
                    // imgList is copied, so the upload works on a snapshot rather than the list
                    // the grid keeps changing.
                    for (int i = 0; i < imgList.size(); i++) {
                        imageurllist.add(imgList.get(i));
                    }

                    // With no images, the upload step is skipped and the text is submitted at once
                    // with an empty imageUrls.
                    if (imageurllist.size() == 0) {
                        imageUrls = "";

                       circlePresenter.requestSubmitFriendCircleInfo(et_fenxiangxinxianshi.getText().toString(),
                               imageUrls,
                               new BaseModel.OnResult<SubmitFriendCircleInfo>() {
                                   @Override
                                   public void result(SubmitFriendCircleInfo submitFriendCircleInfo) {
                                       // Code 0 sets IsSubmit to 1, returns it under
                                       // CIRCLEISSUBMIT with result code 104 and finishes. Codes
                                       // 100 and 901 open LoginActivity but leave this screen
                                       // open. Code -1 shows extCode:extDesc when both are
                                       // present, else code:message. Any other code shows
                                       // code:message.
                                       if (submitFriendCircleInfo.getCode()==0){
                                           dismissProgressDialog();
                                           ToastUtils.showToast("发布成功");
                                           IsSubmit=1;
                                           Intent intent=new Intent();
                                           intent.putExtra("CIRCLEISSUBMIT",IsSubmit);
                                           setResult(104,intent);
                                           finish();

                                       }else if (submitFriendCircleInfo.getCode() == 100 || submitFriendCircleInfo.getCode() == 901) {//100和901时需要重新登录
                                           dismissProgressDialog();
                                           Intent intent = new Intent(PublishDynamicActivity.this, LoginActivity.class);
                                           startActivity(intent);//跳转到登录页面
                                       } else {
                                           dismissProgressDialog();
                                           if (submitFriendCircleInfo.getCode() == -1) {
                                               //有扩展码和扩展信息时显示扩展码和扩展信息
                                               if (submitFriendCircleInfo.getExtCode()!= null && submitFriendCircleInfo.getExtDesc() != null) {
                                                                                ToastUtils.showToast("错误:[" + submitFriendCircleInfo.getExtCode() + ":" + submitFriendCircleInfo.getExtDesc() + "]");
                                               } else {
                                                   ToastUtils.showToast("错误:[" + submitFriendCircleInfo.getCode() + ":" +submitFriendCircleInfo.getMessage() + "]");
                                               }
                                           } else {
                                               ToastUtils.showToast("错误:[" + submitFriendCircleInfo.getCode() + ":" + submitFriendCircleInfo.getMessage() + "]");
                                           }
                                       }
                                   }
                               });



                    } else {
                        // Uploads the copied paths with "2" as the first argument. onNext builds
                        // imageUrls from the response, and onCompleted then submits unless onNext
                        // flagged a failure. On a stream error, onError runs instead of
                        // onCompleted, so nothing is submitted.
                        new CourseModel().requestUpFileInfoMore("2", imageurllist).subscribe(new Subscriber<ResponseBody>() {
                            // Set by onNext when the upload code is non-zero or the body cannot be
                            // read, and checked in onCompleted.
                            private boolean upFailed = false;

                            @Override
                            public void onCompleted() {
                                    if (upFailed) {
                                        dismissProgressDialog();
                                        return;
                                    }

                                    // imageUrls now holds the ';'-joined URLs collected in onNext.
                                    circlePresenter.requestSubmitFriendCircleInfo(et_fenxiangxinxianshi.getText().toString(),
                                            imageUrls,
                                            new BaseModel.OnResult<SubmitFriendCircleInfo>() {
                                                @Override
                                                public void result(SubmitFriendCircleInfo submitFriendCircleInfo) {
                                                    // Same outcome handling as in the image-free branch:
                                                    // 0 finishes with 104, 100 and 901 open login, and
                                                    // the rest show an error toast.
                                                    if (submitFriendCircleInfo.getCode()==0){
                                                        dismissProgressDialog();
                                                        ToastUtils.showToast("发布成功");
                                                        IsSubmit=1;
                                                        Intent intent=new Intent();
                                                        intent.putExtra("CIRCLEISSUBMIT",IsSubmit);
                                                        setResult(104,intent);
                                                        finish();

                                                    }else if (submitFriendCircleInfo.getCode() == 100 || submitFriendCircleInfo.getCode() == 901) {//100和901时需要重新登录
                                                        dismissProgressDialog();
                                                        Intent intent = new Intent(PublishDynamicActivity.this, LoginActivity.class);
                                                        startActivity(intent);//跳转到登录页面
                                                    } else {
                                                        dismissProgressDialog();
                                                        if (submitFriendCircleInfo.getCode() == -1) {
                                                            //有扩展码和扩展信息时显示扩展码和扩展信息
                                                            if (submitFriendCircleInfo.getExtCode()!= null && submitFriendCircleInfo.getExtDesc() != null) {
                                                                ToastUtils.showToast("错误:[" + submitFriendCircleInfo.getExtCode() + ":" + submitFriendCircleInfo.getExtDesc() + "]");
                                                            } else {
                                                                ToastUtils.showToast("错误:[" + submitFriendCircleInfo.getCode() + ":" +submitFriendCircleInfo.getMessage() + "]");
                                                            }
                                                        } else {
                                                            ToastUtils.showToast("错误:[" + submitFriendCircleInfo.getCode() + ":" + submitFriendCircleInfo.getMessage() + "]");
                                                        }
                                                    }
                                                }
                                            });



                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only the progress dialog is closed here, and no toast is shown.
                                dismissProgressDialog();

                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    // responseBody.string() reads the whole body and can throw
                                    // IOException, which is caught below.
                                    UpImageInfo upImageInfo = new Gson().fromJson(responseBody.string(), UpImageInfo.class);

                                    if (upImageInfo.getCode() == 0) {
                                        for (int i = 0; i < upImageInfo.getResult().size(); i++) {
                                            // URLs are joined with ';'. For results u1 and u2,
                                            // imageUrls goes "" to "u1" to "u1;u2". Because of the
                                            // trim check, a whitespace-only start also counts as
                                            // empty.
                                            if (imageUrls.trim().isEmpty()) {
                                                imageUrls = upImageInfo.getResult().get(i).getOssUrl();

                                            } else {
                                                imageUrls = imageUrls + ";" + upImageInfo.getResult().get(i).getOssUrl();
                                            }
                                        }


                                    } else {
                                        // When the upload code is non-zero, a toast is shown and
                                        // onCompleted does not submit.
                                        upFailed = true;
                                        if (upImageInfo.getCode() == -1) {
                                            //有扩展码和扩展信息时显示扩展码和扩展信息
                                            if (upImageInfo.getExtCode() != null && upImageInfo.getExtDesc() != null) {
                                                ToastUtils.showToast("错误:[" + upImageInfo.getExtCode() + ":" + upImageInfo.getExtDesc() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:[" + upImageInfo.getCode() + ":" + upImageInfo.getMessage() + "]");
                                            }


                                        } else {
                                            ToastUtils.showToast("错误:[" + upImageInfo.getCode() + ":" + upImageInfo.getMessage() + "]");
                                        }
                                    }
                                } catch (IOException e) {
                                    // A body that cannot be read also blocks submission, but shows
                                    // no toast, so onCompleted only closes the progress dialog.
                                    upFailed = true;
                                    e.printStackTrace();
                                }

                            }
                        });
                    }


                } else {
                    ToastUtils.showToast("发布内容不能为空");
                }
                break;
            default:
                break;

        }
    }

    /**
     * Holds the ';'-joined upload URLs. It is reset to "" at each publish and filled by onNext.
     */
    private String imageUrls="";//imageURL
    List<String> imgUrls;//point to image url array
    /**
     * Set from the helper's return value for results 1 and 2, and passed to PlayVideoActivity.
     */
    private String videoFilePath="";
    /**
     * Passed to showSelector and matched again in onActivityResult.
     */
    private static final int PICK_IMAGE_REQUEST = 4;

    /**
     * Snapshot of imgList taken at publish time and sent to the upload.
     */
    private List<String> imageurllist=new ArrayList<>();
    private UpdateMediaUtils updateMediaUtils;

    @BindView(R.id.et_fenixangxinxianshi)//填写内容
    EditText et_fenxiangxinxianshi;//填写内容

    @BindView(R.id.sdv_video)
    SimpleDraweeView sdv_video;

    @BindView(R.id.rl_playervideo) //播放器
            RelativeLayout rl_playervideo;

    /**
     * Stays 0 until a publish succeeds, then 1 is returned to the caller under CIRCLEISSUBMIT.
     */
    private int IsSubmit=0; //是否已发布
    private PermissionUtils permissionUtils;

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes are 4 for the image picker, 6 for preview, 1 for video capture, 2 for a
        // local video and 1101 for the local photo page opened after the image permission. Only
        // 1101 checks resultCode, so a cancelled pick also reaches the other helpers.
        switch (requestCode) {
            case PICK_IMAGE_REQUEST:
                    // imgList and the adapter are handed to the helper together, so the grid and
                    // the list are updated in one place.
                    updateMediaUtils.onPickImageActivityResult(requestCode, data, imgList, mAdapter);
                break;
            case 6:
                    updateMediaUtils.onPreviewImageActivityResult(requestCode, data, imgList, mAdapter);

                break;
            //拍摄视频
            case 1:
                // Whatever the helper returns becomes the path that rl_playervideo plays.
                videoFilePath = updateMediaUtils.onCaptureVideoResult(data, rl_playervideo, sdv_video);

                break;
            //本地视频
            case 2:
                videoFilePath = updateMediaUtils.onGetLocalVideoResult(data, rl_playervideo, sdv_video);

                break;
            //本地图片选择页
            case 1101:
                // Unlike the other cases, resultCode is passed on here, so the helper can tell a
                // confirmed selection from a cancel.
                updateMediaUtils.onLocalPhotoResult(resultCode, data, imgList, mAdapter);
                break;
        }
    }
}

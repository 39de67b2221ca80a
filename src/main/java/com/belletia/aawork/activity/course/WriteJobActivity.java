/*
 * Lets a learner compose homework for one course (text, picked images and an optional video) and
 * publish it. Picked image paths live in imgList, which backs the grid adapter and is changed by
 * onActivityResult and deletePhoto. videoFilePath is filled from the video results and read when
 * the preview is tapped. Publishing first fetches the course's learning progress; at 80 or more it
 * uploads any images, joins the returned URLs into imageUrls, then submits the text and URLs. A
 * successful submit returns result code 102 with the job details and closes the screen, while
 * codes 100 and 901 open the login screen instead.
 */
package com.belletia.aawork.activity.course;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.belletia.aawork.adapter.Mine.CapitalPublishDynamicAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GetFXProgressInfo;
import com.belletia.aawork.mvp.Entity.SubmitJobInfo;
import com.belletia.aawork.mvp.Entity.UpImageInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.CourseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.PermissionUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UpdateMediaUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * Overrides the BaseActivity hooks for layout, view setup, data setup and presenters, and handles
 * clicks through ButterKnife bindings.
 */
public class WriteJobActivity extends BaseActivity {
    /**
     * Video thumbnail, handed to updateMediaUtils together with rl_playervideo whenever a video
     * result arrives.
     */
    @BindView(R.id.sdv_video)
    SimpleDraweeView sdv_video;
    @BindView(R.id.tv_title_name)//标题栏标题
    TextView tv_title;
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * Preview container for the chosen video; tapping it opens the player with videoFilePath.
     */
    @BindView(R.id.rl_playervideo)
    RelativeLayout rl_playervideo;
    /**
     * Homework text; it is read at submit time both for the request and again for the result
     * Intent.
     */
    @BindView(R.id.et_fenixangxinxianshi)
    EditText et_fenxiangxinxianshi;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;//发表

    /**
     * Assigned only in initPresenters and used for both the progress check and the submit request.
     */
    private CoursePresenter coursePresenter;//提交作业
    /**
     * Sent to the photo picker under has_selector_photo as the already-chosen set.
     */
    private List<String> imgUrls;//网络图片
    /**
     * Backing list of mAdapter, so every change to it must be followed by an adapter notification
     * for the grid to match.
     */
    private List<String> imgList;//本地数据源
    /**
     * Rebuilt from imgList on each publish attempt and passed to the multi-file upload.
     */
    private List<String> imageurllist = new ArrayList<>();//待上传的本地图片路径
    /**
     * Semicolon-joined uploaded image URLs, for example "u1;u2" for two images; it is reset to ""
     * before each upload or submit.
     */
    private String imageUrls = "";
    /**
     * Becomes 2 after a successful submit and is returned to the caller under JOBISSUBMIT.
     */
    private int IsSubmit = 0;
    /**
     * Reused for launching the video player; the submit callbacks build their own local Intents
     * instead.
     */
    private Intent intent;
    /**
     * Replaced in initData by the Course_Id extra, which becomes null when the caller did not
     * supply it.
     */
    private String CourseId = "";
    private UpdateMediaUtils updateMediaUtils;
    private PermissionUtils permissionUtils;
    private CapitalPublishDynamicAdapter mAdapter;
    /**
     * Passed to the adapter constructor together with imgList.
     */
    private int PAGE_SIZE = 20;
    /**
     * Stays "" until a video result for request code 1 or 2 replaces it with the returned path.
     */
    private String videoFilePath="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_job;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // The first child of android.R.id.content is the root of the inflated layout, and that
        // root is what changeStatusBar adjusts.
        ViewGroup rootView = (ViewGroup) ((ViewGroup) this
                .findViewById(android.R.id.content)).getChildAt(0);
        StatusBarUtils.changeStatusBar(this, rootView);
        // The toolbar's right-hand text becomes the publish button; clicks on its rl_toolbar_more
        // parent start the submit flow.
        tv_title.setText("写作业");
        tv_toolbar_more.setText("发布");
        tv_toolbar_more.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Both helpers are obtained with this activity and are needed before any picker,
        // permission or settings action.
        updateMediaUtils = UpdateMediaUtils.getInstance(this);
        permissionUtils = PermissionUtils.getInstance(this);

        CourseId = getIntent().getStringExtra("Course_Id");
        imgUrls = new ArrayList<>();
        imgList = new ArrayList<>();

        //动态数据配置
        mAdapter = new CapitalPublishDynamicAdapter(this, PAGE_SIZE, imgList);
        // The grid gets imgList through mAdapter, so the picker results and deletePhoto only need
        // to change that list and notify.
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        // Three columns, with scrolling turned off in both directions so the image grid does not
        // scroll on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

        };

        xRecyclerView.setLayoutManager(gridLayoutManager);
    }


    /**
     * Removes the image at position from imgList and redraws the whole grid; position must be in
     * 0..size-1, or List.remove throws IndexOutOfBoundsException.
     */
    public void deletePhoto(int position) {
        imgList.remove(position);
        //注意，在adapter中数据发生改变
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Either sends the user to a settings screen when a permission was permanently refused, or
     * continues to the photo picker once all requested permissions are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each denied entry is checked; if Android will no longer show its own prompt for it, the
        // user has to enable it by hand.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                boolean b = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                if (!b) { // 上次弹出dialog的时候勾选了不再提示的返回，而且决绝的选项
                    // The dialog appears if any one of the three permissions (read storage, write
                    // storage, camera) is still missing, not only the one being looked at.
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("申请权限");
                        builder.setMessage("请前往设置-权限管理,开启存储/相机权限(该权限未开启会影响您的正常使用)");
                        builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The brand is lowercased before matching, so several
                                // vendor-specific permission screens are tried first, and every
                                // other brand gets the standard app details settings screen.
                                String brand = Build.BRAND;
                                if (TextUtils.equals(brand.toLowerCase(), "redmi") || TextUtils.equals(brand.toLowerCase(), "xiaomi")) {
                                    permissionUtils.gotoMiuiPermission();
                                } else if (TextUtils.equals(brand.toLowerCase(), "meizu")) {
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(brand.toLowerCase(), "huawei") || TextUtils.equals(brand.toLowerCase(), "honor")) {
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(brand.toLowerCase(), "oppo")) {
                                    permissionUtils.gotoOppoPermission();
                                } else {
                                    startActivity(permissionUtils.getAppDetailSettingIntent());
                                }

                            }
                        });
                        // Cancel only closes the dialog, leaving the permissions as they are.
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.show();
                        // Returning here shows a single dialog even when several permissions were
                        // denied, and skips the picker below.
                        return;
                    }
                }
            }
        }
        //判断权限是否注册
        boolean isRegisterPermission = new CheckPermissionsUtils().verifyPermissions(grantResults);
        // Only a result that verifyPermissions accepts reaches the picker launch.
        if (isRegisterPermission) {
            // Both the image and the video buttons request with code 1, so a grant from either one
            // continues here into the multi-image photo picker.
            switch (requestCode) {
                case 1:
                    // MORE_IMAGE and SHOW_SELECTOR_PHOTO set the picker's mode, and its result
                    // comes back through request code 1101 to onLocalPhotoResult.
                    Intent intent = new Intent(WriteJobActivity.this, WpsLocalPhotoActivityh.class);
                    intent.putExtra("is_only_one_image", WpsLocalPhotoActivityh.MORE_IMAGE);
                    intent.putExtra("is_show_selector_photo", WpsLocalPhotoActivityh.SHOW_SELECTOR_PHOTO);
                    intent.putExtra("where", 4097);
                    //设置已经选择了的相片地址
                    intent.putStringArrayListExtra("has_selector_photo", (ArrayList) imgUrls);
                    startActivityForResult(intent, 1101);
                    break;
            }
        }
    }

    @Override
    public List initPresenters() {
        List presenters = new ArrayList<>();
        coursePresenter = new CoursePresenter();
        presenters.add(coursePresenter);
        return presenters;
    }

    /**
     * Returns null when the Uri cannot be opened, and also when BitmapFactory cannot decode the
     * stream.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }


    /**
     * Lowers JPEG quality step by step until the encoded size fits the loop bound, then decodes
     * the bytes into a new bitmap with the same dimensions. The first pass inside the loop encodes
     * again at 100, then 90, 80 and so on: an image still too large at 100 and 90 but small enough
     * at 80 goes through four encodes in all.
     */
    private Bitmap compressImage(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
        int options = 100;
        // The size in KB uses integer division, so the loop goes on only while the data is at
        // least 52224 bytes (51 × 1024); at 52223 bytes it stops.
        while (baos.toByteArray().length / 1024 > 50) {  //循环判断如果压缩后图片是否大于50kb,大于继续压缩
            // Without the reset, each encode would be appended after the previous one and the size
            // test would never shrink.
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The returned bitmap carries the JPEG quality loss, and the input bitmap is left
        // unchanged.
        Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return newBitmap;
    }

    /**
     * Ensures the fixed Pictures subdirectory exists, writes the bitmap as quality-100 JPEG to
     * strFilePath and returns that path; write errors are only printed, and the path is returned
     * either way.
     */
    public String savePicture2(Bitmap bitmap, String strFilePath) {

        File file = new File("/storage/emulated/0/Pictures/jiayouzhan/");
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            FileOutputStream fos = new FileOutputStream(strFilePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strFilePath;
    }

    /**
     * One handler for the back, message, publish, image, video and video-preview views.
     */
    @OnClick({R.id.ll_title_back, R.id.ll_image, R.id.toolbar_message, R.id.rl_toolbar_more, R.id.ll_video, R.id.rl_playervideo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_image://选择图片
                // If any of the three permissions is missing, all three are requested with code 1,
                // and the grant continues in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    CheckPermissionsUtils.checkPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);

                }else {
                    // The 4 passed here is the same value onActivityResult routes to
                    // onPickImageActivityResult.
                    updateMediaUtils.showSelector(R.string.input_panel_photo, 4);
                }

                break;
            case R.id.ll_video://选择视频
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    CheckPermissionsUtils.checkPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                }else {
                    // The 2 and 1 passed here are the values onActivityResult treats as
                    // local-video and captured-video results.
                    updateMediaUtils.showVideoSource(2, 1);
                }

                break;
            case R.id.rl_playervideo://播放视频
                // If no video was chosen, the player receives "" as Plan_VideoUrl.
                intent = new Intent(this, PlayVideoActivity.class);
                intent.putExtra("Plan_VideoUrl", videoFilePath);
                startActivity(intent);
                break;
            // Back and message both close the screen without setting a result.
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.rl_toolbar_more: //发布，提交
                //判断学习进度
                showProgressDialog("发布中");
                // The progress check comes first; uploads and submits happen only inside its
                // callback.
                coursePresenter.requestFXGetLearningProgressInfo(CourseId, new BaseModel.OnResult<GetFXProgressInfo>() {
                    @Override
                    public void result(GetFXProgressInfo getFXProgressInfo) throws UnsupportedEncodingException {
                        if (getFXProgressInfo.getCode() == 0) {
                            // The threshold includes 80: a result of 80 proceeds and 79 shows the
                            // not-enough-progress toast.
                            if (getFXProgressInfo.getResult() >= 80) {
                                // Clearing first keeps paths from an earlier failed attempt from
                                // being uploaded twice.
                                imageurllist.clear();
                                // imgList holds only picked images (no placeholder entry), so all
                                // of them are uploaded.
                                for (int i = 0; i < imgList.size(); i++) {
                                    imageurllist.add(imgList.get(i));//找到要压缩的本地数据源
                                }
                                // With at least one image the flow is upload then submit; with
                                // none it submits straight away with an empty imageUrls.
                                if (imageurllist.size() != 0) {
                                    // The reset stops URLs from a previous attempt being joined in
                                    // front of this upload's URLs.
                                    imageUrls = "";
                                    CourseModel courseModel = new CourseModel();
                                    // onNext adds URLs from each upload response, and onCompleted
                                    // then submits whatever was collected.
                                    courseModel.requestUpFileInfoMore("2", imageurllist).subscribe(new Subscriber<ResponseBody>() {
                                        @Override
                                        public void onCompleted() {
                                            // No URLs collected, for example because the upload
                                            // answered with an error code, means the submit is
                                            // skipped and only the progress dialog is closed.
                                            if (imageUrls.isEmpty()) {
                                                dismissProgressDialog();
                                                return;
                                            }
                                            //什么时候拿到 imageUrls 然后再调用提交接口
                                            coursePresenter.requestExtensiveSubmitTaskInfo(CourseId, et_fenxiangxinxianshi.getText().toString(), imageUrls, new BaseModel.OnResult<SubmitJobInfo>() {
                                                @Override
                                                public void result(SubmitJobInfo getSubmitTaskInfo) {
                                                    // Code 0 is success; 100 and 901 open the login
                                                    // screen; -1 shows the extended error; anything else
                                                    // shows the code and message.
                                                    if (getSubmitTaskInfo.getCode() == 0) {
                                                        dismissProgressDialog();
                                                        ToastUtils.showToast("提交作业成功");
                                                        // The text field is read again here, so the caller
                                                        // receives what the field holds when the response
                                                        // arrives.
                                                        IsSubmit = 2;
                                                        //数据退回到主页面
                                                        Intent intent = new Intent();
                                                        //把返回数据存入Intent
                                                        intent.putExtra("JOBISSUBMIT", IsSubmit);
                                                        // The task position is always sent as 0.
                                                        intent.putExtra("COURSETASKFORPOS", 0);
                                                        intent.putExtra("COURSETASKCONTENTFORPOS",  et_fenxiangxinxianshi.getText().toString());
                                                        intent.putExtra("COURSEJOBIMAGELIST", imageUrls);
                                                        intent.putExtra("COURSEJOBID", getSubmitTaskInfo.getResult().getId());
                                                        // The caller identifies this result by code 102 and
                                                        // reads the five extras set above.
                                                        setResult(102, intent);
                                                        finish();
                                                    } else if (getSubmitTaskInfo.getCode() == 100 || getSubmitTaskInfo.getCode() == 901) {
                                                        //登录过期、未登录，重新回到登录页面
                                                        Intent intent = new Intent(WriteJobActivity.this, LoginActivity.class);
                                                        // The login screen is opened on top of this screen
                                                        // without finishing it.
                                                        startActivity(intent);
                                                    } else if (getSubmitTaskInfo.getCode() == -1) {
                                                        dismissProgressDialog();
                                                        // The extended code and description are shown only
                                                        // when both are non-null; otherwise the plain code
                                                        // and message are used.
                                                        if (getSubmitTaskInfo.getExtCode() != null && getSubmitTaskInfo.getExtDesc() != null) {
                                                            ToastUtils.showToast("错误:[" + getSubmitTaskInfo.getExtCode() + ":" + getSubmitTaskInfo.getExtDesc() + "]");
                                                        } else {
                                                            ToastUtils.showToast("错误:[" + getSubmitTaskInfo.getCode() + ":" + getSubmitTaskInfo.getMessage() + "]");
                                                        }
                                                    } else {
                                                        dismissProgressDialog();
                                                        ToastUtils.showToast("错误:[" + getSubmitTaskInfo.getCode() + ":" + getSubmitTaskInfo.getMessage() + "]");
                                                    }


                                                }
                                            });

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // An upload failure is only logged and the progress
                                            // dialog closed, so no submit is made.
                                            Log.e("responseBody", e.toString());
                                            dismissProgressDialog();
                                        }

                                        @Override
                                        public void onNext(ResponseBody responseBody) {
                                            // responseBody.string() reads the body once, and Gson
                                            // maps it onto UpImageInfo.
                                            try {
                                                Gson gson = new Gson();
                                                UpImageInfo upImageInfo = gson.fromJson(responseBody.string(), UpImageInfo.class);
                                                if (upImageInfo.getCode() == 0) {
                                                    //进入下一步
                                                    //获取 多张图片的图片地址
                                                    for (int i = 0; i < upImageInfo.getResult().size(); i++) {
                                                        // The first URL is taken as it is, and later ones
                                                        // get a ";" before them: results u1 and u2 give
                                                        // "u1;u2".
                                                        if (imageUrls.trim().isEmpty()) {
                                                            imageUrls = upImageInfo.getResult().get(i).getOssUrl();
                                                        } else {
                                                            imageUrls = imageUrls + ";" + upImageInfo.getResult().get(i).getOssUrl();
                                                        }
                                                    }
                                                } else if (upImageInfo.getCode() == -1) {
                                                    if (upImageInfo.getExtCode() != null && upImageInfo.getExtDesc() != null) {
                                                        ToastUtils.showToast("错误:[" + upImageInfo.getExtCode() + ":" + upImageInfo.getExtDesc() + "]");
                                                    } else {
                                                        ToastUtils.showToast("错误:[" + upImageInfo.getCode() + ":" + upImageInfo.getMessage() + "]");
                                                    }
                                                } else {
                                                    ToastUtils.showToast("错误:[" + upImageInfo.getCode() + ":" + upImageInfo.getMessage() + "]");
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    // Cleared so this text-only submit never carries URLs from an
                                    // earlier upload.
                                    imageUrls = "";
                                    coursePresenter.requestExtensiveSubmitTaskInfo(CourseId, et_fenxiangxinxianshi.getText().toString(), imageUrls, new BaseModel.OnResult<SubmitJobInfo>() {
                                        @Override
                                        public void result(SubmitJobInfo getSubmitTaskInfo) {
                                            // Same result handling as the upload branch, with code
                                            // -1 handled inside the general error branch.
                                            if (getSubmitTaskInfo.getCode() == 0) {
                                                dismissProgressDialog();
                                                ToastUtils.showToast("提交作业成功");
                                                IsSubmit = 2;
                                                //数据退回到主页面
                                                Intent intent = new Intent();
                                                //把返回数据存入Intent
                                                intent.putExtra("JOBISSUBMIT", IsSubmit);
                                                intent.putExtra("COURSETASKFORPOS", 0);
                                                intent.putExtra("COURSETASKCONTENTFORPOS",et_fenxiangxinxianshi.getText().toString());
                                                intent.putExtra("COURSEJOBIMAGELIST", imageUrls);
                                                intent.putExtra("COURSEJOBID", getSubmitTaskInfo.getResult().getId());
                                                setResult(102, intent);
                                                finish();
                                            } else if (getSubmitTaskInfo.getCode() == 100 || getSubmitTaskInfo.getCode() == 901) {
                                                //登录过期、未登录，重新回到登录页面
                                                Intent intent = new Intent(WriteJobActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                            } else {
                                                dismissProgressDialog();
                                                if (getSubmitTaskInfo.getCode() == -1) {
                                                    if (getSubmitTaskInfo.getExtCode() != null && getSubmitTaskInfo.getExtDesc() != null) {
                                                        ToastUtils.showToast("错误:[" + getSubmitTaskInfo.getExtCode() + ":" + getSubmitTaskInfo.getExtDesc() + "]");
                                                    } else {
                                                        ToastUtils.showToast("错误:[" + getSubmitTaskInfo.getCode() + ":" + getSubmitTaskInfo.getMessage() + "]");
                                                    }
                                                } else {
                                                    ToastUtils.showToast("错误:[" + getSubmitTaskInfo.getCode() + ":" + getSubmitTaskInfo.getMessage() + "]");
                                                }
                                            }
                                        }
                                    });
                                }

                            } else {
                                // Below 80 the user sees this toast and nothing is uploaded or
                                // submitted.
                                ToastUtils.showToast("听课进度未满80%不可提交作业");
                                dismissProgressDialog();
                            }
                        } else if (getFXProgressInfo.getCode() == 100 || getFXProgressInfo.getCode() == 901) {
                            //登录过期、未登录，重新回到登录页面
                            Intent intentx = new Intent(WriteJobActivity.this, LoginActivity.class);
                            // As with the submit callbacks, this only opens the login screen on
                            // top of this one.
                            startActivity(intentx);
                        } else if (getFXProgressInfo.getCode() == -1) {
                            // The progress request's own -1 error prefers the extended code and
                            // description when both are present.
                            dismissProgressDialog();
                            if (getFXProgressInfo.getExtCode() != null && getFXProgressInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + getFXProgressInfo.getExtCode() + ":" + getFXProgressInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + getFXProgressInfo.getCode() + ":" + getFXProgressInfo.getMessage() + "]");
                            }
                        } else {
                            dismissProgressDialog();
                            ToastUtils.showToast("错误:[" + getFXProgressInfo.getCode() + ":" + getFXProgressInfo.getMessage() + "]");
                        }
                    }
                });

                break;
        }
    }

    //获取图片路径 响应请求 argument data 用来获取图片路径

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Dispatches on requestCode only; resultCode is forwarded just in the 1101 case, so the
        // other helpers receive data as it arrives, even when it is null.
        switch (requestCode) {
            case 1:
                // Codes 1 (captured video) and 2 (local video) replace videoFilePath with the
                // helper's return value and update the preview views.
                videoFilePath =  updateMediaUtils.onCaptureVideoResult(data, rl_playervideo, sdv_video);
                break;
            case 2:
                videoFilePath =  updateMediaUtils.onGetLocalVideoResult(data, rl_playervideo, sdv_video);
                break;
            case 4:
                // The image results change imgList and refresh mAdapter, and the next publish
                // uploads from that list.
                updateMediaUtils.onPickImageActivityResult(requestCode, data, imgList, mAdapter);
                break;
            case 6:
                updateMediaUtils.onPreviewImageActivityResult(requestCode, data, imgList,mAdapter);
                break;
            case 1101:
                updateMediaUtils.onLocalPhotoResult(resultCode, data, imgList, mAdapter);
                break;
        }
    }
}

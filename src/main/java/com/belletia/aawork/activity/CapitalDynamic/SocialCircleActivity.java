/*
 * Shows a feed screen: a collapsing header with a cover image and an avatar sits above a ViewPager
 * that holds a single SocialCircleFragment, and pull-to-refresh is passed to that fragment.
 * initView reads the list type from the intent and sets up the title bars. initData builds the
 * fragment, wires the refresh header and the app-bar offset listener, and loads both images.
 * Tapping the cover starts the TakePhoto pick-and-crop flow; takeSuccess previews the file through
 * mHandler, uploads it, and hands the returned URL to registerPresenter.requestChangeUserInfo.
 * TakePhoto is created in onCreate behind a permission proxy that calls back into invoke and
 * onRequestPermissionsResult.
 */
package com.belletia.aawork.activity.CapitalDynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.social.SocialCircleFragment;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.UpImageInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.CourseModel;
import com.belletia.aawork.mvp.Presenter.CirclePresenter;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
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

public class SocialCircleActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    private String TAG = "SocialCircleActivity";

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    /**
     * Created lazily by getTakePhoto, first from onCreate; onClick reads this field directly and
     * relies on that having happened.
     */
    private TakePhoto mTakePhoto;
    /**
     * Call saved by invoke while a permission answer is pending, then replayed in
     * onRequestPermissionsResult.
     */
    private InvokeParam mInvokeParam;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Holds the one fragment added in initData; pos indexes into it.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles = new String[]{"资本圈"};
    EnjoyYouAdapter adapter;
    /**
     * Set in initView from the intent and bundled for the fragment in initData, so the fragment
     * sees whatever initView stored, or 0 if initView has not run yet.
     */
    private int getListtype = 0;// 0.三种状态都可以显示 1. 状态可以编辑 2. 状态不能编辑
    Intent intent;


    @BindView(R.id.inculde_title)
    View include_title;
    @BindView(R.id.inculde_title2)
    View include_title2;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_title_name2)
    TextView tv_title2;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.tv_toolbar_more2)
    TextView tv_toolbar_more2;


    @BindView(R.id.sdv_social_back)
    SimpleDraweeView sdv_social_back;
    @BindView(R.id.sdv_social_head)
    SimpleDraweeView sdv_social_head;

    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;

    CoursePresenter coursePresenter;
    CirclePresenter circlePresenter;
    RegisterPresenter registerPresenter;

    /**
     * Message code that takeSuccess posts and mHandler handles to show the newly picked cover.
     */
    public static final int HAND_TAKE_SUCCESS = 0x01;
    private int title_height;
    private PhotoUploadUtils photoUploadUtil;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created and restored before super.onCreate, so the mTakePhoto field is set
        // before any later setup or click uses it.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto keep its pending pick or crop state across activity recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first, so its album, camera and crop requests can complete.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // 104 is the request code used when opening PublishDynamicActivity. Only when the result
        // code is also 104 is the result forwarded, to the fragment on the current page.
        if (requestCode == 104 && resultCode == 104) {
            fragmentList.get(pos).onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into a permission type and lets TakePhoto resume the call held
        // in mInvokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, mInvokeParam, this);
    }

    /**
     * Parts of the refresh header, assigned in createHeaderView and updated by the pull listener.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;

    /**
     * Index of the selected page, kept by onPageSelected; with a single page it stays 0.
     */
    private int pos;

    @Override
    public void initData(Bundle savedInstanceState) {
        photoUploadUtil = new PhotoUploadUtils(context, this);
        // getStringExtra returns null when the extra is absent, replacing the empty default.
        userId = getIntent().getStringExtra("ZIBENQUAN_GETDETAIL_UID");
        SocialCircleFragment fragment = new SocialCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SocialCircle_Type", getListtype);
        bundle.putString("SocialCircle_UserId", userId);
        fragment.setArguments(bundle);
        // Gives the fragment the activity's refresh layout.
        fragment.getSwipeRefreshLayout(swipeRefreshLayout);
        fragmentList.add(fragment);

        //设置背景颜色
        swipeRefreshLayout.setHeaderViewBackgroundColor(0xFFFFFFFF);
        //设置拉动的HeaderView,实现SuperSwipeRefreshLayout.OnPullRefreshListener()来监听刷新
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Switches the header from the arrow to the spinner; the fragment receives both
                // the layout and the spinner along with the refresh request.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                if (fragmentList != null) {
                    ((SocialCircleFragment) fragmentList.get(pos)).refrensh(swipeRefreshLayout, progressBar);
                }

            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
                // The label and arrow follow enable: the arrow is rotated 180 degrees while enable
                // is true and back to 0 when it is false.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.e("verticalOffset", verticalOffset + "");

                // AppBarLayout reports 0 when fully expanded and negative values as it collapses.
                // Refresh is therefore allowed only with the header fully open, and any running
                // refresh indicator is stopped as soon as it scrolls.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                    include_title.setVisibility(View.GONE);
                }

                // The compact title appears once the header has collapsed past dp2px(140). Its
                // alpha is the pixels beyond that threshold divided by 80, so 40 past gives 0.5.
                // Beyond dp2px(80) past the threshold, the alpha stays at its last value. Above
                // the threshold the bar is made INVISIBLE, which overrides the GONE set just
                // before.
                if (verticalOffset <= -DimenUtils.dp2px(140)) {
                    include_title.setVisibility(View.VISIBLE);
                    if (Math.abs(verticalOffset) - DimenUtils.dp2px(140) <= DimenUtils.dp2px(80)) {
                        include_title.setAlpha((Math.abs(verticalOffset) - DimenUtils.dp2px(140)) / 80.0F);
                    }
                } else {
                    include_title.setVisibility(View.INVISIBLE);
                }

            }
        });

        // Keeps an adapter that already exists instead of building a second one.
        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
        }

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        // Returns false for every event, so the ViewPager still handles all touches; the switch
        // takes no action.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    default:
                        break;
                }

                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A saved local cover file, stored after a successful cover change in takeSuccess, wins
        // over the server URL. The file is decoded at 360 by 196 dp, the same size mHandler uses.
        if (UserConfigManage.getInstance().getAlbumCoverImageFile() != null && !UserConfigManage.getInstance().getAlbumCoverImageFile().isEmpty()) {
            mTakeSuccessFile = new File(UserConfigManage.getInstance().getAlbumCoverImageFile());
            if (mTakeSuccessFile != null) {
                FrescoUtils.loadFile(sdv_social_back, mTakeSuccessFile, null, DimenUtils.dp2px(360), DimenUtils.dp2px(196), null);
            }
        } else {
            FrescoUtils.loadUrl(sdv_social_back, UserConfigManage.getInstance().getAlbumCoverImageUrl());
        }
        FrescoUtils.loadUrl(sdv_social_head, UserConfigManage.getInstance().getUserAvatar());


        // Records the avatar's height once layout has run.
        sdv_social_head.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                title_height = sdv_social_head.getHeight();// 标题头的高度
                include_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

    }

    /**
     * 生成HearView
     */
    private View createHeaderView() {
        // Must run before any pull callback, since those use the progressBar, textView and
        // imageView set here. It starts in the pull state, with the arrow shown and the spinner
        // hidden.
        View headView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.custom_refreshview, null, false);
        progressBar = (ProgressBar) headView.findViewById(R.id.pb_view);
        textView = (TextView) headView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        progressBar.setVisibility(View.GONE);
        return headView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_social_circle;
    }

    @Override
    public List initPresenters() {
        // Each presenter is also kept in its own field; of the three, only registerPresenter is
        // used in this class, after an upload.
        List mPresenters = new ArrayList();

        coursePresenter = new CoursePresenter();
        circlePresenter = new CirclePresenter();
        registerPresenter = new RegisterPresenter();

        mPresenters.add(coursePresenter);
        mPresenters.add(circlePresenter);
        mPresenters.add(registerPresenter);

        return mPresenters;
    }

    @Override
    public void initView() {
        super.initView();
        // Makes the status bar transparent, then adjusts the first child of the content view to
        // match.
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

        getListtype = getIntent().getIntExtra("ZIBENQUAN_GETDETAIL_TYPE", 0);
        tv_title.setText("资本动态");
        tv_toolbar_more.setText("发布");
        tv_toolbar_more2.setText("发布");
        // Type 1 shows both publish buttons, type 2 hides them, and type 0 leaves the layout's own
        // visibility.
        if (getListtype == 1) {
            tv_toolbar_more.setVisibility(View.VISIBLE);
            tv_toolbar_more2.setVisibility(View.VISIBLE);
        } else if (getListtype == 2) {
            tv_toolbar_more.setVisibility(View.GONE);
            tv_toolbar_more2.setVisibility(View.GONE);
        }
    }


    private String userId = "";
    private List<String> imageurllist = new ArrayList<>();

    @OnClick({R.id.toolbar_message, R.id.rl_toolbar_more, R.id.sdv_social_back, R.id.ll_title_back, R.id.toolbar_message2, R.id.rl_toolbar_more2, R.id.ll_title_back2, R.id.ll_message})
    public void onClick(View v) {
        switch (v.getId()) {
            // Ids ending in 2 repeat the first title bar's actions; the message and back buttons
            // both close the screen.
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.rl_toolbar_more:
                // Request code 104 ties this launch to the check in onActivityResult.
                intent = new Intent(this, PublishDynamicActivity.class);
                startActivityForResult(intent, 104);
                break;
            case R.id.sdv_social_back:

                // Compression is configured again on every tap before the picker opens; mTakePhoto
                // is non-null because onCreate called getTakePhoto.
                configCompress(mTakePhoto);
                photoUploadUtil.showPickPhotoDialog(mTakePhoto, getCropOptions());

                break;
            case R.id.ll_title_back:
                finish();
                break;

            case R.id.toolbar_message2:
                finish();
                break;
            case R.id.rl_toolbar_more2:
                intent = new Intent(this, PublishDynamicActivity.class);
                startActivityForResult(intent, 104);
                break;
            case R.id.ll_title_back2:
                finish();
                break;
            case R.id.ll_message:
                intent = new Intent(this, CapitalDynamicMessageActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The proxy wraps TakePhotoImpl so that permission-gated calls pass through invoke first; this
     * activity is both the result listener and the invoke listener.
     */
    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return mTakePhoto;
    }


    private void configCompress(TakePhoto takePhoto) {

        // Luban compression limits the image to 800 by 800 pixels and 1024000 bytes; takeSuccess
        // reads the resulting compressed path.
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder()
                .setMaxHeight(800)
                .setMaxWidth(800)
                .setMaxSize(1024000)
                .create());
        config.enableReserveRaw(false);
        takePhoto.onEnableCompress(config, true);
        takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder()
                .setCorrectImage(true)
                .create());
    }

    private CropOptions getCropOptions() {

        // Equal width and height give a 1:1 crop, since only their ratio matters as aspect values.
        // setWithOwnCrop selects TakePhoto's built-in cropper.
        int height = ResourcesUtils.dp2Px(400);
        int width = ResourcesUtils.dp2Px(400);

        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(width).setAspectY(height);
        builder.setWithOwnCrop(true);

        return builder.create();
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is in flight, so the call is kept for
        // onRequestPermissionsResult to resume. Any other type is simply returned to the proxy.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.mInvokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Without a compressed path there is nothing to preview or upload.
        if (result.getImage() == null || result.getImage().getCompressPath() == null) return;

        if (result.getImage() != null && result.getImage().getCompressPath() != null) {
            mTakeSuccessFile = new File(result.getImage().getCompressPath());
        } else {
            return;
        }
        LogUtils.d(TAG, "上传图片结果 == " + result.getImage().getOriginalPath());
        // The preview is shown through mHandler before the upload starts, so the cover changes on
        // screen even if the upload later fails.
        mHandler.sendEmptyMessage(HAND_TAKE_SUCCESS);


        // A fresh list holding only this pick's compressed path.
        final List<String> imageurllist = new ArrayList<>();
        if (!result.getImage().getCompressPath().trim().isEmpty()) {
            imageurllist.add(result.getImage().getCompressPath());
            Log.e("imageUrls", imageurllist.size() + "");


            CourseModel courseModel = new CourseModel();
            // onNext parses the body, onCompleted shows the success toast only if onNext did not
            // set upFailed, and onError reports transport failures.
            courseModel.requestUpFileInfoMore("1", imageurllist).subscribe(new Subscriber<ResponseBody>() {
                private boolean upFailed = false;

                @Override
                public void onCompleted() {
                    if (upFailed) return;
                    ToastUtils.showToast("上传成功!");

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.d(TAG, "上传图片失败 == " + e);
                    ToastUtils.showToast("上传失败!");
                }

                @Override
                public void onNext(ResponseBody upImageInfoBaseModel) {

                    try {

                        UpImageInfo upImageInfo = new Gson().fromJson(upImageInfoBaseModel.string(), UpImageInfo.class);

                        if (upImageInfo.getCode() == 0) {
                            // Keeps the last URL in the result list. With one uploaded file that
                            // is its URL; an empty list leaves imageUrls at its previous value.
                            for (int i = 0; i < upImageInfo.getResult().size(); i++) {
                                imageUrls = upImageInfo.getResult().get(i).getOssUrl();
                            }
                            // Only the cover argument carries a value. On code 0 the local
                            // compressed path is stored, so the next initData loads the cover from
                            // that file.
                            registerPresenter.requestChangeUserInfo("", "", "", "", "", imageUrls, new BaseModel.OnResult<RegisterInfo>() {
                                @Override
                                public void result(RegisterInfo registerInfo) {
                                    if (registerInfo.getCode() == 0) {

                                        ToastUtils.showToast("修改成功");
                                        UserConfigManage.getInstance().setAlbumCoverImageFile(result.getImage().getCompressPath());

                                    } else if (registerInfo.getCode() == -1) {
                                        // For code -1, the extended code and description are shown
                                        // when both exist; otherwise the plain code and message.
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

                        } else if (upImageInfo.getCode() == -1) {
                            // Setting upFailed suppresses the success toast in onCompleted.
                            upFailed = true;
                            if (upImageInfo.getExtCode() != null && upImageInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + upImageInfo.getExtCode() + ":" + upImageInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + upImageInfo.getCode() + ":" + upImageInfo.getMessage() + "]");
                            }
                        } else {
                            upFailed = true;
                            ToastUtils.showToast("错误:[" + upImageInfo.getCode() + ":" + upImageInfo.getMessage() + "]");
                        }

                    } catch (IOException e) {
                        // Failing to read the body is treated like a rejected upload, so no
                        // success toast follows.
                        upFailed = true;
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showToast("获取图片失败", true);
    }

    @Override
    public void takeCancel() {

    }

    /**
     * Cover file shared by initData, takeSuccess and mHandler.
     */
    private File mTakeSuccessFile;
    /**
     * URL from the most recent upload, sent as the new cover.
     */
    private String imageUrls = "";
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so the image view can be updated here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HAND_TAKE_SUCCESS:
                    // 异步结束后，更新界面

                    if (mTakeSuccessFile == null) return;

                    // Same 360 by 196 dp decode size as the file load in initData.
                    FrescoUtils.loadFile(sdv_social_back, mTakeSuccessFile, null, DimenUtils.dp2px(360), DimenUtils.dp2px(196), null);
                    break;
                default:
                    break;
            }
        }
    };


}

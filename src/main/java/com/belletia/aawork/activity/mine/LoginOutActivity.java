/*
 * Settings screen that shows the cache size and installed version name, switches the API base URLs
 * between a fixed remote pair and a host typed into et_url, checks the server for a newer release,
 * and offers cache clearing, logout, password change and account binding. The server choice is an
 * int preference under "HTTP0or1": initData applies it on start, and the tv_sure click flips it.
 * Both paths call ModelApiManage.clearinstance and rewrite the static Constants base URLs. When
 * the version check finds a higher server version, a dialog starts a download on a worker thread,
 * and handler carries progress back to the dialog views built by showUpdateApkDialog.
 */
package com.belletia.aawork.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GetNewAppVersion;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.ModelApiManage;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.mvp.Presenter.PayJYBPresenter;
import com.belletia.aawork.util.CleanDataUtils;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.util.apkdownload.DownLoadRunnable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

//设置页面
public class LoginOutActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_accountconfig_logout)
    TextView tv_accountconfig_logout;
    @BindView(R.id.tv_totalcachesize)
    TextView tv_totalcachesize;
    @BindView(R.id.ll_tiaoshi)
    LinearLayout ll_tiaoshi;
    @BindView(R.id.tv_tiaoshi)
    TextView tv_tiaoshi;
    @BindView(R.id.et_url)
    EditText et_url;
    @BindView(R.id.tv_current_appcode)
    TextView tv_current_appcode;

    /**
     * Each Create method builds a new Dialog and stores it here. The matching dismiss helper acts
     * on whichever one was built last.
     */
    private Dialog mLogoutDialog;
    private Dialog mIsClearDialog;
    Intent intent;
    /**
     * Login flag from UserConfigManage, where 0 means not logged in. onResume and the logout click
     * both read it again, so a login finished on another screen is picked up.
     */
    private int isLogin;
    private TextView tv_updateapk;   //下载文字
    private LinearLayout ll_updateapk_progress;  //滚动条
    /**
     * mProgressBar, mTextView and the other update-dialog views stay null until
     * showUpdateApkDialog inflates its layout. SetProgress uses them directly, so it relies on
     * that dialog having been built.
     */
    private ProgressBar mProgressBar;
    private TextView mTextView;
    private TextView tv_updateapk_name;
    private TextView tv_updateapk_content;
    private ImageView iv_close;
    HomePagePresenter homePagePresenter;
    PayJYBPresenter payJYBPresenter;
    /**
     * Fixed paging arguments, sent as strings with the version request. Only the first item of the
     * result list is read.
     */
    private int PAGE_SIZE = 20;
    private int PAGE = 1;

    /**
     * Set by showUpdateApkDialog and closed by canceledDialog, which accepts it still being null.
     */
    Dialog downloadDialog = null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_login_out;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
            // The saved host is restored first because the status 1 branch below reads et_url back
            // to build its URLs.
            et_url.setText(SharePreferencesUtils.getPreferenceValue(LoginOutActivity.this, "nativeurl", "nativeurl"));
            int status = SharePreferencesUtils.getIntPreferenceValue(LoginOutActivity.this, "HTTP0or1","HTTP0or1");
            // Mode 0 points both base URLs at the fixed remote hosts, and mode 1 points them at
            // the saved host, with separate ports for the default and login services. Any other
            // stored value leaves Constants and the label as they were.
            if (status ==0){
                //调试
                ModelApiManage.clearinstance();
                tv_tiaoshi.setText("外网调试");
                Constants.DEFAULT_SERVER_HTTP = "http://api.service.example/";
                Constants.LOGIN_SERVER_HTTP = "http://login.service.example/";
            }else if (status ==1){
                //本地
                ModelApiManage.clearinstance();
                tv_tiaoshi.setText("本地调试");
                Constants.DEFAULT_SERVER_HTTP = "http://"+et_url.getText().toString()+":20007/";
                Constants.LOGIN_SERVER_HTTP = "http://"+et_url.getText().toString()+":20009/";
            }
        // A failure while measuring the cache is only logged, and the size view keeps its layout
        // text.
        try {
            String totalCacheSize = CleanDataUtils.getTotalCacheSize(this);
            tv_totalcachesize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs on every return to this screen, so the button text and version stay current after
     * LoginActivity or another screen closes. If packageName fails and returns null, the
     * concatenation shows "vnull".
     */
    @Override
    protected void onResume() {
        super.onResume();
        isLogin = UserConfigManage.getInstance().getIsLogin();
        if (0 == isLogin) {
            tv_accountconfig_logout.setText("请登录");
        } else {
            tv_accountconfig_logout.setText("退出账号");
        }
        tv_current_appcode.setText("v"+packageName(LoginOutActivity.this));
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // The first child of the content frame is the root of the inflated layout, and it is
        // handed to StatusBarUtils.changeStatusBar.
        StatusBarUtils.changeStatusBar(this, ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)));
        tv_title.setText("账号设置");
    }

    @Override
    public List initPresenters() {
        // Both presenters are returned in the list and also kept in fields, because onClick calls
        // homePagePresenter directly for the version request.
        List list = new ArrayList();
        homePagePresenter = new HomePagePresenter();
        payJYBPresenter = new PayJYBPresenter();
        list.add(homePagePresenter);
        list.add(payJYBPresenter);
        return list;
    }

    @OnClick({R.id.ll_accountconfig_xiabanjyz,R.id.ll_accountconfig_clearcache,R.id.tv_sure, R.id.ll_title_back,R.id.toolbar_message, R.id.tv_accountconfig_logout,R.id.ll_account_bind,R.id.ll_setting_password})
    public void onClick(View view) {
        // One handler serves every id listed in the annotation. ll_title_back and toolbar_message
        // both just finish the screen.
        switch (view.getId()) {
            case R.id.tv_sure:
                // Saves the typed host, then flips the stored mode. From 0 it switches to the
                // typed host and stores 1. From 1 it switches to the fixed remote hosts and stores
                // 0. Because the host is saved before the flip, the next initData in mode 1
                // rebuilds the same URLs from it.
                SharePreferencesUtils.setPreferenceValue(LoginOutActivity.this,"nativeurl","nativeurl",et_url.getText().toString());
                int status =  SharePreferencesUtils.getIntPreferenceValue(LoginOutActivity.this, "HTTP0or1","HTTP0or1");
                if (status ==0){
                    //调试
                    ModelApiManage.clearinstance();
                    // The label shows the mode being switched to, which matches what initData
                    // shows for the newly stored value.
                    tv_tiaoshi.setText("本地调试");
                    Constants.DEFAULT_SERVER_HTTP = "http://"+et_url.getText().toString()+":20007/";
                    Constants.LOGIN_SERVER_HTTP = "http://"+et_url.getText().toString()+":20009/";
                    ToastUtils.showToast("已切换至本地路径");
                    SharePreferencesUtils.setPreferenceValue(LoginOutActivity.this, "HTTP0or1","HTTP0or1", 1);
                }else if (status ==1){
                    //本地
                    ModelApiManage.clearinstance();
                    tv_tiaoshi.setText("外网调试");
                    Constants.DEFAULT_SERVER_HTTP = "http://api.service.example/";
                    Constants.LOGIN_SERVER_HTTP = "http://login.service.example/";
                    ToastUtils.showToast("已切换至外网路径");
                    SharePreferencesUtils.setPreferenceValue(LoginOutActivity.this, "HTTP0or1","HTTP0or1", 0);

                }
                break;
            case R.id.ll_accountconfig_xiabanjyz:
                //软件版本检测
                    homePagePresenter.requestNewAppVersionInfo(PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetNewAppVersion>() {
                        @Override
                        public void result(GetNewAppVersion getNewAppVersion) throws UnsupportedEncodingException {
                            if (getNewAppVersion.getCode() == 0 && getNewAppVersion.getResult() != null && getNewAppVersion.getResult().size() != 0) {
                                // Name, description and URL go into fields so showUpdateApkDialog
                                // can display them and download can read the URL.
                                apkdownUrl = getNewAppVersion.getResult().get(0).getDownUrl();
                                UpdateName = getNewAppVersion.getResult().get(0).getName();
                                UpdataContent = getNewAppVersion.getResult().get(0).getDescription();
                                int PackageCode = packageCode(LoginOutActivity.this);
                                // The dots are stripped before parsing, so a server version
                                // "2.1.3" becomes 213. That number is checked against the integer
                                // versionCode returned by packageCode.
                                int ServiceCode = Integer.parseInt(getNewAppVersion.getResult().get(0).getVersion().replace(".",""));
                                if (ServiceCode>PackageCode) {
                                    if (apkdownUrl!=null&&!apkdownUrl.isEmpty()){
                                        showUpdateApkDialog();
                                    }
                                } else {
                                    ToastUtils.showToast("已是最新版本");
                                }
                            }
                        }
                    });
                break;
            case R.id.ll_setting_password:
                intent = new Intent(this, RevisePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_title_back:
                //返回
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.ll_accountconfig_clearcache:
                CreateClearDialog();
                break;
            case R.id.tv_accountconfig_logout:
                // The flag is read again at click time. A value of 0 opens LoginActivity, and any
                // other value asks for confirmation first.
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (0 == isLogin) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    CreateLogOutDialog();
                }
                break;
            case R.id.ll_account_bind:
                intent = new Intent(this, UserBindActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * Looks up this app's own package and returns its versionCode. If the lookup throws
     * NameNotFoundException, the error is logged and 0 is returned.
     */
    public static int packageCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }
    //获取app版本名字
    public static String packageName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }
    /**
     * Filled from the newest release by the version-check callback. The dialog is only shown when
     * apkdownUrl is non-empty.
     */
    String apkdownUrl = "";
    private String UpdateName = "";
    private String UpdataContent = "";

    /**
     * Handed to DownLoadRunnable. A no-argument Handler binds to the Looper of the thread that
     * creates it, which is the thread constructing the activity, so handleMessage can touch views.
     * what 2 carries a percentage in obj. what 8 fills the bar to 100, closes the dialog and shows
     * a completion toast. what 16 only closes the dialog. Other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // The cast unboxes obj, so for what 2 obj must be an Integer.
                    SetProgress((int) msg.obj);
                    break;
                case 8:
                    SetProgress(100);
                    canceledDialog();
                    Toast.makeText(LoginOutActivity.this, "下载任务已经完成！", Toast.LENGTH_SHORT).show();
                    break;
                case 16:
                    canceledDialog();
                    break;
                default:
                    break;
            }
        }
    };
    private void download() {
        // Each call starts a new thread. The dialog hides its update text on the first click, so
        // one dialog starts at most one download.
        new Thread(new DownLoadRunnable(LoginOutActivity.this,apkdownUrl,handler)).start();
    }
    /**
     * Builds a new centered 270 by 302 dp dialog on every call and fills in the release name and
     * description. Clicking the update text swaps it for the progress row, blocks back-press and
     * outside-touch cancelling, and hides the close icon before downloading. After that the dialog
     * only closes when the handler gets what 8 or 16.
     */
    private void showUpdateApkDialog() {
        downloadDialog = new Dialog(LoginOutActivity.this, R.style.NotFloatTransparentDialogStyle);
        Window window = downloadDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(270);
        lp.height = DimenUtils.dp2px(302);
        window.setAttributes(lp);
        View inflate = View.inflate(LoginOutActivity.this, R.layout.download_dialog, null);
        mTextView = (TextView) inflate.findViewById(R.id.mTextView);
        mProgressBar = (ProgressBar) inflate.findViewById(R.id.mProgressBar);
        tv_updateapk = (TextView) inflate.findViewById(R.id.tv_updateapk);
        ll_updateapk_progress = (LinearLayout) inflate.findViewById(R.id.ll_updateapk_progress);
        tv_updateapk_name = (TextView) inflate.findViewById(R.id.tv_updateapk_name);
        tv_updateapk_content = (TextView) inflate.findViewById(R.id.tv_updateapk_content);
        iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
        tv_updateapk_name.setText(UpdateName);
        tv_updateapk_content.setText(UpdataContent);
        tv_updateapk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_updateapk.setVisibility(View.GONE);
                ll_updateapk_progress.setVisibility(View.VISIBLE);
                downloadDialog.setCancelable(false);
                downloadDialog.setCanceledOnTouchOutside(false);
                iv_close.setVisibility(View.GONE);
                download();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canceledDialog();
            }
        });
        downloadDialog.setContentView(inflate);
        if (!downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }


    /**
     * Shows the same value as text and on the bar. For example, 45 displays "45%" and sets the
     * bar's progress to 45.
     */
    public void SetProgress(int downloadProgress) {
        mTextView.setText(downloadProgress + "%");
        mProgressBar.setProgress(downloadProgress);
    }

    /**
     * Does nothing if no update dialog was built or it is already closed, so the handler can call
     * it after the user closed the dialog with the close icon.
     */
    private void canceledDialog() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }
    /**
     * Reuses the logout dialog layout with its message replaced. Confirming clears all cache,
     * measures the size again for the screen, and then closes the dialog. If the measurement
     * throws, the error is logged and the dialog stays open, because the dismiss call sits after
     * it in the try block.
     */
    public void CreateClearDialog() {
        mIsClearDialog = new Dialog(LoginOutActivity.this, R.style.NotFloatTransparentDialogStyle);
        Window window = mIsClearDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DimenUtils.dp2px(260);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lp.height = DimenUtils.dp2px(120);
        window.setAttributes(lp);
        View inflate = View.inflate(LoginOutActivity.this, R.layout.dialog_outlogin, null);
        TextView dialog_notenough_tv = (TextView) inflate.findViewById(R.id.dialog_notenough_tv);
        dialog_notenough_tv.setText("是否清除全部缓存");
        inflate.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CleanDataUtils.clearAllCache(LoginOutActivity.this);
                try {
                    //重新计算缓存大小
                    String totalCacheSize = CleanDataUtils.getTotalCacheSize(LoginOutActivity.this);
                    tv_totalcachesize.setText(totalCacheSize);

                    dismissmClearDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        inflate.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmClearDialog();
            }
        });
        mIsClearDialog.setContentView(inflate);
        if (!mIsClearDialog.isShowing()) {
            mIsClearDialog.show();
        }
    }

    /**
     * The null check covers a call before CreateClearDialog has ever run.
     */
    public void dismissmClearDialog() {
        if (mIsClearDialog != null) {
            if (mIsClearDialog.isShowing()) {
                mIsClearDialog.dismiss();
            }
        }
    }

    /**
     * Keeps the layout's own message text. Confirming logs out, stores 0 as CurrentUserID, opens
     * LoginActivity and finishes this screen. Cancelling only closes the dialog.
     */
    public void CreateLogOutDialog() {
        mLogoutDialog = new Dialog(LoginOutActivity.this, R.style.NotFloatTransparentDialogStyle);
        Window window = mLogoutDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DimenUtils.dp2px(260);
        lp.height = DimenUtils.dp2px(120);
        window.setAttributes(lp);
        View inflate = View.inflate(LoginOutActivity.this, R.layout.dialog_outlogin, null);
        inflate.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // logout is called on the current instance before clearInstance, so this order has
                // to stay.
                UserConfigManage.getInstance().logout();
                UserConfigManage.clearInstance();
                ToastUtils.showToast("您已退出登录");
                SharePreferencesUtils.setPreferenceValue(LoginOutActivity.this, "CurrentUserID", "CurrentUserID", 0);
                intent = new Intent(LoginOutActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        inflate.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmLogOutDialog();
            }
        });
        mLogoutDialog.setContentView(inflate);
        if (!mLogoutDialog.isShowing()) {
            mLogoutDialog.show();
        }
    }

    /**
     * The null check covers a call before CreateLogOutDialog has ever run.
     */
    public void dismissmLogOutDialog() {
        if (mLogoutDialog != null) {
            if (mLogoutDialog.isShowing()) {
                mLogoutDialog.dismiss();
            }
        }
    }


}

/*
 * Runs the app's About screen: it shows the installed version name and total cache size, and lets
 * the user clear the cache, rate the app in a store, open feedback, and check a server for a newer
 * APK. A version check that finds a higher version fills apkdownUrl, UpdateName and UpdataContent,
 * then opens a dialog whose update button starts a background download; progress and completion
 * come back as Handler messages that update and close that dialog. The ll_tiaoshi panel, shown on
 * one matching device only, toggles the global base URLs in Constants between fixed remote hosts
 * and a typed local host, and keeps the choice in preferences.
 */
package com.belletia.aawork.activity.NewMine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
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
import com.belletia.aawork.util.apkdownload.DownLoadRunnable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class AboutAppActivity extends BaseActivity {


    /**
     * PAGE and PAGE_SIZE are only sent, as the strings "1" and "20", with the version request.
     */
    private int PAGE_SIZE = 20;
    private int PAGE = 1;
    Intent intent;
    Dialog downloadDialog;
    private Dialog mIsClearDialog;
    /**
     * Both start empty and are filled from the first version entry before showUpdateApkDialog()
     * puts them into the dialog.
     */
    private String UpdateName = "";
    private String UpdataContent = "";
    @BindView(R.id.tv_totalcachesize)
    TextView tv_totalcachesize;
    @BindView(R.id.tv_current_appcode)
    TextView tv_current_appcode;
    /**
     * These dialog views stay null until showUpdateApkDialog() inflates them; SetProgress()
     * depends on them being set.
     */
    private ProgressBar mProgressBar;
    private TextView tv_updateapk;
    private LinearLayout ll_updateapk_progress;
    private TextView mTextView;
    @BindView(R.id.ll_tiaoshi)
    LinearLayout ll_tiaoshi;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    private TextView tv_updateapk_name;
    private TextView tv_updateapk_content;
    private ImageView iv_close;
    @BindView(R.id.et_url)
    EditText et_url;
    @BindView(R.id.tv_tiaoshi)
    TextView tv_tiaoshi;
    HomePagePresenter homePagePresenter;
    PayJYBPresenter payJYBPresenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        String FINGERPRINT = Build.FINGERPRINT;
        // Normalizes the build fingerprint by stripping slashes, colons, hyphens, dots, commas and
        // two fixed substrings, then lowercasing; for example "A/B:c-1.0" becomes "abc10".
        FINGERPRINT = FINGERPRINT.replace("/", "").replace(":", "").replace("-", "").replace(".", "").replace(",", "").replace("userreleasekeys", "").replace("compiler", "").toLowerCase();
        // Only an exact match with this one normalized value shows the ll_tiaoshi panel; any other
        // device hides it.
        if ("honorblnal20hwblnh800honorblnal20532(c00)".equals(FINGERPRINT)) {
            ll_tiaoshi.setVisibility(View.VISIBLE);
        } else {
            ll_tiaoshi.setVisibility(View.GONE);  //测试展示
        }
        String nativeurl = SharePreferencesUtils.getPreferenceValue(this, "nativeurl", "nativeurl");
        et_url.setText(nativeurl);
        // Mode 0 points both base URLs at the fixed remote hosts and mode 1 at the saved local
        // host; any other stored value leaves Constants as they were.
        int i = SharePreferencesUtils.getIntPreferenceValue(this, "HTTP0or1", "HTTP0or1");

        if (i == 0) {
            ModelApiManage.clearinstance();
            tv_tiaoshi.setText("外网调试");
            Constants.DEFAULT_SERVER_HTTP = "http://api.service-backend.example/";
            Constants.LOGIN_SERVER_HTTP = "http://login.service-backend.example/";
        } else if (i == 1) {
            ModelApiManage.clearinstance();
            tv_tiaoshi.setText("本地调试");
            Constants.DEFAULT_SERVER_HTTP = "http://" + et_url.getText().toString() + ":20007/";
            Constants.LOGIN_SERVER_HTTP = "http://" + et_url.getText().toString() + ":20009/";
        }
        // 获取 缓存大小
        try {
            // A failure to measure the cache is only logged, and the label keeps the text the
            // layout gave it.
            String totalCacheSize = CleanDataUtils.getTotalCacheSize(AboutAppActivity.this);
            tv_totalcachesize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("关于");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so a versionName of "2.3.1" shows as "v2.3.1".
        tv_current_appcode.setText("v" + packageName(this));
    }

    /**
     * Returns the installed versionCode, or 0 if the package lookup throws; the update check
     * compares server versions against it.
     */
    public static int packageCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            code = manager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取应用程序版本名称
     */
    public static String packageName(Context context) {
        // Returns null if the package lookup throws.
        PackageManager manager = context.getPackageManager();
        String name = null;
        try {
            name = manager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    @OnClick({R.id.ll_title_back, R.id.tv_sure, R.id.ll_accountconfig_xiabanjyz, R.id.toolbar_message, R.id.ll_accountconfig_clearcache, R.id.ll_accountconfig_givemenum, R.id.ll_feedback})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.tv_sure:
                // The host is saved before the toggle, so the local URLs built just below use the
                // text now in the field.
                SharePreferencesUtils.setPreferenceValue(this, "nativeurl", "nativeurl", et_url.getText().toString());
                // Flips the stored mode rather than reapplying it: 0 switches to the local host
                // and stores 1, 1 switches to the remote hosts and stores 0, and any other value
                // changes nothing.
                int j = SharePreferencesUtils.getIntPreferenceValue(this, "HTTP0or1", "HTTP0or1");
                if (j == 0) {
                    ModelApiManage.clearinstance();
                    tv_tiaoshi.setText("本地调试");
                    Constants.DEFAULT_SERVER_HTTP = "http://" + et_url.getText().toString() + ":20007/";
                    Constants.LOGIN_SERVER_HTTP = "http://" + et_url.getText().toString() + ":20009/";
                    ToastUtils.showToast("已切换至本地路径");
                    SharePreferencesUtils.setPreferenceValue(this, "HTTP0or1", "HTTP0or1", 1);
                } else if (j == 1) {
                    ModelApiManage.clearinstance();
                    tv_tiaoshi.setText("外网调试");
                    Constants.DEFAULT_SERVER_HTTP = "http://api.service-backend.example/";
                    Constants.LOGIN_SERVER_HTTP = "http://login.service-backend.example/";
                    ToastUtils.showToast("已切换至外网路径");
                    SharePreferencesUtils.setPreferenceValue(this, "HTTP0or1", "HTTP0or1", 0);
                }

                break;
            case R.id.ll_accountconfig_clearcache:
                CreateClearDialog(); //清除全部缓存
                break;
            case R.id.ll_accountconfig_givemenum:
                // Opens this package's store listing through a market: URI; FLAG_ACTIVITY_NEW_TASK
                // starts it as its own task.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ll_accountconfig_xiabanjyz:
                // Only the first entry of the returned list is ever used.
                homePagePresenter.requestNewAppVersionInfo("" + PAGE, "" + PAGE_SIZE,
                        new BaseModel.OnResult<GetNewAppVersion>() {
                            @Override
                            public void result(GetNewAppVersion getNewAppVersion) throws UnsupportedEncodingException {
                                // A non-zero code or an empty or null result list gives the user
                                // no message at all.
                                if (getNewAppVersion.getCode() == 0) {
                                    if (getNewAppVersion.getResult() != null && getNewAppVersion.getResult().size() != 0) {
                                        apkdownUrl = getNewAppVersion.getResult().get(0).getDownUrl();
                                        UpdateName = getNewAppVersion.getResult().get(0).getName();
                                        UpdataContent = getNewAppVersion.getResult().get(0).getDescription();
                                        int localVersion = AboutAppActivity.packageCode(AboutAppActivity.this);
                                        // Server versions are compared by dropping dots and
                                        // parsing the rest: "2.1.0" becomes 210, so it counts as
                                        // newer only when the local versionCode is below 210; any
                                        // other non-digit makes parseInt throw.
                                        if (Integer.parseInt(getNewAppVersion.getResult().get(0).getVersion().replace(".", "")) > localVersion) {
                                            // A newer version with no download URL shows neither
                                            // the dialog nor the up-to-date toast.
                                            if (apkdownUrl != null && !apkdownUrl.isEmpty()) { //有新版本
                                                showUpdateApkDialog();
                                            }
                                        } else {
                                            ToastUtils.showToast("已是最新版本");
                                        }
                                    }
                                }
                            }
                        });
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(AboutAppActivity.this, FeedBackActivity.class));
                break;
        }
    }

    /**
     * @Description 消息传递,通过handler
     */

    Handler handler = new Handler() {
        // Built with the no-argument constructor while the activity is created, so the handler
        // uses the main thread's Looper and these dialog updates run there even when messages come
        // from the download thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj must carry an Integer percentage, or the cast in this case fails.
                case 2:
                    // 下载中返回的百分比消息
                    SetProgress((int) msg.obj);
                    break;
                case 8:
                    // 下载完成的消息
                    SetProgress(100);
                    // Once downloading started, this and the failure case are the only ways the
                    // dialog closes, since the update click made it non-cancelable and hid the
                    // close icon.
                    canceledDialog();                                                       //关闭对话框
                    Toast.makeText(AboutAppActivity.this, "下载任务已经完成！", Toast.LENGTH_SHORT).show();
                    break;
                case 16:
                    // 下载异常返回的消息，取消对话框
                    canceledDialog();
                    break;
            }
        }
    };
    /**
     * Set by the version check before the dialog opens; download() reads it when the update button
     * is pressed.
     */
    String apkdownUrl = "";

    private void download() {
        // Each call starts a new thread and hands it this handler so it can report back.
        new Thread(new DownLoadRunnable(this, apkdownUrl, handler)).start();                        //传入消息处理器handle
    }

    private void showUpdateApkDialog() {
        // Every call builds a new Dialog and replaces downloadDialog, so canceledDialog() only
        // reaches the most recent one.
        downloadDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = downloadDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        // 设置窗口宽高
        WindowManager.LayoutParams lm = window.getAttributes();
        WindowManager systemService = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Fixed 270 x 302 dp size, converted to pixels, centered with no decor padding.
        lm.width = DimenUtils.dp2px(270);
        lm.height = DimenUtils.dp2px(302);
        window.setAttributes(lm);
        View view = View.inflate(this, R.layout.download_dialog, null);
        mTextView = (TextView) view.findViewById(R.id.mTextView);
        mProgressBar = (ProgressBar) view.findViewById(R.id.mProgressBar);
        tv_updateapk = (TextView) view.findViewById(R.id.tv_updateapk);
        ll_updateapk_progress = (LinearLayout) view.findViewById(R.id.ll_updateapk_progress);
        tv_updateapk_name = (TextView) view.findViewById(R.id.tv_updateapk_name);
        tv_updateapk_content = (TextView) view.findViewById(R.id.tv_updateapk_content);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_updateapk_name.setText(UpdateName);
        tv_updateapk_content.setText(UpdataContent);
        tv_updateapk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the button for the progress row and blocks back, outside touches and the
                // close icon, so only the handler's completion or failure message closes the
                // dialog.
                tv_updateapk.setVisibility(View.GONE);
                ll_updateapk_progress.setVisibility(View.VISIBLE);
                downloadDialog.setCancelable(false);//back 键不能关闭Dialog
                downloadDialog.setCanceledOnTouchOutside(false);//触碰其他原始 不能关闭Dialog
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
        downloadDialog.setContentView(view);
        // The dialog was just created, so this check always passes here.
        if (!downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    public void SetProgress(int curProgress) {
        // The value is shown as given: 42 shows "42%" and sets the bar to 42.
        mTextView.setText(curProgress + "%");
        mProgressBar.setProgress(curProgress);
    }

    /**
     * 取消Dialog的执行
     */
    private void canceledDialog() {
        // Does nothing when no dialog exists yet or it is already closed.
        if ((downloadDialog != null) && (downloadDialog.isShowing())) {
            downloadDialog.dismiss();
        }
    }

    public void CreateClearDialog() {
        // The confirmation reuses the dialog_outlogin layout at 260 x 120 dp, with its title text
        // replaced.
        mIsClearDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mIsClearDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        // 设置窗口宽高
        WindowManager.LayoutParams lm = window.getAttributes();
        WindowManager systemService = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lm.width = DimenUtils.dp2px(260);
        lm.height = DimenUtils.dp2px(120);
        window.setAttributes(lm);
        View view = View.inflate(this, R.layout.dialog_outlogin, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_notenough_tv);
        title.setText("是否清除全部缓存");
        view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清除 缓存
                CleanDataUtils.clearAllCache(AboutAppActivity.this);
                // 重新获取 清除后缓存大小
                try {
                    // The size is measured again after clearing; dismissal sits inside the try, so
                    // if measuring throws, the dialog stays open.
                    String totalCacheSize = CleanDataUtils.getTotalCacheSize(AboutAppActivity.this);
                    tv_totalcachesize.setText(totalCacheSize);
                    dismissmClearDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        view.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmClearDialog();
            }
        });
        mIsClearDialog.setContentView(view);
        if (!mIsClearDialog.isShowing()) {
            mIsClearDialog.show();
        }
    }

    public void dismissmClearDialog() {
        if ((mIsClearDialog != null) && (mIsClearDialog.isShowing())) {
            mIsClearDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_app;
    }

    /**
     * Creates both presenters and returns them in a raw List; the version-check click calls
     * homePagePresenter, so it relies on this having run first.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList();
        homePagePresenter = new HomePagePresenter();
        payJYBPresenter = new PayJYBPresenter();
        list.add(homePagePresenter);
        list.add(payJYBPresenter);
        return list;

    }
}

package com.belletia.aawork.util.zxing.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.ScanResultInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;

import java.util.ArrayList;
import java.util.List;

/**
 * QR-code sign-in for the web client (opened from the older Home tab's scan icons). The code of
 * the web page carries a confirm url with a client_uid query parameter; this screen posts that
 * client_uid and the signed-in user's id to the url, when the url is on the app's own main or login
 * server; a code for any other host is not recognised. No QR decoder is on the class path, so the
 * code's text comes from the "SCAN_RESULT" extra or is typed in.
 */
public class CaptureActivity extends BaseActivity {
    public static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";

    private HomePagePresenter homePagePresenter;
    @BindView(R.id.et_capture_content)
    EditText et_capture_content;

    @Override
    public List initPresenters() {
        List presenters = new ArrayList();
        homePagePresenter = new HomePagePresenter();
        presenters.add(homePagePresenter);
        return presenters;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String scanned = getIntent().getStringExtra(EXTRA_SCAN_RESULT);
        if (!TextUtils.isEmpty(scanned)) {
            et_capture_content.setText(scanned);
            handleResult(scanned);
        }
    }

    @OnClick({R.id.ll_title_back, R.id.tv_capture_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.tv_capture_confirm:
                handleResult(et_capture_content.getText().toString().trim());
                break;
        }
    }

    private void handleResult(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入二维码内容");
            return;
        }
        Uri uri = Uri.parse(content);
        String clientUid = uri.getQueryParameter("client_uid");
        if (uri.getScheme() == null || !uri.getScheme().startsWith("http") || TextUtils.isEmpty(clientUid)
                || !(content.startsWith(Constants.DEFAULT_SERVER_HTTP) || content.startsWith(Constants.LOGIN_SERVER_HTTP))) {
            ToastUtils.showToast("无法识别的二维码");
            return;
        }
        String url = uri.buildUpon().clearQuery().build().toString();
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        homePagePresenter.requestScanLoginInfo(url, clientUid, UserConfigManage.getInstance().getUserId2(), new BaseModel.OnResult<ScanResultInfo>() {
            @Override
            public void result(ScanResultInfo info) {
                if (info.getCode() == 0) {
                    ToastUtils.showToast("登录成功");
                    finish();
                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    startActivity(new Intent(CaptureActivity.this, LoginActivity.class));
                } else if (info.getCode() == -1 && info.getExtCode() != null && info.getExtDesc() != null) {
                    ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                } else {
                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                }
            }
        });
    }
}

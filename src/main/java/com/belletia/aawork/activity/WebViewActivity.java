/*
 * Shows in a WebView the page whose address arrives in the MAIN_HOME_BANNER_WEB_URL extra.
 * Ordinary navigation stays inside the view, while mail, map, phone and SMS links go to other
 * apps. On back, it first opens MainActivity if ActivityUtils reports that none exists, so leaving
 * this screen still lands on the main screen.
 */
package com.belletia.aawork.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belletia.aawork.R;
import com.belletia.aawork.util.ActivityUtils;

/**
 * WebViewActivity显示链接
 */
public class WebViewActivity extends AppCompatActivity {
    private Intent intent;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // 网页路径
        String url = getIntent().getStringExtra("MAIN_HOME_BANNER_WEB_URL");

        webview = (WebView)findViewById(R.id.web);
        //加webViewClient防止跳转到系统浏览器
        WebSettings settings = webview.getSettings();
        //设置支持javascript脚本
        settings.setJavaScriptEnabled(true);
        //可以访问文件
        settings.setAllowFileAccess(true);
        //设置支持缩放
        settings.setBuiltInZoomControls(true);
        // 根据地址显示URL
        webview.loadUrl(url);
        webview.setWebViewClient(new webViewClient());
    }

    // 返回按钮
    @Override
    public void onBackPressed() {
        // Starts MainActivity before super.onBackPressed finishes this activity; when MainActivity
        // already exists, back simply returns to it.
        if (!isExistMainActivity()) {
            intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        }
        Log.e("onBackPressed","isExistMainActivity="+isExistMainActivity());
        super.onBackPressed();
    }

    public boolean isExistMainActivity() {
        boolean isExist = ActivityUtils.isExistMainActivity(MainActivity.class, this);
        if (isExist) {
            return true;

        } else {

            return false;

        }
    }

    // 创建菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    /**
     * 监听不同的URL并对其做相应的处理。（重写shouldOverrideUrlLoading方法）
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A "tel:" address, for example, is handed to ACTION_VIEW and true stops the WebView
            // from loading it. An http address returns false, so the WebView loads it itself.
            if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")
                    || url.startsWith("smsto:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url));
                startActivity(intent);
                return true;
            }
            return false;
        }
    }
}

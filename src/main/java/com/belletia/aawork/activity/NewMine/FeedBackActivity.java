/*
 * Collects feedback text and an optional contact, and hands them to a system chooser as a
 * plain-text ACTION_SEND. On submit, content that is empty after trimming stops with a toast.
 * Otherwise the message is built from the content, an optional contact line, and a line with the
 * app name and version. The screen itself sends nothing, and it stays open after the chooser
 * starts.
 */
package com.belletia.aawork.activity.NewMine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;

/**
 * 意见反馈, opened from AboutAppActivity. The server has no feedback call, so the text (and the
 * optional contact) is handed to the apps that can send it, through the system share sheet.
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.et_feedback_content)
    EditText et_feedback_content;
    @BindView(R.id.et_feedback_contact)
    EditText et_feedback_contact;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("意见反馈");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.ll_title_back, R.id.tv_feedback_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.tv_feedback_submit:
                String content = et_feedback_content.getText().toString().trim();
                // Because of the trim, whitespace-only input counts as empty, so "   " is
                // rejected.
                if (content.isEmpty()) {
                    ToastUtils.showToast("请输入您的意见");
                    return;
                }
                String contact = et_feedback_contact.getText().toString().trim();
                // For example, content "slow" with an empty contact gives "slow", a newline, then
                // the app name, a space and "v" plus the version name. With contact "abc", the
                // line 联系方式: abc comes after the content.
                String text = content + (contact.isEmpty() ? "" : "\n联系方式: " + contact)
                        + "\n" + getString(R.string.app_name) + " " + versionName();
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
                send.putExtra(Intent.EXTRA_TEXT, text);
                // createChooser shows the app picker each time instead of reusing a default app.
                startActivity(Intent.createChooser(send, "发送反馈"));
                break;
            default:
                break;
        }
    }

    /**
     * Returns "v" plus the installed version name, or an empty string if the package lookup fails.
     * In that case the last line ends with the app name and a trailing space.
     */
    private String versionName() {
        try {
            return "v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

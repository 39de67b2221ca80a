package com.belletia.aawork.activity.Live;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.util.StatusBarUtils;

/**
 * 直播 screen opened by StartLiveHomeActivity. The app carries no live-streaming SDK, so it tells
 * the user that live shows are not available and offers the way back.
 */
public class LiveActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_live_state)
    TextView tv_live_state;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // Passes the root of activity_live, the first child of the content frame, for the status
        // bar adjustment.
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("直播");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Fixed notice, shown whether or not the screen is restored.
        tv_live_state.setText("直播功能暂未开放");
    }

    /**
     * Only the back button is handled. It closes the screen.
     */
    @OnClick({R.id.ll_title_back})
    public void onClick(View v) {
        if (v.getId() == R.id.ll_title_back) {
            finish();
        }
    }
}

/*
 * A screen with a title and a start button that opens LiveActivity; the back button and the
 * toolbar message button both close it. initData does nothing, and initView sets the title and
 * lets StatusBarUtils style the status bar against the layout's root view.
 */
package com.belletia.aawork.activity.NewMine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.Live.LiveActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.util.StatusBarUtils;

public class StartLiveHomeActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    Intent intent;
    @OnClick({R.id.ll_title_back,R.id.toolbar_message,R.id.tv_start_livehome})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                this.finish();
                break;
            case R.id.tv_start_livehome:
                // This screen is not finished, so going back from LiveActivity returns here.
                intent=new Intent(this,LiveActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * Nothing to load: the only content is the fixed title set in initView.
     */
    @Override
    public void initData(Bundle bundle) {

    }
    @Override
    public void initView() {
        super.initView();
        tv_title.setText("开始直播");
        StatusBarUtils.transportStatus(this);
        ViewGroup rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        StatusBarUtils.changeStatusBar(this, rootView);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_live_home;
    }
}

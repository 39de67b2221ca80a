package com.belletia.aawork.activity.morning;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.util.StatusBarUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows one morning check-in card picture, the image URL given by the "MORNING_PIC" extra (a ranking
 * row's clockImgUrl). Tapping the picture or the back row closes the screen.
 */
public class MorningCardPicActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_morning_card_pic;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        ((TextView) findViewById(R.id.tv_title_name)).setText("早起打卡");
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.ll_title_back).setOnClickListener(close);
        findViewById(R.id.sdv_morning_card_pic).setOnClickListener(close);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("MORNING_PIC");
        if (url != null && !url.isEmpty()) {
            FrescoUtils.loadUrl((SimpleDraweeView) findViewById(R.id.sdv_morning_card_pic), url);
        }
    }
}

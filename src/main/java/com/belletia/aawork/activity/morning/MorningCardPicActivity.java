/*
 * Fills three BaseActivity hooks: getLayoutId names the layout, initView sets up the status bar
 * and the title, and initData loads the picture from the intent.
 */
package com.belletia.aawork.activity.morning;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.sdv_morning_card_pic)
    SimpleDraweeView sdv_morning_card_pic;

    @Override
    public int getLayoutId() {
        return R.layout.activity_morning_card_pic;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // The first child of the content frame is the root of the inflated layout, and that root
        // is what changeStatusBar receives.
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // The title reads "morning check-in".
        tv_title.setText("早起打卡");
    }

    @OnClick({R.id.sdv_morning_card_pic, R.id.ll_title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both ids fall through to finish, so tapping the picture closes the screen just as
            // the back row does.
            case R.id.sdv_morning_card_pic:
            case R.id.ll_title_back:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("MORNING_PIC");
        // With a null or empty extra no load is started, and the view shows whatever it has by
        // default.
        if (url != null && !url.isEmpty()) {
            FrescoUtils.loadUrl(sdv_morning_card_pic, url);
        }
    }
}

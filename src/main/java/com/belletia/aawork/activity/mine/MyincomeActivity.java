/*
 * Shows the signed-in user's income screen, with their avatar, name and id read from
 * UserConfigManage. initView puts the status bar into transparent mode and sets the title.
 * initData loads the avatar through Fresco and fills in the two text fields. The back and message
 * buttons both close the screen, and the details row opens MyincomeDetailActivity.
 */
package com.belletia.aawork.activity.mine;

import android.content.Intent;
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
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyincomeActivity extends BaseActivity {


    /**
     * Reassigned on each tap of the details row, so only the most recent Intent is kept.
     */
    Intent intent;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_uid)
    TextView tv_uid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myincome;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // Hands StatusBarUtils the first child of the window's content frame, which is the root of
        // the content view, after the transparent status bar has been set just above.
        StatusBarUtils.changeStatusBar(MyincomeActivity.this, (ViewGroup) ((ViewGroup) (MyincomeActivity.this).findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("我的收益");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Reads the user fields fresh each time initData runs, so the screen shows whatever
        // UserConfigManage currently holds.
        FrescoUtils.loadUrl(sdv_avatar, UserConfigManage.getInstance().getUserAvatar());
        tv_name.setText(UserConfigManage.getInstance().getUserName());
        tv_uid.setText(UserConfigManage.getInstance().getUserId());
    }

    /**
     * ll_shouyimingxi opens the income details. The message button closes the screen just like the
     * back button.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.ll_shouyimingxi})
    public void onClick(View view) {
        // Only the three ids listed in @OnClick reach this method, which is why the switch has no
        // default branch.
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();

                break;
            case R.id.toolbar_message:

                finish();

                break;
            case R.id.ll_shouyimingxi:
                intent = new Intent(this, MyincomeDetailActivity.class);
                startActivity(intent);
                break;

        }
    }

}

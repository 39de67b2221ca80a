/*
 * Shows the signed-in user's profile on the "mine" tab and routes taps on its rows to other
 * screens. onStart re-reads avatar, sex, id and name from UserConfigManage.getInstance() each time
 * the fragment starts, so values changed on another screen appear on return. onClick first reads
 * the stored login flag. A logged-out user is sent to the login screen for every row except the
 * logout row.
 */
package com.belletia.aawork.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.course.ShopActivity;
import com.belletia.aawork.activity.mine.LoginOutActivity;
import com.belletia.aawork.activity.mine.MineInterestActivity;
import com.belletia.aawork.activity.mine.MineShareActivity;
import com.belletia.aawork.activity.mine.MyCourseActivity;
import com.belletia.aawork.activity.mine.MyWalletActivity;
import com.belletia.aawork.activity.mine.PersonaldetailsActivity;
import com.belletia.aawork.base.BaseMainFragment;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 个人界面
 */
public class MainFragmentMine extends BaseMainFragment {
    /**
     * MainFragmentMine_ViewBinding assigns these fields directly from the same package, so they
     * cannot be private.
     */
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.sdv_mine_img)
    SimpleDraweeView sdv_mine_img;
    @BindView(R.id.ll_title_back)
    LinearLayout ll_title_back;
    @BindView(R.id.tv_mine_sex)
    TextView tv_mine_sex;
    @BindView(R.id.tv_mine_uid)
    TextView tv_mine_uid;
    @BindView(R.id.tv_mine_name)
    TextView tv_mine_name;
    /**
     * Shared by every branch of onClick; each tap overwrites it with a fresh Intent.
     */
    Intent intent;
    private String name;
    private int isLogin;

    @Override
    public List initPresenters() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_fragment_mine;
    }

    @Override
    protected void initView(View view) {
        // ll_one is passed to StatusBarUtils together with the activity so the status bar is
        // adjusted for this layout.
        ViewGroup llLayout = (ViewGroup) view.findViewById(R.id.ll_one);
        StatusBarUtils.changeStatusBar(getActivity(), llLayout);
        tv_title.setText("我的");
        // INVISIBLE hides the back button but, unlike GONE, keeps its space in the title bar.
        ll_title_back.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart rather than initView, so the profile is reloaded each time the
        // fragment starts again, not only when its view is created.
        FrescoUtils.loadUrl(sdv_mine_img, UserConfigManage.getInstance().getUserAvatar());
        // Sex is stored as a string code. "1" shows male, "2" shows female, and any other value
        // leaves the label with nothing after the colon.
        if(UserConfigManage.getInstance().getUserSex().equals("1")){
            tv_mine_sex.setText("性别:男");
        }else if(UserConfigManage.getInstance().getUserSex().equals("2")){
            tv_mine_sex.setText("性别:女");
        }else{
            tv_mine_sex.setText("性别:");
        }
        tv_mine_uid.setText("ID:" + UserConfigManage.getInstance().getUserId());
        tv_mine_name.setText(UserConfigManage.getInstance().getUserName());
    }

    @Override
    public void getPermission() {

    }

    @OnClick({R.id.ll_wode_gerenxinxi, R.id.rl_mine_money, R.id.rl_wode_logout, R.id.rl_wode_shop, R.id.rl_mine_course, R.id.rl_mine_share, R.id.rl_mine_collect})
    public void onClick(View view) {
        // The login state is read fresh on every tap, and 0 counts as logged out. Example: with
        // isLogin 0, tapping rl_mine_money opens LoginActivity and returns, while tapping
        // rl_wode_logout still reaches LoginOutActivity.
        isLogin = UserConfigManage.getInstance().getIsLogin();
        if (isLogin == 0 && view.getId() != R.id.rl_wode_logout) {
            LoginActivity.startActivity(getContext());
            return;
        }

        // The cases must match the ids in the @OnClick list above. An id bound there but missing
        // here does nothing once it passes the login check.
        switch (view.getId()) {
            case R.id.rl_wode_shop:
                intent = new Intent(getActivity(), ShopActivity.class);
                // ShopActivity receives 0 under the key "Default_Recharge_layout".
                intent.putExtra("Default_Recharge_layout", 0);
                startActivity(intent);
                break;
            case R.id.rl_mine_money:
                intent = new Intent(getActivity(), MyWalletActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_wode_gerenxinxi:
                intent = new Intent(getActivity(), PersonaldetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_wode_logout:
                intent = new Intent(getActivity(), LoginOutActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_mine_course://我的班级
                intent = new Intent(getActivity(), MyCourseActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_mine_share://分享
                intent = new Intent(getActivity(), MineShareActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_mine_collect://我的关注
                intent = new Intent(getActivity(), MineInterestActivity.class);
                startActivity(intent);
                break;
        }
    }
}

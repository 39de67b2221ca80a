/*
 * Shows the user's account bindings: the masked mobile number and, for each linked third-party
 * account, its name and avatar. initData uses minePresenter, which initPresenters creates, to
 * request user details. The result callback fills one of three rows by account type, opens
 * LoginActivity for codes 100 or 901, and otherwise shows a toast with the error. onResume
 * rebuilds the masked number every time the screen becomes visible. onClick closes the screen or
 * opens the phone-binding or password screens.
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
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.mine.modifyphone.BindPhoneActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GetUserDetailInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MinePresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class UserBindActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tv_title;

    @BindView(R.id.tv__mobile)
    TextView tv__mobile;

    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_sina)
    TextView tv_sina;

    @BindView(R.id.sdv_weixintouxiang)
    SimpleDraweeView sdv_wechat;
    @BindView(R.id.sdv_qqtouxiang)
    SimpleDraweeView sdv_qq;
    @BindView(R.id.sdv_weibotouxiang)
    SimpleDraweeView sdv_sina;

    /**
     * Set only by initPresenters and null before that, so initData must run after it.
     */
    MinePresenter minePresenter;
    private Intent intent;

    /**
     * Masked mobile number shown in tv__mobile and passed to BindPhoneActivity as StarMobile; it
     * stays empty when no number is stored.
     */
    private String starmobile = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_bind;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        minePresenter.requestGetUserDetailInfo(new BaseModel.OnResult<GetUserDetailInfo>() {
            @Override
            public void result(GetUserDetailInfo getUserDetailInfo) throws UnsupportedEncodingException {
                // Code 0 is success. Entries are matched by type: 0 fills the tv_wechat/sdv_wechat
                // row, 1 the qq row and 2 the sina row, and any other type is ignored.
                if(getUserDetailInfo.getCode() == 0){
                    //处理成功
                    if(getUserDetailInfo.getResult().getThirdAccountList() != null){
                        int list = getUserDetailInfo.getResult().getThirdAccountList().size();
                        for(int i=0;i<list;i++){
                            if(getUserDetailInfo.getResult().getThirdAccountList().get(i).getType() == 0){
                                tv_wechat.setText(getUserDetailInfo.getResult().getThirdAccountList().get(i).getThirdName());
                                FrescoUtils.loadUrl(sdv_wechat,getUserDetailInfo.getResult().getThirdAccountList().get(i).getThirdIconUrl());
                            }else if(getUserDetailInfo.getResult().getThirdAccountList().get(i).getType() == 1){
                                tv_qq.setText(getUserDetailInfo.getResult().getThirdAccountList().get(i).getThirdName());
                                FrescoUtils.loadUrl(sdv_qq,getUserDetailInfo.getResult().getThirdAccountList().get(i).getThirdIconUrl());
                            }else if(getUserDetailInfo.getResult().getThirdAccountList().get(i).getType() == 2){
                                tv_sina.setText(getUserDetailInfo.getResult().getThirdAccountList().get(i).getThirdName());
                                FrescoUtils.loadUrl(sdv_sina,getUserDetailInfo.getResult().getThirdAccountList().get(i).getThirdIconUrl());
                            }
                        }
                    }

                }else if(getUserDetailInfo.getCode() == 100||getUserDetailInfo.getCode()== 901){
                    Intent intent = new Intent(UserBindActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else if(getUserDetailInfo.getCode() == -1){
                    //处理失败
                    if(getUserDetailInfo.getExtCode() != null && getUserDetailInfo.getExtDesc() != null){
                        ToastUtils.showToast("错误:[" + getUserDetailInfo.getExtCode() + ":" + getUserDetailInfo.getExtDesc() + "]");
                    }else{
                        ToastUtils.showToast("错误:[" + getUserDetailInfo.getCode() + ":" + getUserDetailInfo.getMessage() + "]");
                    }
                }else{
                    //处理失败
                    ToastUtils.showToast("错误:[" + getUserDetailInfo.getCode() + ":" + getUserDetailInfo.getMessage() + "]");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first three characters and everything from index 7 on are kept, and four stars
        // replace indices 3 to 6. For example, a stored 12345678901 becomes 123****8901.
        if(!UserConfigManage.getInstance().getUserMobile().trim().isEmpty()){
            starmobile = UserConfigManage.getInstance().getUserMobile().substring(0, 3).toString() +  "****" +UserConfigManage.getInstance().getUserMobile().substring(7, UserConfigManage.getInstance().getUserMobile().length()).toString();
            tv__mobile.setText(starmobile);
        }
    }

    @Override
    public List initPresenters() {
        // minePresenter is kept in the field as well as in the returned list, because initData
        // calls it directly.
        List presentList = new ArrayList<>();
        minePresenter = new MinePresenter();
        presentList.add(minePresenter);
        return presentList;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // Passes the activity layout's root view, the first child of android.R.id.content, to
        // changeStatusBar after the transportStatus call.
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("账号绑定信息");

    }

    /**
     * Invoked through the binding class for these four ids. Both toolbar entries just finish the
     * screen.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message,R.id.ll_change_bindphone, R.id.tv_update_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                //返回
                finish();
                break;
            case R.id.toolbar_message:
                //关闭页面
                finish();
                break;
            case R.id.ll_change_bindphone:
                intent = new Intent(this, BindPhoneActivity.class);
                // The masked form is sent, so the next screen receives 123****8901 rather than the
                // full number, or an empty string if onResume found no number.
                intent.putExtra("StarMobile", starmobile);
                startActivity(intent);
                break;
            case R.id.tv_update_pwd:
                intent = new Intent(this, RevisePwdActivity.class);
                startActivity(intent);
                break;
        }
    }
}

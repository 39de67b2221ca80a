/*
 * Shows the signed-in user's profile (avatar, id, nickname, masked phone or email, sex) from
 * UserConfigManage and routes to the edit screens. Sex is changed in place through a picker and
 * RegisterPresenter. The nickname comes back from ReviseNickNameActivity through request and
 * result code 101. The avatar is edited in PersonalTouxiangActivity. onResume reloads the avatar
 * and contact line, so changes made on other screens appear on return.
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
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.RegisterPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.bigkoo.pickerview.OptionsPickerView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PersonaldetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.sdv_mine_img)
    SimpleDraweeView sdv_mine_img; //个人头像
    @BindView(R.id.tv_mine_uid)
    TextView tv_mine_uid; //uid ID
    @BindView(R.id.tv_mine_name)
    TextView tv_mine_name; //名称
    @BindView(R.id.tv_mine_mobileoremail)
    TextView tv_mine_mobileoremail; //手机号或邮箱查看
    @BindView(R.id.tv_mine_sex)
    TextView tv_mine_sex;  //性别

    private Intent intent;
    /**
     * Holds the nickname returned by ReviseNickNameActivity. Only the label is updated here;
     * UserConfigManage is not changed.
     */
    private String ChangeUserName = ""; //改变的新的昵称
    RegisterPresenter registerPresenter;
    private OptionsPickerView optionsPickerView;
    /**
     * Index 0 is a placeholder. Indices 1 and 2 match the sex codes "1" and "2" that are sent to
     * the server and stored locally.
     */
    private List<String> sexlist;//性别选择

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personaldetails;
    }

    @Override
    public void initView() {
        super.initView();
        sexlist = new ArrayList<>();
        // The insertion order fixes the index-to-code mapping the picker relies on, so it must not
        // be reordered.
        sexlist.add("-请选择-");
        sexlist.add("男");
        sexlist.add("女");
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("个人信息");
        FrescoUtils.loadUrl(sdv_mine_img, UserConfigManage.getInstance().getUserAvatar());
        //如果userSex=1是男性
        if (UserConfigManage.getInstance().getUserSex().equals("1")) {
            // Any stored value other than "1" or "2" leaves the layout's default text.
            tv_mine_sex.setText("男");
        } else if (UserConfigManage.getInstance().getUserSex().equals("2")) {
            tv_mine_sex.setText("女");
        }
        tv_mine_uid.setText(UserConfigManage.getInstance().getUserId());
        tv_mine_name.setText(UserConfigManage.getInstance().getUserName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // PersonalTouxiangActivity updates the cached avatar URL, so reloading it here shows the
        // new picture on return.
        FrescoUtils.loadUrl(sdv_mine_img, UserConfigManage.getInstance().getUserAvatar());
        //隐藏中间的字符串
        if (!UserConfigManage.getInstance().getUserMobile().trim().isEmpty()) {
            // A mobile number, when present, takes precedence over email. It keeps the first 3
            // characters and everything from index 7, e.g. 13812345678 becomes 138****5678.
            tv_mine_mobileoremail.setText(UserConfigManage.getInstance().getUserMobile().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserMobile().substring(7));
        } else if (!UserConfigManage.getInstance().getUserEmail().trim().isEmpty()) {
            int index = UserConfigManage.getInstance().getUserEmail().indexOf("@");  //@的位置
            tv_mine_mobileoremail.setText(UserConfigManage.getInstance().getUserEmail().substring(0, 3) + "****" + UserConfigManage.getInstance().getUserEmail().substring(index));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @OnClick({R.id.ll_wode_touxiang, R.id.ll_title_back, R.id.ll_wode_nicheng, R.id.ll_wode_sex, R.id.ll_wode_bind, R.id.toolbar_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wode_touxiang:  //头像
                intent = new Intent(this, PersonalTouxiangActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_title_back:  //返回
                finish();
                break;
            case R.id.ll_wode_nicheng:  //昵称

                intent = new Intent(this, ReviseNickNameActivity.class);
                // Request code 101 is matched in onActivityResult, together with result code 101.
                startActivityForResult(intent, 101);
                break;
            case R.id.ll_wode_sex:  //性别
                // A new picker is built on every click over the same sexlist.
                optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Choosing the placeholder at index 0 sends no request.
                        if (options1 == 0) {
                            return;
                        }
                        // The third argument carries the picked index as a string ("1" or "2"),
                        // the same code that is stored locally on success.
                        registerPresenter.requestChangeUserInfo("", "", options1 + "", "", "", "", new BaseModel.OnResult<RegisterInfo>() {
                            @Override
                            public void result(RegisterInfo registerInfo) {
                                if (registerInfo.getCode() == 0) {
                                    ToastUtils.showToast("修改成功");
                                    // The label and the stored code change only after the server
                                    // returns code 0.
                                    tv_mine_sex.setText(sexlist.get(options1));
                                    if (options1 == 1) {
                                        UserConfigManage.getInstance().setUserSex("1");
                                    } else if (options1 == 2) {
                                        UserConfigManage.getInstance().setUserSex("2");
                                    }
                                } else if (registerInfo.getCode() == -1) {
                                    if (registerInfo.getExtCode() == null || registerInfo.getExtDesc() == null) {
                                        ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + registerInfo.getExtCode() + ":" + registerInfo.getExtDesc() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage() + "]");
                                }
                            }
                        });
                    }
                })
                        .build();
                optionsPickerView.setPicker(sexlist);
                optionsPickerView.show();
                break;
            case R.id.ll_wode_bind:  //手机号或者邮箱查看
                intent = new Intent(this, UserBindActivity.class);
                startActivity(intent);
                break;
            case R.id.toolbar_message:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is applied only when both codes are 101. The new name is read from the
        // CHANGEUSERNAME extra, and a blank value leaves the label unchanged.
        if (requestCode == 101 && resultCode == 101) {
            ChangeUserName = data.getStringExtra("CHANGEUSERNAME");
            if (!ChangeUserName.trim().isEmpty()) {
                tv_mine_name.setText(ChangeUserName);
            }
        }
    }

    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        // The sex picker's update request goes through this presenter.
        registerPresenter = new RegisterPresenter();
        list.add(registerPresenter);
        return list;
    }
}

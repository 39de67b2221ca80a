/*
 * Shows the user's profile (avatar, nickname, user id and sex) read from UserConfigManage, and
 * lets the user open the avatar or nickname screens or pick a sex. initData fills the picker
 * options and the fields, and onResume refills the fields from UserConfigManage each time the
 * screen returns. A sex choice goes to the server through the RegisterPresenter made in
 * initPresenters; only when the reply succeeds are the label and UserConfigManage updated. A
 * nickname edit comes back through onActivityResult under request code 101.
 */
package com.belletia.aawork.activity.NewMine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.mine.PersonalTouxiangActivity;
import com.belletia.aawork.activity.mine.ReviseNickNameActivity;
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

public class PersonalInformationActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_mine_nickname)
    TextView tv_mine_nickname;
    @BindView(R.id.tv_mine_uid)TextView  tv_mine_uid;
    /**
     * Shows text only when the stored sex is "1" or "2"; any other stored value leaves the
     * layout's own text in place.
     */
    @BindView(R.id.tv_mine_sex)TextView  tv_mine_sex;
    @BindView(R.id.sdv_mine_head)
    SimpleDraweeView sdv_mine_head;

    /**
     * Reused by every navigation click, so it only ever holds the most recent Intent.
     */
    Intent intent;
    private OptionsPickerView optionsPickerView;
    /**
     * Index is meaningful: 0 is the placeholder and 1 and 2 are the real choices, and that index
     * is what gets sent and stored, so the added order must match the "1"/"2" mapping in initData
     * and onResume.
     */
    private List<String> sexlist=new ArrayList<>();
    /**
     * Assigned in initPresenters and used from the sex picker's callback.
     */
    RegisterPresenter registerPresenter;
    @OnClick({R.id.ll_title_back,R.id.toolbar_message, R.id.ll_mine_nikename, R.id.ll_mine_head, R.id.ll_mine_sex})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_message:
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.ll_mine_head:
                intent=new Intent(PersonalInformationActivity.this,PersonalTouxiangActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mine_nikename:
                intent=new Intent(PersonalInformationActivity.this,ReviseNickNameActivity.class);
                // The request code 101 must match the check in onActivityResult, or the returned
                // nickname is ignored.
                startActivityForResult(intent,101);
                break;
            case R.id.ll_mine_sex:
                // A new picker is built on every tap, bound to the current contents of sexlist.
                optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int option3, View v) {
                        // Index 0 is the placeholder, so choosing it sends nothing and leaves the
                        // label as it was.
                        if (options1!=0) {
                            // Only the sex argument is filled, as the index turned into text
                            // (picking index 2 sends "2"); every other argument is an empty
                            // string.
                            registerPresenter.requestChangeUserInfo("", "", options1 + "", "", "", "", new BaseModel.OnResult<RegisterInfo>() {
                                @Override
                                public void result(RegisterInfo registerInfo) {
                                    // Code 0 means success: only then do the label and the stored
                                    // sex change, so a failed request leaves both untouched.
                                    if (registerInfo.getCode()==0) {
                                        ToastUtils.showToast("修改成功");
                                        tv_mine_sex.setText(sexlist.get(options1));
                                        // The same "1"/"2" text is stored that initData and
                                        // onResume map back to a label.
                                        if (options1==1){
                                            UserConfigManage.getInstance().setUserSex("1");
                                        }else if (options1==2){
                                            UserConfigManage.getInstance().setUserSex("2");
                                        }
                                    } else  if (registerInfo.getCode()==-1){
                                        // For code -1 the extended code and description are shown
                                        // if both are non-null; otherwise, and for any other
                                        // non-zero code, the plain code and message are shown.
                                        if (registerInfo.getExtCode()!=null&&registerInfo.getExtDesc()!=null) {
                                            ToastUtils.showToast("错误:[" + registerInfo.getExtCode()
                                                    + ":" + registerInfo.getExtDesc() + "]");
                                        }else {
                                            ToastUtils.showToast("错误:[" + registerInfo.getCode()
                                                    + ":" + registerInfo.getMessage() + "]");
                                        }
                                    }else {
                                        ToastUtils.showToast("错误:[" + registerInfo.getCode()
                                                + ":" + registerInfo.getMessage() + "]");
                                    }
                                }
                            });
                        }
                    }
                }).build();
                optionsPickerView.setPicker(sexlist);
                optionsPickerView.show();
                break;
        }

    }

    @Override
    public void initData(Bundle bundle) {
        // These add to the list on each call, and the order sets the index mapping used by the
        // picker callback.
        sexlist.add("-请选择-");
        sexlist.add("男");
        sexlist.add("女");

        FrescoUtils.loadUrl(sdv_mine_head,UserConfigManage.getInstance().getUserAvatar());
        if (UserConfigManage.getInstance().getUserSex().equals("1"))
            tv_mine_sex.setText("男");
        else if (UserConfigManage.getInstance().getUserSex().equals("2"))
            tv_mine_sex.setText("女");
        tv_mine_uid.setText(UserConfigManage.getInstance().getUserId());
        tv_mine_nickname.setText(UserConfigManage.getInstance().getUserName());
    }
   /**
    * Holds the last nickname returned from the nickname screen.
    */
   private String  ChangeUserName="";
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means whatever UserConfigManage holds when the screen comes back is
        // shown, for example after the avatar screen, which is started without waiting for a
        // result.
        FrescoUtils.loadUrl(sdv_mine_head,UserConfigManage.getInstance().getUserAvatar());
        if (UserConfigManage.getInstance().getUserSex().equals("1"))
            tv_mine_sex.setText("男");
        else if (UserConfigManage.getInstance().getUserSex().equals("2"))
            tv_mine_sex.setText("女");
        tv_mine_uid.setText(UserConfigManage.getInstance().getUserId());
        tv_mine_nickname.setText(UserConfigManage.getInstance().getUserName());

    }


    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // The first child of the content frame is the layout's root, which StatusBarUtils adjusts.
        ViewGroup rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        StatusBarUtils.changeStatusBar(this,rootView);
        tv_title.setText("个人信息");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    public List initPresenters() {
        List list=new ArrayList<>();
        // The same instance is kept in a field so the sex picker callback can call it.
        registerPresenter=new RegisterPresenter();
        list.add(registerPresenter);
        return list;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 101.
        if (requestCode==101&&resultCode==101){
            ChangeUserName=data.getStringExtra("CHANGEUSERNAME");
            // A blank or whitespace-only name leaves the label unchanged.
            if (!ChangeUserName.trim().isEmpty()) {
                tv_mine_nickname.setText(ChangeUserName);
            }
        }
    }
}

/*
 * Lets a user sign in with area code, phone number and password. initData masks the password field
 * and reads the saved agreement flag. onClick sends the bound views to registration, password
 * recovery, a mask toggle or the login request. The login branch hashes the password with md5 and
 * passes it, with an "areacode-phone" account, to LoginPresenter. Its callback copies the returned
 * profile into the UserConfigManage singleton before starting the WYCUIKitManage login. LoginCheck
 * is shared by initData, getLoginCHeck and onClick and gates the request, while pwdlookornobs
 * keeps the mask state between clicks.
 */
package com.belletia.aawork.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.belletia.aawork.App;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.RegisterActivity;
import com.belletia.aawork.activity.LoginAndRegister.RetrieveImportPhoneActivity;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.manage.WYCUIKitManage;
import com.belletia.aawork.mvp.Entity.LoginInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.LoginPresenter;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 使用用户名或者密码登录的Framgent
 */

public class LoginFragmentUpwd extends XLazyFragment {
    /**
     * These fields are assigned by LoginFragmentUpwd_ViewBinding and set back to null in its
     * unbind. They are package-private so that class can write them.
     */
    @BindView(R.id.iv_login_mimalookorno)
    ImageView iv_login_mimalookorno;
    @BindView(R.id.et_login_pwd)
    EditText et_login_pwd;
    @BindView(R.id.et_login_areacode)
    EditText et_login_areacode;
    @BindView(R.id.et_login_phone)
    EditText et_login_phone;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_fragment_upwd;
    }
    /**
     * Created in initPresenters, so that method must run before a login click can use the
     * presenter.
     */
    private LoginPresenter loginPresenter;
    private Intent intent;
    @Override
    public List initPresenters() {
        // The raw List matches the raw return type of the overridden initPresenters.
        List list=new ArrayList();
        loginPresenter=new LoginPresenter();
        list.add(loginPresenter);
        return list;
    }
    //密码是否明文
    private int pwdlookornobs = 0;
    /**
     * A value of 1 means the login agreement is checked, and any other value blocks the request in
     * onClick. It starts at 0 and is overwritten in initData and by getLoginCHeck.
     */
    private int LoginCheck=0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The field starts masked, which matches pwdlookornobs at 0, so the first toggle click
        // reveals the text.
        et_login_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Reads the value stored under file and key "LoginCheck"; the cast narrows the helper's
        // result to int.
        LoginCheck= (int) SharePreferencesUtils.getIntPreferenceValue(getActivity(),"LoginCheck","LoginCheck");

    }

    //判断这个碎片上登录协议是否勾选的
    public void getLoginCHeck(int loginCheck){
        // Despite its name, this only stores the value. It lets callers update the flag after
        // initData has run, and the next login click reads it.
        this.LoginCheck=loginCheck;
    }
    @OnClick({R.id.tv_zhuce, R.id.tv_wangjipwd, R.id.iv_login_mimalookorno, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zhuce://注册
                intent=new Intent(getActivity(), RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_wangjipwd://忘记密码
                intent=new Intent(getActivity(), RetrieveImportPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_login_mimalookorno://判断明文密文
                // 0 means masked and 1 means visible; each click flips the icon, the
                // transformation method and the flag together.
                if (pwdlookornobs == 0) {
                    iv_login_mimalookorno.setImageResource(R.mipmap.mimakejian);
                    et_login_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    //密码可见时
                    et_login_pwd.setSelection(et_login_pwd.getText().toString().length());
                    pwdlookornobs = 1;
                } else if (pwdlookornobs == 1) {
                    iv_login_mimalookorno.setImageResource(R.mipmap.mimabukejian);
                    et_login_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // After the transformation method is swapped, the cursor is moved back to the
                    // end so further typing appends to the password.
                    et_login_pwd.setSelection(et_login_pwd.getText().toString().length());
                    pwdlookornobs = 0;
                }
                break;
            case R.id.tv_login://登录
                // Without a checked agreement, no request is sent and only the prompt below is
                // shown.
                if(LoginCheck==1){
                    //密码加密
                    final String md5Pwd=md5(et_login_pwd.getText().toString());
                    // The arguments are the hashed password, two fixed strings, the account and
                    // the device id and name from App statics. The account joins area code and
                    // phone with a hyphen, so area 86 and phone 13800000000 give "86-13800000000".
                    // The result comes back through OnResult.
                    loginPresenter.requestUserPwdLoginInfo(md5Pwd, "app_credential", "enjoyapp_v3",
                            et_login_areacode.getText().toString()+"-"+et_login_phone.getText().toString(),
                            App.DeviceId, App.DeviceName, new BaseModel.OnResult<LoginInfo>() {
                                @Override
                                public void result(LoginInfo loginInfo) {
                                    // A code of 0 means success; -1 and every other code are
                                    // handled by the branches below.
                                    if (loginInfo.getCode() == 0) {
                                        // Stores 1 under "isAutoLogin", and the same account and
                                        // md5 hash are saved just below.
                                        SharePreferencesUtils.setPreferenceValue(context, "isAutoLogin", "isAutoLogin", 1);
                                        //把账号密码保存在本地
                                        UserConfigManage.getInstance().setUserAccount(et_login_areacode.getText().toString()+"-"+et_login_phone.getText().toString());
                                        // Saves the md5 hash that was sent, not the typed text.
                                        UserConfigManage.getInstance().setUserPwd(md5Pwd);
                                        ToastUtils.showToast("登录成功");

                                        //如果用户的uid小于10000，则用户id显示为uid+10000
                                        if (loginInfo.getResult().getUid()<10000){
                                            // A uid of 42 is shown as "10042", while a uid of
                                            // 12345 stays "12345". setUserId2 below always keeps
                                            // the raw uid.
                                            UserConfigManage.getInstance().setUserId(""+(loginInfo.getResult().getUid()+10000));
                                        }else {
                                            UserConfigManage.getInstance().setUserId(""+loginInfo.getResult().getUid());
                                        }
                                        UserConfigManage.getInstance().setUserId2(""+loginInfo.getResult().getUid());
                                        UserConfigManage.getInstance().setUserToken(loginInfo.getResult().getToken());
                                        UserConfigManage.getInstance().setUserMobile(loginInfo.getResult().getUserInfo().getMobile());
                                        UserConfigManage.getInstance().setUserEmail(loginInfo.getResult().getUserInfo().getEmail());
                                        UserConfigManage.getInstance().setUserSex(loginInfo.getResult().getUserInfo().getSex() + "");
                                        // The level falls back to "0" when the user has no vip
                                        // info.
                                        if (loginInfo.getResult().getUserInfo().getUserVipInfo()!=null){
                                            UserConfigManage.getInstance().setUserLevel(loginInfo.getResult().getUserInfo().getUserVipInfo().getLevel()+"");
                                        }else {
                                            UserConfigManage.getInstance().setUserLevel("0");
                                        }
                                        UserConfigManage.getInstance().setUserAvatar(loginInfo.getResult().getUserInfo().getAvatar());
                                        UserConfigManage.getInstance().setAlbumCoverImageUrl(loginInfo.getResult().getUserInfo().getAlbumCoverImageUrl());
                                        // When the IM login id is null or empty, the numeric user
                                        // id is used instead.
                                        if (loginInfo.getResult().getUserInfo().getImLoginId() == null || loginInfo.getResult().getUserInfo().getImLoginId().isEmpty()) {
                                            UserConfigManage.getInstance().setImLoginId("" + loginInfo.getResult().getUserInfo().getId());
                                        } else {
                                            UserConfigManage.getInstance().setImLoginId("" + loginInfo.getResult().getUserInfo().getImLoginId());
                                        }
                                        UserConfigManage.getInstance().setImToken(loginInfo.getResult().getUserInfo().getNeteasyimToken());
                                        //这里判断设置登录成功后返回给用户的数据
                                        if (!loginInfo.getResult().getUserInfo().getNickName().trim().equals("")) {

                                            // Each nickname that is not blank after trimming is
                                            // used as the display name.
                                            UserConfigManage.getInstance().setUserName(loginInfo.getResult().getUserInfo().getNickName());

                                        } else if (loginInfo.getResult().getUserInfo().getNickName().trim().equals("")) {

                                            // With a blank nickname, the mobile is masked by
                                            // keeping its first three characters and everything
                                            // from index 7. For example, "13812345678" becomes
                                            // "138****5678". This assumes the mobile has at least
                                            // seven characters.
                                            if (!UserConfigManage.getInstance().getUserMobile().trim().isEmpty()) {
                                                UserConfigManage.getInstance().setUserName
                                                        (UserConfigManage.getInstance().getUserMobile().substring(0,3)+"****"+
                                                                UserConfigManage.getInstance().getUserMobile().substring(7));

                                            } else if (!UserConfigManage.getInstance().getUserEmail().trim().isEmpty()) {
                                                // With no mobile, the email keeps its first three
                                                // characters, then four asterisks, then everything
                                                // from the '@' on. If both mobile and email are
                                                // blank, the display name is left unchanged.
                                                int i=UserConfigManage.getInstance().getUserEmail().indexOf("@");
                                                UserConfigManage.getInstance().setUserName
                                                        (UserConfigManage.getInstance().getUserEmail().substring(0,3)+"****"+
                                                                UserConfigManage.getInstance().getUserEmail().substring(i));
                                            }
                                        }
                                        // The IM id and token must be stored before this point,
                                        // because WYCUIKitManage.login reads them back from
                                        // UserConfigManage.
                                        UserConfigManage.getInstance().setIslogin(1);
                                        //登录成功 登录界面关闭 返回首页
                                        WYCUIKitManage.login(getActivity(), UserConfigManage.getInstance().getUserImLoginId(), UserConfigManage.getInstance().getUserImToken(), 1);

                                    }
                                    //密码错误 或者其他错误
                                    else if (loginInfo.getCode() == -1) {
                                        // For code -1, the extended code and description are
                                        // preferred when both are present; otherwise the plain
                                        // code and message are shown.
                                        if(loginInfo.getExtCode()!=null&&loginInfo.getExtDesc()!=null){
                                            ToastUtils.showToast("错误:["+loginInfo.getExtCode()+":"+loginInfo.getExtDesc()+"]");

                                        }else {
                                            ToastUtils.showToast("错误:["+loginInfo.getCode()+":"+loginInfo.getMessage()+"]");

                                        }
                                    }
                                    //服务器崩了或者其他的错误
                                    else {
                                        // Any code other than 0 or -1 shows the plain code and
                                        // message.
                                        ToastUtils.showToast("错误:["+loginInfo.getCode()+":"+loginInfo.getMessage()+"]");

                                    }
                                }
                            });
                }else {
                    // Asks the user to read and tick the login agreement.
                    ToastUtils.showToast("请查看并勾选下方登录协议");
                }



                break;
        }
    }






    //md5加密
    public static String md5(String text){
        // Hashes the UTF-8 bytes of the text into a 16-byte MD5 digest and returns it as 32
        // lowercase hex characters. Both checked exceptions are rethrown as RuntimeException.
        byte[] digest = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            digest = messageDigest.digest(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for(byte b:digest){
            // b & 0xFF turns a signed byte such as -1 into 255, which prints as "ff". Values below
            // 0x10 are padded, so 0x0A gives "0a" instead of "a" and every byte adds exactly two
            // characters.
            if ((b & 0xFF) < 0x10){
                sb.append("0");
            }
            sb.append(Integer.toHexString(b & 0xFF));
        }
        return sb.toString();
    }

}

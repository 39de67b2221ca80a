/*
 * Passes account registration and verification requests to one RegisterModel, forwarding arguments
 * and the BaseModel.OnResult callback in their given order. Only requestChangeUserInfo reads its
 * token from App.getToken() at call time; every other token here comes from the caller. Most calls
 * report back as RegisterInfo, while the two code checks yield CheckCodeInfo and the mobile change
 * yields ModifyMobileInfo.
 */
package com.belletia.aawork.mvp.Presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.belletia.aawork.App;
import com.belletia.aawork.mvp.Entity.CheckCodeInfo;
import com.belletia.aawork.mvp.Entity.ModifyMobileInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.RegisterModel;

public class   RegisterPresenter extends XPresent {

    /**
     * Created with the presenter and shared by every method; it is the only field.
     */
    private RegisterModel registerModel=new RegisterModel();

    public void requestGetCodeInfo(String condition, String code, String phone, BaseModel.OnResult<RegisterInfo> result) {
        registerModel.requestGetCodeInfo(condition,code,phone,result);
    }

    /**
     * token, key and captcha are forwarded in that order. The callback is typed to CheckCodeInfo,
     * as is the mail check below.
     */
    public void requestCheckCodeInfo(String token, String key, String captcha, BaseModel.OnResult<CheckCodeInfo> result) {
registerModel.requestCheckCodeInfo(token,key,captcha,result);
    }

    /**
     * The mail code flow mirrors the phone one. It is requested with condition and email, then
     * checked with the same condition and email plus the captcha.
     */
    public void requestGetMailCodeInfo(String condition, String email, BaseModel.OnResult<RegisterInfo> result) {
        registerModel.requestGetMailCodeInfo(condition,email,result);
    }

    public void requestCheckMailCodeInfo(String condition, String email, String captcha, BaseModel.OnResult<CheckCodeInfo> result) {
        registerModel.requestCheckMailCodeInfo(condition,email,captcha,result);
    }

    /**
     * Six Strings in the order token, mobile, captcha, fullName, email, password are forwarded as
     * is, so an empty email or password is not rejected here.
     */
    public void requestRegisterUserInfo(String token, String mobile, String captcha, String fullName, String email, String password, BaseModel.OnResult<RegisterInfo> result) {
        registerModel.requestRegisterUserInfo(token,mobile,captcha,fullName,email,password,result);
    }

    public void requestCheckMobileInfo(String mobile, BaseModel.OnResult<RegisterInfo> result) {
        registerModel.requestCheckMobileInfo(mobile,result);
    }

    public void requestModifyMobileInfo(String token, String phone, String captcha, BaseModel.OnResult<ModifyMobileInfo> result) {
        registerModel.requestModifyMobileInfo(token,phone,captcha,result);
    }

    public void requestCheckMailInfo(String mail, BaseModel.OnResult<RegisterInfo> result) {
        registerModel.requestCheckMailInfo(mail,result);
    }

    public void requestCheckUserNameInfo(String login, BaseModel.OnResult<RegisterInfo> result) {
        registerModel.requestCheckUserNameInfo(login,result);
    }

    public void requestCheckTokenInfo(String token, BaseModel.OnResult<RegisterInfo> result) {
        registerModel.requestCheckTokenInfo(token,result);
    }

    /**
     * token, email and phone are all forwarded, and the presenter does not choose between email
     * and phone.
     */
    public void requestResetPwdInfo(String token, String email, String phone, BaseModel.OnResult<RegisterInfo> result) {
        registerModel.requestResetPwdInfo(token,email,phone,result);
    }

    public void requestChangeUserInfo(String mobile, String email, String login, String captcha, String phoneOldCaptcha, String phoneNewCaptcha, BaseModel.OnResult<RegisterInfo> result) {
        // App.getToken() is inserted as the model's first argument, so callers pass only the six
        // user fields. Its value is whatever App returns at that moment, with no token parameter
        // to override it.
        registerModel.requestChangeUserInfo(App.getToken(),mobile,email,login,captcha,phoneOldCaptcha,phoneNewCaptcha,result);
    }

    public void requestChangePwdInfo(String token, String password, BaseModel.OnResult<RegisterInfo> result) {
        // password goes to the model as a plain String, and this class applies no hashing or
        // length check.
        registerModel.requestChangePwdInfo(token,password,result);
    }
}

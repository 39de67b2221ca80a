/*
 * Forwards the login-screen requests to one LoginModel: SMS-code login, account and password
 * login, third-party login, binding a phone number after a third-party login, and the advertising
 * and guide page lookups. Every method is void. Each passes its arguments to the model unchanged
 * and in the same order, together with the caller's BaseModel.OnResult, so results reach the
 * caller only through that callback. The presenter holds no state other than the model, so this
 * class imposes no call order.
 */
package com.belletia.aawork.mvp.Presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.belletia.aawork.mvp.Entity.GetAdvertisingPageInfo;
import com.belletia.aawork.mvp.Entity.GetGuidePageInfo;
import com.belletia.aawork.mvp.Entity.LoginInfo;
import com.belletia.aawork.mvp.Entity.ThirdLoginInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.LoginModel;

public class LoginPresenter extends XPresent {
    /**
     * Built with the presenter and never reassigned in this class, so every request from one
     * presenter goes through the same model instance.
     */
    private LoginModel loginModel = new LoginModel();
    /**
     * Nothing to set up here, because the field initializer has already created loginModel before
     * this body runs.
     */
    public LoginPresenter() {
    }
    /**快速登录*/
    public void requestQuickLoginInfo(String mobile, String mobile_code, String invite_user_id, String channel, String device_code, String device_type, BaseModel.OnResult<LoginInfo> onResult) {
        // Device fields come last and are passed through as given, so a caller that leaves them
        // null or empty sends them that way to the model.
        loginModel.requestQuickLoginInfo(mobile, mobile_code, invite_user_id, channel, device_code, device_type, onResult);
    }

    /**用户名密码登录*/
    public void requestUserPwdLoginInfo(String account, String pwd, String invite_user_id, String channel, String device_code, String device_type, BaseModel.OnResult<LoginInfo> onResult) {
        loginModel.requestUserPwdLoginInfo(account, pwd, invite_user_id, channel, device_code, device_type, onResult);
    }

    /**第三方登录-微信*/
    public void rrequestThirdLoginWeChatInfo(String openid, String invite_user_id, String channel, String sex, String head_portrait, String nick_name, String province, String city, String id, String device_code, String device_type, BaseModel.OnResult<ThirdLoginInfo> onResult) {
        // The WeChat and QQ variants pass an extra id after city, which the WeiBo variant below
        // does not take, so the three signatures are not interchangeable.
        loginModel.requestThirdLoginWeChat(openid, invite_user_id, channel, sex, head_portrait, nick_name, province, city, id, device_code, device_type, onResult);
    }

    /**第三方登录-QQ*/
    public void rrequestThirdLoginQQInfo(String openid, String invite_user_id, String channel, String sex, String head_portrait, String nick_name, String province, String city, String id, String device_code, String device_type, BaseModel.OnResult<ThirdLoginInfo> onResult) {
        loginModel.requestThirdLoginQQ(openid, invite_user_id, channel, sex, head_portrait, nick_name, province, city, id, device_code, device_type, onResult);
    }

    /**第三方登录-微博*/
    public void rrequestThirdLoginWeiBoInfo(String openid, String invite_user_id, String channel, String sex, String head_portrait, String nick_name, String province, String city, String device_code, String device_type, BaseModel.OnResult<ThirdLoginInfo> onResult) {
        loginModel.requestThirdLoginWeiBo(openid, invite_user_id, channel, sex, head_portrait, nick_name, province, city, device_code, device_type, onResult);
    }

    /**第三方登录-提供手机号*/
    public void requestThirdBindMobileInfo(String mobile, String mobile_code, String openid, String channel, BaseModel.OnResult<LoginInfo> onResult) {
        // Unlike the login calls, binding a mobile sends no device_code or device_type, only the
        // number, its SMS code, the openid and the channel, and it reports through LoginInfo
        // rather than ThirdLoginInfo.
        loginModel.requestThirdBindMobileInfo(mobile, mobile_code, openid, channel, onResult);
    }

    /**广告页*/
    public void requestAdvertisingPageInfo(String start_version_code,String type, BaseModel.OnResult<GetAdvertisingPageInfo> onResult) {
        loginModel.requestAdvertisingPageInfo(start_version_code,type, onResult);
    }

    /**引导页*/
    public void requestGuidePageInfo(String type, String app_version, BaseModel.OnResult<GetGuidePageInfo> onResult) {
        loginModel.requestGuidePageInfo(type, app_version, onResult);
    }
}

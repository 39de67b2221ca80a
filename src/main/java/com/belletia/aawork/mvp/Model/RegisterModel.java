/*
 * Sends account requests for verification codes, registration, checks on mobile, mail, user name
 * and token, password reset and change, mobile change, and profile edits. Each method builds a
 * RequestParam from its arguments and picks an endpoint from ModelApiManage.API(1) or API(2). It
 * then passes that call, with a BaseModel.ModelResult wrapping onResult, to
 * ModelApiManage.requestApiOnResult, and returns nothing directly. Only requestModifyMobileInfo,
 * requestChangeUserInfo and requestChangePwdInfo pass a token argument to their endpoint method,
 * and requestCheckTokenInfo sends its token only as a body param. The class holds no state.
 */
package com.belletia.aawork.mvp.Model;

import android.util.Log;

import com.belletia.aawork.App;
import com.belletia.aawork.mvp.Entity.CheckCodeInfo;
import com.belletia.aawork.mvp.Entity.ModifyMobileInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.ModelApiManage;
import com.belletia.aawork.mvp.RequestParam;

public class RegisterModel {
    //免费注册获取验证码
    public void requestGetCodeInfo(String mobile, String type, String mode, BaseModel.OnResult<RegisterInfo> onResult) {
        // type and mode are passed through uninterpreted. RegisterInfo is the result type for most
        // methods in this class, whichever endpoint answers.
        RequestParam params = new RequestParam.Builder()
                .setParam("mobile", mobile)
                .setParam("type", type)
                .setParam("mode", mode)
                .builder();
        // Calls without a token take four arguments: the two literal strings, App.enjoyapp_info,
        // and the params.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1)
                .postGetCode("YOUR_APP_ID", "YOUR_APP_KEY", App.enjoyapp_info, params.getParams()),
                new BaseModel.ModelResult<RegisterInfo>(onResult));
    }

    //匹对验证码
    public void requestCheckCodeInfo(String mobile, String code, String type, BaseModel.OnResult<CheckCodeInfo> onResult) {
        RequestParam params = new RequestParam.Builder()
                .setParam("mobile", mobile)
                .setParam("code", code)
                .setParam("type", type)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1)
                .postCheckCode("YOUR_APP_ID", "YOUR_APP_KEY", App.enjoyapp_info, params.getParams()),
                new BaseModel.ModelResult<CheckCodeInfo>(onResult));
    }
    //发送邮箱验证码
    public void requestGetMailCodeInfo(String mobile, String type, BaseModel.OnResult<RegisterInfo> onResult) {
        RequestParam params = new RequestParam.Builder()
                .setParam("mobile", mobile)
                .setParam("type", type)
                .builder();
        // Has the same endpoint group and argument shape as requestGetCodeInfo but sends no mode,
        // and it posts to postGetMailCode.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1)
                .postGetMailCode("YOUR_APP_ID", "YOUR_APP_KEY", App.enjoyapp_info, params.getParams()),
                new BaseModel.ModelResult<RegisterInfo>(onResult));
    }
    //验证邮箱验证码
    public void requestCheckMailCodeInfo(String mail, String code, String type, BaseModel.OnResult<CheckCodeInfo> onResult) {
        // Unlike requestCheckCodeInfo, the identifier goes under the key mail instead of mobile,
        // while the endpoint is the same postCheckCode and the result is again CheckCodeInfo.
        RequestParam params = new RequestParam.Builder()
                .setParam("mail", mail)
                .setParam("code", code)
                .setParam("type", type)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1)
                .postCheckCode("YOUR_APP_ID", "YOUR_APP_KEY", App.enjoyapp_info, params.getParams()),
                new BaseModel.ModelResult<CheckCodeInfo>(onResult));
    }

    //填写密码 - 完成注册
    public void requestRegisterUserInfo(String mobile, String mail, String loginName, String registerType,String pwd,String code, BaseModel.OnResult<RegisterInfo> onResult) {
        // Both mobile and mail are set whatever registerType holds. Nothing here branches on
        // registerType, so the caller decides which values to fill.
        RequestParam params = new RequestParam.Builder()
                .setParam("mobile", mobile)
                .setParam("mail", mail)
                .setParam("loginName", loginName)
                .setParam("registerType", registerType)
                .setParam("pwd", pwd)
                .setParam("code", code)
                .builder();
        // Logs only the mobile value, at error level under the tag register, before the request is
        // sent; pwd and code are not logged.
        Log.e("register",",mobile="+mobile);
        // This request and the next six go through API(2). The profile and password-change
        // requests at the end return to API(1).
        ModelApiManage.requestApiOnResult(ModelApiManage.API(2)
                .postRegisterUser("YOUR_APP_ID", "YOUR_APP_KEY", App.enjoyapp_info, params.getParams()),
                new BaseModel.ModelResult<RegisterInfo>(onResult));
    }
    //验证手机号是否已经注册
    public void requestCheckMobileInfo(String mobile, BaseModel.OnResult<RegisterInfo> onResult) {
        // A single key is sent, and the answer about the number arrives as a RegisterInfo through
        // onResult.
        RequestParam params = new RequestParam.Builder()
                .setParam("mobile", mobile)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(2)
                .postCheckMobile("YOUR_APP_ID", "YOUR_APP_KEY", App.enjoyapp_info, params.getParams()),
                new BaseModel.ModelResult<RegisterInfo>(onResult));
    }
    //修改手机号
    public void requestModifyMobileInfo(String oldIdentifyingCode, String newMobile,String newIdentifyingCode,BaseModel.OnResult<ModifyMobileInfo> onResult) {
        // No token goes into the params. It is passed only as the separate argument to
        // postModifyMobile, read from App.getToken() at call time.
        RequestParam params = new RequestParam.Builder()
                .setParam("oldIdentifyingCode",oldIdentifyingCode)
                .setParam("newMobile",newMobile)
                .setParam("newIdentifyingCode",newIdentifyingCode)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(2)
                .postModifyMobile("YOUR_APP_ID", "YOUR_APP_KEY",App.getToken(), App.enjoyapp_info, params.getParams()),
                new BaseModel.ModelResult<ModifyMobileInfo>(onResult));
    }
    //验证邮箱是否已经注册
    public void requestCheckMailInfo(String mail, BaseModel.OnResult<RegisterInfo> onResult) {
        RequestParam params = new RequestParam.Builder()
                .setParam("mail", mail)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(2)
                .postCheckMail("YOUR_APP_ID", "YOUR_APP_KEY", App.enjoyapp_info, params.getParams()),
                new BaseModel.ModelResult<RegisterInfo>(onResult));
    }
    //验证用户名是否已经注册
    public void requestCheckUserNameInfo(String userName, BaseModel.OnResult<RegisterInfo> onResult) {
        // Has the same shape as the mobile and mail checks: one key, API(2), and a RegisterInfo
        // result.
        RequestParam params = new RequestParam.Builder()
                .setParam("userName", userName)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(2)
                .postCheckUserName("YOUR_APP_ID", "YOUR_APP_KEY", App.enjoyapp_info, params.getParams()),
                new BaseModel.ModelResult<RegisterInfo>(onResult));
    }
    //验证token是否过期
    public void requestCheckTokenInfo(String token, BaseModel.OnResult<RegisterInfo> onResult) {
        // The token to check is the argument, not App.getToken(), so a token other than the
        // current one can be tested. It travels only in the params, and the endpoint gets no token
        // argument.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", token)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(2)
                .postCheckToken("YOUR_APP_ID", "YOUR_APP_KEY", App.enjoyapp_info, params.getParams()),
                new BaseModel.ModelResult<RegisterInfo>(onResult));
    }
    //重置密码
    public void requestResetPwdInfo(String mobile, String pwd, String code,BaseModel.OnResult<RegisterInfo> onResult) {
        // No token is sent; mobile, the new pwd and code alone make up the request.
        RequestParam params = new RequestParam.Builder()
                .setParam("mobile", mobile)
                .setParam("pwd",pwd)
                .setParam("code",code)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(2)
                .postResetPwd("YOUR_APP_ID", "YOUR_APP_KEY", App.enjoyapp_info, params.getParams()),
                new BaseModel.ModelResult<RegisterInfo>(onResult));
    }
    //编辑用户信息
    public void requestChangeUserInfo(String token, String nickName, String avatar, String sex,
                                      String provinceId, String cityId, String albumCoverImageUrl,BaseModel.OnResult<RegisterInfo> onResult) {
        // The caller's token is used for both the params and the postChangeUserInfo argument, in
        // place of App.getToken(). All seven keys are set on each call, so a partial edit still
        // sends every field.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", token)
                .setParam("nickName", nickName)
                .setParam("avatar", avatar)
                .setParam("sex", sex)
                .setParam("provinceId",provinceId)
                .setParam("cityId",cityId)
                .setParam("albumCoverImageUrl",albumCoverImageUrl)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1)
                .postChangeUserInfo("YOUR_APP_ID", "YOUR_APP_KEY", token, App.enjoyapp_info, params.getParams()),
                new BaseModel.ModelResult<RegisterInfo>(onResult));
    }
    //密码修改
    public void requestChangePwdInfo(String oldPwd, String newPwd,BaseModel.OnResult<RegisterInfo> onResult) {
        // The keys use the snake case old_pwd and new_pwd, unlike the camel-case parameters. The
        // token from App appears both in the params and as the postChangePwdInfo argument.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("old_pwd", oldPwd)
                .setParam("new_pwd",newPwd)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1)
                .postChangePwdInfo("YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, params.getParams()),
                new BaseModel.ModelResult<RegisterInfo>(onResult));
    }
}

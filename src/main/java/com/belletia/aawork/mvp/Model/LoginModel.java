/*
 * Sends the login, account-binding and start-up page requests to the backend. Each method copies
 * its arguments into a RequestParam through the builder and picks the service from
 * ModelApiManage.API(n). It calls the matching post method with the app id, app secret,
 * App.enjoyapp_info and the built parameter map, then hands that call to
 * ModelApiManage.requestApiOnResult with a BaseModel.ModelResult that wraps the caller's callback.
 * Nothing is returned and the class holds no fields, so the methods may be called in any order and
 * the outcome reaches the caller only through the OnResult it passed in. Login requests also read
 * the device token from App, while the bind and page requests read the session token.
 */
package com.belletia.aawork.mvp.Model;

import com.belletia.aawork.App;
import com.belletia.aawork.mvp.Entity.GetAdvertisingPageInfo;
import com.belletia.aawork.mvp.Entity.GetGuidePageInfo;
import com.belletia.aawork.mvp.Entity.LoginInfo;
import com.belletia.aawork.mvp.Entity.ThirdLoginInfo;
import com.belletia.aawork.mvp.ModelApiManage;
import com.belletia.aawork.mvp.RequestParam;

/**
 * Has no state: every method builds a fresh RequestParam per call, so one instance can be shared
 * and calls do not affect one another.
 */
public class LoginModel {
    /**
     * 快捷登陆
     *
     * @param grant_type
     * @param appId
     * @param mobile
     * @param code
     * @param deviceId
     * @param deviceName
     * @param result
     */
    public void requestQuickLoginInfo(String grant_type,
                                      String appId,
                                      String mobile,
                                      String code,
                                      String deviceId,
                                      String deviceName,
                                      BaseModel.OnResult<LoginInfo> result) {
        // Quick login sends "code" where the password login sends "password". deviceToken is not a
        // parameter but is read from App when the call is made, so the request carries whatever
        // token App holds at that moment.
        RequestParam requestParam = new RequestParam.Builder()
                .setParam("grant_type", grant_type)
                .setParam("appid", appId)
                .setParam("mobile", mobile)
                .setParam("code", code)
                .setParam("deviceId", deviceId)
                .setParam("deviceName", deviceName)
                .setParam("deviceToken",App.getDeviceToken())
                .builder();

        // Login calls give the service method four arguments (app id, secret, App.enjoyapp_info
        // and the map), with no App.getToken() argument, unlike the bind and page requests. The
        // ModelResult wrapper adapts the caller's OnResult<LoginInfo> so requestApiOnResult can
        // deliver the outcome to it.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(2).postQucikLogin(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }

    /**
     * 用户密码登陆
     *
     * @param password
     * @param grant_type
     * @param appId
     * @param mobile
     * @param deviceId
     * @param deviceName
     * @param result
     */
    public void requestUserPwdLoginInfo(String password,
                                        String grant_type,
                                        String appId,
                                        String mobile,
                                        String deviceId,
                                        String deviceName,
                                        BaseModel.OnResult<LoginInfo> result) {
        // Same seven keys as the quick login, with "password" in place of "code". grant_type and
        // appid are forwarded from the caller unchanged.
        RequestParam requestParam = new RequestParam.Builder()
                .setParam("password", password)
                .setParam("grant_type", grant_type)
                .setParam("appid", appId)
                .setParam("mobile", mobile)
                .setParam("deviceId", deviceId)
                .setParam("deviceName", deviceName)
                .setParam("deviceToken",App.getDeviceToken())
                .builder();

        // Goes to postUserPwdLogin on the same API(2) service and with the same argument layout as
        // the quick login, so both deliver a LoginInfo to the callback.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(2).postUserPwdLogin(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }

    /**
     * 第三方登陆(微信)
     *
     * @param openid
     * @param grant_type
     * @param appId
     * @param uid
     * @param access_token
     * @param expires_in
     * @param name
     * @param gender
     * @param iconurl
     * @param mobile
     * @param identifyingCode
     * @param result
     */
    public void requestThirdLoginWeChat(String openid,
                                        String grant_type,
                                        String appId,
                                        String uid,
                                        String access_token,
                                        String expires_in,
                                        String name,
                                        String gender,
                                        String iconurl,
                                        String mobile,
                                        String identifyingCode,
                                        BaseModel.OnResult<ThirdLoginInfo> result) {
        // Twelve keys: the eleven arguments plus deviceToken read from App. The profile fields
        // name, gender and iconurl are forwarded as given, and mobile with identifyingCode travel
        // in the same request.
        RequestParam requestParam = new RequestParam.Builder()
                .setParam("openid", openid)
                .setParam("grant_type", grant_type)
                .setParam("appid", appId)
                .setParam("uid", uid)
                .setParam("access_token", access_token)
                .setParam("expires_in", expires_in)
                .setParam("name", name)
                .setParam("gender", gender)
                .setParam("iconurl", iconurl)
                .setParam("mobile", mobile)
                .setParam("identifyingCode", identifyingCode)
                .setParam("deviceToken",App.getDeviceToken())
                .builder();

        // The result type is ThirdLoginInfo rather than LoginInfo, so the third-party logins need
        // a different callback type from the quick and password logins.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(2).postThirdLoginWeChat(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }

    /**
     * 第三方登陆(QQ)
     *
     * @param openid
     * @param grant_type
     * @param appId
     * @param uid
     * @param access_token
     * @param expires_in
     * @param name
     * @param gender
     * @param iconurl
     * @param mobile
     * @param identifyingCode
     * @param result
     */
    public void requestThirdLoginQQ(String openid,
                                    String grant_type,
                                    String appId,
                                    String uid,
                                    String access_token,
                                    String expires_in,
                                    String name,
                                    String gender,
                                    String iconurl,
                                    String mobile,
                                    String identifyingCode,
                                    BaseModel.OnResult<ThirdLoginInfo> result) {
        // Builds exactly the same twelve keys as requestThirdLoginWeChat; the two differ only in
        // the service method called below, so keeping them in step means editing both lists.
        RequestParam requestParam = new RequestParam.Builder()
                .setParam("openid", openid)
                .setParam("grant_type", grant_type)
                .setParam("appid", appId)
                .setParam("uid", uid)
                .setParam("access_token", access_token)
                .setParam("expires_in", expires_in)
                .setParam("name", name)
                .setParam("gender", gender)
                .setParam("iconurl", iconurl)
                .setParam("mobile", mobile)
                .setParam("identifyingCode", identifyingCode)
                .setParam("deviceToken",App.getDeviceToken())
                .builder();

        // postThirdLoginQQ takes the same four-argument layout as the other login calls.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(2).postThirdLoginQQ(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }

    /**
     * 第三方登陆(微博)
     *
     * @param grant_type
     * @param appId
     * @param uid
     * @param access_token
     * @param expires_in
     * @param name
     * @param gender
     * @param iconurl
     * @param mobile
     * @param identifyingCode
     * @param result
     */
    public void requestThirdLoginWeiBo(String grant_type,
                                       String appId,
                                       String uid,
                                       String access_token,
                                       String expires_in,
                                       String name,
                                       String gender,
                                       String iconurl,
                                       String mobile,
                                       String identifyingCode,
                                       BaseModel.OnResult<ThirdLoginInfo> result) {
        // Eleven keys: the same set as requestThirdLoginWeChat minus openid, which this method
        // does not take.
        RequestParam requestParam = new RequestParam.Builder()
                .setParam("grant_type", grant_type)
                .setParam("appid", appId)
                .setParam("uid", uid)
                .setParam("access_token", access_token)
                .setParam("expires_in", expires_in)
                .setParam("name", name)
                .setParam("gender", gender)
                .setParam("iconurl", iconurl)
                .setParam("mobile", mobile)
                .setParam("identifyingCode", identifyingCode)
                .setParam("deviceToken",App.getDeviceToken())
                .builder();

        // Same four-argument layout and ThirdLoginInfo result as the other third-party logins.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(2).postThirdLoginWeiBo(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }

    /**
     * 绑定手机号
     *
     * @param mobile
     * @param code
     * @param uid
     * @param openid
     * @param result
     */
    public void requestThirdBindMobileInfo(String mobile,
                                           String code,
                                           String uid,
                                           String openid,
                                           BaseModel.OnResult<LoginInfo> result) {
        // Binding reads the session token from App rather than the device token and puts it in the
        // body as "token". It also passes the token as its own argument below. No deviceToken is
        // sent.
        RequestParam requestParam = new RequestParam.Builder()
                .setParam("mobile", mobile)
                .setParam("code", code)
                .setParam("token",App.getToken())
                .setParam("uid", uid)
                .setParam("openid", openid)
                .builder();

        // postThirdBindMobile takes five arguments, with the token between the secret and
        // App.enjoyapp_info. The result is typed LoginInfo, like the direct logins, not
        // ThirdLoginInfo.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(2).postThirdBindMobile(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }


    /**
     * * @description:获取广告
     *
     */
    public void requestAdvertisingPageInfo(String page,
                                           String pagesize,
                                           BaseModel.OnResult<GetAdvertisingPageInfo> result){
        // page and pagesize are strings passed through untouched, so a page of "1" with pagesize
        // "10" goes to the builder as exactly those strings, with no range check here.
        RequestParam requestParam=new RequestParam.Builder()
                .setParam("page",page)
                .setParam("pagesize",pagesize)
                .builder();

        // The ad and guide requests use the API(1) service, not API(2) like the login calls, and
        // they add App.getToken() as the third argument.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1).postGetAdvertisingPage(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }

    /**
     *指导页内容接口
     * */
    public void requestGuidePageInfo(String page,
                                     String pagesize,
                                     BaseModel.OnResult<GetGuidePageInfo> result) {
        // Same two-key paging body as the advertising request.
        RequestParam requestParam=new RequestParam.Builder()
                .setParam("page",page)
                .setParam("pagesize",pagesize)
                .builder();
        // Same five-argument layout as postGetAdvertisingPage; only the endpoint and the
        // GetGuidePageInfo result type differ.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1).postGetGuidePage(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));

    }
}

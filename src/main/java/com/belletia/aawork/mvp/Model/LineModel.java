package com.belletia.aawork.mvp.Model;

import com.belletia.aawork.App;
import com.belletia.aawork.mvp.Entity.OffLineDetailInfo;
import com.belletia.aawork.mvp.Entity.OfflineListInfo;
import com.belletia.aawork.mvp.Entity.OnLineDetailInfo;
import com.belletia.aawork.mvp.Entity.OnLineListINfo;
import com.belletia.aawork.mvp.ModelApiManage;
import com.belletia.aawork.mvp.RequestParam;

import static com.belletia.aawork.App.getToken;
import static com.belletia.aawork.mvp.ModelApiManage.API;

/**
 * Model behind LinePresenter: offline events (offline/*) and online contests (online/*), their
 * enrolment, and the lecturer behind an event leader. Every request is a form post to the default
 * server (v1) with the usual app id, secret, token and enjoyapp-info headers; the reply reaches the
 * caller's OnResult.
 */
public class LineModel {

    /**
     * offline/activity_list: one page of offline events of the given type.
     */
    public void requestLineListInfo(String page, String pagesize, String type, BaseModel.OnResult<OfflineListInfo> onResult) {
        // page, pagesize and type are sent exactly as the caller passes them. Nothing here checks
        // them or turns them into numbers.
        RequestParam param = new RequestParam.Builder()
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .setParam("type", type)
                .builder();
        // getToken() runs on every call, so each request carries whichever token the app holds at
        // that moment, for example one set by a login after this model was created.
        ModelApiManage.requestApiOnResult(API(1).postGetOffLineListInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * online/contest_list: one page of online contests of the given type.
     */
    public void requestLineOnListInfo(String page, String pagesize, String type, BaseModel.OnResult<OnLineListINfo> onResult) {
        RequestParam param = new RequestParam.Builder()
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .setParam("type", type)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).postGetOnLineListInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * offline/activity_detail
     */
    public void requestLineDetailInfo(String id, BaseModel.OnResult<OffLineDetailInfo> onResult) {
        RequestParam param = new RequestParam.Builder()
                .setParam("id", id)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).postGetOffLineDetailInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * online/contest_detail
     */
    public void requestLineOnDetailInfo(String id, BaseModel.OnResult<OnLineDetailInfo> onResult) {
        RequestParam param = new RequestParam.Builder()
                .setParam("id", id)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).postGetOnLineDetailInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * offline/activity_enroll: the enrolment form of ActivityEnrollActivity. mobile is
     * "areacode-number", code the SMS code sent by sms/send_code.
     */
    public void requestOffEnrollInfo(String id, String name, String mobile, String code, String email, String city, String remark, BaseModel.OnResult<OnLineDetailInfo> onResult) {
        // Both enrol requests build their form through enrollParams, so a key changed there
        // changes offline/activity_enroll and online/contest_enroll together.
        RequestParam param = enrollParams(id, name, mobile, code, email, city, remark);
        // The offline enrol reply reaches the caller typed as OnLineDetailInfo, the same type the
        // online contest requests use.
        ModelApiManage.requestApiOnResult(API(1).postOffContest_EnrollInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * online/contest_enroll: same form as requestOffEnrollInfo.
     */
    public void requestOnEnrollInfo(String id, String name, String mobile, String code, String email, String city, String remark, BaseModel.OnResult<OnLineDetailInfo> onResult) {
        RequestParam param = enrollParams(id, name, mobile, code, email, city, remark);
        ModelApiManage.requestApiOnResult(API(1).postOnContest_EnrollInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * lecturer/get_lecturer_by_userid: the reply's result id is the lecturer id of that user.
     */
    public void requestGetLecturerIdByUserIdInfo(String userId, BaseModel.OnResult<OnLineDetailInfo> onResult) {
        // This is the only key here spelt in camel case ("userId"). The other requests send "id".
        RequestParam param = new RequestParam.Builder()
                .setParam("userId", userId)
                .builder();
        // The reply comes back typed as OnLineDetailInfo. The caller takes the lecturer id from
        // its result id.
        ModelApiManage.requestApiOnResult(API(1).postGetLecturerIdByUserIdInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * Always the same seven keys in this order. A null argument is passed to setParam like any
     * other value.
     */
    private RequestParam enrollParams(String id, String name, String mobile, String code, String email, String city, String remark) {
        return new RequestParam.Builder()
                .setParam("id", id)
                .setParam("name", name)
                .setParam("mobile", mobile)
                .setParam("code", code)
                .setParam("email", email)
                .setParam("city", city)
                .setParam("remark", remark)
                .builder();
    }
}

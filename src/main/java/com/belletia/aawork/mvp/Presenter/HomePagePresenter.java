/*
 * Home page, course search, friend, version check, scan login, tomato clock, market and
 * featured-work requests are all routed through one HomePageModel. Each method passes its
 * arguments unchanged and in order, together with the caller's typed OnResult callback, to a model
 * method. The presenter holds no state besides that model and validates nothing. Every method
 * forwards to a model method of the same name except requestNewAppVersionInfo, which calls
 * requestGetNewAppVersionInfo.
 */
package com.belletia.aawork.mvp.Presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.belletia.aawork.mvp.Entity.AddTomatoClockInfo;
import com.belletia.aawork.mvp.Entity.GetAllBannerInfo;
import com.belletia.aawork.mvp.Entity.GetNewAppVersion;
import com.belletia.aawork.mvp.Entity.HomeJingFanxueListInfo;
import com.belletia.aawork.mvp.Entity.HomePageInfo;
import com.belletia.aawork.mvp.Entity.HomeSearchInfo;
import com.belletia.aawork.mvp.Entity.MyApplyListInfo;
import com.belletia.aawork.mvp.Entity.MyFriendListInfo;
import com.belletia.aawork.mvp.Entity.PageWonderfulInfo;
import com.belletia.aawork.mvp.Entity.PayCourseInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.ScanResultInfo;
import com.belletia.aawork.mvp.Entity.SearchUserInfo;
import com.belletia.aawork.mvp.Entity.TomatoClockTodayListInfo;
import com.belletia.aawork.mvp.Entity.TomatoClockTotalListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.HomePageModel;

public class HomePagePresenter extends XPresent {
    /**
     * Created once per presenter and reused by every request, so all calls from one presenter go
     * through the same model object.
     */
    private HomePageModel homePageModel = new HomePageModel();


    /**
     * 请求主页Banner信息
     * @param onResult
     */
    public void requestHomePageInfo(BaseModel.OnResult<HomePageInfo> onResult) {
        // This request takes no session token; only the callback is forwarded. The same holds for
        // the featured-work request at the end.
        homePageModel.requestHomePageInfo(onResult);
    }

    /**
     * 请求主页精学、派提列表信息
     */
    public void requestHomeGetCourseListInfo(String session_token, String super_id, String classify, String title, BaseModel.OnResult<HomeJingFanxueListInfo> onResult) {
        // The four filter strings go to the model as given, so null or empty values are the
        // caller's concern.
        homePageModel.requestHomeGetCourseListInfo(session_token, super_id, classify, title, onResult);
    }

    /**
     * 请求搜索好友接口
     */
    public void requestSearchUserInfo(String session_token, String job_id, String query_type, BaseModel.OnResult<SearchUserInfo> onResult) {
        // job_id and query_type are forwarded untouched; how they select users is decided by the
        // model.
        homePageModel.requestSearchUserInfo(session_token, job_id, query_type, onResult);
    }

    /**
     * 请求申请加为好友接口
     */
    public void requestApplyFriendInfo(String session_token, BaseModel.OnResult<RegisterInfo> onResult) {
        // Only the session token and callback are forwarded; the signature carries no friend id.
        homePageModel.requestApplyFriendInfo(session_token, onResult);
    }

    /**
     * 请求添加好友接口
     */
    public void requestAcceptFriendInfo(String session_token, String friend_id, String result, BaseModel.OnResult<RegisterInfo> onResult) {
        // result is a plain String passed through without any check of its value.
        homePageModel.requestAcceptFriendInfo(session_token, friend_id, result, onResult);
    }


    /**
     * 请求好友申请接口
     */
    public void requestGetMyApplyListInfo(String session_token, String pageno, BaseModel.OnResult<MyApplyListInfo> onResult) {
        homePageModel.requestGetMyApplyListInfo(session_token, pageno, onResult);
    }

    /**
     * 请求获取好友列表
     */
    public void requestGetFriendListInfo(String session_token, String query_friend_id, String user_state, BaseModel.OnResult<MyFriendListInfo> onResult) {
        // query_friend_id and user_state are both forwarded as Strings alongside the token.
        homePageModel.requestGetFriendListInfo(session_token, query_friend_id, user_state, onResult);
    }

    /**
     * 请求删除好友接口
     */
    public void requestGetRemoveFriendInfo(String session_token, BaseModel.OnResult<RegisterInfo> onResult) {
        // As with the friend application request, only the token and callback reach the model.
        homePageModel.requestGetRemoveFriendInfo(session_token, onResult);
    }


    /**
     * 请求搜索课程接口
     */
    public void requestHomeSearchInfo(String session_token, String super_id, String query, BaseModel.OnResult<HomeSearchInfo> onResult) {
        homePageModel.requestHomeSearchInfo(session_token, super_id, query, onResult);
    }

    /**
     * 请求新的总的banner接口
     */
    public void requestGetAllBannerInfo(String session_token, String version_code, String version_type, BaseModel.OnResult<GetAllBannerInfo> onResult) {
        // version_code and version_type travel with the banner request itself rather than through
        // a separate call.
        homePageModel.requestGetAllBannerInfo(session_token, version_code, version_type, onResult);
    }

    /**
     * 请求检查版本更新接口
     */
    public void requestNewAppVersionInfo(String session_token, String version_code, BaseModel.OnResult<GetNewAppVersion> onResult) {
        // The model method called here is named requestGetNewAppVersionInfo, unlike the presenter
        // method's name.
        homePageModel.requestGetNewAppVersionInfo(session_token, version_code, onResult);
    }

    /**
     * 请求扫码登录确认接口
     */
    public void requestScanLoginInfo(String session_token, String client_uid, String bind_user_id, BaseModel.OnResult<ScanResultInfo> onResult) {
        // client_uid and bind_user_id are forwarded unchanged with the token.
        homePageModel.requestScanLoginInfo(session_token, client_uid, bind_user_id, onResult);
    }

    /**
     * 请求番茄钟任务保存接口
     */
    public void requestAddTomatoClockInfo(String session_token, String plan_time, String task_name, BaseModel.OnResult<AddTomatoClockInfo> onResult) {
        // plan_time is a String; it is not parsed or range-checked before forwarding.
        homePageModel.requestAddTomatoClockInfo(session_token, plan_time, task_name, onResult);
    }

    /**
     * 请求番茄钟今日时间分页列表接口
     */
    public void requestGetTomatoClockTodayListInfo(String session_token, String today, String pageno, BaseModel.OnResult<TomatoClockTodayListInfo> onResult) {
        // today is passed as a String, so its format is whatever the caller supplies.
        homePageModel.requestGetTomatoClockTodayListInfo(session_token, today, pageno, onResult);
    }

    /**
     * 请求番茄钟总时间分页列表接口
     */
    public void requestGetTomatoClockTotalListInfo(String session_token, String pageno, BaseModel.OnResult<TomatoClockTotalListInfo> onResult) {
        homePageModel.requestGetTomatoClockTotalListInfo(session_token, pageno, onResult);
    }

    /**
     * 请求超级市场列表接口
     */
    public void requestGetSuperMarketListInfo(String session_token, String query_field, String pageno, BaseModel.OnResult<RegisterInfo> onResult) {
        // The result is typed as RegisterInfo, the same type used by the friend actions above.
        homePageModel.requestGetSuperMarketListInfo(session_token, query_field, pageno, onResult);
    }

    /**
     * 请求超级市场课程详情接口
     */
    public void requestGetSuperMarketDetailInfo(String session_token, BaseModel.OnResult<RegisterInfo> onResult) {
        // Only the token is forwarded; the signature has no course id argument.
        homePageModel.requestGetSuperMarketDetailInfo(session_token, onResult);
    }

    /**
     * 请求超级市场支付下单接口
     */
    public void requestGetPaySuperMarketCourseInfo(String session_token, String payment_type_code, String payment_ids, BaseModel.OnResult<PayCourseInfo> onResult) {
        // payment_ids arrives as one String and is forwarded without splitting.
        homePageModel.requestGetPaySuperMarketCourseInfo(session_token, payment_type_code, payment_ids, onResult);
    }

    /**
     * 请求精彩作品接口
     */
    public void requestGetwonderfulInfo(BaseModel.OnResult<PageWonderfulInfo> onResult) {
        // Takes no token; the callback alone is handed to the model.
        homePageModel.requestGetwonderfulInfo(onResult);
    }

}

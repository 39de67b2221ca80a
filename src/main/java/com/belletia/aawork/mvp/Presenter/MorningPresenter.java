/*
 * Collects home-page and morning-reading requests and forwards each one to a single MorningModel.
 * These cover background and label data, monthly check-in dates, plan creation, four ranking
 * lists, cards, diamond payment, incentive categories and lists, invited users, lesson audio,
 * reward claims and make-up check-ins. Every method is void. Each passes its arguments unchanged,
 * in order, with the caller's BaseModel.OnResult, which is the only channel for results. Only the
 * model field is held, so this class imposes no order on calls.
 */
package com.belletia.aawork.mvp.Presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.belletia.aawork.mvp.Entity.AddMorningPlanInfo;
import com.belletia.aawork.mvp.Entity.DayBackgroundInfo;
import com.belletia.aawork.mvp.Entity.GerMendCardInfo;
import com.belletia.aawork.mvp.Entity.GetMyPlanInfo;
import com.belletia.aawork.mvp.Entity.GetThisMonthPunchCardDateInfo;
import com.belletia.aawork.mvp.Entity.InspirationalPlanDetailInfo;
import com.belletia.aawork.mvp.Entity.InspirationalPlanInfo;
import com.belletia.aawork.mvp.Entity.InspirationalPlanListInfo;
import com.belletia.aawork.mvp.Entity.MendCardInfo;
import com.belletia.aawork.mvp.Entity.MoringAllListInfo;
import com.belletia.aawork.mvp.Entity.MorningBigInfo;
import com.belletia.aawork.mvp.Entity.MorningCardInfo;
import com.belletia.aawork.mvp.Entity.MorningZongListInfo;
import com.belletia.aawork.mvp.Entity.MyCardInfo;
import com.belletia.aawork.mvp.Entity.PayCourseInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.SolicitudeUserInfo;
import com.belletia.aawork.mvp.Entity.SpeechRecordInfo;
import com.belletia.aawork.mvp.Entity.ToadyListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.MorningModel;

public class MorningPresenter extends XPresent {

    /**
     * Created once per presenter and never reassigned, so every morning-reading request from this
     * presenter shares one model.
     */
    private MorningModel morningModel =new MorningModel();

    /**获取首页背景图*/
    public void requestMorningBackgroundImageInfo(BaseModel.OnResult<DayBackgroundInfo> onResult) {
        morningModel.requestMorningBackgroundImageInfo(onResult);
    }

    /**获取本月打卡日期列表*/
    public void requestGetMonthClockListInfo(String user_id,String type,  BaseModel.OnResult<GetThisMonthPunchCardDateInfo> onResult) {
        morningModel.requestGetMonthClockListInfo(user_id,type, onResult);
    }

    /**获取首页数据*/
    public void requestMorningBigInfo(String url, String encrypt_key, BaseModel.OnResult<MorningBigInfo> onResult) {
        // Home data is requested with a url and an encrypt_key supplied by the caller.
        // requestUpdateMorningCardInfo below takes the same pair but reports through
        // DayBackgroundInfo instead of MorningBigInfo.
        morningModel.requestMorningBigInfo(url, encrypt_key, onResult);
    }

    /**创建晨读计划*/
    public void requestAddMorningPlanInfo(String user_id, BaseModel.OnResult<AddMorningPlanInfo> onResult) {
        morningModel.requestAddMorningPlanInfo(user_id, onResult);
    }

    /**今日榜单*/
    public void requestTodayList(String type, String uid, BaseModel.OnResult<ToadyListInfo> onResult){
        // The today list and the incentive list both deliver ToadyListInfo, while the gross and
        // reward lists each have their own type. A callback written for one list therefore fits
        // only those lists that share its type.
        morningModel.requestTodayList(type, uid, onResult);
    }

    /**总榜单*/
    public void requestGrossList(String type, String uid, BaseModel.OnResult<MorningZongListInfo> onResult){
        morningModel.requestGrossList(type, uid, onResult);
    }

    /**奖励榜单*/
    public void requestAllList(String type, String uid, BaseModel.OnResult<MoringAllListInfo> onResult){
        morningModel.requestAllList(type, uid, onResult);
    }

    /**激励榜单*/
    public void requestIncentiveList(String type, String uid, BaseModel.OnResult<ToadyListInfo> onResult){
        morningModel.requestIncentiveList(type, uid, onResult);
    }

    /**晨读推荐卡片*/
    public void requestMorningPushCardInfo(BaseModel.OnResult<MorningCardInfo> onResult){
        morningModel.requestMorningPushCardInfo(onResult);
    }

    /**我的卡片*/
    public void requestMyCardInfo(String id, BaseModel.OnResult<MyCardInfo> onResult){
        morningModel.requestMyCardInfo(id, onResult);
    }

    /**获取首页标签数据*/
    public void requestUpdateMorningCardInfo(String url, String encrypt_key, BaseModel.OnResult<DayBackgroundInfo> onResult) {
        morningModel.requestUpdateMorningCardInfo(url, encrypt_key, onResult);
    }

    /**激励计划&值日带讲-支付钻石*/
    public void requestPayIncentivePurchaseInfo(String plan_info_id, String purchase_user_id, String id, String key, BaseModel.OnResult<PayCourseInfo> onResult) {
        // Forwards four strings in the order plan_info_id, purchase_user_id, id, key. All four are
        // String, so the compiler cannot catch a swap between them.
        morningModel.requestPayIncentivePurchaseInfo(plan_info_id, purchase_user_id, id, key, onResult);
    }

    /**激励计划-激励分类*/
    public void requestPurchaseClassListInfo(String type, String category_id, BaseModel.OnResult<InspirationalPlanInfo> onResult) {
        morningModel.requestPurchaseClassListInfo(type, category_id, onResult);
    }

    /** 激励计划-2列表（公开计划）推荐计划列表 */
    public void requestPurchaseListInfo(String type, String category_id, String page, BaseModel.OnResult<InspirationalPlanListInfo> onResult) {
        // Takes the same type and category_id pair as the category request above, plus a page
        // string for paging.
        morningModel.requestPurchaseListInfo(type, category_id, page, onResult);
    }

    /**激励计划详情*/
    public void requestPlanDetailInfo(String id, BaseModel.OnResult<InspirationalPlanDetailInfo> onResult) {
        morningModel.requestPlanDetailInfo(id, onResult);
    }

    /**邀请推荐用户*/
    public void requestSolicitudeUserInfo(String page, String recommend_current_user_id, BaseModel.OnResult<SolicitudeUserInfo> onResult) {
        morningModel.requestSolicitudeUserInfo(page, recommend_current_user_id, onResult);
    }

    /**晨读值日带讲 听课*/
    public void requestGetSpeechPlanAudioInfo(String id, String plan_id, String page, String plan_type, BaseModel.OnResult<SpeechRecordInfo> onResult) {
        // Passes id, plan_id, page and plan_type in that order, all as strings, and reports
        // through SpeechRecordInfo.
        morningModel.requestGetSpeechPlanAudioInfo(id, plan_id, page, plan_type, onResult);
    }

    /** 晨读 领取007利益*/
    public void requestGetGrossTopListAudioInfo(String id, String discipleTodayUserId, String discipleTodayUserIdKey, BaseModel.OnResult<ToadyListInfo> onResult) {
        // Both reward claims send an id with a user id and that user's key. This one reports
        // through ToadyListInfo, while the second-popup claim below reports through RegisterInfo.
        morningModel.requestGetGrossTopListAudioInfo(id, discipleTodayUserId, discipleTodayUserIdKey, onResult);
    }

    /** 晨读 领取001利益二次弹窗*/
    public void requestGetTodayTopListAudioInfo(String id, String todayUserId, String todayUserIdKey, BaseModel.OnResult<RegisterInfo> onResult) {
        morningModel.requestGetTodayTopListAudioInfo(id, todayUserId, todayUserIdKey, onResult);
    }

    /** 每日督导-我的计划（激励/晨读）*/
    public void requestGetMyPlanInfo(String plan_id, BaseModel.OnResult<GetMyPlanInfo> onResult) {
        morningModel.requestGetMyPlanInfo(plan_id, onResult);
    }

    /** 晨读完成补卡弹窗提示**/
    public void requestGetMendCardInfo(String id, BaseModel.OnResult<GerMendCardInfo> onResult){
        // The prompt call here and the make-up call below take the same id but return different
        // types, GerMendCardInfo and MendCardInfo.
        morningModel.requestGetMendCardInfo(id,onResult);
    }

    /** 晨读点击完成补卡*/
    public void requestMendCardInfo(String id, BaseModel.OnResult<MendCardInfo> onResult){
        morningModel.requestMendCardInfo(id,onResult);
    }
}

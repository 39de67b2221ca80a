/*
 * Gathers the requests for the user's own section and passes each one straight to a single
 * MineModel. These cover invitation lists of five kinds, daily progress, level and diamond info,
 * user and live-room details, identity, mobile and password changes, and daily tasks and liveness
 * rewards. Methods return nothing. Arguments go through unchanged and in order with the caller's
 * BaseModel.OnResult, which is the only path back for data. Several requests share a result type:
 * both user-detail lookups use GetAppointUserDetailInfo, and the task and reward calls use
 * RegisterInfo, so one callback type can serve more than one request.
 */
package com.belletia.aawork.mvp.Presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.belletia.aawork.mvp.Entity.GetAppointUserDetailInfo;
import com.belletia.aawork.mvp.Entity.GetExchangeInfo;
import com.belletia.aawork.mvp.Entity.GetLevelDetailInfo;
import com.belletia.aawork.mvp.Entity.GetMyExpensiveInfo;
import com.belletia.aawork.mvp.Entity.GetUserDetailInfo;
import com.belletia.aawork.mvp.Entity.IdentityCardAmendMobileInfo;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoFX;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoJS;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoJX;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoOB;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoYH;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.TodayTaskListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.MineModel;

public class MinePresenter extends XPresent {

    /**
     * One model per presenter, created at construction and never replaced here; separate presenter
     * instances each get their own.
     */
    private MineModel mineModel =new MineModel();

    /**我邀请的事-辅助*/
    public void requestMineSolicitudeInfoFX(String status, String page, String dane_type, BaseModel.OnResult<MineSolicitudeInfoFX> onResult) {
        // The five invitation methods share the same status, page and dane_type signature and
        // differ only in the model method and the result type. Paging and filter values stay
        // strings exactly as the caller gives them.
        mineModel.requestMineSolicitudeInfoFX(status, page, dane_type, onResult);
    }

    /**我邀请的事-见习*/
    public void requestMineSolicitudeInfoJX(String status, String page, String dane_type, BaseModel.OnResult<MineSolicitudeInfoJX> onResult) {
        mineModel.requestMineSolicitudeInfoJX(status, page, dane_type, onResult);
    }

    /**我邀请的事-旁观*/
    public void requestMineSolicitudeInfoOB(String status, String page, String dane_type, BaseModel.OnResult<MineSolicitudeInfoOB> onResult) {
        mineModel.requestMineSolicitudeInfoOB(status, page, dane_type, onResult);
    }

    /**我邀请的事-见识*/
    public void requestMineSolicitudeInfoJS(String status, String page, String dane_type, BaseModel.OnResult<MineSolicitudeInfoJS> onResult) {
        mineModel.requestMineSolicitudeInfoJS(status, page, dane_type, onResult);
    }

    /**我邀请的事-婴皇*/
    public void requestMineSolicitudeInfoYH(String status, String page, String dane_type, BaseModel.OnResult<MineSolicitudeInfoYH> onResult) {
        mineModel.requestMineSolicitudeInfoYH(status, page, dane_type, onResult);
    }

    /**今日动态详情-动态进度*/
    public void requestMyCurrentDayPlanProgressInfo(BaseModel.OnResult<MyCurrentDayPlanProgress> onResult) {
        // Only the callback is forwarded, so the request sends no caller-chosen parameters from
        // this layer.
        mineModel.requestMyCurrentDayPlanProgressInfo(onResult);
    }

    /**能量兑换*/
    public void requestGetLevelDetailInfo(BaseModel.OnResult<GetLevelDetailInfo> onResult) {
        mineModel.requestGetLevelDetailInfo(onResult);
    }

    /**我的钻石*/
    public void requestGetMyExpensiveInfo(BaseModel.OnResult<GetMyExpensiveInfo> onResult) {
        mineModel.requestGetMyExpensiveInfo(onResult);
    }

    /**我的钻石列表*/
    public void requestGetExchangeInfo(String page, BaseModel.OnResult<GetExchangeInfo> onResult) {
        // The model method is named requestGetExChangeInfo, spelled differently from this method,
        // which matters when tracing the call; page is forwarded as a string.
        mineModel.requestGetExChangeInfo(page, onResult);
    }

    /** 获取用户详情接口*/
    public void requestGetUserDetailInfo(BaseModel.OnResult<GetUserDetailInfo> onResult) {
        mineModel.requestGetUserDetailInfo(onResult);
    }

    /** 获取指定用户直播间详情*/
    public void requestGetAppointUserDetailInfo(String user_id, BaseModel.OnResult<GetAppointUserDetailInfo> onResult) {
        // Looks the user up by user_id. The next method reaches the same result type by im_id
        // instead, so one callback implementation can handle both lookups.
        mineModel.requestGetAppointUserDetailInfo(user_id, onResult);
    }
    /** 二维码*/
    public void requestImidGetAppointUserDetailInfo(String im_id, BaseModel.OnResult<GetAppointUserDetailInfo> onResult){
        mineModel.requestImidGetAppointUserDetailInfo(im_id,onResult);
    }
    /**身份认证/更换手机号*/
    public void requestGetIdentityCardAmendMobileInfo(String sms_code, String mobile, String mobile_code, String id_card, String front_img, String back_img, String hand_id_card_img, BaseModel.OnResult<IdentityCardAmendMobileInfo> onResult) {
        // All seven values are String and are passed positionally: sms_code, mobile, mobile_code,
        // id_card, then the front, back and hand-held image values. Swapping two of them in either
        // signature would compile and silently send the wrong field.
        mineModel.requestGetIdentityCardAmendMobileInfo(sms_code, mobile, mobile_code, id_card, front_img, back_img, hand_id_card_img, onResult);
    }

    /**修改密码*/
    public void requestGetPwdAmendMobileInfo(String old_password, String new_password, String sms_code, BaseModel.OnResult<IdentityCardAmendMobileInfo> onResult) {
        // Shares IdentityCardAmendMobileInfo with the identity and mobile change above, so both
        // flows report through the same callback type.
        mineModel.requestGetPwdAmendMobileInfo(old_password, new_password, sms_code, onResult);
    }

    /** 每日任务列表*/
    public void requestGetEveryDayTaskListInfo(String uid, String plan_id, String plan_info_id, BaseModel.OnResult<TodayTaskListInfo> onResult) {
        // The task list is keyed by uid, plan_id and plan_info_id, while claiming a task below
        // needs only an id and a key, and that claim reports through RegisterInfo.
        mineModel.requestGetEveryDayTaskListInfo(uid, plan_id, plan_info_id, onResult);
    }

    /** 每日任务领取*/
    public void requestGetEveryDayTaskReceiveInfo(String id, String key, BaseModel.OnResult<RegisterInfo> onResult) {
        mineModel.requestGetEveryDayTaskReceiveInfo(id, key, onResult);
    }

    /** 领取奖励列表*/
    public void requestGetLivenessRuleListInfo(String uid, String plan_info_id, BaseModel.OnResult<RegisterInfo> onResult) {
        // The reward list and the reward exchange below both report through RegisterInfo, the same
        // type as a task claim.
        mineModel.requestGetLivenessRuleListInfo(uid, plan_info_id, onResult);
    }

    /** 领取奖励*/
    public void requestGetLivenessRuleExchangeInfo(String id, BaseModel.OnResult<RegisterInfo> onResult) {
        mineModel.requestGetLivenessRuleExchangeInfo(id, onResult);
    }
}

/*
 * Sends the personal-centre requests: carousel summaries, plan progress, level and spending
 * details, identity and user lookups, mobile or account upgrades, and daily tasks with their
 * activity rewards. Every method follows one pattern: it puts its arguments into a RequestParam
 * through the builder, and some set no keys at all. It then calls the matching post method on the
 * service from ModelApiManage.API(n) with the app id, app secret, App.getToken(),
 * App.enjoyapp_info and the parameter map, and gives that call and a BaseModel.ModelResult
 * wrapping the caller's OnResult to ModelApiManage.requestApiOnResult. The class has no fields, so
 * calls share only what App holds and may run in any order. Results reach callers only through
 * their callbacks.
 */
package com.belletia.aawork.mvp.Model;

import com.belletia.aawork.App;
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
import com.belletia.aawork.mvp.ModelApiManage;
import com.belletia.aawork.mvp.Presenter.MyCurrentDayPlanProgress;
import com.belletia.aawork.mvp.RequestParam;

/**
 * 描述 个人中心调用的接口
 */
public class MineModel {
    /**
     * 我的轮播消息(发布需求)
     *
     * @param page
     * @param pagesize
     * @param type
     * @param result
     */
    public void requestMineSolicitudeInfoFX(String page,
                                            String pagesize,
                                            String type,
                                            BaseModel.OnResult<MineSolicitudeInfoFX> result) {
        // The five carousel requests build this same page/pagesize/type body and differ only in
        // service method and result type; type is forwarded as given.
        RequestParam requestParam = new RequestParam.Builder()
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .setParam("type", type)
                .builder();

        // Personal-centre calls add App.getToken() as the third argument, which the login calls do
        // not.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1).postMineSolicitudeInfoFX(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }

    /**
     * 我的轮播消息(接单总览)
     *
     * @param page
     * @param pagesize
     * @param type
     * @param result
     */
    public void requestMineSolicitudeInfoJX(String page,
                                            String pagesize,
                                            String type,
                                            BaseModel.OnResult<MineSolicitudeInfoJX> result) {
        // Same keys as requestMineSolicitudeInfoFX. A page of "2" with pagesize "20" is sent as
        // those exact strings, with no conversion here.
        RequestParam requestParam = new RequestParam.Builder()
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .setParam("type", type)
                .builder();

        // Delivers a MineSolicitudeInfoJX to the callback through the ModelResult wrapper.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1).postMineSolicitudeInfoJX(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
               App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }

    /**
     * 我的轮播消息(订单总览)
     *
     * @param page
     * @param pagesize
     * @param type
     * @param result
     */
    public void requestMineSolicitudeInfoOB(String page,
                                            String pagesize,
                                            String type,
                                            BaseModel.OnResult<MineSolicitudeInfoOB> result) {
        // Same three keys again. Nothing here checks that page or pagesize are numeric, so any
        // value given is sent as it is.
        RequestParam requestParam = new RequestParam.Builder()
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .setParam("type", type)
                .builder();

        // postMineSolicitudeInfoOB, on the same API(1) service as the other carousel calls.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1).postMineSolicitudeInfoOB(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }

    /**
     * 我的轮播消息(技师概述)
     *
     * @param page
     * @param pagesize
     * @param type
     * @param result
     */
    public void requestMineSolicitudeInfoJS(String page,
                                            String pagesize,
                                            String type,
                                            BaseModel.OnResult<MineSolicitudeInfoJS> result) {
        // Same page/pagesize/type body as the other carousel requests.
        RequestParam requestParam = new RequestParam.Builder()
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .setParam("type", type)
                .builder();
        // The five carousel results are separate classes, so each call needs an OnResult of its
        // own result type.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1).postMineSolicitudeInfoJS(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }

    /**
     * 我的轮播消息(店铺收益)
     *
     * @param page
     * @param pagesize
     * @param type
     * @param result
     */
    public void requestMineSolicitudeInfoYH(String page,
                                            String pagesize,
                                            String type,
                                            BaseModel.OnResult<MineSolicitudeInfoYH> result) {
        // Each carousel method builds its own RequestParam, so adding a key to one body does not
        // change the others.
        RequestParam requestParam = new RequestParam.Builder()
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .setParam("type", type)
                .builder();

        // Same argument layout as the other carousel calls.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1).postMineSolicitudeInfoYH(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }

    /**
     * 我的最近一天计划
     *
     * @param result
     */
    public void requestMyCurrentDayPlanProgressInfo(BaseModel.OnResult<MyCurrentDayPlanProgress> result) {
        // No keys are set, so the body is whatever an empty builder yields and only the fixed
        // arguments below go with the request.
        RequestParam requestParam = new RequestParam.Builder()
                .builder();
        // Uses postMyCurrentDayPlanProgressInfo on API(1); the result reaches the caller as a
        // MyCurrentDayPlanProgress.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1).postMyCurrentDayPlanProgressInfo(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }

    /**
     * 个人升级等级详情——
     *
     * @param result
     */
    public void requestGetLevelDetailInfo(BaseModel.OnResult<GetLevelDetailInfo> result) {
        // Empty body, as in the day-plan request.
        RequestParam requestParam = new RequestParam.Builder()
                .builder();
        // postGetLevelDetailInfo on API(1), with the usual five arguments.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1).postGetLevelDetailInfo(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
               App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }

    /**
     * 我的花销——
     *
     * @param result
     */
    public void requestGetMyExpensiveInfo(BaseModel.OnResult<GetMyExpensiveInfo> result) {
        // Empty body: spending details are requested with no paging or filter keys.
        RequestParam requestParam = new RequestParam.Builder()
                .builder();
        // postGetMyExpensiveInfo on API(1).
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1).postGetMyExpensiveInfo(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }

    /**
     * 兑换等级——
     *
     * @param level
     * @param result
     */
    public void requestGetExChangeInfo(String level,
                                       BaseModel.OnResult<GetExchangeInfo> result) {
        // level is the only key and is forwarded as a string, so its format is up to the caller.
        RequestParam requestParam = new RequestParam.Builder()
                .setParam("level", level)
                .builder();
        // The result is delivered as a GetExchangeInfo.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1).postGetExchangeInfo(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }



    /**
     * 身份证信息——
     *
     * @param result
     */
    public void requestGetUserDetailInfo(BaseModel.OnResult<GetUserDetailInfo> result) {
        // Takes nothing but the callback, so the only per-user value sent is App.getToken().
        RequestParam requestParam = new RequestParam.Builder()
                .builder();
        // postGetUserDetailInfo on API(1).
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1).postGetUserDetailInfo(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
               App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }

    /**
     * 查询指定用户的信息——
     *
     * @param userId
     * @param result
     */
    public void requestGetAppointUserDetailInfo(String userId,BaseModel.OnResult<GetAppointUserDetailInfo> result) {
        // Looks up a user by "userId". requestImidGetAppointUserDetailInfo does the same by "imId"
        // and delivers the same GetAppointUserDetailInfo type, so one callback can serve both
        // lookups.
        RequestParam requestParam = new RequestParam.Builder()
                .setParam("userId",userId)
                .builder();
        // postGetAppointUserDetailInfo on API(1).
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1).postGetAppointUserDetailInfo(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }

    /**
     * 根据环信查询指定用户的信息——
     *
     * @param imId
     * @param result
     */
    public void requestImidGetAppointUserDetailInfo(String imId,BaseModel.OnResult<GetAppointUserDetailInfo> result) {
        // Only imId is set; userId is not sent with this lookup.
        RequestParam requestParam = new RequestParam.Builder()
                .setParam("imId",imId)
                .builder();
        // Separate endpoint from the userId lookup, with the same result type.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1).postImidGetAppointUserDetailInfo(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
              App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));
    }

    /**
     *  通过身份证升级账号或修改手机
     * @param result
     */
    public void requestGetIdentityCardAmendMobileInfo(String newMobile,String type,String imageUrls,String videoUrls,String audioUrls,
                                            String paramValue1,String paramValue2,
                                            BaseModel.OnResult<IdentityCardAmendMobileInfo> result){
        // Seven keys taken directly from the parameters. imageUrls, videoUrls and audioUrls are
        // each a single string, so a caller with several URLs must join them before calling.
        RequestParam requestParam=new RequestParam.Builder()
                .setParam("newMobile",newMobile)
                .setParam("type",type)
                .setParam("imageUrls",imageUrls)
                .setParam("videoUrls",videoUrls)
                .setParam("audioUrls",audioUrls)
                .setParam("paramValue1",paramValue1)
                .setParam("paramValue2",paramValue2)
                .builder();
        // Goes through API(2) like the login calls, unlike most requests in this class, but still
        // passes App.getToken().
        ModelApiManage.requestApiOnResult(ModelApiManage.API(2).postGetIdentityCardAmendMobileInfo(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));

    }

    /**
     * *根据密码升级账号或修改手机
     * @param result
     */
    public void requestGetPwdAmendMobileInfo(String mobile, String code, String pwd,
                                             BaseModel.OnResult<IdentityCardAmendMobileInfo> result){
        // Sends mobile, code and pwd, and returns the same IdentityCardAmendMobileInfo type as the
        // identity-card request, so both can share a callback.
        RequestParam requestParam=new RequestParam.Builder()
                .setParam("mobile",mobile)
                .setParam("code",code)
                .setParam("pwd",pwd)
                .builder();
        // postGetPwdAmendMobileInfo on API(2), with the same argument layout as the identity-card
        // request.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(2).postGetPwdAmendMobileInfo(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));

    }
    /**
     * @description:每日任务列表
     *
     */
    public void requestGetEveryDayTaskListInfo(String taskYmd,String page,String pageSize,
            BaseModel.OnResult<TodayTaskListInfo> result){
        // The pageSize argument is sent under the lowercase key "pagesize", the spelling every
        // paged request in this class uses; taskYmd is passed through as given.
        RequestParam requestParam=new RequestParam.Builder()
                .setParam("taskYmd",taskYmd)
                .setParam("page",page)
                .setParam("pagesize",pageSize)
                .builder();
        // The daily-task list, receive and liveness exchange requests all go through API(5).
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postEveryDayTaskListInfo(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));

    }
    /**
     * @description:统计每日任务收到的活跃度奖励
     *
     */
    public void requestGetEveryDayTaskReceiveInfo(String taskId,String ymd,
            BaseModel.OnResult<RegisterInfo> result){
        // taskId and ymd are the only keys, forwarded as given. The callback is typed
        // RegisterInfo, as are the two liveness requests below.
        RequestParam requestParam=new RequestParam.Builder()
                .setParam("taskId",taskId)
                .setParam("ymd",ymd)
                .builder();
        // postEveryDayTaskReceiveInfo on API(5).
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postEveryDayTaskReceiveInfo(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));

    }
    /**
     * @description:获取活跃度规则列表
     *
     */
    public void requestGetLivenessRuleListInfo(String page,String pageSize,
            BaseModel.OnResult<RegisterInfo> result){
        // Same pageSize-to-"pagesize" mapping as the task list.
        RequestParam requestParam=new RequestParam.Builder()
                .setParam("page",page)
                .setParam("pagesize",pageSize)
                .builder();
        // The rule list uses API(2), while the neighbouring task and exchange requests use API(5).
        ModelApiManage.requestApiOnResult(ModelApiManage.API(2).postEveryDayTaskLivenessRuleListInfo(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));

    }



    /**
     * @description:兑换活跃度规则列表
     *
     */
    public void requestGetLivenessRuleExchangeInfo(String ruleId,
            BaseModel.OnResult<RegisterInfo> result){
        // ruleId is the only key sent.
        RequestParam requestParam=new RequestParam.Builder()
                .setParam("ruleId",ruleId)
                .builder();
        // The exchange uses API(5) and, like the receive and rule-list calls, delivers a
        // RegisterInfo.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postEveryDayTaskLivenessExchangeInfo(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                App.getToken(),
                App.enjoyapp_info,
                requestParam.getParams()
        ),new BaseModel.ModelResult<>(result));

    }
}

/*
 * Each public method here turns one plan-related action (listing, searching, joining, leaving,
 * deleting, creating, commenting, praising, ranking, banners, check-in cards) into a single POST
 * call through ModelApiManage. Each method follows the same three steps: collect its arguments
 * into a RequestParam with the builder, pass the resulting map to the matching API endpoint along
 * with the same two constant strings, the current App token and App.enjoyapp_info, and hand the
 * call to requestApiOnResult with a BaseModel.ModelResult wrapping the caller's OnResult. The
 * class keeps no fields, so calls are independent of each other and need no set-up or fixed order.
 * Arguments are forwarded as given, with no checks on emptiness or format in this class.
 */
package com.belletia.aawork.mvp.Model;

import com.belletia.aawork.App;
import com.belletia.aawork.mvp.Entity.CreatePlanInfo;
import com.belletia.aawork.mvp.Entity.ExitPlanInfo;
import com.belletia.aawork.mvp.Entity.GetMyRelatedPlanInfo;
import com.belletia.aawork.mvp.Entity.GetPlanCardInfo;
import com.belletia.aawork.mvp.Entity.MotivationPlanDetailInfo;
import com.belletia.aawork.mvp.Entity.MotivationPlanInfo;
import com.belletia.aawork.mvp.Entity.MotivationPlanListInfo;
import com.belletia.aawork.mvp.Entity.NewDeletePlanInfo;
import com.belletia.aawork.mvp.Entity.PayPlanInfo;
import com.belletia.aawork.mvp.Entity.PlanBannerInfo;
import com.belletia.aawork.mvp.Entity.PlanCommentInfo;
import com.belletia.aawork.mvp.Entity.PlanMemberListInfo;
import com.belletia.aawork.mvp.Entity.PlanPraiseInfo;
import com.belletia.aawork.mvp.Entity.PlanPublishCommentInfo;
import com.belletia.aawork.mvp.Entity.PlanTodayRankingInfo;
import com.belletia.aawork.mvp.ModelApiManage;
import com.belletia.aawork.mvp.RequestParam;

/**
 * A stateless model with no fields, so one instance can serve many requests, and methods can be
 * called in any order or repeatedly.
 */
public class MotivationPlanModel {

    //获取类型信息
    public void requestMotivationPlanTypeInfo(BaseModel.OnResult<MotivationPlanInfo> mPlanResult){
        // No setParam calls precede builder(), so the request carries an empty parameter map and
        // only the token and app info identify the caller.
        RequestParam param = new RequestParam.Builder().builder();
        // API(5) selects the service used by almost every method here; the same constant app id
        // and sign strings, App.getToken() and App.enjoyapp_info go first in every call, and the
        // parameter map goes last.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postMotivationPlanTypeInfo(
                "YOUR_APP_ID", "YOUR_APP_SIGN",App.getToken(),App.enjoyapp_info,param.getParams()),
                new BaseModel.ModelResult<>(mPlanResult));
    }

    //获取某个预设计划列表
    public void requestGetMotivationPlanListInfo(String categoryId, String planType, String page, String pagesize,
                                               BaseModel.OnResult<MotivationPlanListInfo> mResult){
        // Paging values arrive as strings and are sent unchanged, so the caller decides the page
        // numbering and size; for example, page "1" with pagesize "10" is passed exactly as those
        // two strings.
        RequestParam param = new RequestParam.Builder()
                .setParam("categoryId",categoryId)
                .setParam("planType",planType)
                .setParam("page",page)
                .setParam("pagesize",pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postGetMotivationalPlanListInfo(
                "YOUR_APP_ID", "YOUR_APP_SIGN",App.getToken(),App.enjoyapp_info,param.getParams()),
                new BaseModel.ModelResult<>(mResult));
    }

    //加入某个预设计划
    public void requestJoinMotivationPlanInfo(String categoryId, BaseModel.OnResult<PayPlanInfo> mResult){
        // The argument is named categoryId but is sent under the key "planId", so callers must
        // pass the plan's id, not a category id.
        RequestParam param = new RequestParam.Builder()
                .setParam("planId",categoryId)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postJoinMotivationalPlanInfo(
                "YOUR_APP_ID", "YOUR_APP_SIGN",App.getToken(),App.enjoyapp_info,param.getParams()),
                new BaseModel.ModelResult<>(mResult));
    }

    //某个预设计划详情信息
    public void requestMotivationPlanDetailInfo(String categoryId, BaseModel.OnResult<MotivationPlanDetailInfo> mResult){
        // Here the same kind of argument goes out under the key "id" rather than "planId", because
        // each endpoint expects its own key name.
        RequestParam param = new RequestParam.Builder()
                .setParam("id",categoryId)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postMotivationalPlanDetailInfo(
                "YOUR_APP_ID", "YOUR_APP_SIGN",App.getToken(),App.enjoyapp_info,param.getParams()),
                new BaseModel.ModelResult<>(mResult));
    }

    //某个预设计划评论列表
    public void requestMotivationPlanCommentListInfo(String categoryId,String page, String pagesize,
                                                 BaseModel.OnResult<PlanCommentInfo> mResult){
        // The plan id goes under "planId" next to the paging pair, so one plan's comments can be
        // fetched one page at a time.
        RequestParam param = new RequestParam.Builder()
                .setParam("planId",categoryId)
                .setParam("page",page)
                .setParam("pagesize",pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postMotivationalPlanCommentListInfo(
                "YOUR_APP_ID", "YOUR_APP_SIGN",App.getToken(),App.enjoyapp_info,param.getParams()),
                new BaseModel.ModelResult<>(mResult));
    }

    //获取打卡卡片信息
    public void requestGetPlanCardInfo(String date, BaseModel.OnResult<GetPlanCardInfo> mResult){
        // The date string is sent under the key "ymd" without parsing, so whatever format the
        // caller builds reaches the server as is.
        RequestParam param = new RequestParam.Builder()
                .setParam("ymd",date)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postGetPlanCardInfo(
                "YOUR_APP_ID", "YOUR_APP_SIGN",App.getToken(),App.enjoyapp_info,param.getParams()),
                new BaseModel.ModelResult<>(mResult));
    }

    //获取我相关的计划
    public void requestGetMyRelatedPlanInfo(String type, BaseModel.OnResult<GetMyRelatedPlanInfo> mResult){
        // The type string passes through unchanged, so the same endpoint can return different
        // related-plan lists depending on what the caller passes.
        RequestParam param = new RequestParam.Builder()
                .setParam("type",type)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postGetMyRelatedPlanInfo(
                "YOUR_APP_ID", "YOUR_APP_SIGN",App.getToken(),App.enjoyapp_info,param.getParams()),
                new BaseModel.ModelResult<>(mResult));
    }

    //获取计划点赞信息
    public void requestGetPlanPraiseInfo(String planCommentId,String type, BaseModel.OnResult<PlanPraiseInfo> mResult){
        // Praise targets a comment by its planCommentId rather than a plan, and the type string
        // goes with it to the server unchanged.
        RequestParam param = new RequestParam.Builder()
                .setParam("planCommentId",planCommentId)
                .setParam("type",type)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postGetPlanPraiseInfo(
                "YOUR_APP_ID", "YOUR_APP_SIGN",App.getToken(),App.enjoyapp_info,param.getParams()),
                new BaseModel.ModelResult<>(mResult));
    }

    //发表计划评论
    public void requestPublishPlanCommentInfo(String planId,String applyCommentId,String content,
                                              String types,String images,String audios,
                                              String videos, BaseModel.OnResult<PlanPublishCommentInfo> mResult){
        // All seven values are strings, so media lists and types must already be joined into
        // single strings by the caller before this call.
        RequestParam param = new RequestParam.Builder()
                .setParam("planId",planId)
                .setParam("applyCommentId",applyCommentId)
                .setParam("content",content)
                .setParam("types",types)
                .setParam("images",images)
                .setParam("audios",audios)
                .setParam("videos",videos)
                .builder();
        // The comment form carries planId together with applyCommentId; both are sent as given,
        // with no checks in this method.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postPublishPlanCommentInfo(
                "YOUR_APP_ID", "YOUR_APP_SIGN",App.getToken(),App.enjoyapp_info,param.getParams()),
                new BaseModel.ModelResult<>(mResult));
    }

    //获取精选打卡计划列表
    public void requestGetSelectPlanListInfo(String page,String pagesize, BaseModel.OnResult<GetMyRelatedPlanInfo> mResult){
        // The selected-plan list returns the same GetMyRelatedPlanInfo type as
        // requestGetMyRelatedPlanInfo, so both can share the same callback handling.
        RequestParam param = new RequestParam.Builder()
                .setParam("page",page)
                .setParam("pagesize",pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postSelectPlanListInfo(
                "YOUR_APP_ID", "YOUR_APP_SIGN",App.getToken(),App.enjoyapp_info,param.getParams()),
                new BaseModel.ModelResult<>(mResult));
    }

    //搜索计划
    public void requestGetSearchPlanListInfo(String keyword,String page, String pagesize,
                                          BaseModel.OnResult<MotivationPlanListInfo> mResult) {
        // The keyword is sent as given, with the same page and pagesize keys as the other paged
        // lists, and the reply uses the same MotivationPlanListInfo type as the preset plan list.
        RequestParam param = new RequestParam.Builder()
                .setParam("keyword",keyword)
                .setParam("page",page)
                .setParam("pagesize",pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postSearchPlanListInfo(
                "YOUR_APP_ID", "YOUR_APP_SIGN",App.getToken(),App.enjoyapp_info,param.getParams()),
                new BaseModel.ModelResult<>(mResult));
    }

    //获取某个计划的成员情况
    public void requestGetPlanMemberListInfo(String planId, BaseModel.OnResult<PlanMemberListInfo> mResult){
        RequestParam param = new RequestParam.Builder()
                .setParam("planId",planId)
                .builder();
        // Unlike the other methods in this class, this call goes through ModelApiManage.API(1)
        // instead of API(5), so changing the selector elsewhere does not affect this one.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1).postPlanMemberListInfo(
                "YOUR_APP_ID", "YOUR_APP_SIGN",App.getToken(),App.enjoyapp_info,param.getParams()),
                new BaseModel.ModelResult<>(mResult));
    }

    //获取某个计划的今日排行榜
    public void requestGetPlanTodayRankingListInfo(String planId,String page,String pagesize,
                                                   BaseModel.OnResult<PlanTodayRankingInfo> mResult){
        // The ranking is fetched page by page for one plan, using the same planId key as the
        // member and comment requests.
        RequestParam param = new RequestParam.Builder()
                .setParam("planId",planId)
                .setParam("page",page)
                .setParam("pagesize",pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postPlanTodayRankingListInfo(
                "YOUR_APP_ID", "YOUR_APP_SIGN",App.getToken(),App.enjoyapp_info,param.getParams()),
                new BaseModel.ModelResult<>(mResult));
    }

    //获取计划的banner信息
    public void requestGetPlanBannerListInfo(String page, String pagesize,
                                          BaseModel.OnResult<PlanBannerInfo> mResult){
        // Banners take only paging parameters; no plan or category id is sent.
        RequestParam param = new RequestParam.Builder()
                .setParam("page",page)
                .setParam("pagesize",pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postPlanBannerListInfo(
                "YOUR_APP_ID", "YOUR_APP_SIGN",App.getToken(),App.enjoyapp_info,param.getParams()),
                new BaseModel.ModelResult<>(mResult));
    }

    //退出某个计划
    public void requestGetExitPlanInfo(String categoryId, BaseModel.OnResult<ExitPlanInfo> mResult){
        // The argument named categoryId is again sent as "planId", as in the join request, so
        // leaving a plan uses the same identifier the caller used to join it.
        RequestParam param = new RequestParam.Builder()
                .setParam("planId",categoryId)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postGetExitPlanInfo(
                "YOUR_APP_ID", "YOUR_APP_SIGN",App.getToken(),App.enjoyapp_info,param.getParams()),
                new BaseModel.ModelResult<>(mResult));
    }


    //删除计划列表的计划
    public void requestGetDelelePlanInfo(String id,String code, BaseModel.OnResult<NewDeletePlanInfo> mResult) {
        // Deleting sends both an id and a code string; this method forwards both unchanged and
        // does not read or check them.
        RequestParam param = new RequestParam.Builder()
                .setParam("id",id)
                .setParam("code",code)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postGetDeletePlanInfo(
                "YOUR_APP_ID", "YOUR_APP_SIGN",App.getToken(),App.enjoyapp_info,param.getParams()),
                new BaseModel.ModelResult<>(mResult));
    }


    //创建计划
    public void requestCreateMotivationalPlanInfo(String categoryId, String title, String introduction,
                                                  String planType, String isPay, String isIncentiveRecommend,
                                                  String price, String contentImageUrls, String joinCount,
                                                  String proclamation, String persistDays, String clockMode, String status,
                                                  String sort, String maxHiatusClockTimes, String maxRepairTimes,
                                                  String images, String content, long beginTime, String linkUrl,
                                                  String isOfficialPublish, String deleteFlag, String commitAutoClockRequire,
                                                  long clockStartTime, long clockEndTime, BaseModel.OnResult<CreatePlanInfo> mResult) {
        // Several keys differ from the parameter names: isPay is sent as "isCharge" and sort as
        // "sortNumber", so renaming a parameter does not change the request key, and changing a
        // key string does.
        RequestParam param = new RequestParam.Builder()
                .setParam("categoryId",categoryId)
                .setParam("title",title)
                .setParam("introduction",introduction)
                .setParam("planType",planType)
                .setParam("isCharge",isPay)
                .setParam("isIncentiveRecommend",isIncentiveRecommend)
                .setParam("price",price)
                .setParam("contentImageUrls",contentImageUrls)
                .setParam("joinCount",joinCount)
                .setParam("proclamation",proclamation)
                .setParam("persistDays",persistDays)
                .setParam("clockMode",clockMode)
                .setParam("status",status)
                .setParam("sortNumber",sort)
                .setParam("maxHiatusClockTimes",maxHiatusClockTimes)
                .setParam("maxRepairTimes",maxRepairTimes)
                .setParam("images",images)
                .setParam("content",content)
                .setParam("beginTime", beginTime)
                .setParam("linkUrl", linkUrl)
                .setParam("isOfficialPublish", isOfficialPublish)
                .setParam("deleteFlag",deleteFlag)
                .setParam("commitAutoClockRequire",commitAutoClockRequire)
                .setParam("clockStartTime", clockStartTime)
                .setParam("clockEndTime",clockEndTime)
                .builder();
        // The CreatePlanInfo reply comes back through the ModelResult built from mResult, the same
        // way as for every other request in this class.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(5).postCreateMotivationalPlanInfo(
                "YOUR_APP_ID", "YOUR_APP_SIGN",App.getToken(),App.enjoyapp_info,param.getParams()),
                new BaseModel.ModelResult<>(mResult));
    }
}

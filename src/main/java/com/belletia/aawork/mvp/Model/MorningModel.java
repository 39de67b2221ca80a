/*
 * Wraps one server endpoint per method for the morning-reading, motivational plan and course
 * screens. Each method collects its arguments into a RequestParam through the builder. It then
 * hands that endpoint's post call to ModelApiManage.requestApiOnResult, together with the two
 * fixed app strings, the current getToken() value, App.enjoyapp_info and the params map. The reply
 * reaches the caller only through the BaseModel.OnResult it passed in, wrapped in a new
 * BaseModel.ModelResult. Every method returns void, and the class has no fields, so calls share no
 * state here.
 */
package com.belletia.aawork.mvp.Model;

import com.belletia.aawork.App;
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
import com.belletia.aawork.mvp.ModelApiManage;
import com.belletia.aawork.mvp.RequestParam;

import static com.belletia.aawork.App.getToken;
import static com.belletia.aawork.mvp.ModelApiManage.API;

/**
 * Every value sent comes from the arguments, getToken() or App.enjoyapp_info, read at the moment
 * each method runs, so one instance can serve every call.
 */
public class MorningModel {
    public void requestMorningBackgroundImageInfo(BaseModel.OnResult<DayBackgroundInfo> onResult) {
        // The background image needs no body values, so the builder runs with no setParam calls
        // and the params map it yields is sent as it is.
        RequestParam param = new RequestParam.Builder().builder();
        // Every method in this class calls API(1) and passes the same two fixed app strings, so
        // changing either means editing each call.
        ModelApiManage.requestApiOnResult(API(1).postGetMorningbackgroundImageInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 每月的打卡情况
     */
    public void requestGetMonthClockListInfo(String year, String month,BaseModel.OnResult<GetThisMonthPunchCardDateInfo> onResult) {
        // year and month are forwarded exactly as the caller's strings, with no range or format
        // check on the client, so any validation is left to the server.
        RequestParam param = new RequestParam.Builder()
                .setParam("year", year)
                .setParam("month", month)
                .builder();
        // A fresh ModelResult wraps the callback on each request, so overlapping calls deliver
        // their outcomes to their own onResult.
        ModelApiManage.requestApiOnResult(API(1).
                        postGetMonthClockListInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                                getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));
    }
    /**
     * 励志规划模块
     */
    // 激励汇总
    public void requestMorningBigInfo(String page, String pagesize, BaseModel.OnResult<MorningBigInfo> onResult) {
        // page and pagesize pass through unchanged as strings. The same pair recurs in the list
        // methods below, each against its own endpoint and reply type.
        RequestParam param = new RequestParam.Builder()
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                        postGetMorningBigInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                                getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));
    }

    //添加晨读计划
    public void requestAddMorningPlanInfo(String planId, BaseModel.OnResult<AddMorningPlanInfo> onResult) {
        // Only planId goes into the params map. The token for this request travels solely as the
        // separate post argument.
        RequestParam param = new RequestParam.Builder()
                .setParam("planId", planId)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                        postAddMorningPlanInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                                getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));
    }

    // 今日列表
    public void requestTodayList(String page, String pagesize, BaseModel.OnResult<ToadyListInfo> onResult) {
        // Today's list and requestIncentiveList both parse into ToadyListInfo, so a change to that
        // entity affects both screens.
        RequestParam param = new RequestParam.Builder()
                .setParam("page",page)
                .setParam("pagesize",pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                postGetTodaylistInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }

    // 总榜列表
    public void requestGrossList(String page, String pagesize, BaseModel.OnResult<MorningZongListInfo> onResult) {
        // The request shape matches today's list exactly, but the reply is parsed as
        // MorningZongListInfo, a different type.
        RequestParam param = new RequestParam.Builder()
                .setParam("page",page)
                .setParam("pagesize",pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                postGetGrosslistInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }


    // 全部列表
    public void requestAllList(String page, String pagesize, BaseModel.OnResult<MoringAllListInfo> onResult) {
        // Same page/pagesize request as the lists above; only postGetMorningAllListInfo and the
        // MoringAllListInfo reply set it apart.
        RequestParam param = new RequestParam.Builder()
                .setParam("page",page)
                .setParam("pagesize",pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                postGetMorningAllListInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }

    // 激励列表
    public void requestIncentiveList(String page, String pagesize, BaseModel.OnResult<ToadyListInfo> onResult) {
        // Differs from requestTodayList only in the post method called.
        RequestParam param = new RequestParam.Builder()
                .setParam("page",page)
                .setParam("pagesize",pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                postGetIncentivelistInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }


    /**
     * 晨读打卡模块
     */
    //晨读的背景图和音频
    public void requestMorningPushCardInfo(BaseModel.OnResult<MorningCardInfo> onResult) {
        // From here on the token is put in the params map as well as passed as its own argument,
        // so it reaches the server twice. The methods above send it only as the argument, and
        // getToken() is called once for each place.
        RequestParam param = new RequestParam.Builder()
                .setParam("token",getToken())
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                postGetMorningPushCardInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }

    //我的晨读打卡  获取用户当前的晨读卡
    public void requestMyCardInfo(String ymd,BaseModel.OnResult<MyCardInfo> onResult) {
        // ymd picks the day whose card is fetched. It is forwarded without parsing, so its format
        // must be whatever the server accepts.
        RequestParam param = new RequestParam.Builder()
                .setParam("token",getToken())
                .setParam("ymd",ymd)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                postGetMyCardInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }

    //  编辑晨读卡
    public void requestUpdateMorningCardInfo(String todayClockId, String imageUrl, BaseModel.OnResult<DayBackgroundInfo> onResult) {
        // The reply is parsed as DayBackgroundInfo, the same type used by the background-image
        // request, not a card-specific entity.
        RequestParam param = new RequestParam.Builder()
                .setParam("token",getToken())
                .setParam("todayClockId",todayClockId)
                .setParam("imageUrl",imageUrl)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                postGetUpdateMorningCardInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }


    /**
     * Sends the outcome of a plan purchase to the server, with orderId tying the report to its
     * order.
     */
    public void requestPayIncentivePurchaseInfo(String planId, String payType, String code, String orderId, BaseModel.OnResult<PayCourseInfo> onResult) {
        RequestParam param = new RequestParam.Builder()
                .setParam("token",getToken())
                .setParam("planId",planId)
                .setParam("payType",payType)     //1=支付宝，2=微信
                .setParam("code",code)          //  0成功  -1=支付取消
                .setParam("orderId",orderId)
                .builder();
        // The method never inspects code or payType itself. A cancelled payment with code "-1" is
        // still sent, and the server decides the result carried back in PayCourseInfo.
        ModelApiManage.requestApiOnResult(API(1).
                postPayIncentivePlanPurchaseInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }

    /****************** 上课模块*********************/
    /* 热销课程*/
    public void requestPurchaseClassListInfo(String page, String pagesize, BaseModel.OnResult<InspirationalPlanInfo> onResult) {
        // Lists hot-selling courses page by page as InspirationalPlanInfo. requestPurchaseListInfo
        // below narrows a similar paged request with a categoryId.
        RequestParam param = new RequestParam.Builder()
                .setParam("token",getToken())
                .setParam("page",page)
                .setParam("pagesize",pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                postPurchaseClassListInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }

    /* 热销课程的列表  详情 */
    public void requestPurchaseListInfo(String categoryId, String page, String pagesize, BaseModel.OnResult<InspirationalPlanListInfo> onResult) {
        // Adds categoryId to the paged request so that one category's plans come back, parsed as
        // InspirationalPlanListInfo.
        RequestParam param = new RequestParam.Builder()
                .setParam("token",getToken())
                .setParam("categoryId",categoryId)
                .setParam("page",page)
                .setParam("pagesize",pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                postPurchaseListInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }

    /* 课程播放页面的介绍 */
    public void requestPlanDetailInfo(String id, BaseModel.OnResult<InspirationalPlanDetailInfo> onResult) {
        // id selects one plan, and its description returns as InspirationalPlanDetailInfo for the
        // course playback page.
        RequestParam param = new RequestParam.Builder()
                .setParam("token",getToken())
                .setParam("id",id)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                postPlanDetailInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }

    /* 一键请人代打卡 */
    public void requestSolicitudeUserInfo(String userId, String type, BaseModel.OnResult<SolicitudeUserInfo> onResult) {
        // userId and type are forwarded untouched; no allowed values for type are checked on the
        // client.
        RequestParam param = new RequestParam.Builder()
                .setParam("token",getToken())
                .setParam("userId",userId)
                .setParam("type",type)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                postGetSolicitudeUserInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }

    /**
     * The audio itself is not sent. Only voiceFileUrl and voiceFileLength, both strings, describe
     * it, alongside planId and title.
     */
    public void requestGetSpeechPlanAudioInfo(String planId, String title,String voiceFileUrl,String voiceFileLength, BaseModel.OnResult<SpeechRecordInfo> onResult) {
        // imageUrl is always sent as an empty string, whatever the caller has, so attaching an
        // image would need a new parameter on this method.
        RequestParam param = new RequestParam.Builder()
                .setParam("token",getToken())
                .setParam("planId",planId)
                .setParam("imageUrl","")
                .setParam("title",title)
                .setParam("voiceFileUrl",voiceFileUrl)
                .setParam("voiceFileLength",voiceFileLength)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                postGetSpeechPlanAudioInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }

    /******************上课 包含 我的课程********************************/
     // 总榜
    public void requestGetGrossTopListAudioInfo(String planId, String page, String pagesize, BaseModel.OnResult<ToadyListInfo> onResult) {
        // The total ranking and today's ranking send identical parameters and differ only in the
        // endpoint. The total ranking is parsed as ToadyListInfo, today's as RegisterInfo.
        RequestParam param = new RequestParam.Builder()
                .setParam("token",getToken())
                .setParam("planId",planId)
                .setParam("page",page)
                .setParam("pagesize",pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                postGetGrossTopListAudioInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }

    // 今日
    public void requestGetTodayTopListAudioInfo(String planId, String page, String pagesize, BaseModel.OnResult<RegisterInfo> onResult) {
        // planId scopes today's ranking to one plan, paged the same way as the total ranking
        // above.
        RequestParam param = new RequestParam.Builder()
                .setParam("token",getToken())
                .setParam("planId",planId)
                .setParam("page",page)
                .setParam("pagesize",pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                postGetTodayTopListAudioInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }

    // 获取我的课程的课程列表
    public void requestGetMyPlanInfo(String type, BaseModel.OnResult<GetMyPlanInfo> onResult) {
        // type is forwarded as a string. Passing "2" asks for all plans under the listed codes,
        // and no other value is rejected on the client.
        RequestParam param = new RequestParam.Builder()
                .setParam("token",getToken())
                .setParam("type",type)  // 1=进行中  2=全部   3=已结束
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                postGetMyPlanInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }

    //补卡
    public void requestGetMendCardInfo(String ymd, BaseModel.OnResult<GerMendCardInfo> onResult) {
        // Sends token and ymd to postGetMendCardInfo and parses GerMendCardInfo.
        // requestMendCardInfo below sends the same two values to a different endpoint, so keep the
        // two apart when editing.
        RequestParam param = new RequestParam.Builder()
                .setParam("token",getToken())
                .setParam("ymd",ymd)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).
                postGetMendCardInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }

    /**
     * Identical in request shape to requestGetMendCardInfo; only postMendCardInfo and the
     * MendCardInfo reply distinguish it.
     */
    public void requestMendCardInfo(String ymd, BaseModel.OnResult<MendCardInfo> onResult) {
        RequestParam param = new RequestParam.Builder()
                .setParam("token",getToken())
                .setParam("ymd",ymd)
                .builder();
        // As with every method here, nothing is returned: success or failure reaches the caller
        // only through the wrapped onResult.
        ModelApiManage.requestApiOnResult(API(1).
                postMendCardInfo("YOUR_APP_ID", "YOUR_APP_SECRET", getToken(), App.enjoyapp_info, param.getParams())
                , new BaseModel.ModelResult<>(onResult));

    }





}

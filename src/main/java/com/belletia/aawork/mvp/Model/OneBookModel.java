/*
 * Sends the one-book requests: each method puts App.getToken() into the parameter map under token,
 * next to its own string arguments. It then calls one endpoint on ModelApiManage.API(1) with the
 * app id and key strings, the token again, App.enjoyapp_info and that map. The call goes to
 * ModelApiManage.requestApiOnResult with a BaseModel.ModelResult wrapping the caller's callback.
 * There are no fields, so requests share nothing but the values read from App at call time.
 */
package com.belletia.aawork.mvp.Model;

import com.belletia.aawork.App;
import com.belletia.aawork.mvp.Entity.ExtensiveDetailInfo;
import com.belletia.aawork.mvp.Entity.GetOneBookInfo;
import com.belletia.aawork.mvp.Entity.GetProfessionalCommentListInfo;
import com.belletia.aawork.mvp.Entity.MyBookPlanInfo;
import com.belletia.aawork.mvp.Entity.PayCourseInfo;
import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;
import com.belletia.aawork.mvp.Entity.UpJingxueCommentInfo;
import com.belletia.aawork.mvp.ModelApiManage;
import com.belletia.aawork.mvp.RequestParam;

/**
 * Unlike NewGroupModel, every request here sends the token twice: inside the parameter map and as
 * its own endpoint argument, both read from the same App.getToken() call site.
 */
public class OneBookModel {
    /**
     * 获取一本书首页信息
     */
    public void requestOneBookIndexInfo(String freesize, String newsize, String recommendsize, BaseModel.OnResult<GetOneBookInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // freesize, newsize and recommendsize are three separate size values sent as strings, each
        // passed through untouched.
        RequestParam param = builder
                .setParam("token", App.getToken())
                .setParam("freesize", freesize)
                .setParam("newsize", newsize)
                .setParam("recommendsize", recommendsize)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postGetOneBookIndexInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info,
                        param.getParams()), new BaseModel.ModelResult<>(result));
    }

    /**
     * 获取一本书详情信息
     */
    public void requestOneBookDetailInfo(String courseId, BaseModel.OnResult<ExtensiveDetailInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // Only courseId and the token are sent; the reply is typed ExtensiveDetailInfo.
        RequestParam param = builder
                .setParam("token", App.getToken())
                .setParam("courseId", courseId)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postGetOneBookDetailInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info,
                        param.getParams()), new BaseModel.ModelResult<>(result));
    }

    /**
     * 获取一本书详情列表
     */
    public void requestOneBookSonListInfo(String sort, String page, String pagesize, String courseId, BaseModel.OnResult<ProfessionalSonCourseInfoList> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // sort, page and pagesize are strings passed unchanged for the list under courseId, so the
        // caller chooses and formats each one.
        RequestParam param = builder
                .setParam("sort", sort)
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .setParam("token", App.getToken())
                .setParam("courseId", courseId)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postGetOneBookSonInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info,
                        param.getParams()), new BaseModel.ModelResult<>(result));
    }

    /**
     * 发表一本书详情评论或回复
     */
    public void requestOneBookdetailCommentInfo(String detailId, String applyCommentId, String content, BaseModel.OnResult<UpJingxueCommentInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // The same call serves both a comment and a reply; applyCommentId is always set, so the
        // caller supplies its value in both cases.
        RequestParam param = builder
                .setParam("token", App.getToken())
                .setParam("detailId", detailId)
                .setParam("applyCommentId", applyCommentId)
                .setParam("content", content)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postOneBookCommentInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(),
                        App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }

    /**
     * 获取一本书详情评论接口
     */
    public void requestGetOneBookdetailCommentInfo(String detailId, String page, String pagesize, BaseModel.OnResult<GetProfessionalCommentListInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // Pages the comments of one detailId; the reply type GetProfessionalCommentListInfo is
        // reused here rather than a one-book type.
        RequestParam param = builder
                .setParam("token", App.getToken())
                .setParam("detailId", detailId)
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postGetOneBookdetailCommentInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(),
                        App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }

    /**
     * 一本书购买课程
     */
    public void requestPayOneBooklPurchaseInfo(String courseId, String payType, String code, String orderId, BaseModel.OnResult<PayCourseInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // The purchase goes through postPayFineBookPurchaseInfo; payType, code and orderId are
        // sent as given, and the reply is PayCourseInfo.
        RequestParam param = builder
                .setParam("token", App.getToken())
                .setParam("courseId", courseId)
                .setParam("payType", payType)
                .setParam("code", code)
                .setParam("orderId", orderId)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postPayFineBookPurchaseInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info,
                        param.getParams()), new BaseModel.ModelResult<>(result));
    }

    /**
     * 获取我的一本书计划
     */
    public void requestMyBookPlanInfo(BaseModel.OnResult<MyBookPlanInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // Takes no arguments: the token is the only parameter, so the result depends solely on the
        // token App holds at call time.
        RequestParam param = builder
                .setParam("token", App.getToken())
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postMyBookPlanInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info,
                        param.getParams()), new BaseModel.ModelResult<>(result));
    }
}

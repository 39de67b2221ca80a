/*
 * Wraps each course-related backend call in its own method. The method puts the caller's arguments
 * into a RequestParam map. It then calls the matching method of a ModelApiManage.API service with
 * two fixed strings, the current App.getToken() value, App.enjoyapp_info and that map. That call
 * goes to ModelApiManage.requestApiOnResult together with a BaseModel.ModelResult wrapping the
 * caller's OnResult. The class has no fields, so methods can be called in any order, and each call
 * reads the token again when it runs. Every method but the multi-file upload returns void and
 * reports only through onResult; the upload returns an Observable instead.
 */
package com.belletia.aawork.mvp.Model;

import com.belletia.aawork.App;
import com.belletia.aawork.mvp.Entity.ApplyLecturerInfo;
import com.belletia.aawork.mvp.Entity.ExtensiveBannerInfo;
import com.belletia.aawork.mvp.Entity.ExtensiveDetailInfo;
import com.belletia.aawork.mvp.Entity.ExtensiveInfo;
import com.belletia.aawork.mvp.Entity.ExtensiveSolicitudeInfo;
import com.belletia.aawork.mvp.Entity.ExtensiveWorkInfo;
import com.belletia.aawork.mvp.Entity.GetFXProgressInfo;
import com.belletia.aawork.mvp.Entity.GetProfessionalBannerInfo;
import com.belletia.aawork.mvp.Entity.GetProfessionalCommentListInfo;
import com.belletia.aawork.mvp.Entity.GetPublishDiscussInfo;
import com.belletia.aawork.mvp.Entity.GetTeacherCourseListInfo;
import com.belletia.aawork.mvp.Entity.GetTeacherDetailInfo;
import com.belletia.aawork.mvp.Entity.GetTeacherListInfo;
import com.belletia.aawork.mvp.Entity.GetWorkDiscussInfo;
import com.belletia.aawork.mvp.Entity.LecturerMingRenListInfo;
import com.belletia.aawork.mvp.Entity.MyCourseListInfo;
import com.belletia.aawork.mvp.Entity.NewBannerInfo;
import com.belletia.aawork.mvp.Entity.PayCourseInfo;
import com.belletia.aawork.mvp.Entity.PraiseUserInfo;
import com.belletia.aawork.mvp.Entity.ProfessinoalListInfo;
import com.belletia.aawork.mvp.Entity.ProfessionalCatoryInfo;
import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;
import com.belletia.aawork.mvp.Entity.Publish_discussInfo;
import com.belletia.aawork.mvp.Entity.PurchaseXiadanInfo;
import com.belletia.aawork.mvp.Entity.RedeemInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.SubmitJobInfo;
import com.belletia.aawork.mvp.Entity.SupermaeketListInfo;
import com.belletia.aawork.mvp.Entity.UpJingxueCommentInfo;
import com.belletia.aawork.mvp.Entity.UpListenerProgressInfo;
import com.belletia.aawork.mvp.Entity.UpdateDiscussInfo;
import com.belletia.aawork.mvp.ModelApiManage;
import com.belletia.aawork.mvp.RequestParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no state between calls, so nothing is cached. Each response goes only to the onResult
 * passed with that call. Most requests go through API(1); the supermarket list uses API(5) and the
 * upload uses API(3).
 */
public class CourseModel {
    /**
     * 获取公司首页的banner数据
     */
    public void requestNewAlwayBannerInfo(String type, BaseModel.OnResult<NewBannerInfo> onResult) {
        // Only type goes in the body. The token travels solely as the positional argument to the
        // API call, not also as a body field as in most methods here.
        RequestParam params = new RequestParam.Builder()
                .setParam("type", type)
                .builder();
        // The five positional arguments follow the same pattern in every callback method: the two
        // fixed strings, the token read at call time, App.enjoyapp_info and the built parameter
        // map. ModelResult wraps onResult so the caller receives the typed result.
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetNewAlwayBannerInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 获取公益课首页的banner数据
     */
    public void requestExtensiveBannerInfo(BaseModel.OnResult<ExtensiveBannerInfo> onResult) {
        // The token is sent twice, once as a body field here and once as the third positional
        // argument below. Each copy comes from its own App.getToken() call.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetExtensiveBannerInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 获取精学课首页的banner数据
     */
    public void requestProfessionalBannerInfo(BaseModel.OnResult<GetProfessionalBannerInfo> onResult) {
        // Same shape as requestExtensiveBannerInfo: the token is the only body field, and only the
        // API method called below differs.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetProfessionalBannerInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 获取公益课列表
     */
    public void requestExtensiveInfo(String pageNum, String pageSize, String sort, BaseModel.OnResult<ExtensiveInfo> onResult) {
        // The caller's sort value goes out under the key type, pageNum under page, and pageSize
        // under the lowercase key pagesize. Paging values stay Strings, so the caller formats
        // them, for example page "1" with pagesize "10".
        RequestParam params = new RequestParam.Builder()
                .setParam("page", pageNum)
                .setParam("pagesize", pageSize)
                .setParam("token", App.getToken())
                .setParam("type", sort)
                .builder();
        // Reports ExtensiveInfo, the same result type that requestGetFXCourseListByLecturerInfo
        // uses, so a list handler written for one type fits both.
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetExtensiveInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 获取用户购买的课程列表
     */
    public void requestMyAllCourseInfo(BaseModel.OnResult<MyCourseListInfo> onResult) {
        // No body parameters are set at all. The only per-user value sent is the token passed
        // positionally below.
        RequestParam params = new RequestParam.Builder()
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetMyCourseInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 获取专业课列表
     */
    public void requestprofessinoalInfo(String pageNum, String pageSize, String sort, String categoryId, BaseModel.OnResult<ProfessinoalListInfo> onResult) {
        // Like requestExtensiveInfo but adds categoryId, and sort again goes out under the key
        // type rather than sort.
        RequestParam params = new RequestParam.Builder()
                .setParam("page", pageNum)
                .setParam("pagesize", pageSize)
                .setParam("token", App.getToken())
                .setParam("type", sort)
                .setParam("categoryId", categoryId)
                .builder();
        // Reports ProfessinoalListInfo, the same type as requestGetJXCourseListByLecturerInfo.
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetProfessionalInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 获取专业课分类列表
     */
    public void requestprofessinoalCatoryInfo(String pageNum, String pageSize, BaseModel.OnResult<ProfessionalCatoryInfo> onResult) {
        // Only paging and the token are sent, under the same page and pagesize keys as the course
        // lists, so categories arrive page by page too.
        RequestParam params = new RequestParam.Builder()
                .setParam("page", pageNum)
                .setParam("pagesize", pageSize)
                .setParam("token", App.getToken())
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetProfessionalCategoryInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 获取专业课次课程列表
     */
    public void requestprofessinoalSonInfo(String sort, String pageNum, String pageSize, String courseId, BaseModel.OnResult<ProfessionalSonCourseInfoList> onResult) {
        // Unlike the two list methods above, sort is sent under its own key sort rather than type,
        // and courseId chooses the parent course. The parameter order also differs: sort comes
        // before pageNum here.
        RequestParam params = new RequestParam.Builder()
                .setParam("sort", sort)
                .setParam("page", pageNum)
                .setParam("pagesize", pageSize)
                .setParam("token", App.getToken())
                .setParam("courseId", courseId)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetProfessionalSonInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }


    /**
     * 公益课详情
     */
    public void requestExtensiveDetailInfo(String courseId, BaseModel.OnResult<ExtensiveDetailInfo> onResult) {
        // Sends only courseId and the token. Its ExtensiveDetailInfo result type is shared with
        // requestProfessionalDetailInfo.
        RequestParam params = new RequestParam.Builder()
                .setParam("courseId", courseId)
                .setParam("token", App.getToken())
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetExtensiveDetailInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 专业课详情
     */
    public void requestProfessionalDetailInfo(String courseId, BaseModel.OnResult<ExtensiveDetailInfo> onResult) {
        // Same body fields and result type as requestExtensiveDetailInfo, so switching between the
        // two course kinds changes only which method is called.
        RequestParam params = new RequestParam.Builder()
                .setParam("courseId", courseId)
                .setParam("token", App.getToken())
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetProfessionalDetailInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 获取公益课报名
     */
    public void requestExtensiveSolicitudeInfo(String courseId, String type, BaseModel.OnResult<ExtensiveSolicitudeInfo> onResult) {
        // type is forwarded unchanged with no check or mapping here. All three sign-up methods and
        // both cancel methods report ExtensiveSolicitudeInfo.
        RequestParam params = new RequestParam.Builder()
                .setParam("courseId", courseId)
                .setParam("token", App.getToken())
                .setParam("type", type)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetExtensiveSolicitudeInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 获取专业课报名
     */
    public void requestProfessionalSolicitudeInfo(String courseId, String type, BaseModel.OnResult<ExtensiveSolicitudeInfo> onResult) {
        // Identical body to requestExtensiveSolicitudeInfo: courseId, the token and type. Only the
        // endpoint called below changes.
        RequestParam params = new RequestParam.Builder()
                .setParam("courseId", courseId)
                .setParam("token", App.getToken())
                .setParam("type", type)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetProfessionalSolicitudeInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 获取名人报名
     */
    public void requestTeacherSolicitudeInfo(String lecturerId, String type, BaseModel.OnResult<ExtensiveSolicitudeInfo> onResult) {
        // Keyed by lecturerId instead of courseId, with the same token and type fields otherwise.
        RequestParam params = new RequestParam.Builder()
                .setParam("lecturerId", lecturerId)
                .setParam("type", type)
                .setParam("token", App.getToken())
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetTeacherSolicitudeInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 公益课取消报名
     */
    public void requestExtensiveCancelSolicitudeInfo(String courseId, BaseModel.OnResult<ExtensiveSolicitudeInfo> onResult) {
        // Cancel sends no type field, only courseId and the token. It reports the same
        // ExtensiveSolicitudeInfo type as sign-up.
        RequestParam params = new RequestParam.Builder()
                .setParam("courseId", courseId)
                .setParam("token", App.getToken())
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetExtensiveCancelSolicitudeInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 名人取消报名
     */
    public void requestTeacherCancelSolicitudeInfo(String lecturerId, BaseModel.OnResult<ExtensiveSolicitudeInfo> onResult) {
        // Lecturer form of the course cancel: lecturerId replaces courseId, and again no type is
        // sent.
        RequestParam params = new RequestParam.Builder()
                .setParam("lecturerId", lecturerId)
                .setParam("token", App.getToken())
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetTeacherCancelSolicitudeInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 公益课发表作业
     */
    public void requestExtensiveSubmitTaskInfo(String courseId, String content, String imageUrls, BaseModel.OnResult<SubmitJobInfo> onResult) {
        // imageUrls is a single String, so several images must already be packed into it by the
        // caller. This method sends text fields only, no file parts.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("courseId", courseId)
                .setParam("content", content)
                .setParam("imageUrls", imageUrls)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetSubmit_taskInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 发表作业评论
     */
    public void requestUpdateDiscussInfo(String taskId, String applyCommentId, String content, BaseModel.OnResult<UpdateDiscussInfo> onResult) {
        // applyCommentId is sent alongside taskId and content. The same field name appears in
        // requestPublishdetailCommentInfo, which targets a detailId instead of a taskId.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("taskId", taskId)
                .setParam("applyCommentId", applyCommentId)
                .setParam("content", content)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetUpdateDiscussInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 公益课获取作业列表
     */
    public void requestExtensiveWorkListInfo(String courseId, String page, String pageSize, BaseModel.OnResult<ExtensiveWorkInfo> onResult) {
        // A paged task list for one course: courseId picks the course and page and pagesize pick
        // the slice, for example page "2" with pagesize "20".
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("courseId", courseId)
                .setParam("page", page)
                .setParam("pagesize", pageSize)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetExtensiveWorkInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 公益课删除作业
     */
    public void requestDeleteExtensiveWorkInfo(String courseId, String taskId, BaseModel.OnResult<RegisterInfo> onResult) {
        // Both courseId and taskId are sent. The result uses RegisterInfo, the type shared by the
        // delete, praise and learning-progress calls in this class.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("courseId", courseId)
                .setParam("taskId", taskId)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetDeleteExtensiveWorkInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 作业点赞
     */
    public void requestPraiseInfo(String taskId, String type, BaseModel.OnResult<RegisterInfo> onResult) {
        // type is forwarded unchanged with taskId; this class neither checks nor maps its value.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("taskId", taskId)
                .setParam("type", type)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetpraiseInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 评论点赞
     */
    public void requestCommentPraiseInfo(String taskCommentId, String type, BaseModel.OnResult<RegisterInfo> onResult) {
        // Comment-level form of requestPraiseInfo: the target is taskCommentId instead of taskId,
        // with the same type field and the same RegisterInfo result.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("taskCommentId", taskCommentId)
                .setParam("type", type)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetCommentpraiseInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }


    /**
     * 获取作业点赞用户
     */
    public void requestGetTaskPraiseUserInfo(String taskId, String page, String pageSize, BaseModel.OnResult<PraiseUserInfo> onResult) {
        // Paged like the other lists and keyed by taskId, but it reports PraiseUserInfo rather
        // than a task list.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("taskId", taskId)
                .setParam("page", page)
                .setParam("pagesize", pageSize)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetTaskPraiseUserInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 课程学习后调用
     */
    public void requestUpLearningProgressInfo(String courseId, BaseModel.OnResult<RegisterInfo> onResult) {
        // Sends only courseId and the token, with no position or duration. Those values are sent
        // by requestFXSubmitLearningProgressInfo and requestOBSubmitLearningProgressInfo instead.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("courseId", courseId)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postUpLearningProgressInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 点击发布讨论
     */
    public void requestPublishdiscussInfo(String courseId, String content, BaseModel.OnResult<Publish_discussInfo> onResult) {
        // Posts content for courseId. requestGetPublishdiscussListInfo uses the same courseId key
        // when listing.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("courseId", courseId)
                .setParam("content", content)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetpublish_discussInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 获取讨论列表
     */

    public void requestGetPublishdiscussListInfo(String courseId, String page, String pageSize, BaseModel.OnResult<GetPublishDiscussInfo> onResult) {
        // Paging keys match the other lists: page and lowercase pagesize, both passed as Strings.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("courseId", courseId)
                .setParam("page", page)
                .setParam("pagesize", pageSize)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGet_discuss_listInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 获取作业评论列表
     */
    public void requestGetTaskdiscussListInfo(String taskId, String page, String pageSize, BaseModel.OnResult<GetWorkDiscussInfo> onResult) {
        // Keyed by taskId, the same key that requestUpdateDiscussInfo sends when posting a task
        // comment.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("taskId", taskId)
                .setParam("page", page)
                .setParam("pagesize", pageSize)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGet_task_commentsInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 订单支付成功，后调用后台
     */
    public void requestPayExtensivePurchaseInfo(String courseId, String payType, String code, String orderId, BaseModel.OnResult<PayCourseInfo> onResult) {
        // All four values are forwarded unchanged from the caller. This method creates no order
        // and verifies no payment; it only passes the values on with the token.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("courseId", courseId)
                .setParam("payType", payType)
                .setParam("code", code)
                .setParam("orderId", orderId)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postPayExtensivePurchaseInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 订单支付成功，后调用后台
     */
    public void requestPayProfessinoalPurchaseInfo(String courseId, String payType, String code, String orderId, BaseModel.OnResult<PayCourseInfo> onResult) {
        // Same five body fields as requestPayExtensivePurchaseInfo with a different endpoint, so
        // the caller picks the method by course kind.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("courseId", courseId)
                .setParam("payType", payType)
                .setParam("code", code)
                .setParam("orderId", orderId)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postPayProfessinoalPurchaseInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 点击发送按钮，发布评论
     */
    public void requestPublishdetailCommentInfo(String detailId, String applyCommentId, String content, BaseModel.OnResult<UpJingxueCommentInfo> onResult) {
        // The detailId key sent here is the same one requestGetdetailCommentInfo uses to page
        // comments back. applyCommentId is passed through as given.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("detailId", detailId)
                .setParam("applyCommentId", applyCommentId)
                .setParam("content", content)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postPublishdetailCommentInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 购买下单
     */
    public void requestPurchaseXiadanInfo(String itemType, String itemId, int couponId, BaseModel.OnResult<PurchaseXiadanInfo> onResult) {
        // couponId is the only int parameter in this class; every other value given to setParam
        // here is a String.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("itemType", itemType)
                .setParam("itemId", itemId)
                .setParam("couponId", couponId)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postPurchaseXiadanInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 获取评论列表
     */
    public void requestGetdetailCommentInfo(String detailId, String page, String pageSize, BaseModel.OnResult<GetProfessionalCommentListInfo> onResult) {
        // Pages the comments for one detailId. The result is typed GetProfessionalCommentListInfo.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("detailId", detailId)
                .setParam("page", page)
                .setParam("pagesize", pageSize)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetdetailCommentInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 获取名人列表
     */
    public void requestGetTeacherListInfo(String page, String pageSize, BaseModel.OnResult<GetTeacherListInfo> onResult) {
        // Only the token and paging are sent; no filter field is added.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("page", page)
                .setParam("pagesize", pageSize)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetTeacherListInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 获取讲师名人列表
     */
    public void requestGetLecturerMingrenListInfo(String page, String pageSize, BaseModel.OnResult<LecturerMingRenListInfo> onResult) {
        // Same fields as requestGetTeacherListInfo, sent to a different endpoint and typed
        // LecturerMingRenListInfo.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("page", page)
                .setParam("pagesize", pageSize)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetLecturerMingrenListInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 获取老师课程列表
     */
    public void requestGetTeacherCourseListInfo(String lecturerId, String page, String pageSize, BaseModel.OnResult<GetTeacherCourseListInfo> onResult) {
        // Sends lecturerId plus paging along with a token body field. The two by-lecturer course
        // list methods below take lecturerId too but send no token body field.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("lecturerId", lecturerId)
                .setParam("page", page)
                .setParam("pagesize", pageSize)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetTeacherCourseListInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 老师详情
     */
    public void requestGetTeacherDetailInfo(String id, BaseModel.OnResult<GetTeacherDetailInfo> onResult) {
        // The lecturer goes under the plain key id, not lecturerId as in the other lecturer calls.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("id", id)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetTeacherDetailInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));

    }

    /**
     * 申请老师接口
     */
    public void requestApplyTeacherInfo(BaseModel.OnResult<ApplyLecturerInfo> onResult) {
        // Empty body, as in requestMyAllCourseInfo; the token goes only as the positional
        // argument.
        RequestParam params = new RequestParam.Builder()
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postApplyTeacherInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 根据老师id找到他公益课列表
     */
    public void requestGetFXCourseListByLecturerInfo(String lecturerId, String page, String pageSize, BaseModel.OnResult<ExtensiveInfo> onResult) {
        // No token body field, unlike requestGetTeacherCourseListInfo; the token is still sent
        // positionally below. The result reuses ExtensiveInfo from the general course list.
        RequestParam params = new RequestParam.Builder()
                .setParam("lecturerId", lecturerId)
                .setParam("page", page)
                .setParam("pagesize", pageSize)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetFXCourseListByLecturerInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 根据老师id找到他精学课列表
     */
    public void requestGetJXCourseListByLecturerInfo(String lecturerId, String page, String pageSize, BaseModel.OnResult<ProfessinoalListInfo> onResult) {
        // Same fields as the method above, for the other course kind, and it reuses
        // ProfessinoalListInfo from requestprofessinoalInfo.
        RequestParam params = new RequestParam.Builder()
                .setParam("lecturerId", lecturerId)
                .setParam("page", page)
                .setParam("pagesize", pageSize)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetJXCourseListByLecturerInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 兑换码兑换
     */
    public void requestRedeemInfo(String code, BaseModel.OnResult<RedeemInfo> onResult) {
        // Only the code goes in the body, and the token still goes positionally. The code is
        // forwarded exactly as given, with no trimming or check here.
        RequestParam params = new RequestParam.Builder()
                .setParam("code", code)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postRedeemInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 上报课程进度
     */
    public void requestFXSubmitLearningProgressInfo(String courseId, String position, BaseModel.OnResult<RegisterInfo> onResult) {
        // position is a String, so the caller formats it; the token goes only positionally.
        // requestFXGetLearningProgressInfo reads progress back by the same courseId key.
        RequestParam params = new RequestParam.Builder()
                .setParam("courseId", courseId)
                .setParam("position", position)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postFXSubmitLearningProgressInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 获取课程进度
     */
    public void requestFXGetLearningProgressInfo(String courseId, BaseModel.OnResult<GetFXProgressInfo> onResult) {
        // Read side of the submit above: takes courseId alone and reports GetFXProgressInfo.
        RequestParam params = new RequestParam.Builder()
                .setParam("courseId", courseId)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postFXGetLearningProgressInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 上报听课时长
     */
    public void requestOBSubmitLearningProgressInfo(String detailId, String timeLength, BaseModel.OnResult<UpListenerProgressInfo> onResult) {
        // Keyed by detailId rather than courseId, with timeLength as a caller-formatted String.
        // The result is typed UpListenerProgressInfo.
        RequestParam params = new RequestParam.Builder()
                .setParam("detailId", detailId)
                .setParam("timeLength", timeLength)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postOBSubmitLearningProgressInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 获取超市列表
     */
    public void requestSupermarketListInfo(String page, String pageSize, BaseModel.OnResult<SupermaeketListInfo> onResult) {
        // Paging only, with no token body field.
        RequestParam params = new RequestParam.Builder()
                .setParam("page", page)
                .setParam("pagesize", pageSize)
                .builder();
        // The one callback request here that goes through API(5) instead of API(1). The positional
        // arguments are otherwise the same as in the other methods.
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(5)
                                .postSuperketListInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }


    /**
     * 多文件上传
     *
     * @param files 多个文件路径
     */
    public Observable<ResponseBody> requestUpFileInfoMore(String type, List<String> files) {
        // Builds one part per path, in list order. An empty list gives an empty parts list, and a
        // null list throws NullPointerException at files.size().
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            // Each path becomes a File with no check here that it exists or can be read.
            File file = new File(files.get(i));
            // Every part gets the media type multipart/form-data, whatever the file's actual
            // content.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // All parts share the form field name files, so the request carries them as repeated
            // parts under one name. file.getName() keeps only the last path segment, so
            // /sdcard/a/b.jpg is sent as b.jpg.
            MultipartBody.Part part =
                    MultipartBody.Part.createFormData("files", file.getName(), requestBody);
            parts.add(part);
        }
        // The Observable is returned instead of being handed to requestApiOnResult, so the caller
        // subscribes and handles the ResponseBody itself. subscribeOn(Schedulers.io()) runs the
        // upload on the IO scheduler, and observeOn delivers results on the Android main thread.
        // Only type, the token and the parts are passed; the fixed strings and enjoyapp_info are
        // not.
        return ModelApiManage.API(3)
                .setUpdateImage(type, App.getToken(), parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}

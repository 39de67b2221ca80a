package com.belletia.aawork.mvp.Presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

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
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.CourseModel;

/**
 * Every call here is handed to this one CourseModel, owned by the presenter. Each method passes
 * its arguments through unchanged and in order. Results come only through onResult.
 */
public class CoursePresenter extends XPresent {
    private CourseModel courseModel = new CourseModel();



    /**
     * 请求新的轮播图Banner信息
     */
    public void requestNewAlwayBannerInfo(String session_token, BaseModel.OnResult<NewBannerInfo> onResult) {
        // This takes a session_token. The other two banner requests below take none.
        courseModel.requestNewAlwayBannerInfo(session_token, onResult);
    }

    /**
     * 请求24派提轮播图Banner信息
     */
    public void requestExtensiveBannerInfo(BaseModel.OnResult<ExtensiveBannerInfo> onResult) {
        // This takes only the callback, so no session token is sent with it.
        courseModel.requestExtensiveBannerInfo(onResult);
    }

    /**
     * 请求精学轮播图Banner信息
     */
    public void requestProfrssionalBannerInfo(BaseModel.OnResult<GetProfessionalBannerInfo> onResult) {
        // The model method is spelled requestProfessionalBannerInfo, unlike this presenter method.
        // Search for both names when renaming.
        courseModel.requestProfessionalBannerInfo(onResult);
    }


    /**
     * 请求24派提列表信息
     */
    public void requestExtensiveInfo(String session_token, String query_type, String pageno, BaseModel.OnResult<ExtensiveInfo> onResult) {
        // query_type and pageno are passed as Strings. Their format is decided by the caller.
        courseModel.requestExtensiveInfo(session_token, query_type, pageno, onResult);
    }

    /**
     * 请求我的界面所有已购买课程
     */
    public void requestMyAllCourseInfo(BaseModel.OnResult<MyCourseListInfo> onResult) {
        // This takes no token, unlike most calls in this class.
        courseModel.requestMyAllCourseInfo(onResult);
    }

    /**
     * 请求获取超级市场精学列表
     * @param session_token
     * @param super_id
     * @param classify
     * @param title
     * @param onResult
     */
    public void requestProfessionalInfo(String session_token, String super_id, String classify, String title, BaseModel.OnResult<ProfessinoalListInfo> onResult) {
        // The model method name here is lower-case "requestprofessinoalInfo", which does not match
        // this method's name.
        courseModel.requestprofessinoalInfo(session_token, super_id, classify, title, onResult);
    }

    /**
     * 请求获取超级市场精学类目接口
     * @param session_token
     * @param super_id
     * @param onResult
     */
    public void requestProfessionalCatoryInfo(String session_token, String super_id, BaseModel.OnResult<ProfessionalCatoryInfo> onResult) {
        // This maps to "requestprofessinoalCatoryInfo" in the model.
        courseModel.requestprofessinoalCatoryInfo(session_token, super_id, onResult);
    }

    /**
     * 请求获取超级市场精学子课程接口
     * @param session_token
     * @param category_id
     * @param super_id
     * @param title
     * @param onResult
     */
    public void requestProfessionalSonInfo(String session_token, String category_id, String super_id, String title, BaseModel.OnResult<ProfessionalSonCourseInfoList> onResult) {
        // Note the order here is category_id before super_id. Swapping them would compile without
        // error, because both are Strings.
        courseModel.requestprofessinoalSonInfo(session_token, category_id, super_id, title, onResult);
    }


    /**
     * 请求获取派提课程详情接口
     * @param param
     * @param onResult
     */
    public void requestExtensiveDetailInfo(String param, BaseModel.OnResult<ExtensiveDetailInfo> onResult) {
        // Detail and professional detail both deliver ExtensiveDetailInfo, so one result handler
        // can serve either screen.
        courseModel.requestExtensiveDetailInfo(param, onResult);
    }

    /**
     * 请求获取精学课程详情接口
     * @param param
     * @param onResult
     */
    public void requestProfessionalDetailInfo(String param, BaseModel.OnResult<ExtensiveDetailInfo> onResult) {
        // This uses the same ExtensiveDetailInfo result type as the extensive detail request
        // above.
        courseModel.requestProfessionalDetailInfo(param, onResult);
    }

    /**
     * 请求获取派提课程请教接口
     * @param super_id
     * @param pageno
     * @param onResult
     */
    public void requestExtensiveSolicitudeInfo(String super_id, String pageno, BaseModel.OnResult<ExtensiveSolicitudeInfo> onResult) {
        // The extensive, professional and teacher solicitude requests all share the
        // ExtensiveSolicitudeInfo result type.
        courseModel.requestExtensiveSolicitudeInfo(super_id, pageno, onResult);
    }

    /**
     * 请求获取精学课程请教接口
     * @param super_id
     * @param pageno
     * @param onResult
     */
    public void requestProfessionalSolicitudeInfo(String super_id, String pageno, BaseModel.OnResult<ExtensiveSolicitudeInfo> onResult) {
        courseModel.requestProfessionalSolicitudeInfo(super_id, pageno, onResult);
    }

    /**
     * 请求获取老师课程的详情请教接口
     * @param user_id
     * @param pageno
     * @param onResult
     */
    public void requestTeacherSolicitudeInfo(String user_id, String pageno, BaseModel.OnResult<ExtensiveSolicitudeInfo> onResult) {
        // The first argument is a user_id, not the super_id the two methods above take.
        courseModel.requestTeacherSolicitudeInfo(user_id, pageno, onResult);
    }

    /**
     * 请求获取派提课程取消点赞接口
     * @param discuss_id
     * @param onResult
     */
    public void requestExtensiveCancelSolicitudeInfo(String discuss_id, BaseModel.OnResult<ExtensiveSolicitudeInfo> onResult) {
        // Cancelling a praise still delivers an ExtensiveSolicitudeInfo result.
        courseModel.requestExtensiveCancelSolicitudeInfo(discuss_id, onResult);
    }

    /**
     * 请求获取老师课程取消点赞接口
     * @param discuss_id
     * @param onResult
     */
    public void requestTeacherCancelSolicitudeInfo(String discuss_id, BaseModel.OnResult<ExtensiveSolicitudeInfo> onResult) {
        courseModel.requestTeacherCancelSolicitudeInfo(discuss_id, onResult);
    }

    /**
     * 请求作品提交接口
     * @param param
     * @param topic_id
     * @param attachment
     * @param onResult
     */
    public void requestExtensiveSubmitTaskInfo(String param, String topic_id, String attachment, BaseModel.OnResult<SubmitJobInfo> onResult) {
        // param, topic_id and attachment are forwarded in that order.
        courseModel.requestExtensiveSubmitTaskInfo(param, topic_id, attachment, onResult);
    }

    /**
     * 请求动态评论保存接口
     * @param o
     * @param topicId
     * @param editText
     * @param onResult
     */
    public void requestUpdateDiscussInfo(String o, String topicId, String editText, BaseModel.OnResult<UpdateDiscussInfo> onResult) {
        // This uses UpdateDiscussInfo, unlike CirclePresenter's method of the same name, which
        // uses RegisterInfo.
        courseModel.requestUpdateDiscussInfo(o, topicId, editText, onResult);
    }

    /**
     * 请求派提课程作品列表接口
     * @param o
     * @param topicId
     * @param pageno
     * @param onResult
     */
    public void requestExtensiveWorkInfo(String o, String topicId, String pageno, BaseModel.OnResult<ExtensiveWorkInfo> onResult) {
        // The model method is named requestExtensiveWorkListInfo.
        courseModel.requestExtensiveWorkListInfo(o, topicId, pageno, onResult);
    }

    /**
     * 请求派提课程和精学课程删除话题接口
     * @param o
     * @param id
     * @param onResult
     */
    public void requestDeleteExtensiveWorkInfo(String o, String id, BaseModel.OnResult<RegisterInfo> onResult) {
        // This one request is used for deleting topics in both course kinds.
        courseModel.requestDeleteExtensiveWorkInfo(o, id, onResult);
    }

    /**
     * 请求动态作品点赞接口
     * @param o
     * @param id
     * @param onResult
     */
    public void requestPraiseInfo(String o, String id, BaseModel.OnResult<RegisterInfo> onResult) {
        // This handles praise on works. Praise on comments goes through requestCommentPraiseInfo.
        courseModel.requestPraiseInfo(o, id, onResult);
    }

    /**
     * 请求派提课程评论点赞接口
     * @param o
     * @param id
     * @param onResult
     */
    public void requestCommentPraiseInfo(String o, String id, BaseModel.OnResult<RegisterInfo> onResult) {
        courseModel.requestCommentPraiseInfo(o, id, onResult);
    }

    /**
     * 请求获取作品点赞用户列表信息
     * @param o
     * @param id
     * @param pageno
     * @param onResult
     */
    public void requestGetTaskPraiseUserInfo(String o, String id, String pageno, BaseModel.OnResult<PraiseUserInfo> onResult) {
        // The arguments are the token, the work id, then the page, all as Strings.
        courseModel.requestGetTaskPraiseUserInfo(o, id, pageno, onResult);
    }

    /**
     * 请求派提课程学习进度修改接口
     * @param o
     * @param onResult
     */
    public void requestUpLearningProgressInfo(String o, BaseModel.OnResult<RegisterInfo> onResult) {
        courseModel.requestUpLearningProgressInfo(o, onResult);
    }

    /**
     * 请求随堂练习提交接口
     * @param o
     * @param id
     * @param onResult
     */
    public void requestPublishdiscussInfo(String o, String id, BaseModel.OnResult<Publish_discussInfo> onResult) {
        // Submitting and listing in-class practice use different result types: Publish_discussInfo
        // here, GetPublishDiscussInfo for the list.
        courseModel.requestPublishdiscussInfo(o, id, onResult);
    }

    /**
     * 请求随堂练习查询接口
     * @param o
     * @param id
     * @param pageno
     * @param onResult
     */
    public void requestGetPublishdiscussListInfo(String o, String id, String pageno, BaseModel.OnResult<GetPublishDiscussInfo> onResult) {
        courseModel.requestGetPublishdiscussListInfo(o, id, pageno, onResult);
    }

    /**
     * 请求获取派提课程作品评论的列表接口
     * @param o
     * @param id
     * @param pageno
     * @param onResult
     */
    public void requestGetTaskdiscussListInfo(String o, String id, String pageno, BaseModel.OnResult<GetWorkDiscussInfo> onResult) {
        // This is distinct from CirclePresenter's method of the same name, which returns
        // GetCircleDiscussInfo.
        courseModel.requestGetTaskdiscussListInfo(o, id, pageno, onResult);
    }

    /**
     * 请求派提课程支付接口
     * @param o
     * @param user_id
     * @param pay_way
     * @param course_id
     * @param onResult
     */
    public void requestPayExtensivePurchaseInfo(String o, String user_id, String pay_way, String course_id, BaseModel.OnResult<PayCourseInfo> onResult) {
        // The extensive and professional payment requests take identical arguments. Only the model
        // method they reach differs.
        courseModel.requestPayExtensivePurchaseInfo(o, user_id, pay_way, course_id, onResult);
    }

    /**
     * 请求精学派提课程支付接口
     * @param o
     * @param user_id
     * @param pay_way
     * @param course_id
     * @param onResult
     */
    public void requestPayProfessinoalPurchaseInfo(String o, String user_id, String pay_way, String course_id, BaseModel.OnResult<PayCourseInfo> onResult) {
        courseModel.requestPayProfessinoalPurchaseInfo(o, user_id, pay_way, course_id, onResult);
    }

    /**
     * 请求新增课程评论接口
     * @param o
     * @param superId
     * @param content
     * @param onResult
     */
    public void requestPublishdetailCommentInfo(String o, String superId, String content, BaseModel.OnResult<UpJingxueCommentInfo> onResult) {
        courseModel.requestPublishdetailCommentInfo(o, superId, content, onResult);
    }

    /**
     * 请求下单接口
     * @param session_token
     * @param courseId
     * @param courseType
     * @param onResult
     */
    public void requestPurchaseXiadanInfo(String session_token, String courseId, int courseType, BaseModel.OnResult<PurchaseXiadanInfo> onResult) {
        // courseType is the only int parameter in this class. Every other id is a String.
        courseModel.requestPurchaseXiadanInfo(session_token, courseId, courseType, onResult);
    }

    /**
     * 请求查询精学派提课程评论接口
     * @param session_token
     * @param superId
     * @param pageno
     * @param onResult
     */
    public void requestGetdetailCommentInfo(String session_token, String superId, String pageno, BaseModel.OnResult<GetProfessionalCommentListInfo> onResult) {
        // The arguments are the token, then superId, then the page.
        courseModel.requestGetdetailCommentInfo(session_token, superId, pageno, onResult);
    }

    /**
     * 请求获取老师列表数据接口
     * @param session_token
     * @param course_type
     * @param onResult
     */
    public void requestGetTeacherListInfo(String session_token, String course_type, BaseModel.OnResult<GetTeacherListInfo> onResult) {
        courseModel.requestGetTeacherListInfo(session_token, course_type, onResult);
    }

    /**
     * 请求获取明人详情接口
     * @param session_token
     * @param course_type
     * @param onResult
     */
    public void requestGetLecturerMingrenListInfo(String session_token, String course_type, BaseModel.OnResult<LecturerMingRenListInfo> onResult) {
        courseModel.requestGetLecturerMingrenListInfo(session_token, course_type, onResult);
    }

    /**
     * 请求获取讲师详情列表接口
     * @param user_id
     * @param query_course_id
     * @param pageno
     * @param onResult
     */
    public void requestGetTeacherCourseListInfo(String user_id, String query_course_id, String pageno, BaseModel.OnResult<GetTeacherCourseListInfo> onResult) {
        // This takes no session token, only user_id, query_course_id and pageno.
        courseModel.requestGetTeacherCourseListInfo(user_id, query_course_id, pageno, onResult);
    }

    /**
     * 请求获取老师详情接口
     * @param query_teacherid
     * @param onResult
     */
    public void requestGetTeacherDetailInfo(String query_teacherid, BaseModel.OnResult<GetTeacherDetailInfo> onResult) {
        // Only the teacher id and the callback are sent.
        courseModel.requestGetTeacherDetailInfo(query_teacherid, onResult);
    }

    /**
     * 请求老师申请接口
     * @param onResult
     */
    public void requestApplyTeacherInfo(BaseModel.OnResult<ApplyLecturerInfo> onResult) {
        courseModel.requestApplyTeacherInfo(onResult);
    }

    /**
     * 请求讲师课程列表直播课程接口（派提）
     * @param session_token
     * @param teacher_id
     * @param pageno
     * @param onResult
     */
    public void requestGetFXCourseListByLecturerInfo(String session_token, String teacher_id, String pageno, BaseModel.OnResult<ExtensiveInfo> onResult) {
        // The live-course and recorded-course lecturer lists take the same arguments but deliver
        // different result types.
        courseModel.requestGetFXCourseListByLecturerInfo(session_token, teacher_id,pageno, onResult);
    }

    /**
     * 请求讲师课程列表录播课程接口（精学）
     * @param session_token
     * @param teacher_id
     * @param pageno
     * @param onResult
     */
    public void requestGetJXCourseListByLecturerInfo(String session_token, String teacher_id, String pageno, BaseModel.OnResult<ProfessinoalListInfo> onResult) {
        courseModel.requestGetJXCourseListByLecturerInfo(session_token, teacher_id,pageno, onResult);
    }

    /**
     * 请求兑换码兑换接口
     * @param redeem_code
     * @param onResult
     */
    public void requestRedeemInfo(String redeem_code, BaseModel.OnResult<RedeemInfo> onResult) {
        // The code is forwarded as given. No trimming or checking happens here.
        courseModel.requestRedeemInfo(redeem_code, onResult);
    }

    /**
     * 请求派提课程学习时长以及资料提交接口
     * @param session_token
     * @param course_material_ids
     * @param onResult
     */
    public void requestFXSubmitLearningProgressInfo(String session_token, String course_material_ids, BaseModel.OnResult<RegisterInfo> onResult) {
        // course_material_ids is a single String. Joining several ids into it is up to the caller.
        courseModel.requestFXSubmitLearningProgressInfo(session_token, course_material_ids, onResult);
    }

    /**
     * 请求派提课程获取学习进度接口
     * @param session_token
     * @param onResult
     */
    public void requestFXGetLearningProgressInfo(String session_token, BaseModel.OnResult<GetFXProgressInfo> onResult) {
        courseModel.requestFXGetLearningProgressInfo(session_token, onResult);
    }

    /**
     * 请求精学课程学习进度提交接口
     * @param session_token
     * @param course_lession_id
     * @param onResult
     */
    public void requestOBSubmitLearningProgressInfo(String session_token, String course_lession_id, BaseModel.OnResult<UpListenerProgressInfo> onResult) {
        // The result is UpListenerProgressInfo, unlike the RegisterInfo returned by the extensive
        // progress submit.
        courseModel.requestOBSubmitLearningProgressInfo(session_token, course_lession_id, onResult);
    }

    /**
     * 请求超级市场列表接口
     * @param session_token
     * @param type
     * @param onResult
     */
    public void requestSupermarketListInfo(String session_token, String type, BaseModel.OnResult<SupermaeketListInfo> onResult) {
        // HomePagePresenter.requestGetSuperMarketListInfo reaches a different model and returns
        // RegisterInfo instead.
        courseModel.requestSupermarketListInfo(session_token, type,onResult);
    }
}

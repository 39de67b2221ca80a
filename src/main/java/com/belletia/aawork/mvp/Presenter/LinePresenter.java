package com.belletia.aawork.mvp.Presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.belletia.aawork.mvp.Entity.OffLineDetailInfo;
import com.belletia.aawork.mvp.Entity.OfflineListInfo;
import com.belletia.aawork.mvp.Entity.OnLineDetailInfo;
import com.belletia.aawork.mvp.Entity.OnLineListINfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.LineModel;

/**
 * Every call here is handed to this one LineModel, owned by the presenter. No session token is
 * passed by any method in this class.
 */
public class LinePresenter extends XPresent {
    private LineModel lineModel = new LineModel();

    /**
     * 请求线下课程列表信息
     * @param query_city
     * @param pageno
     * @param lecturer_id
     * @param onResult
     */
    public void requestLineListInfo(String query_city, String pageno, String lecturer_id, BaseModel.OnResult<OfflineListInfo> onResult) {
        // The offline and online list requests take the same arguments but deliver different
        // result types.
        lineModel.requestLineListInfo(query_city, pageno, lecturer_id, onResult);
    }

    /**
     * 请求线上课程列表信息
     * @param query_city
     * @param pageno
     * @param lecturer_id
     * @param onResult
     */
    public void requestLineOnListInfo(String query_city, String pageno, String lecturer_id,BaseModel.OnResult<OnLineListINfo> onResult) {
        lineModel.requestLineOnListInfo(query_city, pageno, lecturer_id, onResult);
    }

    /**
     * 请求线下课程详情
     * @param param
     * @param onResult
     */
    public void requestLineDetailInfo(String param, BaseModel.OnResult<OffLineDetailInfo> onResult) {
        lineModel.requestLineDetailInfo(param, onResult);
    }

    /**
     * 请求线上课程详情
     * @param param
     * @param onResult
     */
    public void requestLineOnDetailInfo(String param, BaseModel.OnResult<OnLineDetailInfo> onResult) {
        lineModel.requestLineOnDetailInfo(param, onResult);
    }

    /**
     * 请求线下课报名接口
     * @param course_id
     * @param login_name
     * @param pay_way
     * @param login_mobile
     * @param wx_code
     * @param card
     * @param remark
     * @param onResult
     */
    public void requestOffEnrollInfo(String course_id, String login_name, String pay_way, String login_mobile, String wx_code, String card, String remark, BaseModel.OnResult<OnLineDetailInfo> onResult) {
        // Seven Strings are forwarded in a fixed order. Swapping any two would still compile, so
        // keep the order matching the model.
        lineModel.requestOffEnrollInfo(course_id, login_name, pay_way, login_mobile, wx_code, card, remark, onResult);
    }

    /**
     * 请求线上课报名接口
     * @param course_id
     * @param login_name
     * @param pay_way
     * @param login_mobile
     * @param wx_code
     * @param card
     * @param remark
     * @param onResult
     */
    public void requestOnEnrollInfo(String course_id, String login_name, String pay_way, String login_mobile, String wx_code, String card, String remark, BaseModel.OnResult<OnLineDetailInfo> onResult) {
        // Online enrollment uses the same OnLineDetailInfo result type as offline enrollment.
        lineModel.requestOnEnrollInfo(course_id, login_name, pay_way, login_mobile, wx_code, card, remark, onResult);
    }

    /**
     * 请求根据用户ID获取讲师ID接口
     * @param lecturer_Id
     * @param onResult
     */
    public void requestGetLecturerIdByUserIdInfo(String lecturer_Id, BaseModel.OnResult<OnLineDetailInfo> onResult) {
        // The lookup also delivers OnLineDetailInfo. The lecturer_Id argument goes to the model
        // unchanged.
        lineModel.requestGetLecturerIdByUserIdInfo(lecturer_Id, onResult);
    }
}

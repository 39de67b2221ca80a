/*
 * Circle feed requests are passed straight through to one CircleModel. Each public method hands
 * its parameters, in the same order, plus the caller's OnResult callback to the model method of
 * the same name. No input is checked or changed here. Results reach the caller only through that
 * callback, typed per request.
 */
package com.belletia.aawork.mvp.Presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.belletia.aawork.mvp.Entity.FriendCircleListInfo;
import com.belletia.aawork.mvp.Entity.GetCircleDiscussInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.SubmitFriendCircleInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.CircleModel;

public class CirclePresenter extends XPresent {
    /**
     * One model instance is built with the presenter and shared by every request method below.
     */
    private CircleModel circleModel = new CircleModel();


    /**
     * 请求朋友圈添加动态
     */
    public void requestSubmitFriendCircleInfo(String session_token, String image, BaseModel.OnResult<SubmitFriendCircleInfo> onResult) {
        circleModel.requestSubmitFriendCircleInfo(session_token, image, onResult);
    }

    /**
     * 请求朋友圈动态列表
     */
    public void requestGetFriendCircleListInfo(String session_token, String pageno, BaseModel.OnResult<FriendCircleListInfo> onResult) {
        // pageno is forwarded as a String; any paging arithmetic is left to the model.
        circleModel.requestGetFriendCircleListInfo(session_token, pageno, onResult);
    }

    /**
     * 请求获取朋友圈指定用户接口
     */
    public void requestGetAssignCircleListInfo(String session_token, String pageno, String query_master_id, BaseModel.OnResult<FriendCircleListInfo> onResult) {
        // query_master_id is the only extra argument over the general feed list, and the result
        // type is the same FriendCircleListInfo.
        circleModel.requestGetAssignCircleListInfo(session_token, pageno, query_master_id, onResult);
    }

    /**
     * 请求动态作品点赞接口
     */
    public void requestPraiseInfo(String session_token, String discuss_id, BaseModel.OnResult<RegisterInfo> onResult) {
        circleModel.requestPraiseInfo(session_token, discuss_id, onResult);
    }

    /**
     * 请求动态评论保存接口
     */
    public void requestUpdateDiscussInfo(String session_token, String source_id, String content, BaseModel.OnResult<RegisterInfo> onResult) {
        // Empty or null content is not rejected here; it goes to the model as given.
        circleModel.requestUpdateDiscussInfo(session_token, source_id, content, onResult);
    }


    /**
     * 请求获取动态评论分页列表接口
     */
    public void requestGetTaskdiscussListInfo(String session_token, String query_source_id, String pageno, BaseModel.OnResult<GetCircleDiscussInfo> onResult) {
        circleModel.requestGetTaskdiscussListInfo(session_token, query_source_id, pageno, onResult);
    }



}

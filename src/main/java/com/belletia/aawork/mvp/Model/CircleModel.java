/*
 * Sends the circle requests: posting, listing the user's and friends' posts, listing one user's
 * posts, praising, commenting and paging comments. Each method builds its form fields with
 * RequestParam.Builder, picks a call on the service from ModelApiManage.API(1), and passes that
 * call to ModelApiManage.requestApiOnResult with a BaseModel.ModelResult wrapping the caller's
 * OnResult. Nothing is kept between calls; each reply or failure goes back only through the
 * OnResult given with that call.
 */
package com.belletia.aawork.mvp.Model;

import com.belletia.aawork.App;
import com.belletia.aawork.mvp.Entity.FriendCircleListInfo;
import com.belletia.aawork.mvp.Entity.GetCircleDiscussInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.SubmitFriendCircleInfo;
import com.belletia.aawork.mvp.ModelApiManage;
import com.belletia.aawork.mvp.RequestParam;

/**
 * 资本圈(朋友圈)调用的接口
 */
public class CircleModel {

    /**
     * 发表动态; images holds the uploaded image urls joined with ";", or "" for a text-only post
     */
    public void requestSubmitFriendCircleInfo(String content, String images, BaseModel.OnResult<SubmitFriendCircleInfo> onResult) {
        // The token is sent twice: once as a form field here and once as an argument of the
        // service call below.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("content", content)
                .setParam("images", images)
                .builder();
        // ModelResult passes a reply with any code to OnResult.result and passes a failed request
        // to onFaild with the HTTP status, or -1 when there is none; the four leading arguments
        // are the same for every method in this class.
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postSumbitFriendCircleInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 资本圈动态列表(我和好友的动态)
     */
    public void requestGetFriendCircleListInfo(String page, String pageSize, BaseModel.OnResult<FriendCircleListInfo> onResult) {
        // page and pagesize are passed through as strings; the form key is "pagesize" in lower
        // case even though the parameter is named pageSize.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("page", page)
                .setParam("pagesize", pageSize)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetFriendCircleListInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 指定用户的动态列表
     */
    public void requestGetAssignCircleListInfo(String page, String pageSize, String userId, BaseModel.OnResult<FriendCircleListInfo> onResult) {
        // Same fields as the friend-circle list plus userId, which selects whose posts come back.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("page", page)
                .setParam("pagesize", pageSize)
                .setParam("userId", userId)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetAssignCircleListInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 动态点赞; type 1 praises, 0 takes the praise back
     */
    public void requestPraiseInfo(String circleId, String type, BaseModel.OnResult<RegisterInfo> onResult) {
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("circleId", circleId)
                .setParam("type", type)
                .builder();
        // Shares the RegisterInfo reply type with comment posting; type is sent as the string
        // given, so the praise codes must be passed as the text "1" or "0".
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetFriendCirclePraiseInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 发表动态评论; applyCommentId is the comment replied to, 0 for a comment on the post itself.
     * The reply's result is the new comment's id.
     */
    public void requestUpdateDiscussInfo(String circleId, String applyCommentId, String content, BaseModel.OnResult<RegisterInfo> onResult) {
        // applyCommentId is sent even when it is "0", so a top-level comment still carries the
        // field.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("circleId", circleId)
                .setParam("applyCommentId", applyCommentId)
                .setParam("content", content)
                .builder();
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postSubmitSocialDiscussInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }

    /**
     * 动态评论分页列表
     */
    public void requestGetTaskdiscussListInfo(String circleId, String page, String pageSize, BaseModel.OnResult<GetCircleDiscussInfo> onResult) {
        // Pages the comments of one circleId; as in the other lists, page and pagesize are sent
        // exactly as given.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("circleId", circleId)
                .setParam("page", page)
                .setParam("pagesize", pageSize)
                .builder();
        // The reply type is GetCircleDiscussInfo, unlike the posting methods above, which read
        // RegisterInfo.
        ModelApiManage.
                requestApiOnResult(
                        ModelApiManage.API(1)
                                .postGetCircleCommentsInfo("10000001", "YOUR_SIGNATURE_CODE", App.getToken(), App.enjoyapp_info, params.getParams()),
                        new BaseModel.ModelResult<>(onResult));
    }
}

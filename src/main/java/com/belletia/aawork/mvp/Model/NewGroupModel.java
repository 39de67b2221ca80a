/*
 * Sends the group requests to the server API: each public method puts its string arguments into a
 * RequestParam under fixed keys, then calls one endpoint method on the object from
 * ModelApiManage.API(1). Every endpoint call gets the same leading arguments: the literal app id
 * and key strings, the token from App.getToken(), App.enjoyapp_info, and the built parameter map.
 * The call and a BaseModel.ModelResult wrapping the caller's OnResult are then handed to
 * ModelApiManage.requestApiOnResult. The class holds no fields, so calls share no state here and
 * can be made in any order; only the token and info read from App at call time are shared.
 */
package com.belletia.aawork.mvp.Model;

import com.belletia.aawork.App;
import com.belletia.aawork.mvp.Contract.GetReportListInfo;
import com.belletia.aawork.mvp.Entity.ApplyGroup;
import com.belletia.aawork.mvp.Entity.CreateGroupInfo;
import com.belletia.aawork.mvp.Entity.EditAnnouncementInfo;
import com.belletia.aawork.mvp.Entity.FilterCourseInfo;
import com.belletia.aawork.mvp.Entity.GetGroupAduioRecordInfo;
import com.belletia.aawork.mvp.Entity.GetGroupAnnuncementListInfo;
import com.belletia.aawork.mvp.Entity.GetGroupDetailInfo;
import com.belletia.aawork.mvp.Entity.GroupListInfo;
import com.belletia.aawork.mvp.Entity.GroupNewAnnouncementInfo;
import com.belletia.aawork.mvp.Entity.GroupUserInfo;
import com.belletia.aawork.mvp.Entity.JoinApplyListInfo;
import com.belletia.aawork.mvp.Entity.ModifyCommunityDetailInfo;
import com.belletia.aawork.mvp.Entity.NewGroupListInfo;
import com.belletia.aawork.mvp.Entity.NewMyGroupInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.ResiveGroupNameInfo;
import com.belletia.aawork.mvp.Entity.SubmitReportInfo;
import com.belletia.aawork.mvp.ModelApiManage;
import com.belletia.aawork.mvp.RequestParam;

/**
 * Stateless, with no fields and no checks on arguments, so one instance can serve any number of
 * callers and every value reaches the endpoint exactly as passed.
 */
public class NewGroupModel {

    /**
     *创建群
     */
    public void requestCreateGroupInfo(String name, BaseModel.OnResult<CreateGroupInfo> result) {
        // Only the name is sent, and the reply is typed CreateGroupInfo, unlike the dissolve, exit
        // and kick calls below, which type their reply as RegisterInfo.
        RequestParam.Builder builder = new RequestParam.Builder();
        RequestParam param = builder
                .setParam("name", name)
                .builder();
        // App.getToken() is read at the moment of each call, not kept in this class, so a token
        // change between calls takes effect on the very next request.
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postGetCreateGroupInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }
    /**
     *解散群
     */
    public void requestDestoryGroupInfo(String communityId, BaseModel.OnResult<RegisterInfo> result) {
        // Dissolving is keyed by communityId alone; nothing here confirms the action or checks the
        // caller's role before the request is built.
        RequestParam.Builder builder = new RequestParam.Builder();
        RequestParam param = builder
                .setParam("communityId", communityId)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postGetDestoryGroupInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }
    /**
     *获取我的社群列表
     */
    public void requestGetMyGroupInfo(String keywords, String page,String pagesize, BaseModel.OnResult<NewMyGroupInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // joinType is always sent as "0" and the caller cannot change it; keywords, page and
        // pagesize pass through as text, so page "1" with pagesize "20" sends exactly those
        // strings.
        RequestParam param = builder
                .setParam("keywords", keywords)
                .setParam("joinType", "0")
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postGetMyGroupInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }

    /**
     *添加群成员
     */

    public void requestAddGroupUserInfo(String communityId,String userIds,String type, BaseModel.OnResult<RegisterInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // userIds is a single string, so several users must already be joined into it by the
        // caller in the format the endpoint expects; type is sent unchanged.
        RequestParam param = builder
                .setParam("communityId", communityId)
                .setParam("userIds", userIds)
                .setParam("type", type)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postAddGroupUserInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }
    /**
     *发布公告
     */
    public void requestPublish_NoticeInfo(String communityId,String title,String content,String isTop, BaseModel.OnResult<GroupNewAnnouncementInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // isTop is a string flag sent as given; the reply is typed GroupNewAnnouncementInfo, while
        // the edit call below uses EditAnnouncementInfo.
        RequestParam param = builder
                .setParam("communityId", communityId)
                .setParam("title", title)
                .setParam("content", content)
                .setParam("isTop", isTop)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postPublish_NoticeInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }

    /**
     *获取公告列表
     */
    public void requestGet_NoticeListInfo(String communityId,String page,String pagesize, BaseModel.OnResult<GetGroupAnnuncementListInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // Paging values are plain strings, so converting page numbers is the caller's job; nothing
        // here checks that page or pagesize are numeric or positive.
        RequestParam param = builder
                .setParam("communityId", communityId)
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postGet_NoticeListInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }
    /**
     *编辑公告
     */
    public void requestEdit_NoticeInfo(String noticeId,String communityId,String title,String content,String isTop, BaseModel.OnResult<EditAnnouncementInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // Carries the same keys as publishing plus noticeId, which selects the announcement being
        // edited; communityId is still sent alongside it.
        RequestParam param = builder
                .setParam("noticeId", noticeId)
                .setParam("communityId", communityId)
                .setParam("title", title)
                .setParam("content", content)
                .setParam("isTop", isTop)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postEdit_NoticeInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }

    /**
     *删除公告
     */
    public void requestRemove_NoticeInfo(String noticeId, BaseModel.OnResult<RegisterInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // Removal is keyed by noticeId alone; no communityId is sent, unlike the publish and edit
        // calls.
        RequestParam param = builder
                .setParam("noticeId", noticeId)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postRemove_NoticeInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }

    /**
     *查找社群
     */
    public void requestFindCommunityListInfo(String keywords,String categoryId,String city, String page,String pagesize, String isRecommend,BaseModel.OnResult<NewGroupListInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // All six keys, including isRecommend, are set on every call, even when the caller has no
        // value for one, so what an empty or null argument means depends on RequestParam and the
        // endpoint.
        RequestParam param = builder
                .setParam("keywords", keywords)
                .setParam("categoryId", categoryId)
                .setParam("city", city)
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .setParam("isRecommend", isRecommend)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postFindCommunityListInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }
    /**
     *编辑我的社群
     */
    public void requestModifyCommunityDetailInfo(String communityId,String communityNickName,String backgroundImagesUrl, String messageDisturb,String isTop, String isShowList,BaseModel.OnResult<ModifyCommunityDetailInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // Sends communityNickName, backgroundImagesUrl, messageDisturb, isTop and isShowList for
        // one communityId in a single request; this isTop is a group setting sent to a different
        // endpoint from the announcement isTop above, although the key is the same.
        RequestParam param = builder
                .setParam("communityId", communityId)
                .setParam("communityNickName", communityNickName)
                .setParam("backgroundImagesUrl", backgroundImagesUrl)
                .setParam("messageDisturb", messageDisturb)
                .setParam("isTop", isTop)
                .setParam("isShowList", isShowList)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postModifyCommunityDetailInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }
    /**
     *获取社群详情
     */
    public void requestGetCommunityDetailInfo(String communityId, BaseModel.OnResult<GetGroupDetailInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // This detail lookup is keyed by communityId; the next one uses imId instead, and both
        // type their reply as GetGroupDetailInfo, so one callback type can serve either.
        RequestParam param = builder
                .setParam("communityId", communityId)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postGetCommunityDetailInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }
    /**
     *按ImId获取社群详情
     */
    public void requestGetCommunityDetailByImIdInfo(String imId, BaseModel.OnResult<GetGroupDetailInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // For callers that hold only an imId: the key is imId and no communityId is sent.
        RequestParam param = builder
                .setParam("imId", imId)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postGetCommunityDetailByImIdInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }
    /**
     *过滤社群ImIds
     */
    public void requestFilterCourseInfo(String imIds, BaseModel.OnResult<FilterCourseInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // imIds is one string carrying every id to filter; the endpoint method is
        // postfilterCourseInfo, spelled with a lower-case f, and the reply is FilterCourseInfo.
        RequestParam param = builder
                .setParam("imIds", imIds)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postfilterCourseInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }
    /**
     *获取社群列表
     */
    public void requestCommunityListInfo(String page,String pagesize, BaseModel.OnResult<GroupListInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // Unlike the search above, this list takes only paging, with no keyword, category or city
        // filter.
        RequestParam param = builder
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postCommunityListInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }
    /**
     *查找社群成员列表
     */
    public void requestFindMemberListInfo(String communityId,String type,String keywords, String page,String pagesize,BaseModel.OnResult<GroupUserInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // type, keywords and paging narrow the member list of communityId, and all five keys are
        // sent on every call.
        RequestParam param = builder
                .setParam("communityId", communityId)
                .setParam("type", type)
                .setParam("keywords", keywords)
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postFindMemberListInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }

    /**
     *踢除社群成员
     */
    public void requestKickGroupUserInfo(String communityId,String userIds,String type, BaseModel.OnResult<RegisterInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // Sends the same three keys as adding members (communityId, userIds, type) but to
        // postKickGroupUserInfo, so swapping the two methods would send an identical payload to
        // the opposite action.
        RequestParam param = builder
                .setParam("communityId", communityId)
                .setParam("userIds", userIds)
                .setParam("type", type)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postKickGroupUserInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }

    /**
     *修改社群名称
     */
    public void requestUpdateCommunityInfo(String id,String name, BaseModel.OnResult<ResiveGroupNameInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // The group id goes under the key id, not communityId as in the other group calls, so this
        // key must stay as it is if the argument is renamed.
        RequestParam param = builder
                .setParam("id", id)
                .setParam("name", name)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postUpdateCommunityInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }

    /**
     *申请加入社群
     */
    public void requestApplyGroupInfo(String communityId,BaseModel.OnResult<ApplyGroup> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // No user id is sent; only communityId travels with the token argument, and the reply is
        // typed ApplyGroup.
        RequestParam param = builder
                .setParam("communityId", communityId)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postApply_join_communityInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }
    /**
     *退出群
     */
    public void requestExitGroupInfo(String communityId, BaseModel.OnResult<RegisterInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // Sends the same single-key payload as dissolving, but to postExit_CommunityInfo; both
        // reply as RegisterInfo, so the callback type alone cannot tell the two results apart.
        RequestParam param = builder
                .setParam("communityId", communityId)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postExit_CommunityInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }
    /**
     * 获取处理群申请列表
     */
    public void requestJoinApplyListInfo(String page, String pagesize,String type, BaseModel.OnResult<JoinApplyListInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // No communityId is sent, so the request is scoped only by type, paging and the token.
        RequestParam param = builder
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .setParam("type", type)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postJoinApplyListInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }

    /**
     * 处理群申请
     */
    public void requestChangeApplyJoinInfo(String communityId ,String applyUserIds ,String decide, BaseModel.OnResult<RegisterInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // applyUserIds can hold several applicants in one string, but decide is one value for the
        // whole request, so accepting some applicants and rejecting others takes separate calls.
        RequestParam param = builder
                .setParam("communityId", communityId)
                .setParam("applyUserIds", applyUserIds)
                .setParam("decide", decide)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postChangeApplyJoinInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }
    /**
     * 用户提交举报信息
     */
    public void requestSubmitReportInfo(String images ,String title ,String content ,String itemType ,String itemValue, BaseModel.OnResult<SubmitReportInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // images is a single string, so several images must be combined by the caller; itemType
        // and itemValue are sent as given.
        RequestParam param = builder
                .setParam("images", images)
                .setParam("title", title)
                .setParam("content", content)
                .setParam("itemType", itemType)
                .setParam("itemValue", itemValue)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postSubmitReportInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }

    /**
     *  获取处理举报信息列表
     */
    public void requestGetReportListInfo(String page,String pagesize, BaseModel.OnResult<GetReportListInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // Paging only; the reply type GetReportListInfo comes from the Contract package, not
        // Entity like the other replies in this class.
        RequestParam param = builder
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postGetReportListInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }

    /**
     *  设置发言模式
     */
    public void requestSetSpeakModeInfo(String communityId,String mode, BaseModel.OnResult<RegisterInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // mode is sent as given; this class defines no allowed values, so callers must pass one
        // the endpoint accepts.
        RequestParam param = builder
                .setParam("communityId", communityId)
                .setParam("mode", mode)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postSetSpeakModeInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }

/**
     *  获取语音电台历史列表信息
     */
    public void requestGetAuidoRecordInfo(String communityId,String yearMonth,String page, String pagesize, BaseModel.OnResult<GetGroupAduioRecordInfo> result) {
        RequestParam.Builder builder = new RequestParam.Builder();
        // The yearMonth argument is sent under the short key ym, so the Java name and the wire key
        // differ; its format is whatever the caller passes.
        RequestParam param = builder
                .setParam("communityId", communityId)
                .setParam("ym", yearMonth)
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(
                ModelApiManage.API(1).postGetGroupAudioRecordInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(result));
    }
}

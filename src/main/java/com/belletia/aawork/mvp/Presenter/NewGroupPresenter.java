/*
 * Routes each group-related screen request to one NewGroupModel. Each public method takes the
 * caller's string arguments plus a BaseModel.OnResult callback and passes them on in the same
 * order, so results come back through that callback rather than as return values. The presenter
 * holds no state beyond the model instance, checks no argument and needs no call order, so a null
 * or empty string reaches the model unchanged. Almost every parameter is a String, so only the
 * positional order matching the model's signature keeps values in the right slots.
 */
package com.belletia.aawork.mvp.Presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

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
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.NewGroupModel;

public class NewGroupPresenter extends XPresent {
    /**
     * Created with the presenter and shared by all of its methods. It is the only field, so
     * replacing it here redirects every request at once.
     */
    private NewGroupModel newGroupModel=new NewGroupModel();

    //创建圈子
    public void requestCreateGroupInfo(String sign, BaseModel.OnResult<CreateGroupInfo> result) {
        // sign comes first here as in nearly every method of this class and is passed through
        // untouched; the callback is typed to CreateGroupInfo.
        newGroupModel.requestCreateGroupInfo(sign,result);
    }

    //解散圈子
    public void requestDestoryGroupInfo(String sign, BaseModel.OnResult<RegisterInfo> result) {
        // Dissolving reports back as RegisterInfo. Joining, notice removal, kicking, exiting,
        // apply-status change and speak mode use the same type, so one handler shape can serve all
        // of these calls.
        newGroupModel.requestDestoryGroupInfo(sign,result);
    }

    //查询当前用户所在的圈子列表
    public void requestGetMyGroupInfo(String sign, String page, String pageSize, BaseModel.OnResult<NewMyGroupInfo> result) {
        // page and pageSize are Strings, so the caller formats the numbers, for example "1" and
        // "20". No range check happens here.
        newGroupModel.requestGetMyGroupInfo(sign,page,pageSize,result);
    }

    //加入圈子
    public void requestAddGroupUserInfo(String sign, String joinType, String personKey, BaseModel.OnResult<RegisterInfo> result) {
        // joinType and personKey follow sign in that order. Both are Strings, so swapping them
        // would still compile and would send the wrong values.
        newGroupModel.requestAddGroupUserInfo(sign,joinType,personKey,result);
    }

    //发布公告
    public void requestPublish_NoticeInfo(String sign, String imGroupId, String content, String title, BaseModel.OnResult<GroupNewAnnouncementInfo> result) {
        // content precedes title in the forwarded call, and requestEdit_NoticeInfo keeps the same
        // content-then-title order.
        newGroupModel.requestPublish_NoticeInfo(sign,imGroupId,content,title,result);
    }

    //获取公告列表
    public void requestGet_NoticeListInfo(String sign, String imGroupId, String noticeId, BaseModel.OnResult<GetGroupAnnuncementListInfo> result) {
        newGroupModel.requestGet_NoticeListInfo(sign,imGroupId,noticeId,result);
    }

    //编辑公告
    public void requestEdit_NoticeInfo(String sign, String imGroupId, String noticeId, String content, String title, BaseModel.OnResult<EditAnnouncementInfo> result) {
        // Editing needs both imGroupId and noticeId, followed by content and title in the same
        // order as publishing.
        newGroupModel.requestEdit_NoticeInfo(sign,imGroupId,noticeId,content,title,result);
    }

    //删除公告
    public void requestRemove_NoticeInfo(String sign, BaseModel.OnResult<RegisterInfo> result) {
        // Unlike editing, removal takes no imGroupId or noticeId parameter; only sign and the
        // callback are forwarded.
        newGroupModel.requestRemove_NoticeInfo(sign,result);
    }

    //查找圈子推荐列表
    public void requestFindCommunityListInfo(String sign, String type, String create_by, String lang_key, String type_key, String community_key, BaseModel.OnResult<NewGroupListInfo> result) {
        // Five filter strings follow sign in the order type, create_by, lang_key, type_key,
        // community_key. They are snake_case while requestModifyCommunityDetailInfo uses langKey
        // and typeKey, but both methods pass them purely by position.
        newGroupModel.requestFindCommunityListInfo(sign,type,create_by,lang_key,type_key,community_key,result);
    }

    //编辑圈子
    public void requestModifyCommunityDetailInfo(String sign, String name, String description, String imageId, String langKey, String typeKey, BaseModel.OnResult<ModifyCommunityDetailInfo> result) {
        newGroupModel.requestModifyCommunityDetailInfo(sign,name,description,imageId,langKey,typeKey,result);
    }

    //获取圈子信息
    public void requestGetCommunityDetailInfo(String sign, BaseModel.OnResult<GetGroupDetailInfo> result) {
        // Both detail lookups take only sign and deliver GetGroupDetailInfo, so a screen can reuse
        // one callback whether it uses this call or the IM-id variant below.
        newGroupModel.requestGetCommunityDetailInfo(sign,result);
    }

    //根据imID获取圈子信息
    public void requestGetCommunityDetailByImIdInfo(String sign, BaseModel.OnResult<GetGroupDetailInfo> result) {
        newGroupModel.requestGetCommunityDetailByImIdInfo(sign,result);
    }

    //查询community模块的分类信息
    public void requestFilterCourseInfo(String sign, BaseModel.OnResult<FilterCourseInfo> result) {
        newGroupModel.requestFilterCourseInfo(sign,result);
    }

    //圈子搜索
    public void requestCommunityListInfo(String sign, String key, BaseModel.OnResult<GroupListInfo> result) {
        newGroupModel.requestCommunityListInfo(sign,key,result);
    }

    //分页查询圈子中的用户
    public void requestFindMemberListInfo(String sign, String key, String userType, String kickStatus, String page, BaseModel.OnResult<GroupUserInfo> result) {
        // All five filters, including page, are Strings forwarded unchanged. kickStatus sits
        // between userType and page, so the order must match the model exactly.
        newGroupModel.requestFindMemberListInfo(sign,key,userType,kickStatus,page,result);
    }

    //踢成员
    public void requestKickGroupUserInfo(String sign, String kickType, String member, BaseModel.OnResult<RegisterInfo> result) {
        newGroupModel.requestKickGroupUserInfo(  sign,  kickType,  member, result);
    }

    //圈子申请
    public void requestApplyGroupInfo(String sign, BaseModel.OnResult<ApplyGroup> result) {
        newGroupModel.requestApplyGroupInfo(sign,result);
    }

    //改群名称
    public void requestUpdateCommunityInfo(String sign, String content, BaseModel.OnResult<ResiveGroupNameInfo> result) {
        newGroupModel.requestUpdateCommunityInfo(sign,content,result);
    }

    //群聊天退群
    public void requestExitGroupInfo(String sign, BaseModel.OnResult<RegisterInfo> result) {
newGroupModel.requestExitGroupInfo(sign,result);
    }

    //获取圈子的入群申请列表
    public void requestJoinApplyListInfo(String sign, String page, String pageSize, BaseModel.OnResult<JoinApplyListInfo> result) {
        newGroupModel.requestJoinApplyListInfo(sign,page,pageSize,result);
    }

    //管理员改变入群申请
    public void requestChangeApplyJoinInfo(String sign, String status, String userKey, BaseModel.OnResult<RegisterInfo> result) {
        newGroupModel.requestChangeApplyJoinInfo(sign,status,userKey,result);
    }

    //举报
    public void requestSubmitReportInfo(String sign, String catalog, String description, String reportInfo, String title, BaseModel.OnResult<SubmitReportInfo> result) {
        newGroupModel.requestSubmitReportInfo(sign,catalog,description,reportInfo,title,result);
    }

    //查询举报列表
    public void requestGetReportListInfo(String sign, String targetKey, BaseModel.OnResult<GetReportListInfo> result) {
        // Its result type is imported from the Contract package, while every other callback type
        // in this class comes from Entity.
        newGroupModel.requestGetReportListInfo(  sign,  targetKey, result);
    }

    //群聊天设置禁言
    public void requestSetSpeakModeInfo(String speakMode, String imGroupId, BaseModel.OnResult<RegisterInfo> result) {
        // The only method here without a sign parameter: speakMode comes first, then imGroupId.
        newGroupModel.requestSetSpeakModeInfo(speakMode,imGroupId,result);
    }

    //获取圈子语音记录
    public void requestGetAuidoRecordInfo(String sign, String imGroupId, String isAgree, String recordId, BaseModel.OnResult<GetGroupAduioRecordInfo> result) {
        // isAgree and recordId are forwarded as Strings after sign and imGroupId, with isAgree
        // before recordId.
        newGroupModel.requestGetAuidoRecordInfo(sign,imGroupId,isAgree,recordId,result);
    }
}

/*
 * Groups the incentive-plan requests and forwards each one to a single MotivationPlanModel. These
 * cover categories, lists and search, joining with payment, details, comments and posting
 * comments, cards, likes, leaving and deleting, members, rankings, lesson banners and plan
 * creation. Each method returns nothing. It passes its arguments in the same order and with the
 * same types, plus the caller's BaseModel.OnResult, which is the only way a result reaches the
 * caller. The presenter keeps no state besides the model.
 */
package com.belletia.aawork.mvp.Presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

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
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.MotivationPlanModel;

public class MotivationPlanPersenter extends XPresent {

    /**
     * One model instance per presenter, set at construction and not replaced anywhere in this
     * class.
     */
    private MotivationPlanModel motivationPlanModel = new MotivationPlanModel();

    //激励计划
    public void requestMotivationPlanTypeInfo(BaseModel.OnResult<MotivationPlanInfo> onResult) {
        motivationPlanModel.requestMotivationPlanTypeInfo(onResult);
    }

    //获取计划列表或者该分类下的计划列表
    public void requestGetMotivationPlanListInfo(String category_id, String category_type, String plan_category, String page, BaseModel.OnResult<MotivationPlanListInfo> onResult) {
        // Passes category_id, category_type, plan_category and page as strings in this order; the
        // search request below reports through the same MotivationPlanListInfo type.
        motivationPlanModel.requestGetMotivationPlanListInfo(category_id, category_type, plan_category, page, onResult);
    }

    //参加激励计划-支付
    public void requestJoinMotivationPlanInfo(String plan_id, BaseModel.OnResult<PayPlanInfo> onResult) {
        // Joining and paying share one request with plan_id as its only input, and the outcome
        // arrives as PayPlanInfo.
        motivationPlanModel.requestJoinMotivationPlanInfo(plan_id, onResult);
    }

    //激励计划详情
    public void requestMotivationPlanDetailInfo(String plan_id, BaseModel.OnResult<MotivationPlanDetailInfo> onResult) {
        motivationPlanModel.requestMotivationPlanDetailInfo(plan_id, onResult);
    }

    //激励计划评论列表
    public void requestMotivationPlanCommentListInfo(String plan_id, String type, String page, BaseModel.OnResult<PlanCommentInfo> onResult) {
        motivationPlanModel.requestMotivationPlanCommentListInfo(plan_id, type, page, onResult);
    }

    //激励动态计划卡片
    public void requestGetPlanCardInfo(String plan_id, BaseModel.OnResult<GetPlanCardInfo> onResult){
        motivationPlanModel.requestGetPlanCardInfo(plan_id,onResult);
    }

    //今日动态推荐列表
    public void requestGetMyRelatedPlanInfo(String plan_id, BaseModel.OnResult<GetMyRelatedPlanInfo> onResult){
        motivationPlanModel.requestGetMyRelatedPlanInfo(plan_id,onResult);
    }

    //计划点赞
    public void requestGetPlanPraiseInfo(String play_user_id, String plan_id, BaseModel.OnResult<PlanPraiseInfo> onResult){
        // Sends play_user_id before plan_id; both are String, so reversing them would compile and
        // still send the wrong values.
        motivationPlanModel.requestGetPlanPraiseInfo(play_user_id, plan_id,onResult);
    }

    // 主动退出计划
    public void requestGetExitPlanInfo(String plan_id, BaseModel.OnResult<ExitPlanInfo> onResult){
        motivationPlanModel.requestGetExitPlanInfo(plan_id,onResult);
    }

    // 删除计划
    public void requestGetDeletePlanInfo(String plan_id,String reason, BaseModel.OnResult<NewDeletePlanInfo> onResult){
        // The model method is named requestGetDelelePlanInfo; the reason string travels with
        // plan_id and the outcome arrives as NewDeletePlanInfo.
        motivationPlanModel.requestGetDelelePlanInfo(plan_id,reason,onResult);
    }

    //精选推荐或热门推荐的列表
    public void requestGetSelectPlanListInfo(String user_id, String type, BaseModel.OnResult<GetMyRelatedPlanInfo> onResult){
        // Reports through GetMyRelatedPlanInfo, the same type as the today recommendation list
        // above, so one callback type serves both lists.
        motivationPlanModel.requestGetSelectPlanListInfo(user_id,type,onResult);
    }

    //搜索激励动态计划列表
    public void requestGetSearchPlanListInfo(String title, String plan_type, String page, BaseModel.OnResult<MotivationPlanListInfo> onResult){
        motivationPlanModel.requestGetSearchPlanListInfo(title,plan_type,page,onResult);
    }

    //计划用户管理列表
    public void requestGetPlanMemberListInfo(String plan_id, BaseModel.OnResult<PlanMemberListInfo> onResult){
        motivationPlanModel.requestGetPlanMemberListInfo(plan_id,onResult);
    }

    //计划今日动态排行列表
    public void requestGetPlanTodayRankingListInfo(String plan_id, String is_init, String page, BaseModel.OnResult<PlanTodayRankingInfo> onResult){
        // is_init and page are both strings forwarded unchanged, so any paging or first-load logic
        // lives outside this class.
        motivationPlanModel.requestGetPlanTodayRankingListInfo(plan_id,is_init,page,onResult);
    }

    //查看计划-听课轮播图
    public void requestGetPlanBannerListInfo(String plan_info_id, String day, BaseModel.OnResult<PlanBannerInfo> onResult){
        motivationPlanModel.requestGetPlanBannerListInfo(plan_info_id,day,onResult);
    }

    //计划用户评论
    public void requestPublishPlanCommentInfo(String comment_type, String comment_info, String plan_id, String data_type, String be_comment_user_id, String user_push_send, String comment_push_send, BaseModel.OnResult<PlanPublishCommentInfo> onResult){
        // Seven String values are passed positionally, from comment_type to comment_push_send.
        // Their order must match the model signature exactly, since a swap between any two would
        // still compile.
        motivationPlanModel.requestPublishPlanCommentInfo(comment_type,comment_info,plan_id,data_type,be_comment_user_id,user_push_send,comment_push_send,onResult);
    }

    // 创建激励计划
    public void requestCreateMotivationalPlanInfo(String title, String head_photo, String background_info, String content_info, String abstract_info, String reward_info, String reward_photo, String start_time, String end_time, String theme_info, String target_value, String remarks_info, String tag_info, String plan_image, String plan_category, String recommend_user_ids, String recommend_user_push_send, String sign_type, long sign, String sign_time,String diamond_count,String cancel_permission, String category, long join_count, long is_allow_show, BaseModel.OnResult<CreatePlanInfo> onResult){
        // The 25 values are forwarded positionally. sign, join_count and is_allow_show are long
        // and the rest are String, so the compiler catches a misplaced long but not two swapped
        // strings such as start_time and end_time.
        motivationPlanModel.requestCreateMotivationalPlanInfo(title, head_photo, background_info, content_info, abstract_info, reward_info, reward_photo, start_time, end_time, theme_info, target_value, remarks_info, tag_info, plan_image, plan_category, recommend_user_ids, recommend_user_push_send, sign_type, sign, sign_time,diamond_count,cancel_permission,category,join_count,is_allow_show,onResult);
    }
}

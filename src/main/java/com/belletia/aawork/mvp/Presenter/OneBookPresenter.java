/*
 * Forwards book-related requests to a single OneBookModel, passing each argument and the
 * BaseModel.OnResult callback straight through in the same order. The presenter keeps no other
 * state and performs no checks, and none of its methods takes a sign parameter.
 */
package com.belletia.aawork.mvp.Presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.belletia.aawork.mvp.Entity.ExtensiveDetailInfo;
import com.belletia.aawork.mvp.Entity.GetOneBookInfo;
import com.belletia.aawork.mvp.Entity.GetProfessionalCommentListInfo;
import com.belletia.aawork.mvp.Entity.MyBookPlanInfo;
import com.belletia.aawork.mvp.Entity.PayCourseInfo;
import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;
import com.belletia.aawork.mvp.Entity.UpJingxueCommentInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.OneBookModel;

public class OneBookPresenter extends XPresent {
    /**
     * Created with the presenter and reused by all seven methods.
     */
    private OneBookModel oneBookModel=new OneBookModel();
    //分页查询书(专业精学)
    public void requestOneBookIndexInfo(String page, String searchKey, String level, BaseModel.OnResult<GetOneBookInfo> result) {
        oneBookModel.requestOneBookIndexInfo( page,searchKey,level,result);
    }
    //获取某本书的信息
    public void requestOneBookDetailInfo( String key, BaseModel.OnResult<ExtensiveDetailInfo> result) {
        oneBookModel.requestOneBookDetailInfo(key,result);
    }
    //获取精学中某本书下的所有章节信息
    public void requestOneBookSonListInfo(String page, String pageSize, String bookType, String key, BaseModel.OnResult<ProfessionalSonCourseInfoList> result) {
        oneBookModel.requestOneBookSonListInfo(page,pageSize,bookType,key,result);
    }
    //创建评论
    public void requestOneBookdetailCommentInfo(String score, String description, String bookKey, BaseModel.OnResult<UpJingxueCommentInfo> result) {
        // score is a String like the other arguments, for example "5". No range or format check
        // happens before forwarding.
        oneBookModel.requestOneBookdetailCommentInfo(score, description,bookKey,result);
    }
    //查询书下的评论（精学）
    public void requestGetOneBookdetailCommentInfo(String page, String pageSize, String key, BaseModel.OnResult<GetProfessionalCommentListInfo> result) {
        oneBookModel.requestGetOneBookdetailCommentInfo( page, pageSize, key, result);
    }
    //购买书籍
    public void requestPayOneBooklPurchaseInfo(String key, String page, String pageSize, String bookType, BaseModel.OnResult<PayCourseInfo> result) {
        // Purchasing sends page and pageSize alongside key and bookType, in the order key, page,
        // pageSize, bookType. All are Strings, so that order is the only thing keeping them apart.
        oneBookModel.requestPayOneBooklPurchaseInfo( key,  page,  pageSize,  bookType, result);
    }
    //我的精学计划(书籍列表)
    public void requestMyBookPlanInfo(BaseModel.OnResult<MyBookPlanInfo> result) {
        // The only method here with no request arguments; just the callback is passed on.
        oneBookModel.requestMyBookPlanInfo(result);
    }
}

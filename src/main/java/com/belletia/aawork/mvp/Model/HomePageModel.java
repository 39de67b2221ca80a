/*
 * Turns each home-page action into one form post and hands its reply to the caller's OnResult.
 * Every method follows the same steps: RequestParam.Builder collects the form fields, a service
 * from ModelApiManage.API supplies the matching post call, and requestApiOnResult runs that call
 * with a BaseModel.ModelResult wrapping the OnResult. Unlike CircleModel, the token is not a form
 * field here; it travels only as the getToken() argument of each call. No state is held between
 * calls, so the methods can be called in any order and more than once, and each reply goes only to
 * the OnResult passed with it.
 */
package com.belletia.aawork.mvp.Model;

import com.belletia.aawork.App;
import com.belletia.aawork.mvp.Entity.AddTomatoClockInfo;
import com.belletia.aawork.mvp.Entity.GetAllBannerInfo;
import com.belletia.aawork.mvp.Entity.GetNewAppVersion;
import com.belletia.aawork.mvp.Entity.HomeJingFanxueListInfo;
import com.belletia.aawork.mvp.Entity.HomePageInfo;
import com.belletia.aawork.mvp.Entity.HomeSearchInfo;
import com.belletia.aawork.mvp.Entity.MyApplyListInfo;
import com.belletia.aawork.mvp.Entity.MyFriendListInfo;
import com.belletia.aawork.mvp.Entity.PageWonderfulInfo;
import com.belletia.aawork.mvp.Entity.PayCourseInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.ScanResultInfo;
import com.belletia.aawork.mvp.Entity.SearchUserInfo;
import com.belletia.aawork.mvp.Entity.TomatoClockTodayListInfo;
import com.belletia.aawork.mvp.Entity.TomatoClockTotalListInfo;
import com.belletia.aawork.mvp.ModelApiManage;
import com.belletia.aawork.mvp.RequestParam;

import static com.belletia.aawork.App.getToken;
import static com.belletia.aawork.mvp.ModelApiManage.API;

/**
 * Model behind HomePagePresenter: home page, banners, global search, version check, friends,
 * tomato clock and supermarket. Every request is a form post to the default server (v1; the
 * supermarket list on v2, as CourseModel posts it) with the usual app id, secret, token and
 * enjoyapp-info headers; the reply reaches the caller's OnResult.
 */
public class HomePageModel {

    /**
     * home/index: the Home tab sections (free/new/hot courses of both kinds, hot communities, advert).
     */
    public void requestHomePageInfo(BaseModel.OnResult<HomePageInfo> onResult) {
        // No fields are set; getParams() is still passed because every post call here takes it as
        // its last argument.
        RequestParam param = new RequestParam.Builder().builder();
        // getToken() is read each time the method runs, so the call carries the token current at
        // that moment.
        ModelApiManage.requestApiOnResult(API(1).postGetHomePageInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * home/getCourseList: showType 0 free, 1 newest, 2 hottest; courseType 0 fanxue, 1 jingxue.
     */
    public void requestHomeGetCourseListInfo(String page, String pagesize, String showType, String courseType, BaseModel.OnResult<HomeJingFanxueListInfo> onResult) {
        // All four values are strings; by the codes above, showType "2" with courseType "1" asks
        // for the hottest jingxue courses.
        RequestParam param = new RequestParam.Builder()
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .setParam("showType", showType)
                .setParam("courseType", courseType)
                .builder();
        // The reply is HomeJingFanxueListInfo for every combination of showType and courseType.
        ModelApiManage.requestApiOnResult(API(1).postGetHomeCourseListInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * user/search
     */
    public void requestSearchUserInfo(String page, String pagesize, String keywords, BaseModel.OnResult<SearchUserInfo> onResult) {
        // keywords is passed as given; no trimming or empty check happens here.
        RequestParam param = new RequestParam.Builder()
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .setParam("keywords", keywords)
                .builder();
        // The reply is SearchUserInfo; a failed request reaches onFaild, not result.
        ModelApiManage.requestApiOnResult(API(1).postGetSearchUserInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * friends/apply_friend
     */
    public void requestApplyFriendInfo(String friendId, BaseModel.OnResult<RegisterInfo> onResult) {
        // friendId is the only form field; in this request, who is applying is carried only by the
        // getToken() argument.
        RequestParam param = new RequestParam.Builder()
                .setParam("friendId", friendId)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).postGetApply_FriendInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * friends/accept_friend: status "2" accepts, "0" ignores.
     */
    public void requestAcceptFriendInfo(String applyUserId, String status, String remark, BaseModel.OnResult<RegisterInfo> onResult) {
        // remark is sent with either status value, whether accepting or ignoring.
        RequestParam param = new RequestParam.Builder()
                .setParam("applyUserId", applyUserId)
                .setParam("status", status)
                .setParam("remark", remark)
                .builder();
        // Accepting and ignoring both read the same RegisterInfo reply type.
        ModelApiManage.requestApiOnResult(API(1).postGetAccept_FriendInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * friends/my_apply
     */
    public void requestGetMyApplyListInfo(String page, String pagesize, BaseModel.OnResult<MyApplyListInfo> onResult) {
        // Only paging fields are sent; whose applications come back rests on the token argument
        // alone.
        RequestParam param = new RequestParam.Builder()
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).postGetMyApplyListInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * friends/get_friend_list
     */
    public void requestGetFriendListInfo(String keywords, String page, String pagesize, BaseModel.OnResult<MyFriendListInfo> onResult) {
        // keywords comes first here, unlike requestSearchUserInfo, where it follows page and
        // pagesize, so callers must match this parameter order.
        RequestParam param = new RequestParam.Builder()
                .setParam("keywords", keywords)
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).postGetFriendListInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * friends/remove_friend
     */
    public void requestGetRemoveFriendInfo(String friendId, BaseModel.OnResult<RegisterInfo> onResult) {
        // Shares the single friendId field with requestApplyFriendInfo but posts to a different
        // call; both read RegisterInfo.
        RequestParam param = new RequestParam.Builder()
                .setParam("friendId", friendId)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).postGetRemoveFriendInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * home/search: every kind of result in one list, told apart by type.
     */
    public void requestHomeSearchInfo(String page, String pagesize, String keywords, BaseModel.OnResult<HomeSearchInfo> onResult) {
        // Same three fields as requestSearchUserInfo, in the same order, but a different call and
        // a different reply type (HomeSearchInfo).
        RequestParam param = new RequestParam.Builder()
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .setParam("keywords", keywords)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).postHomeSearchInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * home/getBanner: type 2 home carousel, 3 home promotion image, 4 fanxue lists, 5 jingxue lists.
     */
    public void requestGetAllBannerInfo(String type, String page, String pagesize, BaseModel.OnResult<GetAllBannerInfo> onResult) {
        // type takes the codes listed above, as a string; for example, "2" with page "1" asks for
        // the first page of the home carousel.
        RequestParam param = new RequestParam.Builder()
                .setParam("type", type)
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .builder();
        // One method serves every banner type; only the type field changes between the home
        // carousel and the course-list banners.
        ModelApiManage.requestApiOnResult(API(1).postGetAllBannerInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * sys/upgradeInfo: newest versions first.
     */
    public void requestGetNewAppVersionInfo(String page, String pagesize, BaseModel.OnResult<GetNewAppVersion> onResult) {
        // Only paging fields are sent; since the newest versions come first, page "1" with
        // pagesize "1" would return just the latest version.
        RequestParam param = new RequestParam.Builder()
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .builder();
        // Comparing versions is left to the caller; this method only fetches the list.
        ModelApiManage.requestApiOnResult(API(1).postGetNewAppVersionInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * Confirms a QR-code sign-in: posts to the url that the scanned code carries.
     */
    public void requestScanLoginInfo(String url, String client_uid, String bind_user_id, BaseModel.OnResult<ScanResultInfo> onResult) {
        // The form keys are snake case here, unlike the camelCase keys of the other methods.
        RequestParam param = new RequestParam.Builder()
                .setParam("client_uid", client_uid)
                .setParam("bind_user_id", bind_user_id)
                .builder();
        // API(url) builds the service on the scanned url instead of on a numbered server, so the
        // same app id, token and enjoyapp_info arguments go to whatever host that url names.
        ModelApiManage.requestApiOnResult(API(url).postScanInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * tomatoClock/add: status "1" finished, "2" given up.
     */
    public void requestAddTomatoClockInfo(String type, String timeLength, String status, BaseModel.OnResult<AddTomatoClockInfo> onResult) {
        // type, timeLength and status are passed as text; for example, status "2" with a
        // timeLength records a given-up clock.
        RequestParam param = new RequestParam.Builder()
                .setParam("type", type)
                .setParam("timeLength", timeLength)
                .setParam("status", status)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).postGetAddTomatoClockInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * tomatoClock/todayList: ymd is "yyyyMMdd", empty for today.
     */
    public void requestGetTomatoClockTodayListInfo(String ymd, String page, String pagesize, BaseModel.OnResult<TomatoClockTodayListInfo> onResult) {
        // ymd must be eight digits in yyyyMMdd form, or empty for today; any other text is passed
        // on unchecked.
        RequestParam param = new RequestParam.Builder()
                .setParam("ymd", ymd)
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .builder();
        // Reply rows are TomatoClockTodayListInfo.ResultBean, which carry type as well as the
        // counts.
        ModelApiManage.requestApiOnResult(API(1).postGetTomatoClockTodayListInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * tomatoClock/totalList
     */
    public void requestGetTomatoClockTotalListInfo(String page, String pagesize, BaseModel.OnResult<TomatoClockTotalListInfo> onResult) {
        // There is no date field, unlike the today list, and the rows come back without type.
        RequestParam param = new RequestParam.Builder()
                .setParam("page", page)
                .setParam("pagesize", pagesize)
                .builder();
        // Reply rows are TomatoClockTotalListInfo.ResultBean, holding only the counts and
        // timeLength.
        ModelApiManage.requestApiOnResult(API(1).postGetTomatoClockTotalListInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * course/supermarket/list, on v2 like CourseModel.requestSupermarketListInfo.
     */
    public void requestGetSuperMarketListInfo(String page, String type, String pagesize, BaseModel.OnResult<RegisterInfo> onResult) {
        // The parameter order is page, type, pagesize, which differs from requestGetAllBannerInfo;
        // the form keys, not the order, identify each value.
        RequestParam param = new RequestParam.Builder()
                .setParam("page", page)
                .setParam("type", type)
                .setParam("pagesize", pagesize)
                .builder();
        // API(5) rather than API(1) selects the other server; moving this call to API(1) would
        // send it to a different base.
        ModelApiManage.requestApiOnResult(API(5).postGetSuperMarketListInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * course/supermarket/detail
     */
    public void requestGetSuperMarketDetailInfo(String id, BaseModel.OnResult<RegisterInfo> onResult) {
        // Detail goes to API(1), so the supermarket list and its detail use different servers.
        RequestParam param = new RequestParam.Builder()
                .setParam("id", id)
                .builder();
        ModelApiManage.requestApiOnResult(API(1).postGetSuperMarketDetailInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * course/supermarket/purchase
     */
    public void requestGetPaySuperMarketCourseInfo(String payType, String supermarketId, String orderId, BaseModel.OnResult<PayCourseInfo> onResult) {
        // payType, supermarketId and orderId are sent as given; the reply is PayCourseInfo rather
        // than the RegisterInfo of the list and detail calls.
        RequestParam param = new RequestParam.Builder()
                .setParam("payType", payType)
                .setParam("supermarketId", supermarketId)
                .setParam("orderId", orderId)
                .builder();
        // orderId is sent together with supermarketId, so a purchase names both the item and the
        // order.
        ModelApiManage.requestApiOnResult(API(1).postPaySuperMarketCourseInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }

    /**
     * home/wonderfulActivity: offline events and online contests for the marquees.
     */
    public void requestGetwonderfulInfo(BaseModel.OnResult<PageWonderfulInfo> onResult) {
        // No form fields are set, as with requestHomePageInfo.
        RequestParam param = new RequestParam.Builder().builder();
        ModelApiManage.requestApiOnResult(API(1).postWonderfulInfo("YOUR_APP_ID", "YOUR_APP_SECRET",
                getToken(), App.enjoyapp_info, param.getParams()), new BaseModel.ModelResult<>(onResult));
    }
}

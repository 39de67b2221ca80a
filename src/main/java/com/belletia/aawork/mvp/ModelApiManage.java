/*
 * Builds Retrofit proxies of ApiService for the app's HTTP endpoints and runs their Rx observables
 * off the main thread. A caller picks a base URL with an int flag or an explicit URL, through
 * getInstance or the shorter API helpers; the constructor asks XApi for a Retrofit on that base
 * and creates the ApiService proxy from it. Each ApiService method maps one POST path to a typed
 * Observable, mostly a form-encoded body plus the enjoyapp-info headers. requestApiOnResult then
 * subscribes such an Observable on the io scheduler and delivers its notifications on the Android
 * main thread. The static mInstance is replaced on every getInstance call.
 */
package com.belletia.aawork.mvp;

import cn.droidlover.xdroidmvp.net.XApi;

import com.belletia.aawork.Constants;
import com.belletia.aawork.mvp.Contract.GetReportListInfo;
import com.belletia.aawork.mvp.Entity.AddMorningPlanInfo;
import com.belletia.aawork.mvp.Entity.AddTomatoClockInfo;
import com.belletia.aawork.mvp.Entity.ApplyGroup;
import com.belletia.aawork.mvp.Entity.ApplyLecturerInfo;
import com.belletia.aawork.mvp.Entity.CheckCodeInfo;
import com.belletia.aawork.mvp.Entity.CreateGroupInfo;
import com.belletia.aawork.mvp.Entity.CreatePlanInfo;
import com.belletia.aawork.mvp.Entity.DayBackgroundInfo;
import com.belletia.aawork.mvp.Entity.EditAnnouncementInfo;
import com.belletia.aawork.mvp.Entity.ExitPlanInfo;
import com.belletia.aawork.mvp.Entity.ExtensiveBannerInfo;
import com.belletia.aawork.mvp.Entity.ExtensiveDetailInfo;
import com.belletia.aawork.mvp.Entity.ExtensiveInfo;
import com.belletia.aawork.mvp.Entity.ExtensiveSolicitudeInfo;
import com.belletia.aawork.mvp.Entity.ExtensiveWorkInfo;
import com.belletia.aawork.mvp.Entity.FilterCourseInfo;
import com.belletia.aawork.mvp.Entity.FriendCircleListInfo;
import com.belletia.aawork.mvp.Entity.GerMendCardInfo;
import com.belletia.aawork.mvp.Entity.GetAdvertisingPageInfo;
import com.belletia.aawork.mvp.Entity.GetAllBannerInfo;
import com.belletia.aawork.mvp.Entity.GetAppointUserDetailInfo;
import com.belletia.aawork.mvp.Entity.GetCircleDiscussInfo;
import com.belletia.aawork.mvp.Entity.GetExchangeInfo;
import com.belletia.aawork.mvp.Entity.GetFXProgressInfo;
import com.belletia.aawork.mvp.Entity.GetGroupAduioRecordInfo;
import com.belletia.aawork.mvp.Entity.GetGroupAnnuncementListInfo;
import com.belletia.aawork.mvp.Entity.GetGroupDetailInfo;
import com.belletia.aawork.mvp.Entity.GetGuidePageInfo;
import com.belletia.aawork.mvp.Entity.GetLevelDetailInfo;
import com.belletia.aawork.mvp.Entity.GetMyExpensiveInfo;
import com.belletia.aawork.mvp.Entity.GetMyPlanInfo;
import com.belletia.aawork.mvp.Entity.GetMyRelatedPlanInfo;
import com.belletia.aawork.mvp.Entity.GetNewAppVersion;
import com.belletia.aawork.mvp.Entity.GetOneBookInfo;
import com.belletia.aawork.mvp.Entity.GetPlanCardInfo;
import com.belletia.aawork.mvp.Entity.GetProfessionalBannerInfo;
import com.belletia.aawork.mvp.Entity.GetProfessionalCommentListInfo;
import com.belletia.aawork.mvp.Entity.GetPublishDiscussInfo;
import com.belletia.aawork.mvp.Entity.GetTeacherCourseListInfo;
import com.belletia.aawork.mvp.Entity.GetTeacherDetailInfo;
import com.belletia.aawork.mvp.Entity.GetTeacherListInfo;
import com.belletia.aawork.mvp.Entity.GetThisMonthPunchCardDateInfo;
import com.belletia.aawork.mvp.Entity.GetUserDetailInfo;
import com.belletia.aawork.mvp.Entity.GetWorkDiscussInfo;
import com.belletia.aawork.mvp.Entity.GroupListInfo;
import com.belletia.aawork.mvp.Entity.GroupNewAnnouncementInfo;
import com.belletia.aawork.mvp.Entity.GroupUserInfo;
import com.belletia.aawork.mvp.Entity.HomeJingFanxueListInfo;
import com.belletia.aawork.mvp.Entity.HomePageInfo;
import com.belletia.aawork.mvp.Entity.HomeSearchInfo;
import com.belletia.aawork.mvp.Entity.IdentityCardAmendMobileInfo;
import com.belletia.aawork.mvp.Entity.InspirationalPlanDetailInfo;
import com.belletia.aawork.mvp.Entity.InspirationalPlanInfo;
import com.belletia.aawork.mvp.Entity.InspirationalPlanListInfo;
import com.belletia.aawork.mvp.Entity.JoinApplyListInfo;
import com.belletia.aawork.mvp.Entity.LecturerMingRenListInfo;
import com.belletia.aawork.mvp.Entity.LoginInfo;
import com.belletia.aawork.mvp.Entity.MendCardInfo;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoFX;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoJS;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoJX;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoOB;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoYH;
import com.belletia.aawork.mvp.Entity.ModifyCommunityDetailInfo;
import com.belletia.aawork.mvp.Entity.ModifyMobileInfo;
import com.belletia.aawork.mvp.Entity.MoringAllListInfo;
import com.belletia.aawork.mvp.Entity.MorningBigInfo;
import com.belletia.aawork.mvp.Entity.MorningCardInfo;
import com.belletia.aawork.mvp.Entity.MorningZongListInfo;
import com.belletia.aawork.mvp.Entity.MotivationPlanDetailInfo;
import com.belletia.aawork.mvp.Entity.MotivationPlanInfo;
import com.belletia.aawork.mvp.Entity.MotivationPlanListInfo;
import com.belletia.aawork.mvp.Entity.MyApplyListInfo;
import com.belletia.aawork.mvp.Entity.MyBookPlanInfo;
import com.belletia.aawork.mvp.Entity.MyCardInfo;
import com.belletia.aawork.mvp.Entity.MyCourseListInfo;
import com.belletia.aawork.mvp.Entity.MyFriendListInfo;
import com.belletia.aawork.mvp.Entity.MyPurchasedInfo;
import com.belletia.aawork.mvp.Entity.MyRechargeInfo;
import com.belletia.aawork.mvp.Entity.NewBannerInfo;
import com.belletia.aawork.mvp.Entity.NewDeletePlanInfo;
import com.belletia.aawork.mvp.Entity.NewGroupListInfo;
import com.belletia.aawork.mvp.Entity.NewMyGroupInfo;
import com.belletia.aawork.mvp.Entity.OffLineDetailInfo;
import com.belletia.aawork.mvp.Entity.OfflineListInfo;
import com.belletia.aawork.mvp.Entity.OnLineDetailInfo;
import com.belletia.aawork.mvp.Entity.OnLineListINfo;
import com.belletia.aawork.mvp.Entity.PageWonderfulInfo;
import com.belletia.aawork.mvp.Entity.PayCourseInfo;
import com.belletia.aawork.mvp.Entity.PayJYBInfo;
import com.belletia.aawork.mvp.Entity.PayJYBRecordInfo;
import com.belletia.aawork.mvp.Entity.PayPlanInfo;
import com.belletia.aawork.mvp.Entity.PlanBannerInfo;
import com.belletia.aawork.mvp.Entity.PlanCommentInfo;
import com.belletia.aawork.mvp.Entity.PlanMemberListInfo;
import com.belletia.aawork.mvp.Entity.PlanPraiseInfo;
import com.belletia.aawork.mvp.Entity.PlanPublishCommentInfo;
import com.belletia.aawork.mvp.Entity.PlanTodayRankingInfo;
import com.belletia.aawork.mvp.Entity.PraiseUserInfo;
import com.belletia.aawork.mvp.Entity.ProfessinoalListInfo;
import com.belletia.aawork.mvp.Entity.ProfessionalCatoryInfo;
import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;
import com.belletia.aawork.mvp.Entity.Publish_discussInfo;
import com.belletia.aawork.mvp.Entity.PurchaseXiadanInfo;
import com.belletia.aawork.mvp.Entity.RechargeOrderInfo;
import com.belletia.aawork.mvp.Entity.RedeemInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.ResiveGroupNameInfo;
import com.belletia.aawork.mvp.Entity.ScanResultInfo;
import com.belletia.aawork.mvp.Entity.SearchUserInfo;
import com.belletia.aawork.mvp.Entity.SolicitudeUserInfo;
import com.belletia.aawork.mvp.Entity.SpeechRecordInfo;
import com.belletia.aawork.mvp.Entity.SubmitFriendCircleInfo;
import com.belletia.aawork.mvp.Entity.SubmitJobInfo;
import com.belletia.aawork.mvp.Entity.SubmitReportInfo;
import com.belletia.aawork.mvp.Entity.SupermaeketListInfo;
import com.belletia.aawork.mvp.Entity.ThirdLoginInfo;
import com.belletia.aawork.mvp.Entity.ToadyListInfo;
import com.belletia.aawork.mvp.Entity.TodayTaskListInfo;
import com.belletia.aawork.mvp.Entity.TomatoClockTodayListInfo;
import com.belletia.aawork.mvp.Entity.TomatoClockTotalListInfo;
import com.belletia.aawork.mvp.Entity.UpJingxueCommentInfo;
import com.belletia.aawork.mvp.Entity.UpListenerProgressInfo;
import com.belletia.aawork.mvp.Entity.UpdateDiscussInfo;
import com.belletia.aawork.mvp.Entity.UserWalletInfo;
import com.belletia.aawork.mvp.Entity.WXPayInfo;
import com.belletia.aawork.mvp.Presenter.MyCurrentDayPlanProgress;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each object carries exactly one ApiService bound to the base URL chosen when it was built, and
 * nothing in it changes afterwards. A service for a different base therefore needs another
 * getInstance or API call, not a change to an existing object.
 */
public class ModelApiManage {

    /**
     * Assigned only in the two constructors and not changed afterwards. It stays null when the int
     * constructor gets a flag outside 1 to 5, because none of the five checks matches.
     */
    private ApiService mApiService;
    /**
     * Written by both getInstance overloads and cleared by clearinstance. getInstance never hands
     * back an earlier value from it, so two calls with the same flag give two distinct objects,
     * each with its own proxy.
     */
    private static ModelApiManage mInstance = null;
    /**
     * Appended to DEFAULT_SERVER_HTTP for flag 1 and to LOGIN_SERVER_HTTP for flag 2. It is a
     * mutable public static that is read only when a service is constructed, so an edit affects
     * services built afterwards, not ones already handed out. The trailing slash keeps relative
     * paths under this segment: base H/v1/ plus user/detail gives H/v1/user/detail.
     */
    public static String SERVER_PATH = "v1/";
    /**
     * Used only by flag 5, together with DEFAULT_SERVER_HTTP, and like SERVER_PATH it is read at
     * construction. Without the final slash, URL resolution would replace the last segment: base
     * H/v2 plus home/index resolves to H/home/index rather than H/v2/home/index.
     */
    public static String SERVER_PATH2 = "v2/";

    // flag selects the base URL: 1 default v1, 2 login v1, 3 upload host, 4 WeChat Pay, 5 default v2
    private ModelApiManage(int flag) {
        // The base is built by plain string joining, so the server constant has to end in a slash:
        // a constant H/ gives H/v1/, while H would give Hv1/. The five checks are separate ifs
        // rather than an else chain, but flag holds one value, so at most one of them assigns
        // mApiService.
        if(flag==1)
            mApiService = XApi.getInstance()
                    .getRetrofit(Constants.DEFAULT_SERVER_HTTP+ SERVER_PATH, true)
                    .create(ApiService.class);
        // Uses the same v1 segment as flag 1 but on LOGIN_SERVER_HTTP. The ApiService interface is
        // the same for every flag, so the flag alone decides which host a given method such as
        // postUserPwdLogin reaches.
        if(flag==2)
            mApiService = XApi.getInstance()
                    .getRetrofit(Constants.LOGIN_SERVER_HTTP + SERVER_PATH, true)
                    .create(ApiService.class);
        // No version segment is appended: UPLOAD_SERVER_HTTP is the base as it stands, so
        // aliyun/oss/upload resolves directly beneath it. Relative paths resolve against the
        // base's last slash, so this constant needs its own trailing slash for its final segment
        // to be kept.
        if(flag==3)
            mApiService = XApi.getInstance()
                    .getRetrofit(Constants.UPLOAD_SERVER_HTTP, true)
                    .create(ApiService.class);
        // A fixed literal base that does not depend on Constants; a relative path such as
        // pay/orderquery resolves to that host's pay/orderquery. The service still exposes every
        // ApiService method, so the caller chooses which method to pair with this flag.
        if (flag == 4)
            mApiService = XApi.getInstance()
                    .getRetrofit("https://api.mch.weixin.qq.com/", true)
                    .create(ApiService.class);
        // Differs from flag 1 only in using SERVER_PATH2, so every relative path moves from the v1
        // segment to the v2 segment. The two methods whose paths begin with /v1/ ignore this
        // segment, because a leading slash resolves from the host root.
        if(flag==5)
            mApiService = XApi.getInstance()
                    .getRetrofit(Constants.DEFAULT_SERVER_HTTP + SERVER_PATH2, true)
                    .create(ApiService.class);
    }

    /**
     * Takes any base and appends a slash so that its last segment survives resolution: url H/api
     * becomes H/api/, and user/detail then resolves to H/api/user/detail instead of H/user/detail.
     * Unlike the int constructor, this one always assigns mApiService.
     */
    private ModelApiManage(String url) {
        mApiService = XApi.getInstance()
                .getRetrofit(url + "/", true)
                .create(ApiService.class);
    }

    /**
     * Builds a new object on every call and stores it in mInstance before returning it; there is
     * no check for or reuse of an existing instance. An unsupported flag still returns an object,
     * whose getApiService yields null.
     */
    public static ModelApiManage getInstance(int flag) {
        mInstance = new ModelApiManage(flag);
        return mInstance;
    }

    /**
     * Same replace-and-return pattern as the int overload, with the base taken from url plus a
     * slash. A null url is joined as the text null/ by Java string concatenation before it reaches
     * XApi.
     */
    public static ModelApiManage getInstance(String url) {
        mInstance = new ModelApiManage(url);
        return mInstance;
    }

    /**
     * Drops only the static reference; objects and ApiService proxies already returned to callers
     * keep working, because they hold their own references.
     */
    public static void clearinstance() {
        mInstance = null;
    }

    /**
     * Returns the proxy fixed at construction. It is null only in the unsupported-flag case of the
     * int constructor, and calling any ApiService method on that null throws NullPointerException.
     */
    public ApiService getApiService() {
        return mApiService;
    }

    /**
     * Shorthand for getInstance(flag).getApiService(), so it also replaces mInstance and builds a
     * new proxy on each call; two API(1) calls in a row use two separate proxies.
     */
    public static ApiService API(int flag) {
        return ModelApiManage.getInstance(flag).getApiService();
    }

    /**
     * String counterpart of API(int): the constructor adds the trailing slash, so API with H/api
     * returns a service whose relative paths land under H/api/.
     */
    public static ApiService API(String url) {
        return ModelApiManage.getInstance(url).getApiService();
    }

    // subscribes on the io scheduler and delivers results on the main thread
    public static <T> rx.Observable requestApiOnResult(rx.Observable<T> observable, Subscriber<? super T> subscriber) {
        // subscribeOn moves the subscription, and with it the network call a Retrofit observable
        // makes when subscribed, onto the io pool; observeOn hands each onNext, onError and
        // onCompleted to the main thread, so the subscriber may update views. The Subscription
        // returned by subscribe is dropped, so cancelling is done through unsubscribe on the
        // subscriber itself, which with the Retrofit RxJava adapter also cancels the underlying
        // call.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Hands back the input observable, not the scheduled chain built above. Subscribing to the
        // returned value again starts a second, separate subscription on the subscribing thread,
        // and for a Retrofit observable that means a second HTTP request.
        return observable;

    }

    /**
     * Each method is a Retrofit declaration: create() turns a call into a cold Observable, and
     * nothing is sent until it is subscribed, which requestApiOnResult does. Paths without a
     * leading slash resolve relative to the service's base URL, so the same method reaches
     * different hosts under different flags. With the RxJava adapter, a reply with a non-2xx
     * status arrives as an HttpException through onError instead of as a converted value.
     */
    public  interface ApiService {

        /**
         * Sends four headers with the form body: appid, appsecret, token and enjoyapp-info.
         * Retrofit leaves out any header whose argument is null, so a null token sends the request
         * without the enjoyapp-info-token header instead of failing. The reply is converted into
         * RegisterInfo.
         */
        @POST("user/modify-info")
        @FormUrlEncoded
        Observable<RegisterInfo> postChangeUserInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                    @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                    @Header("enjoyapp-info-token") String enjoyapptoken,
                                                    @Header("enjoyapp-info") String Param,
                                                    @FieldMap Map<String, Object> params);

        /**
         * Has no token parameter, so only the appid, appsecret and enjoyapp-info headers go out.
         * The FieldMap argument must be non-null with no null keys or values; otherwise Retrofit
         * throws IllegalArgumentException while building the request, which reaches the subscriber
         * through onError.
         */
        @POST("login/register")
        @FormUrlEncoded
        Observable<RegisterInfo> postRegisterUser(@Header("enjoyapp-info-appid") String enjoyappid,
                                                  @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                  @Header("enjoyapp-info") String Param,
                                                  @FieldMap Map<String, Object> params);

        /**
         * Each map value is turned into text with toString before form encoding, so the number 42
         * is sent as 42 and a boolean as true. Retrofit URL-encodes keys and values, so characters
         * such as & or = inside a value do not split the body.
         */
        @POST("user/modify-pwd")
        @FormUrlEncoded
        Observable<RegisterInfo> postChangePwdInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                   @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                   @Header("enjoyapp-info-token") String enjoyapptoken,
                                                   @Header("enjoyapp-info") String Param,
                                                   @FieldMap Map<String, Object> params);

        /**
         * Same three-header, tokenless form as postRegisterUser, posting to login/reset-pwd; under
         * flag 2 the target is LOGIN_SERVER_HTTP, then v1/, then login/reset-pwd.
         */
        @POST("login/reset-pwd")
        @FormUrlEncoded
        Observable<RegisterInfo> postResetPwd(@Header("enjoyapp-info-appid") String enjoyappid,
                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                              @Header("enjoyapp-info") String Param,
                                              @FieldMap Map<String, Object> params);

        /**
         * The enjoyapp-info argument travels as an HTTP header value, and OkHttp rejects header
         * values containing control characters or non-ASCII text with IllegalArgumentException, so
         * that string has to be plain ASCII or already encoded when it is passed in.
         */
        @POST("sms/send_code")
        @FormUrlEncoded
        Observable<RegisterInfo> postGetCode(@Header("enjoyapp-info-appid") String enjoyappid,
                                             @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                             @Header("enjoyapp-info") String Param,
                                             @FieldMap Map<String, Object> params);

        /**
         * Same headers as postGetCode, but the reply is converted into CheckCodeInfo instead of
         * RegisterInfo, so the caller reads the outcome through that type.
         */
        @POST("sms/check_code")
        @FormUrlEncoded
        Observable<CheckCodeInfo> postCheckCode(@Header("enjoyapp-info-appid") String enjoyappid,
                                                @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                @Header("enjoyapp-info") String Param,
                                                @FieldMap Map<String, Object> params);

        /**
         * Posts to mail/send_modify_password without a token header. An empty map is accepted and
         * produces an empty form body, while a null map fails before anything is sent.
         */
        @POST("mail/send_modify_password")
        @FormUrlEncoded
        Observable<RegisterInfo> postGetMailCode(@Header("enjoyapp-info-appid") String enjoyappid,
                                                 @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                 @Header("enjoyapp-info") String Param,
                                                 @FieldMap Map<String, Object> params);

        /**
         * Mirrors postCheckCode with the path mail/check_code instead of sms/check_code; the
         * headers and the CheckCodeInfo reply type are the same.
         */
        @POST("mail/check_code")
        @FormUrlEncoded
        Observable<CheckCodeInfo> postCheckMailCode(@Header("enjoyapp-info-appid") String enjoyappid,
                                                    @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                    @Header("enjoyapp-info") String Param,
                                                    @FieldMap Map<String, Object> params);

        /**
         * login/check-mail, login/check-mobile and login/check-username share the tokenless header
         * set and the RegisterInfo reply type and differ only in the relative path.
         */
        @POST("login/check-mail")
        @FormUrlEncoded
        Observable<RegisterInfo> postCheckMail(@Header("enjoyapp-info-appid") String enjoyappid,
                                               @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                               @Header("enjoyapp-info") String Param,
                                               @FieldMap Map<String, Object> params);

        /**
         * Resolved relative to the base, so through API(2) it targets LOGIN_SERVER_HTTP plus
         * v1/login/check-mobile, and through API(1) the same path under DEFAULT_SERVER_HTTP.
         */
        @POST("login/check-mobile")
        @FormUrlEncoded
        Observable<RegisterInfo> postCheckMobile(@Header("enjoyapp-info-appid") String enjoyappid,
                                                 @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                 @Header("enjoyapp-info") String Param,
                                                 @FieldMap Map<String, Object> params);

        /**
         * Like the other check calls, a reply with a non-2xx status reaches onError as
         * HttpException and is never converted into RegisterInfo.
         */
        @POST("login/check-username")
        @FormUrlEncoded
        Observable<RegisterInfo> postCheckUserName(@Header("enjoyapp-info-appid") String enjoyappid,
                                                   @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                   @Header("enjoyapp-info") String Param,
                                                   @FieldMap Map<String, Object> params);

        /**
         * Converts the reply into LoginInfo and sends no token header, because the parameter list
         * offers none; the credentials therefore travel only in the form map and the enjoyapp-info
         * header.
         */
        @POST("login/account_login")
        @FormUrlEncoded
        Observable<LoginInfo> postUserPwdLogin(@Header("enjoyapp-info-appid") String enjoyappid,
                                               @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                               @Header("enjoyapp-info") String Param,
                                               @FieldMap Map<String, Object> params);

        /**
         * Differs from postUserPwdLogin only in the path login/account_simple_login; headers, form
         * encoding and LoginInfo conversion are the same.
         */
        @POST("login/account_simple_login")
        @FormUrlEncoded
        Observable<LoginInfo> postQucikLogin(@Header("enjoyapp-info-appid") String enjoyappid,
                                             @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                             @Header("enjoyapp-info") String Param,
                                             @FieldMap Map<String, Object> params);

        /**
         * login/third_login_qq, third_login_weixin and third_login_weibo share the tokenless
         * header set and the ThirdLoginInfo reply type; each is its own path relative to the base.
         */
        @POST("login/third_login_qq")
        @FormUrlEncoded
        Observable<ThirdLoginInfo> postThirdLoginQQ(@Header("enjoyapp-info-appid") String enjoyappid,
                                                    @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                    @Header("enjoyapp-info") String Param,
                                                    @FieldMap Map<String, Object> params);

        /**
         * Although the path is login/check-token, there is no enjoyapp-info-token header parameter
         * here, so a token can only be sent inside the form map or the enjoyapp-info header value.
         */
        @POST("login/check-token")
        @FormUrlEncoded
        Observable<RegisterInfo> postCheckToken(@Header("enjoyapp-info-appid") String enjoyappid,
                                                @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                @Header("enjoyapp-info") String Param,
                                                @FieldMap Map<String, Object> params);

        /**
         * Same declaration shape as postThirdLoginQQ; only the relative path differs, and the
         * reply is again converted into ThirdLoginInfo.
         */
        @POST("login/third_login_weixin")
        @FormUrlEncoded
        Observable<ThirdLoginInfo> postThirdLoginWeChat(@Header("enjoyapp-info-appid") String enjoyappid,
                                                        @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                        @Header("enjoyapp-info") String Param,
                                                        @FieldMap Map<String, Object> params);

        /**
         * Third of the third_login paths, with the same three headers and ThirdLoginInfo
         * conversion; a null map or a null map entry ends in onError, not in a request.
         */
        @POST("login/third_login_weibo")
        @FormUrlEncoded
        Observable<ThirdLoginInfo> postThirdLoginWeiBo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                       @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                       @Header("enjoyapp-info") String Param,
                                                       @FieldMap Map<String, Object> params);

        /**
         * Unlike the other tokenless login/ calls above, this one takes enjoyapptoken and sends it
         * as enjoyapp-info-token; a null argument omits that header. The reply is converted into
         * LoginInfo, like the two account login calls.
         */
        @POST("login/bind-mobile")
        @FormUrlEncoded
        Observable<LoginInfo> postThirdBindMobile(@Header("enjoyapp-info-appid") String enjoyappid,
                                                  @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                  @Header("enjoyapp-info-token") String enjoyapptoken,
                                                  @Header("enjoyapp-info") String Param,
                                                  @FieldMap Map<String, Object> params);

        /**
         * Token-carrying login/ call whose reply type, ModifyMobileInfo, is used by no other
         * method in this interface.
         */
        @POST("login/modify-mobile")
        @FormUrlEncoded
        Observable<ModifyMobileInfo> postModifyMobile(@Header("enjoyapp-info-appid") String enjoyappid,
                                                      @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                      @Header("enjoyapp-info-token") String enjoyapptoken,
                                                      @Header("enjoyapp-info") String Param,
                                                      @FieldMap Map<String, Object> params);

        /**
         * Sends the full four-header set; most form methods from here on take the same four
         * headers, and the exceptions are the multipart upload calls and postWxPayInfo.
         */
        @POST("user/user-wallet")
        @FormUrlEncoded
        Observable<UserWalletInfo> postUserWalletInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                      @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                      @Header("enjoyapp-info-token") String enjoyapptoken,
                                                      @Header("enjoyapp-info") String Param,
                                                      @FieldMap Map<String, Object> params);

        /**
         * Posts to wallet/recharge_order and converts the reply into RechargeOrderInfo; like every
         * form call, the body is built only when the observable is subscribed.
         */
        @POST("wallet/recharge_order")
        @FormUrlEncoded
        Observable<RechargeOrderInfo> postRecharge_OrderInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                             @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                             @Header("enjoyapp-info-token") String enjoyapptoken,
                                                             @Header("enjoyapp-info") String Param,
                                                             @FieldMap Map<String, Object> params);

        /**
         * Posts to order/purchase_order; the form map is copied into the request body at
         * subscription, so later edits to the map do not affect a request already built from it.
         */
        @POST("order/purchase_order")
        @FormUrlEncoded
        Observable<PurchaseXiadanInfo> postPurchaseXiadanInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                                              @Header("enjoyapp-info") String Param,
                                                              @FieldMap Map<String, Object> params);

        // posts to the base URL itself, as passed to getInstance(String)
        @POST(".")
        @FormUrlEncoded
        Observable<ScanResultInfo> postScanInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                @Header("enjoyapp-info-token") String enjoyapptoken,
                                                @Header("enjoyapp-info") String Param,
                                                @FieldMap Map<String, Object> params);

        /**
         * Converts its reply into WXPayInfo, the same type as postPayPrepayInfo, though the path
         * is alipay/wapPay; both paths are relative, so the service's base decides the host.
         */
        @POST("alipay/wapPay")
        @FormUrlEncoded
        Observable<WXPayInfo> postAliPayPrepayInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                   @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                   @Header("enjoyapp-info-token") String enjoyapptoken,
                                                   @Header("enjoyapp-info") String Param,
                                                   @FieldMap Map<String, Object> params);

        /**
         * Relative path weixin/pay/prepay, resolved against whatever base the service was built
         * with; it reaches the fixed literal host only on a service built with flag 4.
         */
        @POST("weixin/pay/prepay")
        @FormUrlEncoded
        Observable<WXPayInfo> postPayPrepayInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                @Header("enjoyapp-info-token") String enjoyapptoken,
                                                @Header("enjoyapp-info") String Param,
                                                @FieldMap Map<String, Object> params);


        /**
         * Posts to the same course/supermarket/list path as postSuperketListInfo; the request is
         * identical, and only the target type differs, here RegisterInfo.
         */
        @POST("course/supermarket/list")
        @FormUrlEncoded
        Observable<RegisterInfo> postGetSuperMarketListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                            @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                            @Header("enjoyapp-info-token") String enjoyapptoken,
                                                            @Header("enjoyapp-info") String Param,
                                                            @FieldMap Map<String, Object> params);

        /**
         * Posts to course/supermarket/detail and converts the reply into RegisterInfo; no other
         * method here uses this path.
         */
        @POST("course/supermarket/detail")
        @FormUrlEncoded
        Observable<RegisterInfo> postGetSuperMarketDetailInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                                              @Header("enjoyapp-info") String Param,
                                                              @FieldMap Map<String, Object> params);

        /**
         * Same request as postGetSuperMarketListInfo, with the reply converted into
         * SupermaeketListInfo instead.
         */
        @POST("course/supermarket/list")
        @FormUrlEncoded
        Observable<SupermaeketListInfo> postSuperketListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                             @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                             @Header("enjoyapp-info-token") String enjoyapptoken,
                                                             @Header("enjoyapp-info") String Param,
                                                             @FieldMap Map<String, Object> params);

        /**
         * Shares the path offline/activity_list with postGetOffLineListInfo; this variant converts
         * the reply into RegisterInfo, the other into OfflineListInfo.
         */
        @POST("offline/activity_list")
        @FormUrlEncoded
        Observable<RegisterInfo> postOffLineActivityListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                             @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                             @Header("enjoyapp-info-token") String enjoyapptoken,
                                                             @Header("enjoyapp-info") String Param,
                                                             @FieldMap Map<String, Object> params);

        /**
         * Shares offline/activity_detail with postGetOffLineDetailInfo; the headers and form body
         * are the same, only the conversion target, RegisterInfo here, differs.
         */
        @POST("offline/activity_detail")
        @FormUrlEncoded
        Observable<RegisterInfo> postOffLineActivitDetailInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                                              @Header("enjoyapp-info") String Param,
                                                              @FieldMap Map<String, Object> params);

        /**
         * Posts to online/activity_list, a different path from online/contest_list used by
         * postGetOnLineListInfo; the reply becomes RegisterInfo.
         */
        @POST("online/activity_list")
        @FormUrlEncoded
        Observable<RegisterInfo> postOnLineActivityListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                            @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                            @Header("enjoyapp-info-token") String enjoyapptoken,
                                                            @Header("enjoyapp-info") String Param,
                                                            @FieldMap Map<String, Object> params);

        /**
         * Posts to online/activity_detail with the full header set; the reply becomes RegisterInfo
         * rather than OnLineDetailInfo, which online/contest_detail uses.
         */
        @POST("online/activity_detail")
        @FormUrlEncoded
        Observable<RegisterInfo> postOnLineActivitDetailInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                             @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                             @Header("enjoyapp-info-token") String enjoyapptoken,
                                                             @Header("enjoyapp-info") String Param,
                                                             @FieldMap Map<String, Object> params);

        /**
         * Its path is course/extensive/get_learning_progress, the same as
         * postFXGetLearningProgressInfo; the request is identical and this method converts the
         * reply into RegisterInfo.
         */
        @POST("course/extensive/get_learning_progress")
        @FormUrlEncoded
        Observable<RegisterInfo> postUpLearningProgressInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                            @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                            @Header("enjoyapp-info-token") String enjoyapptoken,
                                                            @Header("enjoyapp-info") String Param,
                                                            @FieldMap Map<String, Object> params);

        /**
         * Posts to course/extensive/purchase. The five purchase paths under extensive,
         * professional, supermarket, finebook and incentivePlan all convert their reply into
         * PayCourseInfo.
         */
        @POST("course/extensive/purchase")
        @FormUrlEncoded
        Observable<PayCourseInfo> postPayExtensivePurchaseInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                               @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                               @Header("enjoyapp-info-token") String enjoyapptoken,
                                                               @Header("enjoyapp-info") String Param,
                                                               @FieldMap Map<String, Object> params);

        /**
         * Same shape as postPayExtensivePurchaseInfo with the path course/professional/purchase;
         * the caller distinguishes the purchases only by which method it calls.
         */
        @POST("course/professional/purchase")
        @FormUrlEncoded
        Observable<PayCourseInfo> postPayProfessinoalPurchaseInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                  @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                  @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                  @Header("enjoyapp-info") String Param,
                                                                  @FieldMap Map<String, Object> params);

        /**
         * Posts to course/supermarket/purchase; the reply type PayCourseInfo is shared with the
         * other purchase calls and with postLearnedBookInfo.
         */
        @POST("course/supermarket/purchase")
        @FormUrlEncoded
        Observable<PayCourseInfo> postPaySuperMarketCourseInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                               @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                               @Header("enjoyapp-info-token") String enjoyapptoken,
                                                               @Header("enjoyapp-info") String Param,
                                                               @FieldMap Map<String, Object> params);

        /**
         * Posts to course/finebook/purchase with the full header set; a null header argument is
         * simply left out of the request.
         */
        @POST("course/finebook/purchase")
        @FormUrlEncoded
        Observable<PayCourseInfo> postPayFineBookPurchaseInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                                              @Header("enjoyapp-info") String Param,
                                                              @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/purchase; unlike the course purchases it sits under the
         * incentivePlan prefix, yet converts into the same PayCourseInfo.
         */
        @POST("incentivePlan/purchase")
        @FormUrlEncoded
        Observable<PayCourseInfo> postPayIncentivePlanPurchaseInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                   @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                   @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                   @Header("enjoyapp-info") String Param,
                                                                   @FieldMap Map<String, Object> params);

        /**
         * Posts to user/user-courses and converts the reply into MyCourseListInfo; any paging or
         * filter values have to be carried in the form map, as there are no query parameters.
         */
        @POST("user/user-courses")
        @FormUrlEncoded
        Observable<MyCourseListInfo> postGetMyCourseInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                         @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                         @Header("enjoyapp-info-token") String enjoyapptoken,
                                                         @Header("enjoyapp-info") String Param,
                                                         @FieldMap Map<String, Object> params);

        /**
         * Posts to redeem/redeem; the reply becomes RedeemInfo, and a non-2xx status is reported
         * through onError as HttpException.
         */
        @POST("redeem/redeem")
        @FormUrlEncoded
        Observable<RedeemInfo> postRedeemInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                              @Header("enjoyapp-info") String Param,
                                              @FieldMap Map<String, Object> params);

        /**
         * Posts to home/getStartAdvert; like every method here it is a POST even though it only
         * reads, so the form map is sent as the body.
         */
        @POST("home/getStartAdvert")
        @FormUrlEncoded
        Observable<GetAdvertisingPageInfo> postGetAdvertisingPage(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                  @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                  @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                  @Header("enjoyapp-info") String Param,
                                                                  @FieldMap Map<String, Object> params);

        /**
         * Posts to home/getStartBoot and converts into GetGuidePageInfo; the four headers are sent
         * even when the token argument is the same value as on other calls.
         */
        @POST("home/getStartBoot")
        @FormUrlEncoded
        Observable<GetGuidePageInfo> postGetGuidePage(@Header("enjoyapp-info-appid") String enjoyappid,
                                                      @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                      @Header("enjoyapp-info-token") String enjoyapptoken,
                                                      @Header("enjoyapp-info") String Param,
                                                      @FieldMap Map<String, Object> params);

        /**
         * Posts to sys/upgradeInfo, the only path under sys/ in this interface; the reply becomes
         * GetNewAppVersion.
         */
        @POST("sys/upgradeInfo")
        @FormUrlEncoded
        Observable<GetNewAppVersion> postGetNewAppVersionInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                                              @Header("enjoyapp-info") String Param,
                                                              @FieldMap Map<String, Object> params);

        /**
         * Posts to home/index. Through API(5) it resolves under the v2 segment, and through API(1)
         * under v1, since the path is relative.
         */
        @POST("home/index")
        @FormUrlEncoded
        Observable<HomePageInfo> postGetHomePageInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                     @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                     @Header("enjoyapp-info-token") String enjoyapptoken,
                                                     @Header("enjoyapp-info") String Param,
                                                     @FieldMap Map<String, Object> params);

        /**
         * Posts to home/getBanner, distinct from the getBanner paths under course/extensive and
         * course/professional; the reply becomes GetAllBannerInfo.
         */
        @POST("home/getBanner")
        @FormUrlEncoded
        Observable<GetAllBannerInfo> postGetAllBannerInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                          @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                          @Header("enjoyapp-info-token") String enjoyapptoken,
                                                          @Header("enjoyapp-info") String Param,
                                                          @FieldMap Map<String, Object> params);

        /**
         * Posts to home/wonderfulActivity and converts into PageWonderfulInfo; a null or
         * null-holding map fails before sending.
         */
        @POST("home/wonderfulActivity")
        @FormUrlEncoded
        Observable<PageWonderfulInfo> postWonderfulInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                        @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                        @Header("enjoyapp-info-token") String enjoyapptoken,
                                                        @Header("enjoyapp-info") String Param,
                                                        @FieldMap Map<String, Object> params);

        /**
         * Shares incentivePlan/plan_category_list with postPurchaseClassListInfo; this variant
         * converts the reply into MotivationPlanInfo.
         */
        @POST("incentivePlan/plan_category_list")
        @FormUrlEncoded
        Observable<MotivationPlanInfo> postMotivationPlanTypeInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                  @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                  @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                  @Header("enjoyapp-info") String Param,
                                                                  @FieldMap Map<String, Object> params);

        /**
         * Posts to choicenessPlan/list, yet converts into GetMyRelatedPlanInfo, the same type that
         * postGetMyRelatedPlanInfo uses for incentivePlan/get_my_plan.
         */
        @POST("choicenessPlan/list")
        @FormUrlEncoded
        Observable<GetMyRelatedPlanInfo> postSelectPlanListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                @Header("enjoyapp-info") String Param,
                                                                @FieldMap Map<String, Object> params);

        /**
         * Shares incentivePlan/plan_list with postPurchaseListInfo; here the reply becomes
         * MotivationPlanListInfo, the same type as postSearchPlanListInfo.
         */
        @POST("incentivePlan/plan_list")
        @FormUrlEncoded
        Observable<MotivationPlanListInfo> postGetMotivationalPlanListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                           @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                           @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                           @Header("enjoyapp-info") String Param,
                                                                           @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/search and converts into MotivationPlanListInfo, so a search
         * reply and a plan_list reply are read through the same type.
         */
        @POST("incentivePlan/search")
        @FormUrlEncoded
        Observable<MotivationPlanListInfo> postSearchPlanListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                  @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                  @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                  @Header("enjoyapp-info") String Param,
                                                                  @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/my_readding_plan, path spelling as it stands, and converts into
         * MyBookPlanInfo.
         */
        @POST("incentivePlan/my_readding_plan")
        @FormUrlEncoded
        Observable<MyBookPlanInfo> postMyBookPlanInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                      @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                      @Header("enjoyapp-info-token") String enjoyapptoken,
                                                      @Header("enjoyapp-info") String Param,
                                                      @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/create_incentive_plan; the reply becomes CreatePlanInfo.
         */
        @POST("incentivePlan/create_incentive_plan")
        @FormUrlEncoded
        Observable<CreatePlanInfo> postCreateMotivationalPlanInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                  @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                  @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                  @Header("enjoyapp-info") String Param,
                                                                  @FieldMap Map<String, Object> params);

        /**
         * Shares incentivePlan/join_incentive_plan with postAddMorningPlanInfo; this variant
         * converts the reply into PayPlanInfo.
         */
        @POST("incentivePlan/join_incentive_plan")
        @FormUrlEncoded
        Observable<PayPlanInfo> postJoinMotivationalPlanInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                             @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                             @Header("enjoyapp-info-token") String enjoyapptoken,
                                                             @Header("enjoyapp-info") String Param,
                                                             @FieldMap Map<String, Object> params);

        /**
         * Same path and request as postJoinMotivationalPlanInfo, converted into AddMorningPlanInfo
         * instead; which one to call depends only on the type the caller wants back.
         */
        @POST("incentivePlan/join_incentive_plan")
        @FormUrlEncoded
        Observable<AddMorningPlanInfo> postAddMorningPlanInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                                              @Header("enjoyapp-info") String Param,
                                                              @FieldMap Map<String, Object> params);

        /**
         * Shares incentivePlan/get_my_plan with postGetMyPlanInfo; this variant converts into
         * GetMyRelatedPlanInfo.
         */
        @POST("incentivePlan/get_my_plan")
        @FormUrlEncoded
        Observable<GetMyRelatedPlanInfo> postGetMyRelatedPlanInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                  @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                  @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                  @Header("enjoyapp-info") String Param,
                                                                  @FieldMap Map<String, Object> params);

        /**
         * Same request as postGetMyRelatedPlanInfo, converted into GetMyPlanInfo.
         */
        @POST("incentivePlan/get_my_plan")
        @FormUrlEncoded
        Observable<GetMyPlanInfo> postGetMyPlanInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                    @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                    @Header("enjoyapp-info-token") String enjoyapptoken,
                                                    @Header("enjoyapp-info") String Param,
                                                    @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/exit_incentive_plan and converts into ExitPlanInfo; it is a
         * different path from delete_incentive_plan below.
         */
        @POST("incentivePlan/exit_incentive_plan")
        @FormUrlEncoded
        Observable<ExitPlanInfo> postGetExitPlanInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                     @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                     @Header("enjoyapp-info-token") String enjoyapptoken,
                                                     @Header("enjoyapp-info") String Param,
                                                     @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/delete_incentive_plan; the reply becomes NewDeletePlanInfo.
         */
        @POST("incentivePlan/delete_incentive_plan")
        @FormUrlEncoded
        Observable<NewDeletePlanInfo> postGetDeletePlanInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                            @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                            @Header("enjoyapp-info-token") String enjoyapptoken,
                                                            @Header("enjoyapp-info") String Param,
                                                            @FieldMap Map<String, Object> params);

        /**
         * Shares incentivePlan/get_clock_info with postGetMyCardInfo; here the reply becomes
         * GetPlanCardInfo.
         */
        @POST("incentivePlan/get_clock_info")
        @FormUrlEncoded
        Observable<GetPlanCardInfo> postGetPlanCardInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                        @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                        @Header("enjoyapp-info-token") String enjoyapptoken,
                                                        @Header("enjoyapp-info") String Param,
                                                        @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/submit_plan_comment_praise and converts into PlanPraiseInfo.
         */
        @POST("incentivePlan/submit_plan_comment_praise")
        @FormUrlEncoded
        Observable<PlanPraiseInfo> postGetPlanPraiseInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                         @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                         @Header("enjoyapp-info-token") String enjoyapptoken,
                                                         @Header("enjoyapp-info") String Param,
                                                         @FieldMap Map<String, Object> params);


        /**
         * Posts to incentivePlan/get_gross_toplist, not the process/get_gross_toplist path of
         * postGetGrossTopListAudioInfo; the reply becomes MorningZongListInfo.
         */
        @POST("incentivePlan/get_gross_toplist")
        @FormUrlEncoded
        Observable<MorningZongListInfo> postGetGrosslistInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                             @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                             @Header("enjoyapp-info-token") String enjoyapptoken,
                                                             @Header("enjoyapp-info") String Param,
                                                             @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/get_incentive_toplist. ToadyListInfo is the target here, for
         * get_today_toplist, and for process/get_gross_toplist.
         */
        @POST("incentivePlan/get_incentive_toplist")
        @FormUrlEncoded
        Observable<ToadyListInfo> postGetIncentivelistInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                           @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                           @Header("enjoyapp-info-token") String enjoyapptoken,
                                                           @Header("enjoyapp-info") String Param,
                                                           @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/get_today_toplist, whereas postGetTodayTopListAudioInfo uses
         * process/get_today_toplist and converts into RegisterInfo.
         */
        @POST("incentivePlan/get_today_toplist")
        @FormUrlEncoded
        Observable<ToadyListInfo> postGetTodaylistInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                       @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                       @Header("enjoyapp-info-token") String enjoyapptoken,
                                                       @Header("enjoyapp-info") String Param,
                                                       @FieldMap Map<String, Object> params);


        /**
         * Posts to incentivePlan/get_all_toplist and converts into MoringAllListInfo.
         */
        @POST("incentivePlan/get_all_toplist")
        @FormUrlEncoded
        Observable<MoringAllListInfo> postGetMorningAllListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                @Header("enjoyapp-info") String Param,
                                                                @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/get_clock_background_image; DayBackgroundInfo is also the target
         * of update_clock_image below.
         */
        @POST("incentivePlan/get_clock_background_image")
        @FormUrlEncoded
        Observable<DayBackgroundInfo> postGetMorningbackgroundImageInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                        @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                        @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                        @Header("enjoyapp-info") String Param,
                                                                        @FieldMap Map<String, Object> params);

        /**
         * Same get_clock_info request as postGetPlanCardInfo, converted into MyCardInfo.
         */
        @POST("incentivePlan/get_clock_info")
        @FormUrlEncoded
        Observable<MyCardInfo> postGetMyCardInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                 @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                 @Header("enjoyapp-info-token") String enjoyapptoken,
                                                 @Header("enjoyapp-info") String Param,
                                                 @FieldMap Map<String, Object> params);


        /**
         * Posts to incentivePlan/update_clock_image but converts into DayBackgroundInfo, the same
         * type as the background image query.
         */
        @POST("incentivePlan/update_clock_image")
        @FormUrlEncoded
        Observable<DayBackgroundInfo> postGetUpdateMorningCardInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                   @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                   @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                   @Header("enjoyapp-info") String Param,
                                                                   @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/get_repair_info; the reply becomes GerMendCardInfo.
         */
        @POST("incentivePlan/get_repair_info")
        @FormUrlEncoded
        Observable<GerMendCardInfo> postGetMendCardInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                        @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                        @Header("enjoyapp-info-token") String enjoyapptoken,
                                                        @Header("enjoyapp-info") String Param,
                                                        @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/repair_clock and converts into MendCardInfo, a different type
         * from the GerMendCardInfo of get_repair_info.
         */
        @POST("incentivePlan/repair_clock")
        @FormUrlEncoded
        Observable<MendCardInfo> postMendCardInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                  @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                  @Header("enjoyapp-info-token") String enjoyapptoken,
                                                  @Header("enjoyapp-info") String Param,
                                                  @FieldMap Map<String, Object> params);

        /**
         * Uses the process/ sub-path, so it resolves to incentivePlan/process/get_gross_toplist
         * under the base; the reply becomes ToadyListInfo.
         */
        @POST("incentivePlan/process/get_gross_toplist")
        @FormUrlEncoded
        Observable<ToadyListInfo> postGetGrossTopListAudioInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                                              @Header("enjoyapp-info") String Param,
                                                              @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/process/get_today_toplist, converting into RegisterInfo rather
         * than the ToadyListInfo used by the non-process today list.
         */
        @POST("incentivePlan/process/get_today_toplist")
        @FormUrlEncoded
        Observable<RegisterInfo> postGetTodayTopListAudioInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                                              @Header("enjoyapp-info") String Param,
                                                              @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/plan_banner_list and converts into PlanBannerInfo.
         */
        @POST("incentivePlan/plan_banner_list")
        @FormUrlEncoded
        Observable<PlanBannerInfo> postPlanBannerListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                          @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                          @Header("enjoyapp-info-token") String enjoyapptoken,
                                                          @Header("enjoyapp-info") String Param,
                                                          @FieldMap Map<String, Object> params);
        /**
         * Same plan_category_list request as postMotivationPlanTypeInfo, converted into
         * InspirationalPlanInfo.
         */
        @POST("incentivePlan/plan_category_list")
        @FormUrlEncoded
        Observable<InspirationalPlanInfo> postPurchaseClassListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                    @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                    @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                    @Header("enjoyapp-info") String Param,
                                                                    @FieldMap Map<String, Object> params);

        /**
         * Same plan_list request as postGetMotivationalPlanListInfo, converted into
         * InspirationalPlanListInfo.
         */
        @POST("incentivePlan/plan_list")
        @FormUrlEncoded
        Observable<InspirationalPlanListInfo> postPurchaseListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                   @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                   @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                   @Header("enjoyapp-info") String Param,
                                                                   @FieldMap Map<String, Object> params);

        /**
         * Shares incentivePlan/plan_detail with postMotivationalPlanDetailInfo; here the reply
         * becomes InspirationalPlanDetailInfo.
         */
        @POST("incentivePlan/plan_detail")
        @FormUrlEncoded
        Observable<InspirationalPlanDetailInfo> postPlanDetailInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                   @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                   @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                   @Header("enjoyapp-info") String Param,
                                                                   @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/plan-member, with a hyphen unlike the underscore paths around it,
         * and converts into PlanMemberListInfo.
         */
        @POST("incentivePlan/plan-member")
        @FormUrlEncoded
        Observable<PlanMemberListInfo> postPlanMemberListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                                              @Header("enjoyapp-info") String Param,
                                                              @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/plan_member_toplist and converts into PlanTodayRankingInfo.
         */
        @POST("incentivePlan/plan_member_toplist")
        @FormUrlEncoded
        Observable<PlanTodayRankingInfo> postPlanTodayRankingListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                      @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                      @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                      @Header("enjoyapp-info") String Param,
                                                                      @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/get_plan_comments; the reply becomes PlanCommentInfo.
         */
        @POST("incentivePlan/get_plan_comments")
        @FormUrlEncoded
        Observable<PlanCommentInfo> postMotivationalPlanCommentListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                        @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                        @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                        @Header("enjoyapp-info") String Param,
                                                                        @FieldMap Map<String, Object> params);

        /**
         * Same plan_detail request as postPlanDetailInfo, converted into MotivationPlanDetailInfo.
         */
        @POST("incentivePlan/plan_detail")
        @FormUrlEncoded
        Observable<MotivationPlanDetailInfo> postMotivationalPlanDetailInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                            @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                            @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                            @Header("enjoyapp-info") String Param,
                                                                            @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/publish_plan_comment and converts into PlanPublishCommentInfo;
         * the comment content travels in the form map and is URL-encoded by Retrofit.
         */
        @POST("incentivePlan/publish_plan_comment")
        @FormUrlEncoded
        Observable<PlanPublishCommentInfo> postPublishPlanCommentInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                      @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                      @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                      @Header("enjoyapp-info") String Param,
                                                                      @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/incentive_plan_show_list and converts into MorningBigInfo.
         */
        @POST("incentivePlan/incentive_plan_show_list")
        @FormUrlEncoded
        Observable<MorningBigInfo> postGetMorningBigInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                         @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                         @Header("enjoyapp-info-token") String enjoyapptoken,
                                                         @Header("enjoyapp-info") String Param,
                                                         @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/early_clock and converts into MorningCardInfo.
         */
        @POST("incentivePlan/early_clock")
        @FormUrlEncoded
        Observable<MorningCardInfo> postGetMorningPushCardInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                               @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                               @Header("enjoyapp-info-token") String enjoyapptoken,
                                                               @Header("enjoyapp-info") String Param,
                                                               @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/get_month_clock_list and converts into
         * GetThisMonthPunchCardDateInfo.
         */
        @POST("incentivePlan/get_month_clock_list")
        @FormUrlEncoded
        Observable<GetThisMonthPunchCardDateInfo> postGetMonthClockListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                            @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                            @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                            @Header("enjoyapp-info") String Param,
                                                                            @FieldMap Map<String, Object> params);

        /**
         * The leading slash makes this path absolute, so it resolves from the host root and drops
         * the base's path: with a flag 5 base H/v2/ it goes to H's /v1/community/set_speak_mode,
         * and if the server constant itself carries a path, that path is dropped too.
         */
        @POST("/v1/community/set_speak_mode")
        @FormUrlEncoded
        Observable<RegisterInfo> postSetSpeakModeInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                      @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                      @Header("enjoyapp-info-token") String enjoyapptoken,
                                                      @Header("enjoyapp-info") String Param,
                                                      @FieldMap Map<String, Object> params);

        /**
         * Also absolute, so the v1 segment here is fixed regardless of flag; on any base with host
         * H the request goes to H/v1/community/find_audio_files. The reply becomes
         * GetGroupAduioRecordInfo.
         */
        @POST("/v1/community/find_audio_files")
        @FormUrlEncoded
        Observable<GetGroupAduioRecordInfo> postGetGroupAudioRecordInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                        @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                        @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                        @Header("enjoyapp-info") String Param,
                                                                        @FieldMap Map<String, Object> params);

        /**
         * Relative, unlike the two /v1/ community paths above, so community/find_communitys
         * follows the base's version segment; the reply becomes NewGroupListInfo.
         */
        @POST("community/find_communitys")
        @FormUrlEncoded
        Observable<NewGroupListInfo> postFindCommunityListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                               @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                               @Header("enjoyapp-info-token") String enjoyapptoken,
                                                               @Header("enjoyapp-info") String Param,
                                                               @FieldMap Map<String, Object> params);


        /**
         * Posts to community/find_member and converts into GroupUserInfo.
         */
        @POST("community/find_member")
        @FormUrlEncoded
        Observable<GroupUserInfo> postFindMemberListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                         @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                         @Header("enjoyapp-info-token") String enjoyapptoken,
                                                         @Header("enjoyapp-info") String Param,
                                                         @FieldMap Map<String, Object> params);

        /**
         * Posts to community/kick_member; the reply is only RegisterInfo, so the outcome is read
         * from that type's fields.
         */
        @POST("community/kick_member")
        @FormUrlEncoded
        Observable<RegisterInfo> postKickGroupUserInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                       @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                       @Header("enjoyapp-info-token") String enjoyapptoken,
                                                       @Header("enjoyapp-info") String Param,
                                                       @FieldMap Map<String, Object> params);

        /**
         * Posts to community/add_member and converts into RegisterInfo, like kick_member.
         */
        @POST("community/add_member")
        @FormUrlEncoded
        Observable<RegisterInfo> postAddGroupUserInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                      @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                      @Header("enjoyapp-info-token") String enjoyapptoken,
                                                      @Header("enjoyapp-info") String Param,
                                                      @FieldMap Map<String, Object> params);

        /**
         * Posts to community/apply_my_list; the reply becomes JoinApplyListInfo.
         */
        @POST("community/apply_my_list")
        @FormUrlEncoded
        Observable<JoinApplyListInfo> postJoinApplyListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                            @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                            @Header("enjoyapp-info-token") String enjoyapptoken,
                                                            @Header("enjoyapp-info") String Param,
                                                            @FieldMap Map<String, Object> params);

        /**
         * Posts to community/change_apply_join and converts into RegisterInfo.
         */
        @POST("community/change_apply_join")
        @FormUrlEncoded
        Observable<RegisterInfo> postChangeApplyJoinInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                         @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                         @Header("enjoyapp-info-token") String enjoyapptoken,
                                                         @Header("enjoyapp-info") String Param,
                                                         @FieldMap Map<String, Object> params);


        /**
         * Posts to community/apply_join_community and converts into ApplyGroup.
         */
        @POST("community/apply_join_community")
        @FormUrlEncoded
        Observable<ApplyGroup> postApply_join_communityInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                            @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                            @Header("enjoyapp-info-token") String enjoyapptoken,
                                                            @Header("enjoyapp-info") String Param,
                                                            @FieldMap Map<String, Object> params);

        /**
         * Posts to community/get_my_communitys and converts into NewMyGroupInfo.
         */
        @POST("community/get_my_communitys")
        @FormUrlEncoded
        Observable<NewMyGroupInfo> postGetMyGroupInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                      @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                      @Header("enjoyapp-info-token") String enjoyapptoken,
                                                      @Header("enjoyapp-info") String Param,
                                                      @FieldMap Map<String, Object> params);

        /**
         * Posts to community/destory, path spelling as it stands, and converts into RegisterInfo.
         */
        @POST("community/destory")
        @FormUrlEncoded
        Observable<RegisterInfo> postGetDestoryGroupInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                         @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                         @Header("enjoyapp-info-token") String enjoyapptoken,
                                                         @Header("enjoyapp-info") String Param,
                                                         @FieldMap Map<String, Object> params);

        /**
         * Posts to community/create_community; the reply becomes CreateGroupInfo.
         */
        @POST("community/create_community")
        @FormUrlEncoded
        Observable<CreateGroupInfo> postGetCreateGroupInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                           @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                           @Header("enjoyapp-info-token") String enjoyapptoken,
                                                           @Header("enjoyapp-info") String Param,
                                                           @FieldMap Map<String, Object> params);

        /**
         * Posts to community/update_community and converts into ResiveGroupNameInfo.
         */
        @POST("community/update_community")
        @FormUrlEncoded
        Observable<ResiveGroupNameInfo> postUpdateCommunityInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                @Header("enjoyapp-info") String Param,
                                                                @FieldMap Map<String, Object> params);

        /**
         * Posts to community/list_notice and converts into GetGroupAnnuncementListInfo.
         */
        @POST("community/list_notice")
        @FormUrlEncoded
        Observable<GetGroupAnnuncementListInfo> postGet_NoticeListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                       @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                       @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                       @Header("enjoyapp-info") String Param,
                                                                       @FieldMap Map<String, Object> params);

        /**
         * Posts to community/delete_notice; the reply becomes RegisterInfo.
         */
        @POST("community/delete_notice")
        @FormUrlEncoded
        Observable<RegisterInfo> postRemove_NoticeInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                       @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                       @Header("enjoyapp-info-token") String enjoyapptoken,
                                                       @Header("enjoyapp-info") String Param,
                                                       @FieldMap Map<String, Object> params);

        /**
         * Posts to community/edit_notice and converts into EditAnnouncementInfo.
         */
        @POST("community/edit_notice")
        @FormUrlEncoded
        Observable<EditAnnouncementInfo> postEdit_NoticeInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                             @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                             @Header("enjoyapp-info-token") String enjoyapptoken,
                                                             @Header("enjoyapp-info") String Param,
                                                             @FieldMap Map<String, Object> params);

        /**
         * Posts to community/publish_notice and converts into GroupNewAnnouncementInfo.
         */
        @POST("community/publish_notice")
        @FormUrlEncoded
        Observable<GroupNewAnnouncementInfo> postPublish_NoticeInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                    @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                    @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                    @Header("enjoyapp-info") String Param,
                                                                    @FieldMap Map<String, Object> params);

        /**
         * Posts to community/modify_mycommunity_info and converts into ModifyCommunityDetailInfo.
         */
        @POST("community/modify_mycommunity_info")
        @FormUrlEncoded
        Observable<ModifyCommunityDetailInfo> postModifyCommunityDetailInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                            @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                            @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                            @Header("enjoyapp-info") String Param,
                                                                            @FieldMap Map<String, Object> params);

        /**
         * Posts to community/exit_community; the reply becomes RegisterInfo.
         */
        @POST("community/exit_community")
        @FormUrlEncoded
        Observable<RegisterInfo> postExit_CommunityInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                        @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                        @Header("enjoyapp-info-token") String enjoyapptoken,
                                                        @Header("enjoyapp-info") String Param,
                                                        @FieldMap Map<String, Object> params);

        /**
         * Posts to community/list, a different path from community/find_communitys, and converts
         * into GroupListInfo.
         */
        @POST("community/list")
        @FormUrlEncoded
        Observable<GroupListInfo> postCommunityListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                        @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                        @Header("enjoyapp-info-token") String enjoyapptoken,
                                                        @Header("enjoyapp-info") String Param,
                                                        @FieldMap Map<String, Object> params);

        /**
         * Posts to community/get_community_detail. GetGroupDetailInfo is shared with the by_imid
         * variant, so both lookups are read the same way.
         */
        @POST("community/get_community_detail")
        @FormUrlEncoded
        Observable<GetGroupDetailInfo> postGetCommunityDetailInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                  @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                  @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                  @Header("enjoyapp-info") String Param,
                                                                  @FieldMap Map<String, Object> params);

        /**
         * Posts to community/get_community_detail_by_imid and converts into GetGroupDetailInfo;
         * the lookup value goes in the form map.
         */
        @POST("community/get_community_detail_by_imid")
        @FormUrlEncoded
        Observable<GetGroupDetailInfo> postGetCommunityDetailByImIdInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                        @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                        @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                        @Header("enjoyapp-info") String Param,
                                                                        @FieldMap Map<String, Object> params);

        /**
         * Posts to circle/list and converts into FriendCircleListInfo, the same type as
         * circle/circle-msg-list.
         */
        @POST("circle/list")
        @FormUrlEncoded
        Observable<FriendCircleListInfo> postGetAssignCircleListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                     @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                     @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                     @Header("enjoyapp-info") String Param,
                                                                     @FieldMap Map<String, Object> params);

        /**
         * Posts to circle/get_comments and converts into GetCircleDiscussInfo.
         */
        @POST("circle/get_comments")
        @FormUrlEncoded
        Observable<GetCircleDiscussInfo> postGetCircleCommentsInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                   @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                   @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                   @Header("enjoyapp-info") String Param,
                                                                   @FieldMap Map<String, Object> params);

        /**
         * Posts to course/finebook/index; the reply becomes GetOneBookInfo.
         */
        @POST("course/finebook/index")
        @FormUrlEncoded
        Observable<GetOneBookInfo> postGetOneBookIndexInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                           @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                           @Header("enjoyapp-info-token") String enjoyapptoken,
                                                           @Header("enjoyapp-info") String Param,
                                                           @FieldMap Map<String, Object> params);

        /**
         * Posts to course/finebook/getCourseDetail. ExtensiveDetailInfo is also the target of the
         * extensive and professional getCourseDetail calls and of postGetUpFileInfo.
         */
        @POST("course/finebook/getCourseDetail")
        @FormUrlEncoded
        Observable<ExtensiveDetailInfo> postGetOneBookDetailInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                 @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                 @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                 @Header("enjoyapp-info") String Param,
                                                                 @FieldMap Map<String, Object> params);

        /**
         * Posts to course/finebook/get_task_comments and converts into
         * GetProfessionalCommentListInfo, the type used by the professional task comments too.
         */
        @POST("course/finebook/get_task_comments")
        @FormUrlEncoded
        Observable<GetProfessionalCommentListInfo> postGetOneBookdetailCommentInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                                   @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                                   @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                                   @Header("enjoyapp-info") String Param,
                                                                                   @FieldMap Map<String, Object> params);

        /**
         * Posts to course/finebook/learned_book and converts into PayCourseInfo, the type the
         * purchase calls use.
         */
        @POST("course/finebook/learned_book")
        @FormUrlEncoded
        Observable<PayCourseInfo> postLearnedBookInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                      @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                      @Header("enjoyapp-info-token") String enjoyapptoken,
                                                      @Header("enjoyapp-info") String Param,
                                                      @FieldMap Map<String, Object> params);

        /**
         * Posts to circle/circle-msg-list and converts into FriendCircleListInfo, as circle/list
         * does.
         */
        @POST("circle/circle-msg-list")
        @FormUrlEncoded
        Observable<FriendCircleListInfo> postGetFriendCircleListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                     @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                     @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                     @Header("enjoyapp-info") String Param,
                                                                     @FieldMap Map<String, Object> params);

        /**
         * Posts to circle/publish_comment; the reply becomes RegisterInfo.
         */
        @POST("circle/publish_comment")
        @FormUrlEncoded
        Observable<RegisterInfo> postSubmitSocialDiscussInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                             @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                             @Header("enjoyapp-info-token") String enjoyapptoken,
                                                             @Header("enjoyapp-info") String Param,
                                                             @FieldMap Map<String, Object> params);

        /**
         * Posts to circle/submit_praise and converts into RegisterInfo.
         */
        @POST("circle/submit_praise")
        @FormUrlEncoded
        Observable<RegisterInfo> postGetFriendCirclePraiseInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                               @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                               @Header("enjoyapp-info-token") String enjoyapptoken,
                                                               @Header("enjoyapp-info") String Param,
                                                               @FieldMap Map<String, Object> params);

        /**
         * Posts to circle/submit_msg and converts into SubmitFriendCircleInfo; the message content
         * goes in the form map, not as a multipart part.
         */
        @POST("circle/submit_msg")
        @FormUrlEncoded
        Observable<SubmitFriendCircleInfo> postSumbitFriendCircleInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                      @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                      @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                      @Header("enjoyapp-info") String Param,
                                                                      @FieldMap Map<String, Object> params);

        /**
         * Posts to course/extensive/get_task_praise_user and converts into PraiseUserInfo.
         */
        @POST("course/extensive/get_task_praise_user")
        @FormUrlEncoded
        Observable<PraiseUserInfo> postGetTaskPraiseUserInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                             @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                             @Header("enjoyapp-info-token") String enjoyapptoken,
                                                             @Header("enjoyapp-info") String Param,
                                                             @FieldMap Map<String, Object> params);

        /**
         * Posts to user/search and converts into SearchUserInfo.
         */
        @POST("user/search")
        @FormUrlEncoded
        Observable<SearchUserInfo> postGetSearchUserInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                         @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                         @Header("enjoyapp-info-token") String enjoyapptoken,
                                                         @Header("enjoyapp-info") String Param,
                                                         @FieldMap Map<String, Object> params);

        /**
         * Posts to user/submit_solicitude, distinct from the course and lecturer submit_solicitude
         * paths, and converts into SolicitudeUserInfo.
         */
        @POST("user/submit_solicitude")
        @FormUrlEncoded
        Observable<SolicitudeUserInfo> postGetSolicitudeUserInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                 @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                 @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                 @Header("enjoyapp-info") String Param,
                                                                 @FieldMap Map<String, Object> params);

        /**
         * Posts to user/detail and converts into GetUserDetailInfo, a different type and path from
         * user/userDetail.
         */
        @POST("user/detail")
        @FormUrlEncoded
        Observable<GetUserDetailInfo> postGetUserDetailInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                            @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                            @Header("enjoyapp-info-token") String enjoyapptoken,
                                                            @Header("enjoyapp-info") String Param,
                                                            @FieldMap Map<String, Object> params);

        /**
         * Posts to friends/apply_friend; the reply becomes RegisterInfo.
         */
        @POST("friends/apply_friend")
        @FormUrlEncoded
        Observable<RegisterInfo> postGetApply_FriendInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                         @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                         @Header("enjoyapp-info-token") String enjoyapptoken,
                                                         @Header("enjoyapp-info") String Param,
                                                         @FieldMap Map<String, Object> params);

        /**
         * Posts to friends/accept_friend and converts into RegisterInfo.
         */
        @POST("friends/accept_friend")
        @FormUrlEncoded
        Observable<RegisterInfo> postGetAccept_FriendInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                          @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                          @Header("enjoyapp-info-token") String enjoyapptoken,
                                                          @Header("enjoyapp-info") String Param,
                                                          @FieldMap Map<String, Object> params);

        /**
         * Posts to friends/remove_friend and converts into RegisterInfo.
         */
        @POST("friends/remove_friend")
        @FormUrlEncoded
        Observable<RegisterInfo> postGetRemoveFriendInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                         @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                         @Header("enjoyapp-info-token") String enjoyapptoken,
                                                         @Header("enjoyapp-info") String Param,
                                                         @FieldMap Map<String, Object> params);

        /**
         * Posts to friends/get_friend_list and converts into MyFriendListInfo.
         */
        @POST("friends/get_friend_list")
        @FormUrlEncoded
        Observable<MyFriendListInfo> postGetFriendListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                           @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                           @Header("enjoyapp-info-token") String enjoyapptoken,
                                                           @Header("enjoyapp-info") String Param,
                                                           @FieldMap Map<String, Object> params);

        /**
         * Posts to friends/my_apply and converts into MyApplyListInfo.
         */
        @POST("friends/my_apply")
        @FormUrlEncoded
        Observable<MyApplyListInfo> postGetMyApplyListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                           @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                           @Header("enjoyapp-info-token") String enjoyapptoken,
                                                           @Header("enjoyapp-info") String Param,
                                                           @FieldMap Map<String, Object> params);

        /**
         * Posts to reportMessage/list; its reply type GetReportListInfo is imported from the
         * Contract package rather than Entity.
         */
        @POST("reportMessage/list")
        @FormUrlEncoded
        Observable<GetReportListInfo> postGetReportListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                            @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                            @Header("enjoyapp-info-token") String enjoyapptoken,
                                                            @Header("enjoyapp-info") String Param,
                                                            @FieldMap Map<String, Object> params);

        /**
         * Posts to user/userDetail and converts into GetAppointUserDetailInfo, shared with the
         * lookup by IM login id.
         */
        @POST("user/userDetail")
        @FormUrlEncoded
        Observable<GetAppointUserDetailInfo> postGetAppointUserDetailInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                          @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                          @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                          @Header("enjoyapp-info") String Param,
                                                                          @FieldMap Map<String, Object> params);

        /**
         * Posts to user/getUserInfoByImLoginId and converts into GetAppointUserDetailInfo, so both
         * user lookups are read the same way.
         */
        @POST("user/getUserInfoByImLoginId")
        @FormUrlEncoded
        Observable<GetAppointUserDetailInfo> postImidGetAppointUserDetailInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                              @Header("enjoyapp-info") String Param,
                                                                              @FieldMap Map<String, Object> params);

        /**
         * Posts to login/reset-mobile with the full four headers, unlike the tokenless login/
         * calls near the top; the reply becomes IdentityCardAmendMobileInfo.
         */
        @POST("login/reset-mobile")
        @FormUrlEncoded
        Observable<IdentityCardAmendMobileInfo> postGetPwdAmendMobileInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                          @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                          @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                          @Header("enjoyapp-info") String Param,
                                                                          @FieldMap Map<String, Object> params);

        /**
         * Posts to login/auditingApply and converts into IdentityCardAmendMobileInfo, the same
         * type as login/reset-mobile.
         */
        @POST("login/auditingApply")
        @FormUrlEncoded
        Observable<IdentityCardAmendMobileInfo> postGetIdentityCardAmendMobileInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                                   @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                                   @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                                   @Header("enjoyapp-info") String Param,
                                                                                   @FieldMap Map<String, Object> params);

        /**
         * Posts to course/extensive/get_task_list and converts into ExtensiveWorkInfo.
         */
        @POST("course/extensive/get_task_list")
        @FormUrlEncoded
        Observable<ExtensiveWorkInfo> postGetExtensiveWorkInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                               @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                               @Header("enjoyapp-info-token") String enjoyapptoken,
                                                               @Header("enjoyapp-info") String Param,
                                                               @FieldMap Map<String, Object> params);

        /**
         * A multipart call with no header parameters, so none of the enjoyapp-info headers go out.
         * Each PartMap entry becomes a form-data part named by its key; a RequestBody value is
         * sent as it is, other values go through the converter. A null map or null entry throws
         * before sending, and the reply becomes ExtensiveDetailInfo.
         */
        @POST("aliyun/oss/upload")
        @Multipart
        Observable<ExtensiveDetailInfo> postGetUpFileInfo(@PartMap Map<String, Object> params);


        /**
         * Posts to course/extensive/submit_task as a form, so any file has to be uploaded
         * separately and referred to from the form map; the reply becomes SubmitJobInfo.
         */
        @POST("course/extensive/submit_task")
        @FormUrlEncoded
        Observable<SubmitJobInfo> postGetSubmit_taskInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                         @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                         @Header("enjoyapp-info-token") String enjoyapptoken,
                                                         @Header("enjoyapp-info") String Param,
                                                         @FieldMap Map<String, Object> params);

        /**
         * Posts to course/extensive/get_discuss_list and converts into GetPublishDiscussInfo.
         */
        @POST("course/extensive/get_discuss_list")
        @FormUrlEncoded
        Observable<GetPublishDiscussInfo> postGet_discuss_listInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                   @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                   @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                   @Header("enjoyapp-info") String Param,
                                                                   @FieldMap Map<String, Object> params);

        /**
         * Posts to course/extensive/get_task_comments and converts into GetWorkDiscussInfo, unlike
         * the finebook and professional task comment calls.
         */
        @POST("course/extensive/get_task_comments")
        @FormUrlEncoded
        Observable<GetWorkDiscussInfo> postGet_task_commentsInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                 @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                 @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                 @Header("enjoyapp-info") String Param,
                                                                 @FieldMap Map<String, Object> params);

        /**
         * Posts to course/extensive/publish_discuss and converts into Publish_discussInfo.
         */
        @POST("course/extensive/publish_discuss")
        @FormUrlEncoded
        Observable<Publish_discussInfo> postGetpublish_discussInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                   @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                   @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                   @Header("enjoyapp-info") String Param,
                                                                   @FieldMap Map<String, Object> params);

        /**
         * Posts to course/extensive/publish_task_comment, yet converts into UpdateDiscussInfo.
         */
        @POST("course/extensive/publish_task_comment")
        @FormUrlEncoded
        Observable<UpdateDiscussInfo> postGetUpdateDiscussInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                               @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                               @Header("enjoyapp-info-token") String enjoyapptoken,
                                                               @Header("enjoyapp-info") String Param,
                                                               @FieldMap Map<String, Object> params);

        /**
         * Posts to course/extensive/submit_task_praise; the reply becomes RegisterInfo.
         */
        @POST("course/extensive/submit_task_praise")
        @FormUrlEncoded
        Observable<RegisterInfo> postGetpraiseInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                   @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                   @Header("enjoyapp-info-token") String enjoyapptoken,
                                                   @Header("enjoyapp-info") String Param,
                                                   @FieldMap Map<String, Object> params);

        /**
         * Posts to course/extensive/submit_task_comment_praise, the comment-level counterpart of
         * submit_task_praise, also converted into RegisterInfo.
         */
        @POST("course/extensive/submit_task_comment_praise")
        @FormUrlEncoded
        Observable<RegisterInfo> postGetCommentpraiseInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                          @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                          @Header("enjoyapp-info-token") String enjoyapptoken,
                                                          @Header("enjoyapp-info") String Param,
                                                          @FieldMap Map<String, Object> params);

        /**
         * Posts to course/professional/get_task_comments and converts into
         * GetProfessionalCommentListInfo.
         */
        @POST("course/professional/get_task_comments")
        @FormUrlEncoded
        Observable<GetProfessionalCommentListInfo> postGetdetailCommentInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                            @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                            @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                            @Header("enjoyapp-info") String Param,
                                                                            @FieldMap Map<String, Object> params);

        /**
         * Posts to course/professional/publish_detail_comment; UpJingxueCommentInfo is shared with
         * the finebook variant.
         */
        @POST("course/professional/publish_detail_comment")
        @FormUrlEncoded
        Observable<UpJingxueCommentInfo> postPublishdetailCommentInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                      @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                      @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                      @Header("enjoyapp-info") String Param,
                                                                      @FieldMap Map<String, Object> params);

        /**
         * Posts to course/finebook/publish_detail_comment and converts into UpJingxueCommentInfo.
         */
        @POST("course/finebook/publish_detail_comment")
        @FormUrlEncoded
        Observable<UpJingxueCommentInfo> postOneBookCommentInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                @Header("enjoyapp-info") String Param,
                                                                @FieldMap Map<String, Object> params);

        @Multipart
        @POST("aliyun/oss/upload")
        Observable<ResponseBody> setUpdateImage(@Query("type") String type,
                                                @Query("token") String token,
                                                @Part List<MultipartBody.Part> parts);


        /**
         * Java overload of setUpdateImage with exactly three parts; Retrofit skips a null
         * MultipartBody.Part, so fewer than three files can be sent by passing null for the unused
         * slots.
         */
        @Multipart
        @POST("aliyun/oss/upload")
        Observable<ResponseBody> setUpdateImage(@Query("type") String type,
                                                @Query("token") String token,
                                                @Part MultipartBody.Part part1,
                                                @Part MultipartBody.Part part2,
                                                @Part MultipartBody.Part part3);

        /**
         * Posts to course/extensive/delete_task and converts into RegisterInfo.
         */
        @POST("course/extensive/delete_task")
        @FormUrlEncoded
        Observable<RegisterInfo> postGetDeleteExtensiveWorkInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                               @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                               @Header("enjoyapp-info-token") String enjoyapptoken,
                                                               @Header("enjoyapp-info") String Param,
                                                               @FieldMap Map<String, Object> params);

        /**
         * Posts to home/search and converts into HomeSearchInfo; the search text travels
         * URL-encoded in the form map.
         */
        @POST("home/search")
        @FormUrlEncoded
        Observable<HomeSearchInfo> postHomeSearchInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                      @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                      @Header("enjoyapp-info-token") String enjoyapptoken,
                                                      @Header("enjoyapp-info") String Param,
                                                      @FieldMap Map<String, Object> params);

        /**
         * Posts to community/filter_community, yet converts into FilterCourseInfo.
         */
        @POST("community/filter_community")
        @FormUrlEncoded
        Observable<FilterCourseInfo> postfilterCourseInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                          @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                          @Header("enjoyapp-info-token") String enjoyapptoken,
                                                          @Header("enjoyapp-info") String Param,
                                                          @FieldMap Map<String, Object> params);

        /**
         * Shares course/extensive/getBanner with postGetNewAlwayBannerInfo; this variant converts
         * into ExtensiveBannerInfo.
         */
        @POST("course/extensive/getBanner")
        @FormUrlEncoded
        Observable<ExtensiveBannerInfo> postGetExtensiveBannerInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                   @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                   @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                   @Header("enjoyapp-info") String Param,
                                                                   @FieldMap Map<String, Object> params);

        /**
         * Same getBanner request as postGetExtensiveBannerInfo, converted into NewBannerInfo.
         */
        @POST("course/extensive/getBanner")
        @FormUrlEncoded
        Observable<NewBannerInfo> postGetNewAlwayBannerInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                            @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                            @Header("enjoyapp-info-token") String enjoyapptoken,
                                                            @Header("enjoyapp-info") String Param,
                                                            @FieldMap Map<String, Object> params);

        /**
         * Posts to course/extensive/getCourseList; ExtensiveInfo is also the target of the
         * by-lecturer list.
         */
        @POST("course/extensive/getCourseList")
        @FormUrlEncoded
        Observable<ExtensiveInfo> postGetExtensiveInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                       @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                       @Header("enjoyapp-info-token") String enjoyapptoken,
                                                       @Header("enjoyapp-info") String Param,
                                                       @FieldMap Map<String, Object> params);

        /**
         * Posts to course/extensive/getCourseListByLecturer and converts into ExtensiveInfo, so
         * the general and by-lecturer lists are read the same way.
         */
        @POST("course/extensive/getCourseListByLecturer")
        @FormUrlEncoded
        Observable<ExtensiveInfo> postGetFXCourseListByLecturerInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                    @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                    @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                    @Header("enjoyapp-info") String Param,
                                                                    @FieldMap Map<String, Object> params);

        /**
         * Posts to course/extensive/getCourseDetail and converts into ExtensiveDetailInfo.
         */
        @POST("course/extensive/getCourseDetail")
        @FormUrlEncoded
        Observable<ExtensiveDetailInfo> postGetExtensiveDetailInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                   @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                   @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                   @Header("enjoyapp-info") String Param,
                                                                   @FieldMap Map<String, Object> params);

        /**
         * Posts to course/extensive/submit_solicitude; ExtensiveSolicitudeInfo is the target of
         * every course and lecturer submit and cancel solicitude call here.
         */
        @POST("course/extensive/submit_solicitude")
        @FormUrlEncoded
        Observable<ExtensiveSolicitudeInfo> postGetExtensiveSolicitudeInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                           @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                           @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                           @Header("enjoyapp-info") String Param,
                                                                           @FieldMap Map<String, Object> params);

        /**
         * Posts to course/extensive/cancel_solicitude and converts into ExtensiveSolicitudeInfo,
         * the same as the submit call.
         */
        @POST("course/extensive/cancel_solicitude")
        @FormUrlEncoded
        Observable<ExtensiveSolicitudeInfo> postGetExtensiveCancelSolicitudeInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                                 @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                                 @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                                 @Header("enjoyapp-info") String Param,
                                                                                 @FieldMap Map<String, Object> params);

        /**
         * Same get_learning_progress request as postUpLearningProgressInfo, converted into
         * GetFXProgressInfo.
         */
        @POST("course/extensive/get_learning_progress")
        @FormUrlEncoded
        Observable<GetFXProgressInfo> postFXGetLearningProgressInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                    @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                    @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                    @Header("enjoyapp-info") String Param,
                                                                    @FieldMap Map<String, Object> params);

        /**
         * Posts to course/extensive/submit_learning_progress and converts into RegisterInfo; the
         * finebook progress path, study_process, uses a different reply type.
         */
        @POST("course/extensive/submit_learning_progress")
        @FormUrlEncoded
        Observable<RegisterInfo> postFXSubmitLearningProgressInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                  @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                  @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                  @Header("enjoyapp-info") String Param,
                                                                  @FieldMap Map<String, Object> params);
        /**
         * Posts to lecturer/lecturer_list and converts into GetTeacherListInfo.
         */
        @POST("lecturer/lecturer_list")
        @FormUrlEncoded
        Observable<GetTeacherListInfo> postGetTeacherListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                                              @Header("enjoyapp-info") String Param,
                                                              @FieldMap Map<String, Object> params);

        /**
         * Posts to lecturer/lecturer_course and converts into GetTeacherCourseListInfo.
         */
        @POST("lecturer/lecturer_course")
        @FormUrlEncoded
        Observable<GetTeacherCourseListInfo> postGetTeacherCourseListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                          @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                          @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                          @Header("enjoyapp-info") String Param,
                                                                          @FieldMap Map<String, Object> params);

        /**
         * Posts to lecturer/get_lecturer and converts into GetTeacherDetailInfo.
         */
        @POST("lecturer/get_lecturer")
        @FormUrlEncoded
        Observable<GetTeacherDetailInfo> postGetTeacherDetailInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                  @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                  @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                  @Header("enjoyapp-info") String Param,
                                                                  @FieldMap Map<String, Object> params);
        /**
         * Posts to lecturer/submit_solicitude and converts into ExtensiveSolicitudeInfo.
         */
        @POST("lecturer/submit_solicitude")
        @FormUrlEncoded
        Observable<ExtensiveSolicitudeInfo> postGetTeacherSolicitudeInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                         @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                         @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                         @Header("enjoyapp-info") String Param,
                                                                         @FieldMap Map<String, Object> params);
        /**
         * Posts to lecturer/apply_lecturer and converts into ApplyLecturerInfo.
         */
        @POST("lecturer/apply_lecturer")
        @FormUrlEncoded
        Observable<ApplyLecturerInfo> postApplyTeacherInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                           @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                           @Header("enjoyapp-info-token") String enjoyapptoken,
                                                           @Header("enjoyapp-info") String Param,
                                                           @FieldMap Map<String, Object> params);

        /**
         * Posts to lecturer/cancel_solicitude and converts into ExtensiveSolicitudeInfo.
         */
        @POST("lecturer/cancel_solicitude")
        @FormUrlEncoded
        Observable<ExtensiveSolicitudeInfo> postGetTeacherCancelSolicitudeInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                               @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                               @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                               @Header("enjoyapp-info") String Param,
                                                                               @FieldMap Map<String, Object> params);
        /**
         * Posts to lecturer/get_lecturer_by_userid, yet converts into OnLineDetailInfo, the type
         * of the online contest and enroll calls.
         */
        @POST("lecturer/get_lecturer_by_userid")
        @FormUrlEncoded
        Observable<OnLineDetailInfo> postGetLecturerIdByUserIdInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                   @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                   @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                   @Header("enjoyapp-info") String Param,
                                                                   @FieldMap Map<String, Object> params);

        /**
         * Posts to hierophant/list and converts into LecturerMingRenListInfo.
         */
        @POST("hierophant/list")
        @FormUrlEncoded
        Observable<LecturerMingRenListInfo> postGetLecturerMingrenListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                           @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                           @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                           @Header("enjoyapp-info") String Param,
                                                                           @FieldMap Map<String, Object> params);

        /**
         * Posts to course/professional/getBanner and converts into GetProfessionalBannerInfo.
         */
        @POST("course/professional/getBanner")
        @FormUrlEncoded
        Observable<GetProfessionalBannerInfo> postGetProfessionalBannerInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                            @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                            @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                            @Header("enjoyapp-info") String Param,
                                                                            @FieldMap Map<String, Object> params);

        /**
         * Posts to course/professional/getCategoryList and converts into ProfessionalCatoryInfo.
         */
        @POST("course/professional/getCategoryList")
        @FormUrlEncoded
        Observable<ProfessionalCatoryInfo> postGetProfessionalCategoryInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                           @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                           @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                           @Header("enjoyapp-info") String Param,
                                                                           @FieldMap Map<String, Object> params);
        /**
         * Posts to course/professional/getCourseList; ProfessinoalListInfo is shared with the
         * by-lecturer variant.
         */
        @POST("course/professional/getCourseList")
        @FormUrlEncoded
        Observable<ProfessinoalListInfo> postGetProfessionalInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                 @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                 @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                 @Header("enjoyapp-info") String Param,
                                                                 @FieldMap Map<String, Object> params);

        /**
         * Posts to course/professional/getCourseListByLecturer and converts into
         * ProfessinoalListInfo.
         */
        @POST("course/professional/getCourseListByLecturer")
        @FormUrlEncoded
        Observable<ProfessinoalListInfo> postGetJXCourseListByLecturerInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                           @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                           @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                           @Header("enjoyapp-info") String Param,
                                                                           @FieldMap Map<String, Object> params);
        /**
         * Posts to course/professional/getCourseDetail and converts into ExtensiveDetailInfo, like
         * the extensive and finebook detail calls.
         */
        @POST("course/professional/getCourseDetail")
        @FormUrlEncoded
        Observable<ExtensiveDetailInfo> postGetProfessionalDetailInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                      @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                      @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                      @Header("enjoyapp-info") String Param,
                                                                      @FieldMap Map<String, Object> params);

        /**
         * Posts to course/professional/get_sub_course_list; ProfessionalSonCourseInfoList is
         * shared with the finebook variant.
         */
        @POST("course/professional/get_sub_course_list")
        @FormUrlEncoded
        Observable<ProfessionalSonCourseInfoList> postGetProfessionalSonInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                             @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                             @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                             @Header("enjoyapp-info") String Param,
                                                                             @FieldMap Map<String, Object> params);

        /**
         * Posts to course/finebook/get_sub_course_list and converts into
         * ProfessionalSonCourseInfoList.
         */
        @POST("course/finebook/get_sub_course_list")
        @FormUrlEncoded
        Observable<ProfessionalSonCourseInfoList> postGetOneBookSonInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                        @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                        @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                        @Header("enjoyapp-info") String Param,
                                                                        @FieldMap Map<String, Object> params);

        /**
         * Posts to course/professional/submit_solicitude and converts into
         * ExtensiveSolicitudeInfo.
         */
        @POST("course/professional/submit_solicitude")
        @FormUrlEncoded
        Observable<ExtensiveSolicitudeInfo> postGetProfessionalSolicitudeInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                               @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                               @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                               @Header("enjoyapp-info") String Param,
                                                                               @FieldMap Map<String, Object> params);

        /**
         * Posts to course/finebook/study_process and converts into UpListenerProgressInfo.
         */
        @POST("course/finebook/study_process")
        @FormUrlEncoded
        Observable<UpListenerProgressInfo> postOBSubmitLearningProgressInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                            @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                            @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                            @Header("enjoyapp-info") String Param,
                                                                            @FieldMap Map<String, Object> params);

        /**
         * user/user-solicitude is declared five times with the suffixes YH, JX, OB, JS and FX;
         * each sends the same request, so whatever selects among result kinds has to be in the
         * form map, and only the conversion type differs.
         */
        @POST("user/user-solicitude")
        @FormUrlEncoded
        Observable<MineSolicitudeInfoYH> postMineSolicitudeInfoYH(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                  @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                  @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                  @Header("enjoyapp-info") String Param,
                                                                  @FieldMap Map<String, Object> params);

        /**
         * Same user/user-solicitude request, converted into MineSolicitudeInfoJX.
         */
        @POST("user/user-solicitude")
        @FormUrlEncoded
        Observable<MineSolicitudeInfoJX> postMineSolicitudeInfoJX(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                  @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                  @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                  @Header("enjoyapp-info") String Param,
                                                                  @FieldMap Map<String, Object> params);

        /**
         * Same user/user-solicitude request, converted into MineSolicitudeInfoOB.
         */
        @POST("user/user-solicitude")
        @FormUrlEncoded
        Observable<MineSolicitudeInfoOB> postMineSolicitudeInfoOB(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                  @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                  @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                  @Header("enjoyapp-info") String Param,
                                                                  @FieldMap Map<String, Object> params);

        /**
         * Same user/user-solicitude request, converted into MineSolicitudeInfoJS.
         */
        @POST("user/user-solicitude")
        @FormUrlEncoded
        Observable<MineSolicitudeInfoJS> postMineSolicitudeInfoJS(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                  @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                  @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                  @Header("enjoyapp-info") String Param,
                                                                  @FieldMap Map<String, Object> params);

        /**
         * Same user/user-solicitude request, converted into MineSolicitudeInfoFX.
         */
        @POST("user/user-solicitude")
        @FormUrlEncoded
        Observable<MineSolicitudeInfoFX> postMineSolicitudeInfoFX(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                  @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                  @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                  @Header("enjoyapp-info") String Param,
                                                                  @FieldMap Map<String, Object> params);

        /**
         * Posts to offline/activity_enroll and converts into OnLineDetailInfo.
         */
        @POST("offline/activity_enroll")
        @FormUrlEncoded
        Observable<OnLineDetailInfo> postOffContest_EnrollInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                               @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                               @Header("enjoyapp-info-token") String enjoyapptoken,
                                                               @Header("enjoyapp-info") String Param,
                                                               @FieldMap Map<String, Object> params);

        /**
         * Same offline/activity_detail request as postOffLineActivitDetailInfo, converted into
         * OffLineDetailInfo.
         */
        @POST("offline/activity_detail")
        @FormUrlEncoded
        Observable<OffLineDetailInfo> postGetOffLineDetailInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                               @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                               @Header("enjoyapp-info-token") String enjoyapptoken,
                                                               @Header("enjoyapp-info") String Param,
                                                               @FieldMap Map<String, Object> params);

        /**
         * Same offline/activity_list request as postOffLineActivityListInfo, converted into
         * OfflineListInfo.
         */
        @POST("offline/activity_list")
        @FormUrlEncoded
        Observable<OfflineListInfo> postGetOffLineListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                           @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                           @Header("enjoyapp-info-token") String enjoyapptoken,
                                                           @Header("enjoyapp-info") String Param,
                                                           @FieldMap Map<String, Object> params);


        /**
         * Posts to online/contest_enroll and converts into OnLineDetailInfo.
         */
        @POST("online/contest_enroll")
        @FormUrlEncoded
        Observable<OnLineDetailInfo> postOnContest_EnrollInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                                              @Header("enjoyapp-info") String Param,
                                                              @FieldMap Map<String, Object> params);

        /**
         * Posts to online/contest_detail and converts into OnLineDetailInfo.
         */
        @POST("online/contest_detail")
        @FormUrlEncoded
        Observable<OnLineDetailInfo> postGetOnLineDetailInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                                              @Header("enjoyapp-info") String Param,
                                                              @FieldMap Map<String, Object> params);
        /**
         * Posts to online/contest_list and converts into OnLineListINfo.
         */
        @POST("online/contest_list")
        @FormUrlEncoded
        Observable<OnLineListINfo> postGetOnLineListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                           @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                           @Header("enjoyapp-info-token") String enjoyapptoken,
                                                           @Header("enjoyapp-info") String Param,
                                                           @FieldMap Map<String, Object> params);
        /**
         * Posts to vip/getVipLevelRules and converts into GetLevelDetailInfo.
         */
        @POST("vip/getVipLevelRules")
        @FormUrlEncoded
        Observable<GetLevelDetailInfo> postGetLevelDetailInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                         @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                         @Header("enjoyapp-info-token") String enjoyapptoken,
                                                         @Header("enjoyapp-info") String Param,
                                                         @FieldMap Map<String, Object> params);

        /**
         * Posts to wallet/recharge_record and converts into PayJYBRecordInfo.
         */
        @POST("wallet/recharge_record")
        @FormUrlEncoded
        Observable<PayJYBRecordInfo> postPayJYBRecordInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                          @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                          @Header("enjoyapp-info-token") String enjoyapptoken,
                                                          @Header("enjoyapp-info") String Param,
                                                          @FieldMap Map<String, Object> params);

        /**
         * Posts to wallet/aos_recharge_apply and converts into PayJYBInfo.
         */
        @POST("wallet/aos_recharge_apply")
        @FormUrlEncoded
        Observable<PayJYBInfo> postPayJYBInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                              @Header("enjoyapp-info") String Param,
                                              @FieldMap Map<String, Object> params);

        /**
         * Posts to wallet/my_recharge_list and converts into MyRechargeInfo.
         */
        @POST("wallet/my_recharge_list")
        @FormUrlEncoded
        Observable<MyRechargeInfo> postMyRechargeInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                      @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                      @Header("enjoyapp-info-token") String enjoyapptoken,
                                                      @Header("enjoyapp-info") String Param,
                                                      @FieldMap Map<String, Object> params);

        /**
         * Posts to wallet/my_purchased_list and converts into MyPurchasedInfo.
         */
        @POST("wallet/my_purchased_list")
        @FormUrlEncoded
        Observable<MyPurchasedInfo> postMyPurchasedInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                        @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                        @Header("enjoyapp-info-token") String enjoyapptoken,
                                                        @Header("enjoyapp-info") String Param,
                                                        @FieldMap Map<String, Object> params);

        /**
         * The only form call with no header parameters, so just the URL-encoded map is sent. The
         * path is relative, so on a flag 4 service it resolves to that fixed host's
         * pay/orderquery, and on any other flag under that flag's base; the reply becomes
         * RegisterInfo.
         */
        @POST("pay/orderquery")
        @FormUrlEncoded
        Observable<RegisterInfo> postWxPayInfo(
                                                        @FieldMap Map<String, Object> params);

        /**
         * Posts to vip/exchangeVipByAccumulativeConsume and converts into GetExchangeInfo.
         */
        @POST("vip/exchangeVipByAccumulativeConsume")
        @FormUrlEncoded
        Observable<GetExchangeInfo> postGetExchangeInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                        @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                        @Header("enjoyapp-info-token") String enjoyapptoken,
                                                        @Header("enjoyapp-info") String Param,
                                                        @FieldMap Map<String, Object> params);

        /**
         * Posts to vip/getCurrentDayPlanProgressDetail; its reply type MyCurrentDayPlanProgress
         * comes from the Presenter package rather than Entity.
         */
        @POST("vip/getCurrentDayPlanProgressDetail")
        @FormUrlEncoded
        Observable<MyCurrentDayPlanProgress> postMyCurrentDayPlanProgressInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                              @Header("enjoyapp-info") String Param,
                                                                              @FieldMap Map<String, Object> params);

        /**
         * Posts to vip/getMyAccumulativeConsume and converts into GetMyExpensiveInfo.
         */
        @POST("vip/getMyAccumulativeConsume")
        @FormUrlEncoded
        Observable<GetMyExpensiveInfo> postGetMyExpensiveInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                                              @Header("enjoyapp-info") String Param,
                                                              @FieldMap Map<String, Object> params);

        /**
         * Posts to incentivePlan/process/process_add as a form, so audio data is not uploaded
         * here; the reply becomes SpeechRecordInfo.
         */
        @POST("incentivePlan/process/process_add")
        @FormUrlEncoded
        Observable<SpeechRecordInfo> postGetSpeechPlanAudioInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                @Header("enjoyapp-info") String Param,
                                                                @FieldMap Map<String, Object> params);

        /**
         * Posts to tomatoClock/totalList and converts into TomatoClockTotalListInfo.
         */
        @POST("tomatoClock/totalList")
        @FormUrlEncoded
        Observable<TomatoClockTotalListInfo> postGetTomatoClockTotalListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                              @Header("enjoyapp-info") String Param,
                                                                              @FieldMap Map<String, Object> params);
        /**
         * Posts to tomatoClock/todayList and converts into TomatoClockTodayListInfo.
         */
        @POST("tomatoClock/todayList")
        @FormUrlEncoded
        Observable<TomatoClockTodayListInfo> postGetTomatoClockTodayListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                              @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                              @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                              @Header("enjoyapp-info") String Param,
                                                                              @FieldMap Map<String, Object> params);
        /**
         * Posts to tomatoClock/add and converts into AddTomatoClockInfo.
         */
        @POST("tomatoClock/add")
        @FormUrlEncoded
        Observable<AddTomatoClockInfo> postGetAddTomatoClockInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                 @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                 @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                 @Header("enjoyapp-info") String Param,
                                                                 @FieldMap Map<String, Object> params);

        /**
         * Posts to reportMessage/add and converts into SubmitReportInfo.
         */
        @POST("reportMessage/add")
        @FormUrlEncoded
        Observable<SubmitReportInfo> postSubmitReportInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                          @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                          @Header("enjoyapp-info-token") String enjoyapptoken,
                                                          @Header("enjoyapp-info") String Param,
                                                          @FieldMap Map<String, Object> params);

        /**
         * Posts to home/getCourseList, not the course/extensive or course/professional
         * getCourseList paths, and converts into HomeJingFanxueListInfo.
         */
        @POST("home/getCourseList")
        @FormUrlEncoded
        Observable<HomeJingFanxueListInfo> postGetHomeCourseListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                     @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                     @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                     @Header("enjoyapp-info") String Param,
                                                                     @FieldMap Map<String, Object> params);

        /**
         * Posts to everyDayTask/task/list, the only three-segment path prefix besides
         * incentivePlan/process and weixin/pay; the reply becomes TodayTaskListInfo.
         */
        @POST("everyDayTask/task/list")
        @FormUrlEncoded
        Observable<TodayTaskListInfo> postEveryDayTaskListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                               @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                               @Header("enjoyapp-info-token") String enjoyapptoken,
                                                               @Header("enjoyapp-info") String Param,
                                                               @FieldMap Map<String, Object> params);

        /**
         * Posts to everyDayTask/task/receive and converts into RegisterInfo.
         */
        @POST("everyDayTask/task/receive")
        @FormUrlEncoded
        Observable<RegisterInfo> postEveryDayTaskReceiveInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                             @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                             @Header("enjoyapp-info-token") String enjoyapptoken,
                                                             @Header("enjoyapp-info") String Param,
                                                             @FieldMap Map<String, Object> params);

        /**
         * Posts to everyDayTask/livenessRule/list; the reply is read only as RegisterInfo.
         */
        @POST("everyDayTask/livenessRule/list")
        @FormUrlEncoded
        Observable<RegisterInfo> postEveryDayTaskLivenessRuleListInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                      @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                      @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                      @Header("enjoyapp-info") String Param,
                                                                      @FieldMap Map<String, Object> params);

        /**
         * Posts to everyDayTask/livenessRule/exchange and converts into RegisterInfo, like the
         * other livenessRule path.
         */
        @POST("everyDayTask/livenessRule/exchange")
        @FormUrlEncoded
        Observable<RegisterInfo> postEveryDayTaskLivenessExchangeInfo(@Header("enjoyapp-info-appid") String enjoyappid,
                                                                      @Header("enjoyapp-info-appsecret") String enjoyappsecret,
                                                                      @Header("enjoyapp-info-token") String enjoyapptoken,
                                                                      @Header("enjoyapp-info") String Param,
                                                                      @FieldMap Map<String, Object> params);
    }
}

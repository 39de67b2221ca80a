/*
 * Keeps the user's login flag, profile, IM credentials, album cover and third-party login data in
 * one shared instance backed by the store named "user_config". Each field is loaded from
 * mSharePreference when the instance is built and is served from memory after that. Each setter
 * first updates its field and then persists it through setConfig under the matching configKeys
 * name, so the cache and the store stay in step. logout writes blank values back for almost every
 * key and then calls WYCUIKitManage.logOut(). clearInstance drops the cached object, so the next
 * getInstance reloads everything from storage.
 */
package com.belletia.aawork.util;

import com.belletia.aawork.manage.WYCUIKitManage;

/**
 * 用户基本信息存储
 */
public class UserConfigManage extends BaseConfigManage {
    /* 保存文件名称 */
    private static final String SHARE_NAME = "user_config";

    /**
     * Created lazily by getInstance and reset by clearInstance; the private constructor leaves no
     * other way to obtain an instance.
     */
    private static UserConfigManage mInstance = null;

    /* 保存各个参数内容 */
    private int     isLogin         = mSharePreference.getInt(configKeys.IS_LOGIN, 0);
    /**
     * logout does not clear this flag, so it keeps its value across sign-outs, unlike every other
     * field here.
     */
    private int     isfirsttime     = mSharePreference.getInt(configKeys.IS_FIRSETIME, 0);              // app的首次打开

    /**
     * Stored as an int that defaults to 0 on first load; logout sets it back to 0, as it does
     * jxPlayerStatus.
     */
    private int     fxPlayerStatus  = mSharePreference.getInt(configKeys.FX_PLAYERSTATUS, 0);        // 是否是发现页的播放器
    private int     jxPlayerStatus  = mSharePreference.getInt(configKeys.JX_PLAYERSTATUS, 0);        // 是否是剧详页的播放器

    /**
     * Each string field below starts as "" when its key has never been written, and logout sets it
     * back to "". A logged-out state therefore reads as empty strings, not null, unless a setter
     * was passed null.
     */
    private String  userId          = mSharePreference.getString(configKeys.USER_ID, "");
    private String  userId2          = mSharePreference.getString(configKeys.USER_ID2, "");
    private String  userToken       = mSharePreference.getString(configKeys.USER_TOKEN, "");
    private String  userName        = mSharePreference.getString(configKeys.USER_NAME, "");
    private String  userMobile      = mSharePreference.getString(configKeys.USER_MOBILE, "");
    private String  userPwd         = mSharePreference.getString(configKeys.USER_PWD, "");
    private String  userAccount     = mSharePreference.getString(configKeys.USER_ACCOUNT, "");
    private String  userEmail       = mSharePreference.getString(configKeys.USER_EMAIL, "");
    private String  userSex         = mSharePreference.getString(configKeys.USER_SEX, "");
    private String  userAvatar      = mSharePreference.getString(configKeys.USER_AVATAR, "");

    /**
     * Written by setImLoginId and setImToken and read back through getUserImLoginId and
     * getUserImToken, whose names differ from the field names.
     */
    private String  imLoginId       = mSharePreference.getString(configKeys.USER_IMLOGINID, "");
    private String  imToken         = mSharePreference.getString(configKeys.USER_IMTOKEN, "");

    /**
     * The album cover is kept twice, as a URL and as a file value, under two separate keys.
     */
    private String  albumCoverImageUrl   = mSharePreference.getString(configKeys.USER_ALBUMCOVERIMAGEURL, "");
    private String  albumCoverImageFile   = mSharePreference.getString(configKeys.USER_ALBUMCOVERIMAGEFile, "");

    private String  userLevel       = mSharePreference.getString(configKeys.USER_LEVEL, "");             // 用户等级

    /**
     * All third-party login values are held as strings, including thirdlogin_expires_in, so no
     * numeric conversion happens in this class.
     */
    private String  thirdlogin_uid              = mSharePreference.getString(configKeys.THIRDLOGIN_UID, "");
    private String  thirdlogin_openid           = mSharePreference.getString(configKeys.THIRDLOGIN_OPENID, "");
    private String  thirdlogin_access_token     = mSharePreference.getString(configKeys.THIRDLOGIN_ACCESS_TOKEN, "");
    private String  thirdlogin_expires_in       = mSharePreference.getString(configKeys.THIRDLOGIN_EXPIRES_IN, "");
    private String  thirdlogin_name             = mSharePreference.getString(configKeys.THIRDLOGIN_NAME, "");
    private String  thirdlogin_gender           = mSharePreference.getString(configKeys.THIRDLOGIN_GENDER, "");
    private String  thirdlogin_iconurl          = mSharePreference.getString(configKeys.THIRDLOGIN_ICONURL, "");


    /**
     * Field initializers run right after this super(name) call returns. Every cached field is
     * therefore read from mSharePreference only after the base constructor has run with
     * SHARE_NAME, and it is read once per instance.
     */
    private UserConfigManage(String name) {
        super(name);
    }

    /**
     * 获取实例
     * 
     * @return UserConfigManage
     */
    public static UserConfigManage getInstance() {
        // The first call creates the instance and loads all stored values. Later calls return the
        // same object until clearInstance is called.
        if (mInstance == null) {
            mInstance = new UserConfigManage(UserConfigManage.SHARE_NAME);
        }
        return mInstance;
    }

    /**
     * Forgets only the cached object; the stored values stay. The next getInstance builds a fresh
     * instance that re-reads them, including values changed in the store since the old instance
     * was loaded.
     */
    public static void clearInstance(){
        mInstance = null;
    }



    /**
     * These are the key names in the backing store, and both loads and saves go through these
     * constants. Changing a string here leaves data saved under the old name unread. For example,
     * USER_AVATAR is stored as "user_avtar", and existing avatars are found only under that exact
     * spelling.
     */
    public interface configKeys {
        // 登录标记
        public final static String IS_LOGIN = "is_login";
        // app的首次打开
        public final static String IS_FIRSETIME = "is_firsttime";

        // 发现页播放器
        public final static String FX_PLAYERSTATUS = "fx_playerstatus";
        // 剧详页播放器
        public final static String JX_PLAYERSTATUS = "jx_playerstatus";

        // 用户基本信息
        public final static String USER_ID = "user_id";
        public final static String USER_ID2 = "user_id2";
        public final static String USER_TOKEN = "user_token";
        public final static String USER_NAME = "user_name";
        public final static String USER_MOBILE = "user_mobile";
        public final static String USER_PWD = "user_pwd";
        public final static String USER_ACCOUNT = "user_account";
        public final static String USER_EMAIL = "user_email";
        public final static String USER_SEX = "user_sex";
        public final static String USER_AVATAR = "user_avtar";
        public final static String USER_LEVEL = "user_level";

        // IM登录id  token
        public final static String USER_IMLOGINID = "imLoginId";
        public final static String USER_IMTOKEN = "imToken";

        // 用户相册图片地址
        public final static String USER_ALBUMCOVERIMAGEURL = "albumCoverImageUrl";
        public final static String USER_ALBUMCOVERIMAGEFile = "albumCoverImageFile";

        /**
         * 第三方登录
         */
        public final static String THIRDLOGIN_UID = "thirdlogin_uid";
        public final static String THIRDLOGIN_OPENID = "thirdlogin_openid";
        public final static String THIRDLOGIN_ACCESS_TOKEN = "thirdlogin_access_token";
        public final static String THIRDLOGIN_EXPIRES_IN = "thirdlogin_expires_in";
        public final static String THIRDLOGIN_NAME = "thirdlogin_name";
        public final static String THIRDLOGIN_GENDER = "thirdlogin_gender";
        public final static String THIRDLOGIN_ICONURL = "thirdlogin_iconurl";
    }


    //  配  置
    public void setIslogin(int islogin) {
        // Every setter below follows the same pattern: it updates the in-memory field first and
        // then persists that same field. The matching getter therefore returns the new value at
        // once.
        this.isLogin = islogin;
        setConfig(configKeys.IS_LOGIN, this.isLogin);
    }

    public void setIsFirstTime(int isfirsttime) {
        this.isfirsttime = isfirsttime;
        setConfig(configKeys.IS_FIRSETIME, this.isfirsttime);
    }

    public void setFxPlayerStatus(int playerstatus) {
        this.fxPlayerStatus = playerstatus;
        setConfig(configKeys.FX_PLAYERSTATUS, this.fxPlayerStatus);
    }

    public void setJxPlayerStatus(int playerstatus) {
        this.jxPlayerStatus = playerstatus;
        setConfig(configKeys.JX_PLAYERSTATUS, this.jxPlayerStatus);
    }

    public void setUserId(String id) {
        this.userId = id;
        setConfig(configKeys.USER_ID, this.userId);
    }

    /**
     * USER_ID2 is a separate key from USER_ID, so setting one never changes the other.
     */
    public void setUserId2(String id) {
        this.userId2 = id;
        setConfig(configKeys.USER_ID2, this.userId2);
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
        setConfig(configKeys.USER_TOKEN, this.userToken);
    }

    public void setUserName(String username) {
        this.userName = username;
        setConfig(configKeys.USER_NAME, this.userName);
    }

    public void setUserMobile(String mobile){
        this.userMobile = mobile;
        setConfig(configKeys.USER_MOBILE, this.userMobile);
    }

    public void setUserPwd(String pwd){
        this.userPwd = pwd;
        setConfig(configKeys.USER_PWD, this.userPwd);
    }

    public void setUserAccount(String account){
        this.userAccount = account;
        setConfig(configKeys.USER_ACCOUNT, this.userAccount);
    }

    public void setUserEmail(String email){
        this.userEmail = email;
        setConfig(configKeys.USER_EMAIL, this.userEmail);
    }

    public void setUserSex(String sex) {
        this.userSex = sex;
        setConfig(configKeys.USER_SEX, this.userSex);
    }

    public void setUserLevel(String level){
        this.userLevel = level;
        setConfig(configKeys.USER_LEVEL, this.userLevel);
    }

    public void setUserAvatar(String avatar) {
        this.userAvatar = avatar;
        setConfig(configKeys.USER_AVATAR, this.userAvatar);
    }

    public void setImLoginId(String id){
        this.imLoginId = id;
        setConfig(configKeys.USER_IMLOGINID, this.imLoginId);
    }

    public void setImToken(String token){
        this.imToken = token;
        setConfig(configKeys.USER_IMTOKEN, this.imToken);
    }

    public void setAlbumCoverImageUrl(String albumCoverImageUrl){
        this.albumCoverImageUrl = albumCoverImageUrl;
        setConfig(configKeys.USER_ALBUMCOVERIMAGEURL, this.albumCoverImageUrl);
    }

    public void setAlbumCoverImageFile(String albumCoverImageFile){
        this.albumCoverImageFile = albumCoverImageFile;
        setConfig(configKeys.USER_ALBUMCOVERIMAGEFile, this.albumCoverImageFile);
    }

    /**
     * 第三方登录
     */
    public void setThirdlogin_uid(String uid){
        this.thirdlogin_uid = uid;
        setConfig(configKeys.THIRDLOGIN_UID, this.thirdlogin_uid);
    }

    public void setThirdlogin_openid(String openid){
        this.thirdlogin_openid = openid;
        setConfig(configKeys.THIRDLOGIN_OPENID, this.thirdlogin_openid);
    }

    public void setThirdlogin_access_token(String access_token){
        this.thirdlogin_access_token = access_token;
        setConfig(configKeys.THIRDLOGIN_ACCESS_TOKEN, this.thirdlogin_access_token);
    }

    /**
     * The value is stored as given, as a string, without parsing or checking.
     */
    public void setThirdlogin_expires_in(String expires_in){
        this.thirdlogin_expires_in = expires_in;
        setConfig(configKeys.THIRDLOGIN_EXPIRES_IN, this.thirdlogin_expires_in);
    }

    public void setThirdlogin_name(String name){
        this.thirdlogin_name = name;
        setConfig(configKeys.THIRDLOGIN_NAME, this.thirdlogin_name);
    }

    public void setThirdlogin_gender(String gender){
        this.thirdlogin_gender = gender;
        setConfig(configKeys.THIRDLOGIN_GENDER, this.thirdlogin_gender);
    }

    public void setThirdlogin_iconurl(String iconurl){
        this.thirdlogin_iconurl = iconurl;
        setConfig(configKeys.THIRDLOGIN_ICONURL, this.thirdlogin_iconurl);
    }


    //  获 取  内  容
    public int getIsLogin() {
        // Getters never touch the store. They return the value cached at load time or set by the
        // last setter call on this instance.
        return this.isLogin;
    }

    public int getIsfirstTime() {
        return this.isfirsttime;
    }

    public int getFxPlayerStatus() {
        return this.fxPlayerStatus;
    }

    public int getJxPlayerStatus() {
        return this.jxPlayerStatus;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserId2() {
        return this.userId2;
    }

    public String getUserToken() {
        return this.userToken;
    }

    public String getUserName() { return this.userName; }

    public String getUserMobile(){
        return this.userMobile;
    }

    public String getUserPwd(){
        return this.userPwd;
    }

    public String getUserAccount(){
        return this.userAccount;
    }

    public String getUserEmail(){
        return this.userEmail;
    }

    public String getUserSex() {
        return this.userSex;
    }

    public String getUserLevel(){
        return this.userLevel;
    }

    public String getUserAvatar() {
        return this.userAvatar;
    }

    public  String getUserImLoginId(){
        return this.imLoginId;
    }

    public String getUserImToken(){
        return this.imToken;
    }

    public String getAlbumCoverImageUrl(){
        return this.albumCoverImageUrl;
    }

    public String getAlbumCoverImageFile(){
        return this.albumCoverImageFile;
    }


    public String getThirdlogin_uid(){
        return this.thirdlogin_uid;
    }

    public String getThirdlogin_openid(){
        return this.thirdlogin_openid;
    }

    public String getThirdlogin_access_token(){
        return this.thirdlogin_access_token;
    }

    public String getThirdlogin_expires_in(){
        return this.thirdlogin_expires_in;
    }

    public String getThirdlogin_name(){
        return this.thirdlogin_name;
    }

    public String getThirdlogin_gender(){
        return this.thirdlogin_gender;
    }

    public String getThirdlogin_iconurl(){
        return this.thirdlogin_iconurl;
    }


    /**
     * 退出登录
     */
    public void logout() {
        // The fields are cleared before the setConfig calls below because those calls persist the
        // field values rather than literals. isfirsttime is not in this list, so the first-open
        // flag survives logout.
        this.isLogin = 0;
        this.fxPlayerStatus = 0;
        this.jxPlayerStatus = 0;
        this.userId = "";
        this.userId2 = "";
        this.userToken = "";
        this.userName = "";
        this.userMobile = "";
        this.userPwd = "";
        this.userAccount = "";
        this.userEmail = "";
        this.userSex = "";
        this.userAvatar = "";

        this.userLevel = "";

        this.imLoginId = "";
        this.imToken = "";

        this.albumCoverImageUrl = "";
        this.albumCoverImageFile = "";

        this.thirdlogin_uid = "";
        this.thirdlogin_openid = "";
        this.thirdlogin_access_token = "";
        this.thirdlogin_expires_in = "";
        this.thirdlogin_name = "";
        this.thirdlogin_gender = "";
        this.thirdlogin_iconurl = "";


        // Each cleared value is written back under its key. A later clearInstance followed by
        // getInstance then loads a logged-out state rather than the old session.
        setConfig(configKeys.IS_LOGIN, this.isLogin);
        setConfig(configKeys.FX_PLAYERSTATUS, this.fxPlayerStatus);
        setConfig(configKeys.JX_PLAYERSTATUS, this.jxPlayerStatus);
        setConfig(configKeys.USER_ID, this.userId);
        setConfig(configKeys.USER_ID2, this.userId2);
        setConfig(configKeys.USER_TOKEN, this.userToken);
        setConfig(configKeys.USER_NAME, this.userName);
        setConfig(configKeys.USER_MOBILE, this.userMobile);
        setConfig(configKeys.USER_PWD, this.userPwd);
        setConfig(configKeys.USER_ACCOUNT, this.userAccount);
        setConfig(configKeys.USER_EMAIL, this.userEmail);
        setConfig(configKeys.USER_SEX, this.userSex);
        setConfig(configKeys.USER_AVATAR, this.userAvatar);

        setConfig(configKeys.USER_LEVEL, this.userLevel);

        setConfig(configKeys.USER_IMLOGINID, this.imLoginId);
        setConfig(configKeys.USER_IMTOKEN, this.imToken);

        setConfig(configKeys.USER_ALBUMCOVERIMAGEURL, this.albumCoverImageUrl);
        setConfig(configKeys.USER_ALBUMCOVERIMAGEFile, this.albumCoverImageFile);

        setConfig(configKeys.THIRDLOGIN_UID, this.thirdlogin_uid);
        setConfig(configKeys.THIRDLOGIN_OPENID, this.thirdlogin_openid);
        setConfig(configKeys.THIRDLOGIN_ACCESS_TOKEN, this.thirdlogin_access_token);
        setConfig(configKeys.THIRDLOGIN_EXPIRES_IN, this.thirdlogin_expires_in);
        setConfig(configKeys.THIRDLOGIN_NAME, this.thirdlogin_name);
        setConfig(configKeys.THIRDLOGIN_GENDER, this.thirdlogin_gender);
        setConfig(configKeys.THIRDLOGIN_ICONURL, this.thirdlogin_iconurl);

        // This runs only after both the in-memory fields and the store have been cleared.
        WYCUIKitManage.logOut();
    }
}

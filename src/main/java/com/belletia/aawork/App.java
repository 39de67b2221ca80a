/*
 * Sets up the process-wide state for the app: it starts the analytics, push, share, network, image
 * and IM SDKs, and keeps static device, user and location info that other classes read.
 * attachBaseContext runs first: it installs MultiDex and creates a module IMApplication that gets
 * the base context through reflection. onCreate then forwards onCreate to that module object,
 * fills the static fields and builds a JSON device-info string. That string is rebuilt if a
 * location fix arrives later. Small helpers record whether the user chose to postpone a version
 * update today.
 */
package com.belletia.aawork;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;

import com.belletia.aawork.NewNim.uikit.SessionHelper;
import com.belletia.aawork.NewNim.uikit.api.NimUIKit;
import com.belletia.aawork.NewNim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.belletia.aawork.NewNim.uikit.session.DemoCache;
import com.belletia.aawork.NewNim.uikit.session.UserPreferences;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.manage.WYCUIKitManage;
import com.belletia.aawork.mvp.Entity.ExtensiveDetailInfo;
import com.belletia.aawork.util.CommonUtils;
import com.belletia.aawork.util.GetLngAndLatUtils;
import com.belletia.aawork.util.SystemUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.liulishuo.filedownloader.FileDownloader;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tumblr.remember.Remember;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.valtetia.im.app.IMApplication;
import com.valtetia.im.imcore.service.IMService;
import com.valtetia.im.utils.FileUtil;
import com.valtetia.im.utils.ImageLoaderUtil;
import com.valtetia.im.utils.Logger;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import rx.Subscription;

/**
 * Application subclass whose static fields and getters act as shared state for the rest of the
 * app; getContext and getInstance only return set values after onCreate has run.
 */
public class App extends MultiDexApplication implements Thread.UncaughtExceptionHandler {
    private static Context context;
    public static boolean gifRunning = true;

    public static final int IS_PLAYING = 0;//播放态
    public static final int IS_PAUSE = 1;//暂停态
    public static final int IS_PALY = 2;//未开播

    /**
     * Set to this object in onCreate and returned by getInstance.
     */
    static App myApplication;
    private IMApplication moduleApplication;
    /**
     * Stays empty until push registration succeeds, so getDeviceToken can return "" early in
     * startup.
     */
    public static String mydeviceToken = "";
    public List<Subscription> mSubscriptions;
    public List<String> uuids;
    public List<ExtensiveDetailInfo.ResultBean> playInfos;
    public ExtensiveDetailInfo.ResultBean info;
    public int voiceItemPos = -1;
    public int play_status = -1;
    public boolean loadDataFinish;
    public static long progress;
    public static int pausepos;
    private UserConfigManage userConfigManage;
    public ArrayList<IMMessage> msgList;
    public ArrayList<IMMessage> imageMsgList;

    public static String jingxueziId = "wei";

    /**
     * Reads the user id from the UserConfigManage singleton on each call, so it follows changes to
     * the stored login.
     */
    public static String getUserId_2() {
        return UserConfigManage.getInstance().getUserId();
    }

    public static String getToken() {
        return UserConfigManage.getInstance().getUserToken();
    }

    public static String getDeviceToken() {
        return mydeviceToken;
    }

    /**
     * Derived from the build fingerprint in onCreate and sent as serialNumber inside
     * enjoyapp_info.
     */
    public static String weiyiValue = "";
    public static String DeviceName = Build.MODEL;//设备名称
    public static String DeviceId = Build.ID;//设备ID
    /**
     * JSON device-info string built in onCreate with coordinates "0", then rebuilt once a location
     * result or failure arrives.
     */
    public static String enjoyapp_info;

    @Override
    public void onCreate() {
        super.onCreate();
        // moduleApplication was created in attachBaseContext, which the platform calls before
        // onCreate, so the module sees onCreate first.
        if (moduleApplication!=null){
            moduleApplication.onCreate();
        }

        FileDownloader.setup(this);
        NotificationManagerCompat.from(this).areNotificationsEnabled();
        // Static context and instance are assigned here, so static getters called before this
        // point return null.
        context = this;
        myApplication = this;
        userConfigManage = UserConfigManage.getInstance();
        UMConfigure.init(this,"UMENG_APPKEY_PLACEHOLDER"
                ,"Umeng",UMConfigure.DEVICE_TYPE_PHONE,
                "UMENG_MESSAGE_SECRET_PLACEHOLDER");
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);
        PlatformConfig.setWeixin("WEIXIN_APP_ID_PLACEHOLDER","WEIXIN_APP_SECRET_PLACEHOLDER");
        PlatformConfig.setSinaWeibo("WEIBO_APP_KEY_PLACEHOLDER","WEIBO_APP_SECRET_PLACEHOLDER","https://weibo.com");
        PlatformConfig.setQQZone("QQ_APP_ID_PLACEHOLDER","QQ_APP_KEY_PLACEHOLDER");
        // Registers the common network provider with no interceptors, cookie jar, request handler
        // or HTTPS changes, zero timeouts and logging on; handleError returning false means errors
        // are not consumed here.
        XApi.registerProvider(new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean configLogEnable() {
                return true;
            }
        });
        Remember.init(getApplicationContext(), "aawork.share");
        // Must follow the registration above, because getCommonProvider returns the provider
        // registered there.
        FrescoUtils.init(this, 1024, XApi.getCommonProvider());
        // Strips separators and two fixed substrings, then lowercases. For example
        // "brand/prod/dev:10/ID1/5:user/release-keys" becomes "brandproddev10id15".
        weiyiValue = Build.FINGERPRINT.replace("/", "").replace(":", "").replace("-", "").replace(".", "").replace(",", "")
                .replace("userreleasekeys", "").replace("compiler", "").toLowerCase();
        // Start at "0" so enjoyapp_info holds usable coordinates before any location result
        // arrives.
        Latitude = "0";
        Longitude = "0";
        enjoyapp_info = "{\"platformType\":\"aos\",\"appVersion\":\"v" + CommonUtils.getVersionName(context) + "\","
                + "\"serialNumber\":\"" + weiyiValue + "\",\"sysVersion\":\"" + android.os.Build.MODEL +
                "-" + android.os.Build.VERSION.RELEASE + "\","
                + "\"longitude\":\"" + Longitude + "\","
                + "\"latitude\":\"" + Latitude + "\"}";
        // Location is requested only when both location permissions are already granted; otherwise
        // the coordinates stay "0" for this process.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            GetLngAndLatUtils.getCurrentLocation(this, new GetLngAndLatUtils.LocationCallBack() {
                @Override
                public void onSuccess(Location location) {
                    // Coordinates are stored as strings so they can be placed straight into the
                    // JSON text.
                    Latitude = location.getLatitude() + "";//纬度
                    Longitude = location.getLongitude() + "";//经度
                    if (Latitude != null && !Latitude.isEmpty() && Longitude != null && !Longitude.isEmpty()) {
                        enjoyapp_info = "{\"platformType\":\"aos\",\"appVersion\":\"v" + CommonUtils.getVersionName(context) + "\","
                                + "\"serialNumber\":\"" + weiyiValue + "\",\"sysVersion\":\"" + android.os.Build.MODEL +
                                "-" + android.os.Build.VERSION.RELEASE + "\","
                                + "\"longitude\":\"" + Longitude + "\","
                                + "\"latitude\":\"" + Latitude + "\"}";
                    } else {
                        Latitude = "0";
                        Longitude = "0";
                        enjoyapp_info = "{\"platformType\":\"aos\",\"appVersion\":\"v" + CommonUtils.getVersionName(context) + "\","
                                + "\"serialNumber\":\"" + weiyiValue + "\",\"sysVersion\":\"" + android.os.Build.MODEL +
                                "-" + android.os.Build.VERSION.RELEASE + "\","
                                + "\"longitude\":\"" + Longitude + "\","
                                + "\"latitude\":\"" + Latitude + "\"}";
                    }
                }

                @Override
                public void onFail(String msg) {
                    // A failed lookup keeps the coordinates at "0" and rebuilds the info string in
                    // the same format.
                    Latitude = "0";
                    Longitude = "0";
                    enjoyapp_info = "{\"platformType\":\"aos\",\"appVersion\":\"v" + CommonUtils.getVersionName(context) + "\","
                            + "\"serialNumber\":\"" + weiyiValue + "\",\"sysVersion\":\"" + android.os.Build.MODEL +
                            "-" + android.os.Build.VERSION.RELEASE + "\","
                            + "\"longitude\":\"" + Longitude + "\","
                            + "\"latitude\":\"" + Latitude + "\"}";
                }
            });
        }
        // DemoCache gets its context before NIMClient.init, since getOptions and getLoginInfo
        // below write the notification config and account into it.
        DemoCache.setContext(this);

        // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
        NIMClient.init(this, getLoginInfo(), getOptions());

        // 初始化消息提醒配置
        if (inMainProcess()) {
            // 注意：以下操作必须在主进程中进行
            // 1、UI相关初始化操作
            // 2、相关Service调用

            // 设置了app未启动时不会接收到通知，修改默认通知栏开关
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            // UI kit setup and the global observer run only in the main process, because
            // Application.onCreate also runs in every other process of the app.
            initUIKit();
        }
        // Registration is asynchronous; the token arrives later through the callback.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                Log.e("deviceToken", "deviceToken");
                // Saved to the static field read by getDeviceToken.
                mydeviceToken = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("deviceToken", s + ";" + s1);
            }
        });

        // Delegates the notification to the default handler, so pushes look the same as with no
        // custom handler.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                Map<String, String> extras = msg.extra;
                Iterator entries = extras.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry<String, String>) entries.next();
                    final String key = entry.getKey();
                    final String value = entry.getValue();
                }
                return super.getNotification(context, msg);
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
        // logger is a field initializer, so it already exists here even though it is declared
        // below onCreate.
        logger.i("Application starts");
        // 启动IMService
        startIMService();
        // 初始化图片加载配置
        ImageLoaderUtil.initImageLoaderConfig(getApplicationContext());
    }

    private Logger logger = Logger.getLogger(App.class);

    @Override
    public void uncaughtException(Thread t, Throwable e) {

    }


    public static Context getContext() {
        return context;
    }

    /**
     * Uses the user's saved status-bar config when one exists, but always takes the click target
     * and folded flag from the defaults; with no saved config the defaults are used as-is.
     */
    private void initStatusBarNotificationConfig(SDKOptions options) {
        // load 应用的状态栏配置
        StatusBarNotificationConfig config = loadStatusBarNotificationConfig();
        StatusBarNotificationConfig userConfig = UserPreferences.getStatusConfig();
        if (userConfig == null) {
            userConfig = config;
        } else {
            userConfig.notificationEntrance = config.notificationEntrance;
            userConfig.notificationFolded = config.notificationFolded;
        }
        UserPreferences.setStatusConfig(config);
        options.statusBarNotificationConfig = userConfig;

    }

    // 应用初始状态栏通知栏样式
    private StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        // Default notification style: tapping opens MainActivity, the LED blinks green on for 1 s
        // and off for 1.5 s, and a bundled raw sound plays. It is also cached in DemoCache for use
        // after switching accounts.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // 点击通知需要跳转到的界面
        config.notificationEntrance = MainActivity.class;
        config.notificationSmallIconId = R.mipmap.ic_stat_notify_msg;
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.notificationFolded = false;
        // 通知音铃声的URI字符串
        config.notificationSound="android.resource://com.belletia.aawork/raw/msg";
        // save cache，留做切换账号备用
        DemoCache.setNotificationConfig(config);
        return config;
    }

    /**
     * Builds the IM SDK options: notification config, a storage root under external storage named
     * after the package, attachment thumbnail preloading, and the database key.
     */
    private SDKOptions getOptions() {
        SDKOptions options = new SDKOptions();

        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。
        initStatusBarNotificationConfig(options);

        // 配置保存图片，文件，log
        // SDK 所需要的文件存储目录
        options.sdkStorageRootPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";
        // 配置数据库加密秘钥
        options.databaseEncryptKey = "NETEASE";

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小，表示向服务器请求缩略图文件的大小
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

        // Enables read receipts for sessions.
        options.sessionReadAck = true;

        return options;
    }

    // 如果返回值为 null，则全部使用默认参数。
    private LoginInfo getLoginInfo() {
        // Builds login info from the stored user id and token; NIMClient.init uses it for
        // automatic login.
        String account = UserConfigManage.getInstance().getUserId();
        String token = UserConfigManage.getInstance().getUserToken();

        Log.e("getLoginInfo", "getLoginInfo");
        Log.e("getLoginInfo", "account=" + account);

        // Both values must be non-empty. Otherwise null is returned and the SDK starts without
        // auto-login; the account is cached only when login info is returned.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account);
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * Instance fields, though the location callbacks set them and they are only read while
     * building enjoyapp_info.
     */
    private String Longitude = "";
    private String Latitude = "";

    /**
     * Synchronized lazy accessor returning the instance stored in onCreate.
     */
    public static synchronized App getInstance() {
        if (myApplication == null) {
            myApplication = new App();
        }
        return myApplication;
    }

    private void initUIKit() {
        // 初始化，使用 uikit 默认的用户信息提供者
        NimUIKit.init(this);

        // 会话窗口的定制初始化
        SessionHelper.init();

        // Registers the app-wide IM observers after the UI kit and session helper are set up.
        WYCUIKitManage.registGlobalObserver(true);
    }

    /**
     * The default process of an Android app is named after its package, so equal names mean this
     * is the main process.
     */
    public boolean inMainProcess() {
        String packageName = getPackageName();
        String processName = SystemUtils.getProcessName(this);
        return packageName.equals(processName);
    }

    public static void main(String[] args) {
    }

    /**
     * Runs before onCreate, so MultiDex and the module application are ready before any other
     * startup code.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before loading the module class so secondary dex files can be found.
        MultiDex.install(this);
        moduleApplication = getModuleApplicationInstance(this);
        // Application.attach is hidden, so it is called by reflection to give the module
        // application this base context; a failure is only printed, and onCreate still forwards to
        // the module.
        try {
            // 通过反射把基础 Context 挂接到模块 Application 上
            Method attach = Application.class.getDeclaredMethod(
                    "attach", new Class[] { Context.class });
            if(attach!= null)
            {
                attach.setAccessible(true);
                attach.invoke(moduleApplication, new Object[] {  getBaseContext() });
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Creates the IMApplication once through this context's class loader and reuses it on later
     * calls; it returns null if loading or instantiation throws.
     */
    private IMApplication getModuleApplicationInstance(Context context) {
        try {
            if (moduleApplication == null) {
                ClassLoader classLoader = context.getClassLoader();
                if (classLoader != null) {
                    // 通过类加载器加载并实例化模块 Application
                    Class<?> clazz = classLoader.loadClass(IMApplication.class.getName());
                    if (clazz != null) {
                        moduleApplication =  (IMApplication) clazz.newInstance();

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moduleApplication;
    }
    /**
     * Starts IMService on every process start.
     */
    private void startIMService() {
        logger.i("start IMService");
        Intent intent = new Intent();
        intent.setClass(this, IMService.class);
        // From Android O, a service started from the background must use startForegroundService,
        // and the service must then call startForeground.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }
    /**
     * Returns 1 when the stored date string equals today's date as yyyy-MM-dd, and 0 when nothing
     * is stored or the dates differ. A flag saved yesterday therefore reads as 0 today.
     */
    public int getLateUpdate() {
        String upDate = "";

        Serializable dateObj = FileUtil.readObject(getInstance(), "versionupdate_late.dat");
        if (dateObj != null) {
            upDate = dateObj.toString();
            String curUpDate = formatDate(getNow(), "yyyy-MM-dd");
            if (curUpDate.equals(upDate) == true) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }

    }
    /**
     * Passing 1 stores today's date. Any other value stores "", which never equals a formatted
     * date, so getLateUpdate then returns 0.
     */
    public void setLateUpdate(int late) {

        if (late == 1) {
            String upDate = formatDate(getNow(), "yyyy-MM-dd");
            FileUtil.saveObject(getInstance(), upDate, "versionupdate_late.dat");
        } else {
            String upDate = "";
            FileUtil.saveObject(getInstance(), upDate, "versionupdate_late.dat");
        }
    }
    /**
     * Returns "" for a null date and builds a new formatter on each call in the default locale.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat dateformat = new SimpleDateFormat(pattern);
        return dateformat.format(date);
    }
    /**
     * Current time as a Date, used for the day comparison in the update helpers.
     */
    public static Date getNow() {
        return new Date(System.currentTimeMillis());
    }
}

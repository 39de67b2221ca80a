/*
 * Keeps course-playback details from its start intents and, once the screen turns off, opens
 * LockScreenActivity with those details under the same extra keys. Each start on Android O and
 * later posts a foreground notification, and each start with a non-null intent refreshes the
 * stored extras and builds a screen-off receiver. That receiver is registered at most once per
 * service object, as tracked by IsRecevier. The static mInstance points at the running service
 * from onCreate until onDestroy, which also unregisters the receiver.
 */
package com.belletia.aawork.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LockScreenActivity;

import java.util.List;

public class LockService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy only when it still refers to this object; the
     * getInstance fallback can also fill it.
     */
    public static LockService mInstance;
    /**
     * Replaced by a fresh receiver on every start with an intent, while registration happens only
     * when IsRecevier is false.
     */
    BroadcastReceiver receiver;
    /**
     * Extras copied from the latest start intent become null when that intent lacks the key, and
     * the receiver reads these fields only when the broadcast arrives, so it forwards the newest
     * values.
     */
    private String suspendbs = "";
    private String totaltimes = "";
    private String CourseTitle = "";
    private String CourseUrl = "";
    private int CourseUrl_fileSize = 0;
    private String Lecturer_Avatar = "";
    private String Lecturer_Name = "";
    private String Lecturer_Uid = "";
    /**
     * Id passed to startForeground, which must be non-zero for the foreground call to succeed.
     */
    private static final int NOTIFICATION_ID = 1;
    private String CHANNEL_ID = "CHANNEL_ID_LOCKSERVICE";
    private String CHANNEL_NAME = "CHANNEL_NAME_LOCKSERVICE";
    /**
     * True while the receiver is registered; it guards both against a second registration and
     * against unregistering when nothing was registered.
     */
    private boolean IsRecevier = false;

    /**
     * Returns the service set by onCreate when one exists; otherwise it builds one with new, which
     * the system has not created or started, and stores it.
     */
    public static LockService getInstance() {
        if (mInstance == null) {
            mInstance = new LockService();
        }
        return mInstance;
    }

    /**
     * Binding is unsupported, so any bind request ends in UnsupportedOperationException.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Publishes the system-created instance for getInstance.
        mInstance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start, so the channel is created and startForeground is called each time,
        // as a service started for the foreground must do promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        // The default result from super lets the system restart the service with a null intent; in
        // that case the earlier extras and receiver are left as they were.
        if (intent != null) {
            suspendbs = intent.getStringExtra("SusPendBs");
            totaltimes = intent.getStringExtra("Course_TotalTime");
            CourseTitle = intent.getStringExtra("Course_Title");
            CourseUrl = intent.getStringExtra("Course_Url");
            // Defaults to 0 when the extra is absent.
            CourseUrl_fileSize = intent.getIntExtra("Course_Url_Filesize", 0);
            Lecturer_Avatar = intent.getStringExtra("Course_Lecturer_Avater");
            Lecturer_Name = intent.getStringExtra("Course_Lecturer_Name");
            Lecturer_Uid = intent.getStringExtra("Course_Lecturer_Uid");

            // The receiver reads the service fields rather than copies, so a later start changes
            // what a screen-off event forwards.
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Other actions are ignored; only ACTION_SCREEN_OFF is added to the filter.
                    if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                        System.out.println("收到锁屏广播");
                        Log.e("lockservice", "收到锁屏广播");
                        Intent PlayIntent = new Intent(LockService.this, LockScreenActivity.class);
                        // Needed because the activity is started from a service context rather
                        // than from an activity.
                        PlayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PlayIntent.putExtra("SusPendBs", suspendbs);
                        PlayIntent.putExtra("Course_TotalTime", totaltimes);
                        PlayIntent.putExtra("Course_Title", CourseTitle);
                        PlayIntent.putExtra("Course_Url", CourseUrl);
                        PlayIntent.putExtra("Course_Url_Filesize", CourseUrl_fileSize);
                        PlayIntent.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);
                        PlayIntent.putExtra("Course_Lecturer_Name", Lecturer_Name);
                        PlayIntent.putExtra("Course_Lecturer_Uid", Lecturer_Uid);
                        LockService.this.startActivity(PlayIntent);
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            PackageManager pm = this.getPackageManager();
            if (null != pm) {
                // Registers only when no manifest-declared receiver matches the start intent; if
                // one does, no screen-off receiver is registered.
                List<ResolveInfo> infos = pm.queryBroadcastReceivers(intent, 0);
                if (null == infos || infos.isEmpty()) {
                    // Prevents a second registration on later starts, so a receiver built by a
                    // later start is not registered.
                    if (IsRecevier == false) {
                        this.registerReceiver(receiver, filter);
                        IsRecevier = true;
                    }
                }
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = null;
        // The channel id is attached afterwards with setChannelId, before build.
        builder = new Notification.Builder(this)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("下班加油站正在运行")
                .setSmallIcon(R.mipmap.app_logo)
                .setWhen(System.currentTimeMillis())
                .setDefaults(8)
                .setVibrate(new long[]{0})
                .setSound(null);
        // Creates the high-importance channel with lights, vibration and sound off, ties the
        // notification to it, then promotes the service to the foreground.
        String id = "to-do";
        String name = "待办消息";
        NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        mChannel.enableLights(false);
        mChannel.enableVibration(false);
        mChannel.setVibrationPattern(new long[]{0});
        mChannel.setSound(null, null);
        nm.createNotificationChannel(mChannel);
        builder.setChannelId(id);
        // startForeground has to be called soon after a foreground start on O and later.
        startForeground(NOTIFICATION_ID, builder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves mInstance alone when another object, such as one made by getInstance, has
        // replaced it.
        if (mInstance == this) {
            mInstance = null;
        }
        try {
            if (IsRecevier) {
                this.unregisterReceiver(receiver);
                IsRecevier = false;
            }
        } catch (IllegalArgumentException e) {
            // A receiver that was never registered is tolerated; any other
            // IllegalArgumentException is rethrown.
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                throw e;
            }
        }

    }
}

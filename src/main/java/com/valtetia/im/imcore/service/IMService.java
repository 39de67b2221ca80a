/*
 * Keeps the IM module running in the foreground behind a minimum-importance notification that is
 * posted in onCreate and removed in onDestroy. onBind returns null, so clients cannot bind and the
 * service is only started and stopped.
 */
package com.valtetia.im.imcore.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.valtetia.im.utils.Logger;

/**
 * Long-lived service of the IM module. The app starts it as a foreground service, so it goes to the
 * foreground at once with a quiet notification, and is restarted by the system when killed.
 */
public class IMService extends Service {

    private static final int NOTIFICATION_ID = 0x1a01;
    private static final String CHANNEL_ID = "im_service";

    private final Logger logger = Logger.getLogger(IMService.class);

    @Override
    public void onCreate() {
        super.onCreate();
        logger.i("IMService created");
        startForeground(NOTIFICATION_ID, buildNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start intent is never read, so a null intent on a sticky restart needs no handling.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        logger.i("IMService destroyed");
        // true removes the notification along with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    private android.app.Notification buildNotification() {
        // Channels exist from Android O on. The channel is created only when missing, so later
        // starts reuse it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息服务", NotificationManager.IMPORTANCE_MIN));
            }
        }
        // PRIORITY_MIN does the channel's job below O. The app label is the title, and ongoing
        // keeps the notification from being swiped away.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText("消息服务运行中")
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setOngoing(true)
                .build();
    }
}

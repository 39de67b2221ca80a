/*
 * Blocks its thread while it queues the APK with DownloadManager and polls that one download every
 * POLL_INTERVAL ms, reporting to the handler, until the download succeeds, fails or the thread is
 * interrupted. On success it asks the system to open the downloaded file as a package to install.
 * Progress goes out only when the whole percent changes. Every return from run is preceded by
 * exactly one terminal message.
 */
package com.belletia.aawork.util.apkdownload;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Downloads the new APK with the system DownloadManager and installs it. While it runs, the
 * handler gets the DownloadManager status as msg.what: STATUS_RUNNING (2) with the percent done as
 * an Integer in msg.obj, then STATUS_SUCCESSFUL (8) or STATUS_FAILED (16).
 */
public class DownLoadRunnable implements Runnable {

    private static final String TAG = "DownLoadRunnable";
    /**
     * Half a second between queries, so at most two progress messages a second reach the handler.
     */
    private static final long POLL_INTERVAL = 500;

    private final Context mContext;
    private final String mUrl;
    private final Handler mHandler;

    public DownLoadRunnable(Context context, String url, Handler handler) {
        // Keeps the application context so that a long download does not hold an activity. The
        // passed context is the fallback when getApplicationContext returns null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mUrl = url;
        mHandler = handler;
    }

    @Override
    public void run() {
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null || mUrl == null || mUrl.isEmpty()) {
            send(DownloadManager.STATUS_FAILED, null);
            return;
        }
        long id;
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUrl));
            request.setMimeType("application/vnd.android.package-archive");
            request.setTitle(Uri.parse(mUrl).getLastPathSegment());
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file goes to the app's own external Downloads folder under a fixed name.
            request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, "aawork_update.apk");
            // The Request constructor or enqueue can throw, for example IllegalArgumentException
            // for a URL that is not http or https, and the catch turns that into a failure
            // message.
            id = manager.enqueue(request);
        } catch (RuntimeException e) {
            Log.e(TAG, "enqueue", e);
            send(DownloadManager.STATUS_FAILED, null);
            return;
        }
        // Starts at -1 so that the first running query is sent, even at 0 percent.
        int lastPercent = -1;
        while (true) {
            int status;
            long soFar;
            long total;
            Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
            if (cursor == null) {
                send(DownloadManager.STATUS_FAILED, null);
                return;
            }
            try {
                // An empty cursor means no record with this id remains, for example because the
                // download was removed elsewhere. That is reported as a failure.
                if (!cursor.moveToFirst()) {
                    send(DownloadManager.STATUS_FAILED, null);
                    return;
                }
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                soFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            } finally {
                // Closed before the status is acted on, so the returns below leave no cursor open.
                cursor.close();
            }
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                send(DownloadManager.STATUS_SUCCESSFUL, null);
                // The success message goes out before the installer is started; install skips a
                // null URI.
                install(manager.getUriForDownloadedFile(id));
                return;
            }
            if (status == DownloadManager.STATUS_FAILED) {
                send(DownloadManager.STATUS_FAILED, null);
                return;
            }
            // Pending and paused downloads send nothing, and neither do running ones whose total
            // size is still unknown (-1). They just wait for the next poll.
            if (status == DownloadManager.STATUS_RUNNING && total > 0) {
                // Multiplies before dividing, in long arithmetic: 3,500,000 of 7,000,000 bytes
                // gives 350,000,000 / 7,000,000 = 50.
                int percent = (int) (soFar * 100 / total);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    send(DownloadManager.STATUS_RUNNING, percent);
                }
            }
            try {
                Thread.sleep(POLL_INTERVAL);
            } catch (InterruptedException e) {
                // An interrupt cancels the download, removing it from DownloadManager, and then
                // reports failure.
                manager.remove(id);
                send(DownloadManager.STATUS_FAILED, null);
                return;
            }
        }
    }

    private void send(int what, Object obj) {
        if (mHandler != null) {
            // The message is delivered on the handler's own thread, so a handler made on the main
            // thread can update the UI from it.
            Message msg = mHandler.obtainMessage(what, obj);
            mHandler.sendMessage(msg);
        }
    }

    private void install(Uri apk) {
        if (apk == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        // READ_URI_PERMISSION lets the installer read the downloaded file's content URI. NEW_TASK
        // is needed because mContext is normally the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mContext.startActivity(intent);
        } catch (RuntimeException e) {
            Log.e(TAG, "install", e);
        }
    }
}

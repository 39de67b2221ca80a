/*
 * Runs a MediaStore image query inside a deferred Observable. Nothing is read until a subscriber
 * arrives; the query then runs on the io scheduler, and the finished list is delivered on the main
 * thread. queryPhotoes does the blocking work, and getPhotoes only schedules it.
 */
package com.belletia.aawork.mvp.Model;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.belletia.aawork.mvp.Contract.IWpsLocalPhotoContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the paths of the local jpeg/png images from MediaStore, newest first, on an io thread.
 */
public class WpsLocalPhotoModel implements IWpsLocalPhotoContract.Model {

    @Override
    public Observable<List<String>> getPhotoes(final Context mContext) {
        // The callable captures the application context, not the caller's, so a query that is
        // still pending holds no reference to the passed context.
        final Context context = mContext.getApplicationContext();
        // fromCallable runs the query once per subscription, and an exception thrown inside it
        // reaches the subscriber's onError.
        return Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                return queryPhotoes(context);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private List<String> queryPhotoes(Context context) {
        List<String> photoes = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
        // A null cursor gives an empty list rather than an error.
        if (cursor == null) {
            return photoes;
        }
        try {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                // Rows with a null path, or whose file no longer exists on disk, are skipped, so
                // every returned path points to an existing file.
                if (path != null && new File(path).exists()) {
                    photoes.add(path);
                }
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return photoes;
    }
}

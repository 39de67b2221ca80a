package com.belletia.aawork.mvp.Model;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Callback types shared by every model: a model hands ModelApiManage.requestApiOnResult a
 * ModelResult that wraps the caller's OnResult. Replies, whatever their code, go to result();
 * transport failures go to onFaild().
 */
public class BaseModel {

    private static final String TAG = "BaseModel";

    /**
     * What a screen passes to a presenter. Codes inside the reply (0, 100/901, -1 ...) are the
     * screen's to check.
     */
    public abstract static class OnResult<T> {

        /**
         * May throw UnsupportedEncodingException so that handlers can decode text. ModelResult
         * catches it and only logs it, so onFaild is not called in that case.
         */
        public abstract void result(T t) throws UnsupportedEncodingException;

        /**
         * No reply arrived. code is the HTTP status for an HTTP error, otherwise -1.
         */
        public void onFaild(int code) {
            // Only logs. Override this to tell the user.
            Log.e(TAG, "request failed, code " + code);
        }
    }

    /**
     * Relays the reply of one request to its OnResult, on the thread that requestApiOnResult
     * observes on (the main thread).
     */
    public static class ModelResult<T> extends Subscriber<T> {

        private final OnResult<T> onResult;

        public ModelResult(OnResult<T> onResult) {
            this.onResult = onResult;
        }

        /**
         * Nothing to do here, because the single reply arrives through onNext.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "request error", e);
            // A null OnResult makes the request fire-and-forget.
            if (onResult == null) {
                return;
            }
            // -1 covers failures with no HTTP status, such as a dropped connection or a reply that
            // cannot be read.
            int code = -1;
            if (e instanceof HttpException) {
                code = ((HttpException) e).code();
            }
            onResult.onFaild(code);
        }

        @Override
        public void onNext(T t) {
            if (onResult == null) {
                return;
            }
            try {
                onResult.result(t);
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "result", e);
            }
        }
    }
}

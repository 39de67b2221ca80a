// Stand-in for the NetEase IM SDK (not served here): an already-finished future; the stand-in's services
// do their work at call time (waiting for the IM server's reply), so setCallback answers the callback at once, on the
// caller's thread.
package com.netease.nimlib.sdk;

public final class LocalFuture<T> implements AbortableFuture<T> {

    private final int code;
    private final T result;

    private LocalFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public static <T> LocalFuture<T> success(T result) {
        return new LocalFuture<T>(ResponseCode.RES_SUCCESS, result);
    }

    public static <T> LocalFuture<T> failed(int code) {
        return new LocalFuture<T>(code, null);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (code == ResponseCode.RES_SUCCESS) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}

// Stand-in for the NetEase IM SDK (not served here): what the service calls return; the callback set on it gets the outcome.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}

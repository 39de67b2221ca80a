// Stand-in for the NetEase IM SDK (not served here): a future that may be aborted (login).
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}

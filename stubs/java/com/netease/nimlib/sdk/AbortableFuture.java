// Stand-in for the NetEase IM SDK (not served here): the future that login answers with.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}

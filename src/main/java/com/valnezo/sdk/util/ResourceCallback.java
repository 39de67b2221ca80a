/*
 * Alias of com.valnezo.sdk.callback.ResourceCallback; its instances fit wherever that type is
 * expected.
 */
package com.valnezo.sdk.util;

public interface ResourceCallback<T> extends com.valnezo.sdk.callback.ResourceCallback<T> {
}

/*
 * Receives the HTTP result of a topping request and moves it to the main thread. A response body
 * becomes an ApiResponse with a string payload, posted as a TopResultTask. A failure is posted as
 * a TopFailureTask with its code and reason.
 */
package com.valnezo.store.sync;

import com.valnezo.core.net.http.callback.ResponseCallback;
import com.valnezo.core.parser.basic.Parsers;
import com.valnezo.core.util.CallbackThread;
import com.valnezo.core.util.MainThread;
import com.valnezo.store.api.ApiResponse;

import java.util.ArrayList;

class TopCallback extends ResponseCallback {

    TopCallback(TopTask task, CallbackThread.Kind callbackResource, String collectionId, ArrayList packages) {
        super(callbackResource);
        this.task = task;
        this.collectionId = collectionId;
        this.packages = packages;
    }

    final TopTask task;
    final String collectionId;
    /**
     * Normalized (type, code) pairs from TopTask, kept in request order, used to move the matching
     * items.
     */
    final ArrayList packages; // Pair<ItemType, code>

    @Override
    protected void onSuccess(Object s) {
        postResult((String) s);
    }

    protected void postResult(final String s) {
        final ApiResponse result = new ApiResponse<>(s, Parsers.STRING);
        MainThread.handler.post(new TopResultTask(this, result));
    }

    @Override
    public void onFailure(int code, String reason) {
        MainThread.handler.post(new TopFailureTask(this, code, reason));
    }
}

/*
 * Receives the HTTP result of a delete request and moves it to the main thread. A response body is
 * parsed into an ApiResponse with a string payload and posted as a DeleteResultTask. A failure is
 * posted as a DeleteFailureTask with its code and message.
 */
package com.valnezo.store.sync;

import com.valnezo.core.net.http.callback.ResponseCallback;
import com.valnezo.core.parser.basic.Parsers;
import com.valnezo.core.util.CallbackThread;
import com.valnezo.core.util.MainThread;
import com.valnezo.store.api.ApiResponse;

import java.util.ArrayList;

class DeleteCallback extends ResponseCallback {

    DeleteCallback(DeleteTask task, CallbackThread.Kind callbackResource, String collectionId, ArrayList packages) {
        super(callbackResource);
        this.task = task;
        this.collectionId = collectionId;
        this.packages = packages;
    }

    final DeleteTask task;
    final String collectionId;
    /**
     * Normalized pairs built by DeleteTask. Once the server agrees, they are used to find the
     * cached items to drop.
     */
    final ArrayList packages; // Pair<ItemType, code>

    @Override
    protected void onSuccess(Object s) {
        postResult((String) s);
    }

    protected void postResult(final String s) {
        final ApiResponse result = new ApiResponse<>(s, Parsers.STRING);
        MainThread.handler.post(new DeleteResultTask(this, result));
    }

    @Override
    public void onFailure(int code, String msg) {
        MainThread.handler.post(new DeleteFailureTask(this, code, msg));
    }
}

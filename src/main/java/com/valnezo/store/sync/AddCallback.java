/*
 * Runs on the callback thread chosen by its Kind and parses a successful body into an ApiResponse
 * of CollectionItem. It posts the success or failure to the main thread as a task that receives
 * this callback, and with it the task and the collection id.
 */
package com.valnezo.store.sync;

import com.valnezo.core.net.http.callback.ResponseCallback;
import com.valnezo.core.util.CallbackThread;
import com.valnezo.core.util.MainThread;
import com.valnezo.store.api.ApiResponse;
import com.valnezo.store.model.content.collection.CollectionItem;

/**
 * Hands the outcome of an add request to the main thread.
 */
class AddCallback extends ResponseCallback {

    AddCallback(AddTask task, CallbackThread.Kind callbackResource, String collectionId) {
        super(callbackResource);
        this.task = task;
        this.collectionId = collectionId;
    }

    final AddTask task;
    final String collectionId;

    @Override
    protected void onSuccess(Object s) {
        // Parsing happens before the post, on the callback thread, so the main thread receives
        // only the finished result.
        final ApiResponse<CollectionItem> result = new ApiResponse<>((String) s, CollectionItem.PARSER);
        MainThread.handler.post(new AddSuccessTask(this, result));
    }

    @Override
    public void onFailure(int code, String reason) {
        MainThread.handler.post(new AddFailureTask(this, code, reason));
    }
}

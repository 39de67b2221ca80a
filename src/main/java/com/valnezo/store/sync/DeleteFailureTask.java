/*
 * Tells the delete task's listener, if one is set, that the request failed, with a prefixed
 * reason, then clears the owner's modifying flag so another delete or top request can start.
 */
package com.valnezo.store.sync;

class DeleteFailureTask implements Runnable {

    DeleteFailureTask(DeleteCallback callback, int code, String reason) {
        this.callback = callback;
        this.code = code;
        this.reason = reason;
    }

    final DeleteCallback callback;
    final int code;
    final String reason;

    @Override
    public void run() {
        if (callback.task.listener != null) {
            callback.task.listener.onFailure(code, "CLS delete failed because of " + reason);
        }
        callback.task.owner.modifying = false;
    }
}

/*
 * Reports a failed topping request to the listener, if one is set, with a prefixed reason, then
 * clears the owner's modifying flag so another delete or top request can proceed.
 */
package com.valnezo.store.sync;

class TopFailureTask implements Runnable {

    TopFailureTask(TopCallback callback, int code, String reason) {
        this.callback = callback;
        this.code = code;
        this.reason = reason;
    }

    final TopCallback callback;
    final int code;
    final String reason;

    @Override
    public void run() {
        if (callback.task.listener != null) {
            callback.task.listener.onFailure(code, "CLS topping failed because of " + reason);
        }
        callback.task.owner.modifying = false;
    }
}

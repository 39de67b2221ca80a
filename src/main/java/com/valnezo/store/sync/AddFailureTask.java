/*
 * Reports a failed add request to the task's listener, if one is set, with a prefixed reason, then
 * clears the owner's modifying flag so a later delete or top task is not refused.
 */
package com.valnezo.store.sync;

class AddFailureTask implements Runnable {

    AddFailureTask(AddCallback owner, int code, String reason) {
        this.owner = owner;
        this.code = code;
        this.reason = reason;
    }

    final AddCallback owner;
    final int code;
    final String reason;

    @Override
    public void run() {
        if (owner.task.listener != null) {
            owner.task.listener.onFailure(code, "CLS add failed because of " + reason);
        }
        owner.task.owner.modifying = false;
    }
}

package com.valnezo.common.util.thread;

/**
 * The thread a request callback is delivered on.
 */
public enum ThreadType {
    UI,
    WORK,
    /**
     * CURRENT keeps the callback on the thread that delivered the response.
     */
    CURRENT
}

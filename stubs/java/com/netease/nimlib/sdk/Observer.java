// Stand-in for the NetEase IM SDK (not served here): the listener that the observe* registrations take.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}

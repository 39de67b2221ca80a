/*
 * Handler base that holds its target only through a weak reference, so messages handled after the
 * target is collected or clearRef is called are dropped instead of dispatched.
 */
package com.belletia.aawork.manage;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakRefrenceHandler<T> extends Handler {

    private final WeakReference<T> mWeakRef;

    public WeakRefrenceHandler(T t) {
        mWeakRef = new WeakReference<>(t);
    }

    public void clearRef() {
        mWeakRef.clear();
    }

    @Override
    public void handleMessage(Message msg) {
        T t = mWeakRef.get();
        if (t != null) {
            handleMessage(t, msg);
        }
    }

    protected abstract void handleMessage(T t, Message msg);
}

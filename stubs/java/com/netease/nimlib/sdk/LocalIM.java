// Stand-in for the NetEase IM SDK (not served here): the in-process state that the stand-in's services share
// (context, options, logged-in account, login state, service instances) and the observer lists they post to.
// There is no server: everything lives in this process and is lost when it ends. reset() clears it (for tests).
package com.netease.nimlib.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocalIM {

    private static Context context;
    private static SDKOptions options = new SDKOptions();
    private static String account;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static final Observers<StatusCode> statusObservers = new Observers<>();

    private LocalIM() {
    }

    public static synchronized void reset() {
        services.clear();
        statusObservers.clear();
        account = null;
        status = StatusCode.UNLOGIN;
    }

    static synchronized <T> T service(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("not a service of the IM stand-in: " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }

    static void setContext(Context c) {
        context = c;
    }

    static void setOptions(SDKOptions o) {
        options = o == null ? new SDKOptions() : o;
    }

    public static String getAccount() {
        return account;
    }

    public static StatusCode getStatus() {
        return status;
    }

    /** Sets the logged-in account and the login state, and tells the online-status observers. */
    public static void setLogin(String newAccount, StatusCode newStatus) {
        account = newAccount;
        status = newStatus;
        statusObservers.post(newStatus);
    }

    /** The folder for attachment copies and thumbnails: SDKOptions.sdkStorageRootPath, else files/nim. */
    public static File storageRoot() {
        if (!TextUtils.isEmpty(options.sdkStorageRootPath)) {
            return new File(options.sdkStorageRootPath);
        }
        if (context != null) {
            return new File(context.getFilesDir(), "nim");
        }
        return new File(System.getProperty("java.io.tmpdir"), "nim");
    }

    /** The observers registered through one observe*(observer, register) call; posting runs them in order. */
    public static final class Observers<T> {
        private final List<Observer<T>> list = new ArrayList<>();

        public synchronized void set(Observer<T> observer, boolean register) {
            if (observer == null) {
                return;
            }
            if (register) {
                if (!list.contains(observer)) {
                    list.add(observer);
                }
            } else {
                list.remove(observer);
            }
        }

        public void post(T event) {
            List<Observer<T>> copy;
            synchronized (this) {
                copy = new ArrayList<>(list);
            }
            for (Observer<T> observer : copy) {
                observer.onEvent(event);
            }
        }

        synchronized void clear() {
            list.clear();
        }
    }
}

/*
 * Finds the device's location once and hands it to the callback. It first picks the newest
 * last-known fix among the enabled providers, and only if none has one asks a single provider for
 * one fresh update, delivered on the main thread. The failures it checks for, including a missing
 * location service, no enabled provider, a missing permission or a rejected provider, end in
 * onFail with a message instead of throwing.
 */
package com.belletia.aawork.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * 获取经纬度: 先取最近一次的定位, 没有时请求一次定位
 */
public class GetLngAndLatUtils {

    public interface LocationCallBack {
        void onSuccess(Location location);

        void onFail(String msg);
    }

    @SuppressLint("MissingPermission")
    public static void getCurrentLocation(Context context, final LocationCallBack callBack) {
        final LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            callBack.onFail("无法获取定位服务");
            return;
        }
        try {
            // getProviders(true) lists only enabled providers, so a phone with location switched
            // off stops here with onFail.
            List<String> providers = manager.getProviders(true);
            if (providers == null || providers.isEmpty()) {
                callBack.onFail("没有可用的定位方式");
                return;
            }
            Location best = null;
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the fix with the largest getTime: fixes stamped 1000 ms and 5000 ms keep
                // the 5000 one. How old that fix is gets no check.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                callBack.onSuccess(best);
                return;
            }
            // Prefers the network provider when it is enabled, otherwise the first enabled one;
            // the list is known to be non-empty here.
            String provider = providers.contains(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : providers.get(0);
            // Only one update is requested, and its listener runs on the main looper, so the
            // callbacks reach the UI thread even when this is called from a worker thread.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        callBack.onSuccess(location);
                    } else {
                        callBack.onFail("定位失败");
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                // Switching the provider off while the update is pending reports onFail.
                @Override
                public void onProviderDisabled(String provider) {
                    callBack.onFail("定位已关闭");
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Thrown by getLastKnownLocation or requestSingleUpdate when location permission is
            // not granted, which is also why the MissingPermission lint warning is suppressed on
            // this method.
            callBack.onFail("没有定位权限");
        } catch (IllegalArgumentException e) {
            // requestSingleUpdate throws this for a provider it does not know.
            callBack.onFail("定位失败");
        }
    }
}

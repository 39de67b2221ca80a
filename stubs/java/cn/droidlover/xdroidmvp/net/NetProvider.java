// Stand-in for XDroidMvp's NetProvider (cn.droidlover.xdroidmvp.net): the settings XApi builds its OkHttp clients from.
package cn.droidlover.xdroidmvp.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface NetProvider {

    Interceptor[] configInterceptors();

    void configHttps(OkHttpClient.Builder builder);

    CookieJar configCookie();

    RequestHandler configHandler();

    /** 0 or less keeps XApi's default. */
    long configConnectTimeoutMills();

    /** 0 or less keeps XApi's default. */
    long configReadTimeoutMills();

    boolean configLogEnable();

    /** @return true when the provider has dealt with the error itself */
    boolean handleError(NetError error);
}

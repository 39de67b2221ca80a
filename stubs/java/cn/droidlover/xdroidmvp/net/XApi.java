// Stand-in for XDroidMvp's XApi (cn.droidlover.xdroidmvp.net): builds and caches one real Retrofit per base URL,
// on an OkHttp client configured by the registered NetProvider, with the Gson converter and (when asked)
// the RxJava 1 call adapter, so that the ApiService interfaces return rx.Observable.
package cn.droidlover.xdroidmvp.net;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XApi {

    private static final String TAG = "XApi";
    private static final long DEFAULT_CONNECT_TIMEOUT_MILLS = 10 * 1000L;
    private static final long DEFAULT_READ_TIMEOUT_MILLS = 10 * 1000L;

    private static volatile NetProvider commonProvider;
    private static volatile XApi instance;

    private final Map<String, Retrofit> retrofitMap = new HashMap<>();
    private OkHttpClient client;

    private XApi() {
    }

    public static XApi getInstance() {
        if (instance == null) {
            synchronized (XApi.class) {
                if (instance == null) {
                    instance = new XApi();
                }
            }
        }
        return instance;
    }

    public static void registerProvider(NetProvider provider) {
        commonProvider = provider;
        XApi api = instance;
        if (api != null) {
            synchronized (api) {
                api.retrofitMap.clear();
                api.client = null;
            }
        }
    }

    public static NetProvider getCommonProvider() {
        return commonProvider;
    }

    public synchronized Retrofit getRetrofit(String baseUrl, boolean useRx) {
        String key = baseUrl + (useRx ? "#rx" : "#plain");
        Retrofit retrofit = retrofitMap.get(key);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create());
            if (useRx) {
                builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            }
            retrofit = builder.build();
            retrofitMap.put(key, retrofit);
        }
        return retrofit;
    }

    private OkHttpClient getClient() {
        if (client != null) {
            return client;
        }
        final NetProvider provider = commonProvider;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long connect = provider == null ? 0 : provider.configConnectTimeoutMills();
        long read = provider == null ? 0 : provider.configReadTimeoutMills();
        builder.connectTimeout(connect > 0 ? connect : DEFAULT_CONNECT_TIMEOUT_MILLS, TimeUnit.MILLISECONDS);
        builder.readTimeout(read > 0 ? read : DEFAULT_READ_TIMEOUT_MILLS, TimeUnit.MILLISECONDS);
        if (provider != null) {
            CookieJar cookieJar = provider.configCookie();
            if (cookieJar != null) {
                builder.cookieJar(cookieJar);
            }
            provider.configHttps(builder);
            final RequestHandler handler = provider.configHandler();
            if (handler != null) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = handler.onBeforeRequest(chain.request(), chain);
                        Response response = chain.proceed(request != null ? request : chain.request());
                        Response after = handler.onAfterRequest(response, chain);
                        return after != null ? after : response;
                    }
                });
            }
            Interceptor[] interceptors = provider.configInterceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    if (interceptor != null) {
                        builder.addInterceptor(interceptor);
                    }
                }
            }
            final boolean log = provider.configLogEnable();
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    if (log) {
                        Log.d(TAG, "--> " + request.method() + " " + request.url());
                    }
                    try {
                        Response response = chain.proceed(request);
                        if (log) {
                            Log.d(TAG, "<-- " + response.code() + " " + request.url());
                        }
                        return response;
                    } catch (IOException e) {
                        if (log) {
                            Log.d(TAG, "<-- failed " + request.url() + ": " + e);
                        }
                        provider.handleError(new NetError(e));
                        throw e;
                    }
                }
            });
        }
        client = builder.build();
        return client;
    }
}

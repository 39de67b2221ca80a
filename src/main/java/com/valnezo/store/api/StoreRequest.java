package com.valnezo.store.api;

import com.valnezo.core.net.http.callback.ResponseCallback;
import com.valnezo.core.parser.basic.Parsers;
import com.valnezo.core.util.CallbackThread;
import com.valnezo.sdk.PageLoader;

import java.util.Map;

/**
 * Sends a store API call and hands the parsed data of the reply, or the failure, to a callback.
 * The request classes in store.api.request build on it.
 */
public abstract class StoreRequest {

    protected <T> void get(String path, Map<String, String> params, Parsers.Parser<T> parser,
                           ResultCallback<T> callback) {
        PageLoader.getClient().get(path, params, new Reply<>(parser, callback));
    }

    protected <T> void post(String path, Map<String, String> params, byte[] body, Parsers.Parser<T> parser,
                            ResultCallback<T> callback) {
        PageLoader.getClient().post(path, params, body, new Reply<>(parser, callback));
    }

    private static class Reply<T> extends ResponseCallback {
        private final Parsers.Parser<T> parser;
        private final ResultCallback<T> callback;

        Reply(Parsers.Parser<T> parser, ResultCallback<T> callback) {
            super(CallbackThread.Kind.Current);
            this.parser = parser;
            this.callback = callback;
        }

        @Override
        protected void onSuccess(Object body) {
            ApiResponse<T> response = new ApiResponse<>((String) body, parser);
            if (response.code == 0) {
                long count = response.data instanceof java.util.Collection
                        ? ((java.util.Collection) response.data).size() : 1;
                callback.deliver(response.data, count);
            } else {
                callback.deliverFailure(response.code, response.message);
            }
        }

        @Override
        public void onFailure(int code, String message) {
            callback.deliverFailure(code, message);
        }
    }
}

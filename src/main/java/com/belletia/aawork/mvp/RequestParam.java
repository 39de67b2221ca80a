/*
 * Collects request parameters in a map through a chained Builder. builder() stamps user_id from
 * UserConfigManage (or "0") and client_type "AOS", while builder2() adds only client_type. The
 * built RequestParam holds the Builder's own map rather than a copy, so later Builder calls still
 * change it.
 */
package com.belletia.aawork.mvp;

import com.belletia.aawork.util.UserConfigManage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;

public class RequestParam {

    private static final String ANDROID_OS = "android";

    private Map<String, Object> mParams;

    private RequestParam(Builder builder) {
        mParams = builder.params;
    }


    public Map<String, Object> getParams() {
        return mParams;
    }

    public static class Builder {
        private Map<String, Object> params = new HashMap<>();

        /**
         * putAll copies entries as given, with no null filtering unlike setParam, and overwrites
         * keys already present.
         */
        public Builder setParams(Map<String, Object> params) {
            this.params.putAll(params);
            return this;
        }

        public Builder setParam(String key, String value) {
            // A null key or value is skipped silently, leaving any earlier value for that key in
            // place.
            if (key == null || value == null) {
                return this;
            }

            params.put(key, value);

            return this;
        }

        public Builder setParam(String key, MultipartBody.Part part) {
            if (key == null || part == null) {
                return this;
            }
            params.put(key, part);
            return this;
        }

        public Builder setParam(String key, Number value) {
            if (key == null || value == null) {
                return this;
            }

            params.put(key, value);

            return this;
        }

        public Builder setParam(String key, String[] value) {
            if (key == null || value == null) {
                return this;
            }
            // Arrays pass through the List and then Set overloads, so they end up stored as one
            // comma-joined string.
            setParam(key, Arrays.asList(value));
            return this;
        }

        public Builder setParam(String key, List<String> value) {
            if (key == null || value == null) {
                return this;
            }

            // Converting to a HashSet drops duplicates and order, e.g. ["b","a","b"] becomes two
            // items joined in hash order.
            setParam(key, new HashSet(value));

            return this;
        }

        public Builder setParam(String key, Set<String> value) {
            if (key == null || value == null) {
                return this;
            }
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<String> iterator = value.iterator();

            // Joins with no trailing comma: a two-item set gives "x,y" in iteration order, and an
            // empty set stores "".
            while (iterator.hasNext()) {
                stringBuilder.append(iterator.next());
                if (iterator.hasNext()) {
                    stringBuilder.append(",");
                }
            }

            params.put(key, stringBuilder.toString());

            return this;
        }



        /**
         * user_id and client_type are put after every setParam call, so they override any values
         * set earlier under those keys.
         */
        public RequestParam builder() {
            // A blank or whitespace-only id is sent as "0"; otherwise the untrimmed id is sent.
            if (!UserConfigManage.getInstance().getUserId().trim().equals("")) {
                params.put("user_id", UserConfigManage.getInstance().getUserId());
            } else {
                params.put("user_id", "0");
            }

            //Android 平台标识
            params.put("client_type", "AOS");
            return new RequestParam(this);
        }

        /**
         * 不带user_id
         */
        public RequestParam builder2() {

            //Android 平台标识
            params.put("client_type", "AOS");

            // builder2 adds no user_id of its own but keeps any the caller set earlier.
            return new RequestParam(this);
        }

    }
}

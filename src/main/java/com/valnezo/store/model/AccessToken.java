/*
 * Reads an access token and its lifetime from JSON. PARSER takes a named child object from a
 * parent and passes it to the constructor. It returns null when the key is absent, is JSON null,
 * holds a non-object value or fails to construct.
 */
package com.valnezo.store.model;

import com.valnezo.common.json.parser.FieldParser;
import com.valnezo.common.util.JsonReader;

import org.json.JSONObject;

public class AccessToken {


    public static final FieldParser<AccessToken> PARSER =
            (object, key) -> {
                if(object.has(key) && !object.isNull(key)){
                    try {
                        JSONObject accessToken = object.getJSONObject(key);
                        if(accessToken != null){
                            return new AccessToken(accessToken);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return null;
            };

    public AccessToken(JSONObject obj) {
        JsonReader json = new JsonReader(obj);
        accessToken = json.getString("access_token");
        // 7200 is passed as getLong's fallback, unlike the 0 and -1 fallbacks the emoji models use
        // for their times.
        expiresIn = json.getLong("expires_in", 7200L);
    }

    public final String accessToken;
    public final long expiresIn;
}

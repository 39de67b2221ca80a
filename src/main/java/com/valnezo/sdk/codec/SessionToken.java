/*
 * Wraps a payload string with a session id and an ad flag and converts it to and from an encrypted
 * token. encode writes three hex digits of payload length, then the payload, then a JSON object,
 * and encrypts the whole string with TripleDesUtil. parse decrypts and splits it the same way.
 * parse also accepts a plain http or https URL unencrypted and keeps it as the payload.
 */
package com.valnezo.sdk.codec;

import com.valnezo.core.util.JsonBuilder;
import com.valnezo.core.util.JsonWrapper;
import com.valnezo.sdk.codec.tripledes.TripleDesUtil;

import java.util.Locale;

import org.json.JSONObject;

public class SessionToken {
    private final String payload;
    private final String sessionId;
    private final boolean tmpAdGif;

    public SessionToken(String payload, String sessionId, boolean tmpAdGif) {
        this.payload = payload;
        this.sessionId = sessionId;
        this.tmpAdGif = tmpAdGif;
    }

    public static SessionToken parse(String token) {
        if (token == null) {
            return null;
        } else if (token.startsWith("http://") || token.startsWith("https://")) {
            // 兼容之前的地址
            return new SessionToken(token, "legacy session id", false);
        } else {
            try {
                String jsonToken = TripleDesUtil.decrypt(token);
                // 前3个字符(十六进制)表示 payload 的长度
                int payloadLength = Integer.parseInt(jsonToken.substring(0, 3), 16);
                String payload = jsonToken.substring(3, 3 + payloadLength);

                String sessionId = null;
                boolean tmpAdGif = false;

                jsonToken = jsonToken.substring(3 + payloadLength);
                final JsonWrapper sessionIdAndFlags = JsonWrapper.parse(jsonToken);
                // If parsing the tail yields null, sessionId stays null and the flag stays false
                // rather than failing the whole token.
                if (sessionIdAndFlags != null) {
                    sessionId = sessionIdAndFlags.getString("session_id");
                    tmpAdGif = sessionIdAndFlags.getInt("is_tmp_adgif", 0) != 0;
                }

                return new SessionToken(payload, sessionId, tmpAdGif);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public String getPayload() {
        return payload;
    }

    public String getSessionId() {
        return sessionId;
    }

    private JSONObject toJson() {
        JsonBuilder builder = new JsonBuilder();
        builder.put("session_id", sessionId);
        builder.put("is_tmp_adgif", tmpAdGif ? 1 : 0);
        return builder.json;
    }

    /**
     * 生成包含 payload 与 session 信息的加密 token
     */
    public String encode() {
        try {
            String jsonToken = String.format(
                    Locale.ENGLISH,
                    "%03X%s%s",
                    payload == null ? 0 : payload.length(),
                    (payload == null ? "" : payload),
                    toJson()
            );
            return TripleDesUtil.encrypt(jsonToken);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

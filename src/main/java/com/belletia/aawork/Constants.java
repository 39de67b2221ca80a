package com.belletia.aawork;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * App-wide values. The server hosts are mutable: the about and log-out screens point the two server bases at a
 * typed host (ports 20007 and 20009) and back, then call ModelApiManage.clearinstance().
 */
public class Constants {

    /** Base of the main API; ModelApiManage appends "v1/" or "v2/". */
    public static String DEFAULT_SERVER_HTTP = "http://api.service.example/";

    /** Base of the login API; ModelApiManage appends "v1/". */
    public static String LOGIN_SERVER_HTTP = "http://login.service.example/";

    /** Base of the upload API (aliyun/oss/upload), ModelApiManage flag 3. */
    public static String UPLOAD_SERVER_HTTP = "https://upload.app.example/";

    /** The MQTT broker that MqttHelper connects to (login kick-out, a group's speak mode). */
    public static String MQTT_SERVER_TCP = "tcp://mqtt.broker.example:1883";

    /** Last seek bar position (0..max) of the shared audio player, shared by the player screens. */
    public static long progress = 0L;

    /** Platform of the third-party sign-in in progress, kept for the phone binding screen. */
    public static SHARE_MEDIA SHARE_MEDIA;
}

// Stand-in for the NetEase IM SDK (not served here): a request to a robot account (type, content, target,
// params). No robot answers here.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class RobotAttachment implements MsgAttachment {

    private final String fromRobotAccount;
    private final String requestType;
    private final String requestContent;
    private final String requestTarget;
    private final String requestParams;

    public RobotAttachment(String robotAccount, String type, String content, String target, String params) {
        this.fromRobotAccount = robotAccount;
        this.requestType = type;
        this.requestContent = content;
        this.requestTarget = target;
        this.requestParams = params;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("robotAccid", fromRobotAccount);
            json.put("type", requestType);
            json.put("content", requestContent);
            json.put("target", requestTarget);
            json.put("params", requestParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}

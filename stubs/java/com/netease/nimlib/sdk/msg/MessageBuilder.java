// Stand-in for the NetEase IM SDK (not served here): makes IMMessage objects (text, image, video, custom
// attachment, tip, robot, and the empty anchor for history queries), from the current account, stamped with
// the current time. Files are read only for their size (and an image's pixel size).
package com.netease.nimlib.sdk.msg;

import android.graphics.BitmapFactory;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.RobotAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {

    private static IMMessage create(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type) {
        return new IMMessage(sessionId, sessionType, type, System.currentTimeMillis());
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage message = create(sessionId, sessionType, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        ImageAttachment attachment = new ImageAttachment();
        fillFile(attachment, file, displayName);
        if (file != null && file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            attachment.setWidth(Math.max(options.outWidth, 0));
            attachment.setHeight(Math.max(options.outHeight, 0));
        }
        return withFile(sessionId, sessionType, MsgTypeEnum.image, attachment);
    }

    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration,
                                               int width, int height, String displayName) {
        VideoAttachment attachment = new VideoAttachment();
        fillFile(attachment, file, displayName);
        attachment.setDuration(duration);
        attachment.setWidth(width);
        attachment.setHeight(height);
        return withFile(sessionId, sessionType, MsgTypeEnum.video, attachment);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, content, attachment, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment, CustomMessageConfig config) {
        IMMessage message = create(sessionId, sessionType, MsgTypeEnum.custom);
        message.setContent(content);
        message.setAttachment(attachment);
        message.setConfig(config);
        return message;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return create(sessionId, sessionType, MsgTypeEnum.tip);
    }

    public static IMMessage createRobotMessage(String sessionId, SessionTypeEnum sessionType, String robotAccount,
                                               String text, String type, String content, String target, String params) {
        IMMessage message = create(sessionId, sessionType, MsgTypeEnum.robot);
        message.setContent(text);
        message.setAttachment(new RobotAttachment(robotAccount, type, content, target, params));
        return message;
    }

    /** A message that is never sent, only used as the anchor (session and time) of queryMessageListEx. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new IMMessage(sessionId, sessionType, MsgTypeEnum.undef, time);
    }

    private static void fillFile(FileAttachment attachment, File file, String displayName) {
        String name = displayName;
        if (file != null) {
            attachment.setPath(file.getPath());
            attachment.setSize(file.length());
            if (name == null || name.isEmpty()) {
                name = file.getName();
            }
        }
        attachment.setDisplayName(name);
        String source = file != null ? file.getName() : name;
        if (source != null && source.lastIndexOf('.') >= 0) {
            attachment.setExtension(source.substring(source.lastIndexOf('.') + 1));
        }
    }

    private static IMMessage withFile(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type, FileAttachment attachment) {
        IMMessage message = create(sessionId, sessionType, type);
        message.setAttachment(attachment);
        return message;
    }
}

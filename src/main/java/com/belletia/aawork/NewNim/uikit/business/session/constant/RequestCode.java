/*
 * Holds the distinct integer request codes that tell apart results coming back from the video
 * capture, video, file, image picking, preview and camera screens, plus one for ack messages.
 */
package com.belletia.aawork.NewNim.uikit.business.session.constant;

/**
 * 打开相机、图库、文件选择界面的requestCode
 */

public class RequestCode {

    public static final int CAPTURE_VIDEO = 1;  // 录像

    public static final int GET_LOCAL_VIDEO = 2;  // 视频

    public static final int GET_LOCAL_FILE = 3; // 文件系统

    public static final int PICK_IMAGE = 4;  // 单选图片

    public static final int PICKER_IMAGE_PREVIEW = 5;  // 多选图片

    public static final int PREVIEW_IMAGE_FROM_CAMERA = 6;  // 拍照

    public static final int GET_LOCAL_IMAGE = 7;  // 相册

    public static final int SEND_ACK_MESSAGE = 8;
}

/*
 * Carries a custom share message as a message attachment, with seven string fields that are filled
 * by setters or by parsing JSON in the string constructor. toJson writes the fields into a nested
 * "data" object beside a "type" tag taken from CustomAttachmentType.KEY_SHARE. fromJson and toJson
 * use the same key constants, so the two stay in step on the wire format.
 */
package com.belletia.aawork.NewNim.uikit.business.session.custom;

import com.belletia.aawork.NewNim.CustomAttachmentType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * *****************************************************************************
 * 文件名称	：MShareAttachment
 * 功能描述	：自定义分享消息体
 */
public class MShareAttachment implements MsgAttachment {

    /**
     * Fields start as empty strings, so an attachment made with the no-arg constructor returns ""
     * rather than null until a setter runs.
     */
    private String title = "";
    private String descriptionStr = "";
    private String messageImage = "";
    private String needID = "";
    private String jumpType = "";
    private String CourseId = "";
    private String CourseType = "";

    public MShareAttachment() {

    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getCourseType() {
        return CourseType;
    }

    public void setCourseType(String courseType) {
        CourseType = courseType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptionStr() {
        return descriptionStr;
    }

    public void setDescriptionStr(String descriptionStr) {
        this.descriptionStr = descriptionStr;
    }

    public String getMessageImage() {
        return messageImage;
    }

    public void setMessageImage(String messageImage) {
        this.messageImage = messageImage;
    }

    public String getNeedID() {
        return needID;
    }

    public void setNeedID(String needID) {
        this.needID = needID;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * Expects JSON in the shape toJson writes. On malformed input the error is only printed, and
     * any field not yet read keeps its empty default.
     */
    public MShareAttachment(String data) {
        fromJson(data);
    }


    /**
     * These keys are shared by parsing and writing, so renaming one changes what both sides read
     * and write.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESC = "descriptionStr";
    private static final String KEY_IMG = "messageImage";
    private static final String KEY_NEED_ID = "needID";
    private static final String KEY_JUMP_TYPE = "jumpType";
    private static final String KEY_COURSEID = "CourseId";
    private static final String KEY_COURSETYPE = "CourseType";

    /**
     * getString throws on a missing key, so parsing stops at the first absent one. For example, if
     * needID is absent, title, descriptionStr and messageImage are already set, but jumpType,
     * CourseId and CourseType stay empty. If "data" itself is missing, nothing is set.
     */
    private void fromJson(String data) {
        try {
            JSONObject object = new JSONObject(data);
            JSONObject dataObject = object.getJSONObject(KEY_DATA);
            title = dataObject.getString(KEY_TITLE);
            descriptionStr = dataObject.getString(KEY_DESC);
            messageImage = dataObject.getString(KEY_IMG);
            needID = dataObject.getString(KEY_NEED_ID);
            jumpType = dataObject.getString(KEY_JUMP_TYPE);
            CourseId = dataObject.getString(KEY_COURSEID);
            CourseType = dataObject.getString(KEY_COURSETYPE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override

    public String toJson(boolean send) {
        JSONObject jsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();

        try {

            // Null or empty values are written as "", so these keys appear even when the field was
            // never set.
            dataObject.put(KEY_NEED_ID, TextUtil.isEmpty(needID)?"":needID);
            dataObject.put(KEY_TITLE, TextUtil.isEmpty(title)?"":title);
            dataObject.put(KEY_IMG, TextUtil.isEmpty(messageImage)?"":messageImage);
            dataObject.put(KEY_DESC, TextUtil.isEmpty(descriptionStr)?"":descriptionStr);
            dataObject.put(KEY_DESC, TextUtil.isEmpty(descriptionStr)?"":descriptionStr);
            dataObject.put(KEY_JUMP_TYPE,jumpType);
            dataObject.put(KEY_COURSEID, TextUtil.isEmpty(CourseId)?"":CourseId);
            dataObject.put(KEY_COURSETYPE, TextUtil.isEmpty(CourseType)?"":CourseType);
            // The type tag sits at the top level next to data, and fromJson does not read it back.
            jsonObject.put(KEY_TYPE,CustomAttachmentType.KEY_SHARE);
            jsonObject.put(KEY_DATA, dataObject);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}

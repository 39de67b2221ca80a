package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

/**
 * Reply of the many calls that only need the envelope. Where the result is read it is a plain value
 * ("True"/"False" from login/check-mobile, the new comment's id from circle/publish_comment).
 */
public class RegisterInfo extends BaseBean {

    private String extCode; //返回的额外信息的code码
    private String extDesc; //返回的额外信息的描述信息

    public String getExtCode() {
        return extCode;
    }

    public void setExtCode(String extCode) {
        this.extCode = extCode;
    }

    public String getExtDesc() {
        return extDesc;
    }

    public void setExtDesc(String extDesc) {
        this.extDesc = extDesc;
    }

    /**
     * success reads false and code 0 when never set.
     */
    private int code;
    private boolean success;
    private String message;
    private long dateline;
    /**
     * result is a String for every caller. Compare "True"/"False" as text
     * (Boolean.parseBoolean("True") is true, any other text false), and parse the comment id
     * before numeric use.
     */
    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

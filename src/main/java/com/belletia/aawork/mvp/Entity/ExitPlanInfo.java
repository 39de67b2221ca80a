/*
 * Holds the reply to leaving the incentive plan in the standard envelope of code, success flag,
 * message, dateline, two extra-info strings and an untyped result. Its extra-info fields carry no
 * inline notes but behave exactly like those of the sibling replies. Every accessor just stores or
 * returns the field.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;


/**
 * Reply of incentivePlan/exit_incentive_plan; result is whatever the server returns on success (callers only test it for null).
 */
public class ExitPlanInfo extends BaseBean {

    private String extCode;
    private String extDesc;
    private int code;
    /**
     * False until set, so an omitted flag reads as a failed exit.
     */
    private boolean success;
    private String message;
    private long dateline;
    /**
     * Typed Object, so no shape is assumed; besides null or non-null, anything more needs a cast
     * by the caller.
     */
    private Object result;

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

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

}

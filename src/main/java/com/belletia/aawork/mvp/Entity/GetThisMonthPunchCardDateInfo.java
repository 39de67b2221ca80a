/*
 * Holds a decoded reply whose result is a plain list of date strings for one month, next to the
 * usual status fields; nothing here parses, sorts or checks those strings.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

/**
 * Reply of incentivePlan/get_month_clock_list: the days of one month with a check-in, as
 * yyyyMMdd strings.
 */
public class GetThisMonthPunchCardDateInfo extends BaseBean {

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

    private int code;
    private boolean success;
    private String message;
    private long dateline;
    /**
     * Strings are kept as given, so a calendar view must parse each one itself; a lookup such as
     * contains compares whole strings and only matches text written exactly the same way. Null
     * until set.
     */
    private List<String> result;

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

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}

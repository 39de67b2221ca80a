package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

/**
 * Reply of incentivePlan/my_readding_plan: my reading plans, newest first; the 陪你读书 page shows
 * the first one's title and the days kept up.
 */
public class MyBookPlanInfo extends BaseBean {

    private int code;
    private String message;
    private String extCode;
    private String extDesc;
    /**
     * It may be null or empty, so check before reading the first entry.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getExtCode() {
        return extCode;
    }

    public String getExtDesc() {
        return extDesc;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String title;
        private int persistDays;

        public String getTitle() {
            return title;
        }

        public int getPersistDays() {
            return persistDays;
        }
    }
}

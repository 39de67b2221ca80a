/*
 * Holds a list of audio records in the usual envelope of code, success, message, dateline and the
 * extCode/extDesc pair. Each ResultBean mixes values from the reply with two int flags that the
 * phone fills in while showing the list, and every accessor only stores or returns a field.
 * Because those flags live on the same objects as the reply data, any new ResultBean starts with
 * both at 0.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

/**
 * Reply of community/find_audio_files.
 */
public class GetGroupAduioRecordInfo extends BaseBean {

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
     * Null until set; records keep the order in which they were given.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int communityId;
        private String audioUrl;
        /**
         * audioFileSize is an int, so sizes above Integer.MAX_VALUE cannot be held, while
         * beginTime and durationTotal are longs.
         */
        private int audioFileSize;
        private long beginTime;
        /**
         * durationTotal is stored as sent; this class does not fix its unit, so callers that
         * format it must know which unit the reply uses.
         */
        private long durationTotal;
        private int isplayerbs; // set on the phone: 1 while this record plays
        private int isMonthFirst; // set on the phone: 1 on a month's first record

        public int getCommunityId() {
            return communityId;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public int getAudioFileSize() {
            return audioFileSize;
        }

        public void setAudioFileSize(int audioFileSize) {
            this.audioFileSize = audioFileSize;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getDurationTotal() {
            return durationTotal;
        }

        public void setDurationTotal(long durationTotal) {
            this.durationTotal = durationTotal;
        }

        /**
         * Plain accessors for the phone-side flags, which start at 0 and change only when a caller
         * sets them.
         */
        public int getIsplayerbs() {
            return isplayerbs;
        }

        public void setIsplayerbs(int isplayerbs) {
            this.isplayerbs = isplayerbs;
        }

        public int getIsMonthFirst() {
            return isMonthFirst;
        }

        public void setIsMonthFirst(int isMonthFirst) {
            this.isMonthFirst = isMonthFirst;
        }
    }
}

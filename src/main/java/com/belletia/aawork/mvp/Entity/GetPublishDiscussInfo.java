/*
 * Holds the discuss-list reply: the status wrapper, a list of posts (text, creation time, author)
 * and a total record count. The count sits beside the list, not inside it, so it can exceed the
 * number of items in the page. The class only stores values and computes nothing from them.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

/**
 * Reply of course/extensive/get_discuss_list.
 */
public class GetPublishDiscussInfo extends BaseBean {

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
     * Only the current page; its size is not the total.
     */
    private List<ResultBean> result;
    /**
     * A String, not a number. Integer.parseInt("42") gives 42, but it throws NumberFormatException
     * on null or on non-digit text, so guard the call before using it for paging.
     */
    private String totalRecords;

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

    public String getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

    public static class ResultBean {

        private String content;
        /**
         * A long time value. An int would overflow for millisecond timestamps.
         */
        private long createTime;
        /**
         * Null when absent. Check it before reading the author's fields.
         */
        private UserBean user;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {

            private int id;
            private String nickName;
            private String avatar;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}

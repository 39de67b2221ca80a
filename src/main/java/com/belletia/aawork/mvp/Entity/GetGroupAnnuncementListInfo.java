/*
 * Holds one page of a community's announcements. It has a status part (code, message and the
 * extCode/extDesc pair) and a list of entries, each with an id, a community id, a title and a
 * body. This type has no success or dateline field, so callers judge the outcome from code and
 * message alone. The setters store the given list reference as it is, so later changes made
 * through that list show up here.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

/**
 * A page of a community's announcements (community/list_notice), newest first.
 */
public class GetGroupAnnuncementListInfo extends BaseBean {

    private String extCode; //返回的额外信息的code码
    private String extDesc; //返回的额外信息的描述信息
    private int code;
    private String message;
    /**
     * Stays null until it is set. Check for null before reading the size or the items.
     */
    private List<ResultBean> result;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One announcement. The int fields default to 0 when never set, so a 0 id cannot be told apart
     * from a missing one.
     */
    public static class ResultBean {
        private int id;
        private int communityId;
        private String title;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCommunityId() {
            return communityId;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

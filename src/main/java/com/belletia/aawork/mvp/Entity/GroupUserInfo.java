/*
 * Holds a decoded page of community members as a list of ResultBean entries, alongside code,
 * message and the ext pair. Each entry has an id, nickname, avatar, an int role type and a pinyin
 * string. The setters let callers write any field, such as pinyin, at any time.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

/**
 * A page of a community's members (community/find_member). type: 1 member, 2 owner, 3 manager, 4 lecturer. pinyin is not sent by the server: the screens fill it for the A-Z index.
 */
public class GroupUserInfo extends BaseBean {

    private String extCode; //返回的额外信息的code码
    private String extDesc; //返回的额外信息的描述信息
    private int code;
    private String message;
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

    public static class ResultBean {
        private int userId;
        private String nick;
        private String avatar;
        /**
         * An int role code with no checking, so any value can be stored; code that picks a label
         * from it needs a fallback for values it does not know.
         */
        private int type;
        /**
         * Sorting members by this string needs it filled first, because calling compareTo on a
         * null pinyin throws a NullPointerException, so every entry must have it set before a
         * sort.
         */
        private String pinyin;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}

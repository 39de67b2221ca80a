/*
 * Holds one user's profile inside the usual reply envelope of code, success, message, dateline and
 * the extCode/extDesc pair. ResultBean carries id, nickName, avatar, imLoginId, level and
 * isMyFriend plus a nested UserVipInfoBean, and every accessor just stores or returns its field.
 * There are two separate level values, one on the user and one inside userVipInfo, and nothing in
 * these classes links or compares them.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

/**
 * Reply of user/userDetail, user/getUserInfoByImLoginId.
 */
public class GetAppointUserDetailInfo extends BaseBean {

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
     * Null until set, so callers check it before reading the profile.
     */
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int id;
        private String nickName;
        private String avatar;
        /**
         * imLoginId is a String while id is an int, so the two identifiers cannot be compared
         * without converting one of them.
         */
        private String imLoginId;
        private int level;
        /**
         * isMyFriend is an int, not a boolean; it starts at 0, and this class gives no meaning to
         * particular values.
         */
        private int isMyFriend;
        /**
         * Null until set; calling getUserVipInfo().getLevel() without a null check throws a
         * NullPointerException when no VIP object is present.
         */
        private UserVipInfoBean userVipInfo;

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

        public String getImLoginId() {
            return imLoginId;
        }

        public void setImLoginId(String imLoginId) {
            this.imLoginId = imLoginId;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getIsMyFriend() {
            return isMyFriend;
        }

        public void setIsMyFriend(int isMyFriend) {
            this.isMyFriend = isMyFriend;
        }

        public UserVipInfoBean getUserVipInfo() {
            return userVipInfo;
        }

        public void setUserVipInfo(UserVipInfoBean userVipInfo) {
            this.userVipInfo = userVipInfo;
        }

        /**
         * Holds a single int level, which starts at 0 until set.
         */
        public static class UserVipInfoBean {

            private int level;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }
    }
}

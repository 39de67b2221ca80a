/*
 * Models the login reply: the envelope plus one ResultBean holding a uid, a token string and a
 * UserInfoBean profile, which in turn points to a UserVipInfoBean level. Reading goes down a
 * chain: getResult(), getUserInfo(), getUserVipInfo(), getLevel(). Each step can return null, so
 * callers need a check at every level. All members are plain get/set pairs with no checks or
 * copies.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

public class LoginInfo extends BaseBean {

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
     * A single object that is null until set; check it before reading uid or token.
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

        /**
         * uid sits on ResultBean, while the profile has its own id; this class does not keep the
         * two equal.
         */
        private int uid;
        /**
         * Kept as a plain String field with a public getter, and nothing here clears it, so it
         * lives as long as this object is referenced.
         */
        private String token;
        private UserInfoBean userInfo;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserInfoBean {

            private int id;
            private String nickName;
            private String mobile;
            private String email;
            /**
             * A bare int with no named values; an unset value reads 0.
             */
            private int sex;
            private String avatar;
            private String albumCoverImageUrl;
            private String imLoginId;
            /**
             * A second token string, separate from the ResultBean token; each has its own getter,
             * and the two are not linked.
             */
            private String neteasyimToken;
            /**
             * Its type is the sibling class UserVipInfoBean, nested in ResultBean rather than in
             * UserInfoBean, so outside code names it ResultBean.UserVipInfoBean.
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

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getAlbumCoverImageUrl() {
                return albumCoverImageUrl;
            }

            public void setAlbumCoverImageUrl(String albumCoverImageUrl) {
                this.albumCoverImageUrl = albumCoverImageUrl;
            }

            public String getImLoginId() {
                return imLoginId;
            }

            public void setImLoginId(String imLoginId) {
                this.imLoginId = imLoginId;
            }

            public String getNeteasyimToken() {
                return neteasyimToken;
            }

            public void setNeteasyimToken(String neteasyimToken) {
                this.neteasyimToken = neteasyimToken;
            }

            public UserVipInfoBean getUserVipInfo() {
                return userVipInfo;
            }

            public void setUserVipInfo(UserVipInfoBean userVipInfo) {
                this.userVipInfo = userVipInfo;
            }
        }

        public static class UserVipInfoBean {

            /**
             * An int with no range check. When userVipInfo is null, getLevel cannot be reached at
             * all, so a missing VIP block and level 0 are distinct cases.
             */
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

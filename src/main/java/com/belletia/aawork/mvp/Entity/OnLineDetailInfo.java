/*
 * Wraps one contest-style reply: the common envelope (ext code and description, code, success
 * flag, message and dateline) around a single ResultBean, which itself holds a LeaderUserBean. The
 * nested types match those of OffLineDetailInfo field for field but are separate classes, so
 * moving data between the two means copying each field by hand. No method does more than read or
 * replace one field, so nothing here checks that a reply is complete.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

/**
 * Reply of online/contest_detail, and the envelope of offline/activity_enroll,
 * online/contest_enroll and lecturer/get_lecturer_by_userid (whose result id is the lecturer id).
 */
public class OnLineDetailInfo extends BaseBean {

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
    /**
     * A long with no unit fixed here, and 0 when unset.
     */
    private long dateline;
    /**
     * One object, null when never set. Because the same envelope serves several calls, any field a
     * given reply leaves out keeps its default of 0, false or null.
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

    /**
     * Every field can be absent in practice: the ints and the long read 0, and the strings and
     * leaderUser read null, when nothing sets them.
     */
    public static class ResultBean {

        private int id;
        private String browImageUrl;
        /**
         * A long without a unit fixed here.
         */
        private long startTime;
        private int amount;
        private int joinAmount;
        private String introduction;
        private String content;
        /**
         * An int flag, not a boolean. It is 0 whenever unset, so an absent value and an explicit 0
         * cannot be told apart.
         */
        private int isJoin;
        /**
         * Null when never set, so readers of the leader's name or avatar need to check it first.
         */
        private LeaderUserBean leaderUser;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBrowImageUrl() {
            return browImageUrl;
        }

        public void setBrowImageUrl(String browImageUrl) {
            this.browImageUrl = browImageUrl;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getJoinAmount() {
            return joinAmount;
        }

        public void setJoinAmount(int joinAmount) {
            this.joinAmount = joinAmount;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(int isJoin) {
            this.isJoin = isJoin;
        }

        public LeaderUserBean getLeaderUser() {
            return leaderUser;
        }

        public void setLeaderUser(LeaderUserBean leaderUser) {
            this.leaderUser = leaderUser;
        }

        /**
         * Leader profile of the result. It is separate from the type of the same name in
         * OffLineDetailInfo even though the fields match.
         */
        public static class LeaderUserBean {

            private int id;
            private String nickName;
            private String avatar;
            /**
             * Another int flag that defaults to 0.
             */
            private int isSolicitude;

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

            public int getIsSolicitude() {
                return isSolicitude;
            }

            public void setIsSolicitude(int isSolicitude) {
                this.isSolicitude = isSolicitude;
            }
        }
    }
}

/*
 * Holds a decoded reply about the current user, whose result bundles one VIP record and a list of
 * linked outside accounts. Status fields sit at the top level, while the data sits two levels down
 * in ResultBean's UserVipInfoBean and ThirdAccountListBean, each with plain accessors. Any of
 * result, userVipInfo or thirdAccountList stays null until set, so a reader must check each step
 * of the chain.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

/**
 * user/detail: my VIP term and the third-party accounts (type 0 WeChat, 1 QQ, 2 Sina) bound to me.
 */
public class GetUserDetailInfo extends BaseBean {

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
         * A single record, not a list; null here means no record was set, which differs from a
         * record whose level is 0.
         */
        private UserVipInfoBean userVipInfo;
        /**
         * Each entry carries its own type code; the list may be null, empty or hold several
         * entries, and nothing here stops two entries from sharing a type.
         */
        private List<ThirdAccountListBean> thirdAccountList;

        public UserVipInfoBean getUserVipInfo() {
            return userVipInfo;
        }

        public void setUserVipInfo(UserVipInfoBean userVipInfo) {
            this.userVipInfo = userVipInfo;
        }

        public List<ThirdAccountListBean> getThirdAccountList() {
            return thirdAccountList;
        }

        public void setThirdAccountList(List<ThirdAccountListBean> thirdAccountList) {
            this.thirdAccountList = thirdAccountList;
        }

        public static class UserVipInfoBean {

            private int level;
            private long startTime;
            /**
             * startTime and endTime are raw longs with no unit conversion here; a remaining span
             * is endTime minus the current time in the same unit, e.g. end 5000 and now 3000 leave
             * 2000, and a negative result means endTime is earlier than now.
             */
            private long endTime;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }
        }

        public static class ThirdAccountListBean {

            /**
             * An int code, not an enum, so an unknown value is stored as is; a switch over it
             * needs a default branch.
             */
            private int type;
            private String thirdName;
            private String thirdIconUrl;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getThirdName() {
                return thirdName;
            }

            public void setThirdName(String thirdName) {
                this.thirdName = thirdName;
            }

            public String getThirdIconUrl() {
                return thirdIconUrl;
            }

            public void setThirdIconUrl(String thirdIconUrl) {
                this.thirdIconUrl = thirdIconUrl;
            }
        }
    }
}

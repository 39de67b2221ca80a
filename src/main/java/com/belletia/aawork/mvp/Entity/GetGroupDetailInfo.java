/*
 * Holds one community-detail reply: a status wrapper (code, success, message, dateline and the
 * extCode/extDesc pair) around a single result. The result splits into two beans.
 * CommunityInfoBean describes the community itself. MyCommunityInfoBean holds nick, top, disturb,
 * list and background settings. Nothing here computes or checks anything; every getter returns
 * what was stored. Unset ints read 0, unset booleans read false, and unset objects read null.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

/**
 * Reply of community/get_community_detail, community/get_community_detail_by_imid.
 */
public class GetGroupDetailInfo extends BaseBean {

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

    /**
     * These status fields are declared after the ext accessors, but field order does not affect
     * how they are filled or read.
     */
    private int code;
    private boolean success;
    private String message;
    /**
     * Kept as a long, like the time values in the other replies. An int would overflow for
     * millisecond timestamps.
     */
    private long dateline;
    /**
     * Null when the reply carries no result. Check it, and each of its two parts, before going
     * deeper.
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
     * Groups the two halves of the detail. Either one can be null on its own, so a screen that
     * needs only the community data should not depend on myCommunityInfo being present.
     */
    public static class ResultBean {

        private CommunityInfoBean communityInfo;
        private MyCommunityInfoBean myCommunityInfo;

        public CommunityInfoBean getCommunityInfo() {
            return communityInfo;
        }

        public void setCommunityInfo(CommunityInfoBean communityInfo) {
            this.communityInfo = communityInfo;
        }

        public MyCommunityInfoBean getMyCommunityInfo() {
            return myCommunityInfo;
        }

        public void setMyCommunityInfo(MyCommunityInfoBean myCommunityInfo) {
            this.myCommunityInfo = myCommunityInfo;
        }

        public static class CommunityInfoBean {

            private int id;
            /**
             * imId is a String and id is an int. These are two separate identifiers, and code that
             * looks a community up must use the one the call expects.
             */
            private String imId;
            private String name;
            private String describe;
            private String avatarUrl;
            /**
             * A plain int rather than a boolean. This class gives no meaning to its values, and an
             * unset field reads 0.
             */
            private int isJoined;
            /**
             * An int whose values are not defined in this class. Compare it only against values
             * the caller knows.
             */
            private int speakMode;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImId() {
                return imId;
            }

            public void setImId(String imId) {
                this.imId = imId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public int getIsJoined() {
                return isJoined;
            }

            public void setIsJoined(int isJoined) {
                this.isJoined = isJoined;
            }

            public int getSpeakMode() {
                return speakMode;
            }

            public void setSpeakMode(int speakMode) {
                this.speakMode = speakMode;
            }
        }

        public static class MyCommunityInfoBean {

            /**
             * An int code with no meaning defined here. It reads 0 when unset.
             */
            private int type;
            private String nick;
            /**
             * messageDisturb, isTop and isShowList are int flags, not booleans. A missing value
             * reads 0, which looks the same as an explicit 0.
             */
            private int messageDisturb;
            private int isTop;
            private int isShowList;
            /**
             * A URL string stored as sent. It is null when absent.
             */
            private String backgroundImagesUrl;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public int getMessageDisturb() {
                return messageDisturb;
            }

            public void setMessageDisturb(int messageDisturb) {
                this.messageDisturb = messageDisturb;
            }

            public int getIsTop() {
                return isTop;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public int getIsShowList() {
                return isShowList;
            }

            public void setIsShowList(int isShowList) {
                this.isShowList = isShowList;
            }

            public String getBackgroundImagesUrl() {
                return backgroundImagesUrl;
            }

            public void setBackgroundImagesUrl(String backgroundImagesUrl) {
                this.backgroundImagesUrl = backgroundImagesUrl;
            }
        }
    }
}

/*
 * Holds one plan-detail reply as plain data. The outer object carries the status fields that the
 * replies in this package share (extCode, extDesc, code, success, message, dateline) and a single
 * ResultBean describing the plan. That ResultBean holds a UserBean with an id, nickName and
 * avatar. Every getter returns its field exactly as stored and every setter overwrites it, with no
 * checks, copying or required call order. A field that is never set keeps Java's default: 0,
 * false, 0L or null. Both nested types implement Serializable, so a ResultBean can go through Java
 * serialization together with its user.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of incentivePlan/plan_detail (v2): one plan with the current user's standing in it.
 */
public class MotivationPlanDetailInfo extends BaseBean {

    private String extCode;
    private String extDesc;
    /**
     * code and success are kept apart, and nothing here keeps them consistent. A caller that tests
     * only one of them learns nothing about the other.
     */
    private int code;
    private boolean success;
    private String message;
    private long dateline;
    /**
     * This stays null until setResult is called. A chain such as getResult().getTitle() needs a
     * null check first, or it throws NullPointerException.
     */
    private ResultBean result;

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
     * Java serialization of a ResultBean also writes its user and its three lists. It therefore
     * succeeds only if the UserBean and the List objects actually stored are serializable, and
     * otherwise throws NotSerializableException.
     */
    public static class ResultBean implements Serializable {
        private int id;
        private int categoryId;
        private int createUserId;
        /**
         * isOfficialPublish, isCharge, isPurchased and isJoined are ints, not booleans. Any yes/no
         * test is a comparison the caller writes itself. An unset flag reads as 0, exactly like
         * one sent as 0.
         */
        private int isOfficialPublish;
        private String title;
        private String content;
        private int planType;
        private int clockMode;
        private int isCharge;
        private int isPurchased;
        /**
         * The price is a binary double. Showing it with a fixed number of decimals, as
         * String.format("%.2f", price) does, avoids printing artefacts such as
         * 0.30000000000000004.
         */
        private double price;
        /**
         * joinCount and clockCount, like the other int counters here, start at 0. An unset count
         * therefore looks the same as a real count of zero.
         */
        private int joinCount;
        private int clockCount;
        /**
         * beginTime, clockStartTime and clockEndTime are longs, while persistDays and the clock
         * counters are ints. Mixing them in one expression promotes the result to long.
         */
        private long beginTime;
        private int persistDays;
        private int status;
        private int planStatus;
        /**
         * This pairs with myHiatusClockTimes. If a caller works out what is left as max minus
         * mine, then 3 - 1 gives 2. Nothing here clamps that difference, so a larger
         * myHiatusClockTimes makes it negative.
         */
        private int maxHiatusClockTimes;
        private int myHiatusClockTimes;
        private int myClockTimes;
        private long clockStartTime;
        private long clockEndTime;
        private int isJoined;
        /**
         * This may be null. It must hold a Serializable UserBean, as the nested class below is,
         * for the ResultBean to serialize.
         */
        private UserBean user;
        /**
         * contentImageUrls and images are two independent lists. Either one can be null while the
         * other holds entries.
         */
        private List<String> contentImageUrls;
        /**
         * The elements are boxed Integers. Reading a null element into an int unboxes it and
         * throws NullPointerException.
         */
        private List<Integer> commitAutoClockRequire;
        private List<String> images;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public int getIsOfficialPublish() {
            return isOfficialPublish;
        }

        public void setIsOfficialPublish(int isOfficialPublish) {
            this.isOfficialPublish = isOfficialPublish;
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

        public int getPlanType() {
            return planType;
        }

        public void setPlanType(int planType) {
            this.planType = planType;
        }

        public int getClockMode() {
            return clockMode;
        }

        public void setClockMode(int clockMode) {
            this.clockMode = clockMode;
        }

        public int getIsCharge() {
            return isCharge;
        }

        public void setIsCharge(int isCharge) {
            this.isCharge = isCharge;
        }

        public int getIsPurchased() {
            return isPurchased;
        }

        public void setIsPurchased(int isPurchased) {
            this.isPurchased = isPurchased;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(int joinCount) {
            this.joinCount = joinCount;
        }

        public int getClockCount() {
            return clockCount;
        }

        public void setClockCount(int clockCount) {
            this.clockCount = clockCount;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public int getPersistDays() {
            return persistDays;
        }

        public void setPersistDays(int persistDays) {
            this.persistDays = persistDays;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPlanStatus() {
            return planStatus;
        }

        public void setPlanStatus(int planStatus) {
            this.planStatus = planStatus;
        }

        public int getMaxHiatusClockTimes() {
            return maxHiatusClockTimes;
        }

        public void setMaxHiatusClockTimes(int maxHiatusClockTimes) {
            this.maxHiatusClockTimes = maxHiatusClockTimes;
        }

        public int getMyHiatusClockTimes() {
            return myHiatusClockTimes;
        }

        public void setMyHiatusClockTimes(int myHiatusClockTimes) {
            this.myHiatusClockTimes = myHiatusClockTimes;
        }

        public int getMyClockTimes() {
            return myClockTimes;
        }

        public void setMyClockTimes(int myClockTimes) {
            this.myClockTimes = myClockTimes;
        }

        public long getClockStartTime() {
            return clockStartTime;
        }

        public void setClockStartTime(long clockStartTime) {
            this.clockStartTime = clockStartTime;
        }

        public long getClockEndTime() {
            return clockEndTime;
        }

        public void setClockEndTime(long clockEndTime) {
            this.clockEndTime = clockEndTime;
        }

        public int getIsJoined() {
            return isJoined;
        }

        public void setIsJoined(int isJoined) {
            this.isJoined = isJoined;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * The same List instance the setter stored is returned, not a copy. Changes a caller makes
         * through it show up in this bean and in anything else holding the list.
         */
        public List<String> getContentImageUrls() {
            return contentImageUrls;
        }

        public void setContentImageUrls(List<String> contentImageUrls) {
            this.contentImageUrls = contentImageUrls;
        }

        public List<Integer> getCommitAutoClockRequire() {
            return commitAutoClockRequire;
        }

        public void setCommitAutoClockRequire(List<Integer> commitAutoClockRequire) {
            this.commitAutoClockRequire = commitAutoClockRequire;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }


        /**
         * UserBean is Serializable, so a ResultBean with a non-null user can still be serialized.
         * Its id defaults to 0, and its nickName and avatar default to null.
         */
        public static class UserBean implements Serializable {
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

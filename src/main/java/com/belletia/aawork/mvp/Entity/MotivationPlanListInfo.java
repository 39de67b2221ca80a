/*
 * Holds one list-style response as plain data: header fields (code, success flag, message,
 * extCode, extDesc and a long dateline) and a list of ResultBean entries, each of which may carry
 * one nested UserBean. No method computes anything: each getter returns the stored field and each
 * setter overwrites it, so values come back exactly as whatever code filled them supplied. Fields
 * never set keep Java defaults: 0 for numbers, false for success, and null for strings, lists and
 * nested beans, so readers must null-check result, user and the list fields before iterating.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

/**
 * Adds its own fields on top of BaseBean; none of the accessors declared here touch inherited
 * state.
 */
public class MotivationPlanListInfo extends BaseBean{

    private String extCode;
    private String extDesc;
    /**
     * code and success are stored independently and nothing here keeps them consistent, so a
     * caller that checks one cannot infer the other.
     */
    private int code;
    private boolean success;
    private String message;
    /**
     * dateline is a long, so a value beyond the int range survives intact; no unit or conversion
     * is applied here.
     */
    private long dateline;
    /**
     * Null until setResult is called, so readers must treat an absent list and an empty list as
     * different states.
     */
    private List<ResultBean> result;

    public String getExtCode() {
        return extCode;
    }

    public String getExtDesc() {
        return extDesc;
    }

    public void setExtCode(String extCode) {
        this.extCode = extCode;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the
     * returned reference changes this bean.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the caller's reference as is, so later changes the caller makes to that list show
     * through getResult.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so entries can be created without an enclosing MotivationPlanListInfo
     * and hold no reference back to one.
     */
    public static class ResultBean {

        private int id;
        private int categoryId;
        private int createUserId;
        /**
         * Flags such as isOfficialPublish, isCharge, isIncentiveRecommend, isPurchased and
         * isJoined are kept as int, not boolean; this class attaches no meaning to particular
         * values, so comparisons must use whatever values the populating code supplies.
         */
        private int isOfficialPublish;
        private String title;
        /**
         * Typed as Object, so any value type can land here; readers must test with instanceof
         * before casting, or a ClassCastException follows.
         */
        private Object content;
        private int planType;
        private int clockMode;
        private int isCharge;
        private int isIncentiveRecommend;
        private int isPurchased;
        /**
         * A double, so arithmetic on prices can pick up binary rounding error (0.1 + 0.2 gives
         * 0.30000000000000004); round or format before display or equality checks.
         */
        private double price;
        private int joinCount;
        private int clockCount;
        /**
         * clockCount, currentClockCount, myClockTimes and myHiatusClockTimes are separate ints
         * with no relation enforced, so nothing stops currentClockCount from exceeding clockCount
         * or myHiatusClockTimes from exceeding maxHiatusClockTimes.
         */
        private int currentClockCount;
        private String proclamation;
        /**
         * beginTime, clockStartTime and clockEndTime are longs with no unit fixed by this class,
         * and nothing checks that clockStartTime precedes clockEndTime.
         */
        private long beginTime;
        private int persistDays;
        private int status;
        /**
         * Also typed as Object, with the same instanceof-before-cast rule as content.
         */
        private Object introduction;
        private int underwayDays;
        private int maxHiatusClockTimes;
        private long clockStartTime;
        private long clockEndTime;
        private int isJoined;
        /**
         * An int, so any fractional progress is already truncated before it arrives, and no range
         * such as 0 to 100 is enforced.
         */
        private int progressRate;
        private int myShowStatus;
        private int myHiatusClockTimes;
        private int myClockTimes;
        private int planStatus;
        private String linkUrl;
        /**
         * Null when no user has been set for the entry; getUser hands back this same object.
         */
        private UserBean user;
        /**
         * Wildcard element type: elements can only be read as Object and only null can be added
         * through this type, so callers must know the element type and cast each element, as also
         * for lecturers and books.
         */
        private List<?> contentImageUrls;
        /**
         * Elements are Integer, so unboxing a null element into an int throws
         * NullPointerException.
         */
        private List<Integer> commitAutoClockRequire;
        private List<String> images;
        private List<?> lecturers;
        private List<?> books;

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

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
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

        public int getIsIncentiveRecommend() {
            return isIncentiveRecommend;
        }

        public void setIsIncentiveRecommend(int isIncentiveRecommend) {
            this.isIncentiveRecommend = isIncentiveRecommend;
        }

        public int getIsPurchased() {
            return isPurchased;
        }

        public void setIsPurchased(int isPurchased) {
            this.isPurchased = isPurchased;
        }

        /**
         * Returns the raw double; two prices that print alike may still compare unequal with ==.
         */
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

        public int getCurrentClockCount() {
            return currentClockCount;
        }

        public void setCurrentClockCount(int currentClockCount) {
            this.currentClockCount = currentClockCount;
        }

        public String getProclamation() {
            return proclamation;
        }

        public void setProclamation(String proclamation) {
            this.proclamation = proclamation;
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

        public Object getIntroduction() {
            return introduction;
        }

        public void setIntroduction(Object introduction) {
            this.introduction = introduction;
        }

        public int getUnderwayDays() {
            return underwayDays;
        }

        public void setUnderwayDays(int underwayDays) {
            this.underwayDays = underwayDays;
        }

        public int getMaxHiatusClockTimes() {
            return maxHiatusClockTimes;
        }

        public void setMaxHiatusClockTimes(int maxHiatusClockTimes) {
            this.maxHiatusClockTimes = maxHiatusClockTimes;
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

        public int getProgressRate() {
            return progressRate;
        }

        public void setProgressRate(int progressRate) {
            this.progressRate = progressRate;
        }

        public int getMyShowStatus() {
            return myShowStatus;
        }

        public void setMyShowStatus(int myShowStatus) {
            this.myShowStatus = myShowStatus;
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

        public int getPlanStatus() {
            return planStatus;
        }

        public void setPlanStatus(int planStatus) {
            this.planStatus = planStatus;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        /**
         * Returns the nested object itself, so calling its setters changes this entry's user.
         */
        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Returns the wildcard-typed list unchanged; typed access needs a cast per element.
         */
        public List<?> getContentImageUrls() {
            return contentImageUrls;
        }

        public void setContentImageUrls(List<?> contentImageUrls) {
            this.contentImageUrls = contentImageUrls;
        }

        public List<Integer> getCommitAutoClockRequire() {
            return commitAutoClockRequire;
        }

        public void setCommitAutoClockRequire(List<Integer> commitAutoClockRequire) {
            this.commitAutoClockRequire = commitAutoClockRequire;
        }

        /**
         * Returns the live list, so edits through it change this entry's images.
         */
        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<?> getLecturers() {
            return lecturers;
        }

        public void setLecturers(List<?> lecturers) {
            this.lecturers = lecturers;
        }

        public List<?> getBooks() {
            return books;
        }

        public void setBooks(List<?> books) {
            this.books = books;
        }

        /**
         * Nested inside ResultBean; each ResultBean holds at most one, and a UserBean keeps no
         * link back to its plan.
         */
        public static class UserBean {

            private int id;
            private String userName;
            private String nickName;
            private String avatar;
            private String albumCoverImageUrl;
            /**
             * isLecturer and isSolicitude are int flags, with the same value rules as the flags on
             * ResultBean.
             */
            private int isLecturer;
            private int isSolicitude;
            /**
             * itemId is stored separately from id, and this class does not relate the two.
             */
            private int itemId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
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

            public String getAlbumCoverImageUrl() {
                return albumCoverImageUrl;
            }

            public void setAlbumCoverImageUrl(String albumCoverImageUrl) {
                this.albumCoverImageUrl = albumCoverImageUrl;
            }

            public int getIsLecturer() {
                return isLecturer;
            }

            public void setIsLecturer(int isLecturer) {
                this.isLecturer = isLecturer;
            }

            public int getIsSolicitude() {
                return isSolicitude;
            }

            public void setIsSolicitude(int isSolicitude) {
                this.isSolicitude = isSolicitude;
            }

            public int getItemId() {
                return itemId;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }
        }
    }
}

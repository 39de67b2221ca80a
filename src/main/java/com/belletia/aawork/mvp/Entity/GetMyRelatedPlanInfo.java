/*
 * Holds the parsed reply of a call that returns a list of plans: the same status envelope as
 * CreatePlanInfo (code, success, message, dateline, extra code and description) around a List of
 * ResultBean, each with a nested UserBean. Gson binds fields to JSON keys by field name, so
 * renaming a field makes its key go unread. These types only carry data; any check of success or
 * code and any walk over result is left to the caller.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

public class GetMyRelatedPlanInfo extends BaseBean{

    private String extCode; //返回的额外信息的code码
    private String extDesc; //返回的额外信息的描述信息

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

    /**
     * Primitive fields stay 0, false or 0L when their key is absent or null, so success being
     * false may also mean the key never arrived.
     */
    private int code;
    private boolean success;
    private String message;
    private long dateline;
    /**
     * A JSON array of plan objects; an absent or null key leaves this null while an empty array
     * gives a list of size 0, so iterating needs a null check first.
     */
    private List<ResultBean> result;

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
     * Returns the stored list itself, so sorting or removing items through it changes this
     * response for every later reader.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One plan entry. Compared with CreatePlanInfo.ResultBean it has no createTime, updateTime,
     * delete fields, clockYmd, display or newX, adds progressRate, and types user as UserBean; the
     * two classes are separate, so changing one leaves the other as is.
     */
    public static class ResultBean {

        private int id;
        private int categoryId;
        private int createUserId;
        private int isOfficialPublish;
        private String title;
        /**
         * content and introduction are Object here but String in CreatePlanInfo.ResultBean; text
         * arrives as a String, while an object or array arrives as a map or list.
         */
        private Object content;
        private int planType;
        private int clockMode;
        private int isCharge;
        private int isIncentiveRecommend;
        private int isPurchased;
        /**
         * A whole int; a price sent with a decimal part, such as 9.9, makes parsing of the whole
         * list fail.
         */
        private int price;
        private int joinCount;
        private int clockCount;
        private int currentClockCount;
        private String proclamation;
        /**
         * A long here, so a number such as 1500 parses, but a string that is not a number, such as
         * a formatted date, makes Gson throw.
         */
        private long beginTime;
        private int persistDays;
        private int status;
        private Object introduction;
        private int underwayDays;
        private int maxHiatusClockTimes;
        /**
         * clockStartTime and clockEndTime are long, so values past int range fit; nothing here
         * checks their order.
         */
        private long clockStartTime;
        private long clockEndTime;
        /**
         * isJoined and the other is-prefixed fields are int, so the JSON must send numbers; true
         * or false under these keys makes Gson throw.
         */
        private int isJoined;
        /**
         * A whole int; a rate sent as 33.5 makes parsing throw instead of truncating to 33.
         */
        private int progressRate;
        private int myShowStatus;
        private int myHiatusClockTimes;
        private int myClockTimes;
        private int planStatus;
        private String linkUrl;
        /**
         * Gson builds a UserBean from the user object; a missing or null key leaves this null, so
         * getUser() can return null.
         */
        private UserBean user;
        /**
         * With a wildcard element type, strings stay strings, objects become maps and numbers
         * become Double, so 3 arrives as 3.0.
         */
        private List<?> contentImageUrls;
        /**
         * Boxed Integer elements; a null entry in the JSON array stays null and throws
         * NullPointerException if unboxed to int.
         */
        private List<Integer> commitAutoClockRequire;
        private List<String> images;
        /**
         * lecturers and books are lists here but Object in CreatePlanInfo.ResultBean; a JSON
         * object instead of an array under these keys makes Gson throw.
         */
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

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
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

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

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
         * Returns the stored list with no copy, or null when the key was absent; the other list
         * getters behave the same way.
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
         * User data nested in each plan entry; static, so Gson can create it without an enclosing
         * ResultBean instance.
         */
        public static class UserBean {

            /**
             * id and itemId are separate keys; each defaults to 0 when absent, which cannot be
             * told apart from a sent 0.
             */
            private int id;
            private String userName;
            private String nickName;
            /**
             * avatar and albumCoverImageUrl are plain strings; nothing here checks their format,
             * and a missing key leaves null.
             */
            private String avatar;
            private String albumCoverImageUrl;
            /**
             * isLecturer and isSolicitude are int, so they must arrive as numbers; a JSON true or
             * false makes Gson throw.
             */
            private int isLecturer;
            private int isSolicitude;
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

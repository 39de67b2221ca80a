/*
 * Holds the parsed reply of a call that returns one plan: a status envelope of code, success flag,
 * message, dateline and an extra code and description, wrapping a single ResultBean with the
 * plan's fields. Gson binds each field by reflection to the JSON key with the same name, or to the
 * @SerializedName value on newX, so renaming a field silently leaves it at its default. Every
 * method only reads or writes one field, and nothing here compares code with success.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreatePlanInfo extends BaseBean{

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
     * Gson leaves a primitive field at 0, false or 0L when its key is absent or null, so a code of
     * 0 here cannot be told apart from no code at all.
     */
    private int code;
    private boolean success;
    private String message;
    /**
     * A long; a JSON value with a fraction, such as 1.5, or one beyond long range makes Gson throw
     * for the whole response instead of rounding.
     */
    private long dateline;
    /**
     * One plan object, where GetMyRelatedPlanInfo holds a list; a JSON array under result makes
     * parsing fail, and an absent or null key leaves this null, so check it before reading plan
     * fields.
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

    /**
     * Returns the stored bean itself with no copy, so edits made through it show up for every
     * other holder of this response.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Plan fields sent under result; static, so Gson can create it on its own without an enclosing
     * CreatePlanInfo instance.
     */
    public static class ResultBean {

        /**
         * Every int field in this bean reads a whole JSON number; a missing or null key leaves 0,
         * and a fraction or a value past int range makes Gson throw rather than truncate.
         */
        private int id;
        /**
         * createTime and updateTime are long, so values above int range, such as 3000000000, still
         * fit; Gson also accepts these numbers when they are sent as quoted digit strings.
         */
        private long createTime;
        private long updateTime;
        /**
         * deleteFlag and the other is-prefixed fields are int, not boolean, so the JSON must send
         * numbers; a true or false under these keys makes Gson throw.
         */
        private int deleteFlag;
        private int deleteUserId;
        private int currentUserId;
        private int categoryId;
        private int createUserId;
        private int isOfficialPublish;
        private String title;
        private String content;
        private int clockYmd;
        private int planType;
        private int maxHiatusClockTimes;
        private int isCharge;
        private int clockCount;
        private int currentClockCount;
        private int isIncentiveRecommend;
        /**
         * A whole int; a price sent as 9.9 fails to parse instead of rounding to 9 or 10.
         */
        private int price;
        private int joinCount;
        private String proclamation;
        /**
         * A String here but a long in GetMyRelatedPlanInfo.ResultBean; Gson reads a JSON number
         * into this field as its digit text, so 1500 comes back as the text 1500.
         */
        private String beginTime;
        private int persistDays;
        private int status;
        private int myShowStatus;
        private int myHiatusClockTimes;
        private int myClockTimes;
        private int planStatus;
        private int isPurchased;
        private String linkUrl;
        private int clockMode;
        private long clockStartTime;
        private long clockEndTime;
        private int underwayDays;
        private String introduction;
        private int isJoined;
        private int sortNumber;
        /**
         * user, lecturers, category and books are Object, so Gson fills each with a generic map,
         * list, string, Double or Boolean instead of a typed bean; callers must check the runtime
         * type before casting.
         */
        private Object user;
        private Object lecturers;
        private Object category;
        private Object books;
        private String display;
        /**
         * new is a Java keyword, so this annotation binds the JSON key new to newX; without it the
         * key would go unread and newX would stay false.
         */
        @SerializedName("new")
        private boolean newX;
        /**
         * With a wildcard element type Gson reads each element as a generic value: strings stay
         * strings, objects become maps and numbers become Double, so 3 arrives as 3.0.
         */
        private List<?> contentImageUrls;
        /**
         * Elements are boxed Integer; a null entry in the JSON array stays a null element, and
         * unboxing it to int throws NullPointerException.
         */
        private List<Integer> commitAutoClockRequire;
        /**
         * Each element is read as text; a number or boolean becomes its text form, while an object
         * inside the array makes Gson throw.
         */
        private List<String> images;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(int deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public int getDeleteUserId() {
            return deleteUserId;
        }

        public void setDeleteUserId(int deleteUserId) {
            this.deleteUserId = deleteUserId;
        }

        public int getCurrentUserId() {
            return currentUserId;
        }

        public void setCurrentUserId(int currentUserId) {
            this.currentUserId = currentUserId;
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

        public int getClockYmd() {
            return clockYmd;
        }

        public void setClockYmd(int clockYmd) {
            this.clockYmd = clockYmd;
        }

        public int getPlanType() {
            return planType;
        }

        public void setPlanType(int planType) {
            this.planType = planType;
        }

        public int getMaxHiatusClockTimes() {
            return maxHiatusClockTimes;
        }

        public void setMaxHiatusClockTimes(int maxHiatusClockTimes) {
            this.maxHiatusClockTimes = maxHiatusClockTimes;
        }

        public int getIsCharge() {
            return isCharge;
        }

        public void setIsCharge(int isCharge) {
            this.isCharge = isCharge;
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

        public int getIsIncentiveRecommend() {
            return isIncentiveRecommend;
        }

        public void setIsIncentiveRecommend(int isIncentiveRecommend) {
            this.isIncentiveRecommend = isIncentiveRecommend;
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

        public String getProclamation() {
            return proclamation;
        }

        public void setProclamation(String proclamation) {
            this.proclamation = proclamation;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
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

        public int getIsPurchased() {
            return isPurchased;
        }

        public void setIsPurchased(int isPurchased) {
            this.isPurchased = isPurchased;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getClockMode() {
            return clockMode;
        }

        public void setClockMode(int clockMode) {
            this.clockMode = clockMode;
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

        public int getUnderwayDays() {
            return underwayDays;
        }

        public void setUnderwayDays(int underwayDays) {
            this.underwayDays = underwayDays;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getIsJoined() {
            return isJoined;
        }

        public void setIsJoined(int isJoined) {
            this.isJoined = isJoined;
        }

        public int getSortNumber() {
            return sortNumber;
        }

        public void setSortNumber(int sortNumber) {
            this.sortNumber = sortNumber;
        }

        /**
         * Returns whatever Gson built for user, or null when the key was absent; for a JSON object
         * that is a map, not a user bean.
         */
        public Object getUser() {
            return user;
        }

        public void setUser(Object user) {
            this.user = user;
        }

        public Object getLecturers() {
            return lecturers;
        }

        public void setLecturers(Object lecturers) {
            this.lecturers = lecturers;
        }

        public Object getCategory() {
            return category;
        }

        public void setCategory(Object category) {
            this.category = category;
        }

        public Object getBooks() {
            return books;
        }

        public void setBooks(Object books) {
            this.books = books;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        /**
         * Named after the field, not the JSON key; Gson reads fields directly, so renaming this
         * accessor does not change parsing.
         */
        public boolean isNewX() {
            return newX;
        }

        public void setNewX(boolean newX) {
            this.newX = newX;
        }

        /**
         * Returns the stored list itself, with no copy, and null rather than an empty list when
         * the key was absent; the same holds for the other list getters below.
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

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}

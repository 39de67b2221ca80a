/*
 * Describes the full detail of one course, and the extensive, professional and fine-book detail
 * calls all share this type. Inside the standard envelope, result nests the course's text, price
 * and access flags, timing, counters and audio data. It also nests four lists: header images,
 * courseware images, lecturers and subscribing users. Only the courseware item type implements
 * Serializable, so it is the only nested type that can be passed where Java serialization is
 * required. The others would fail there with a NotSerializableException.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of course/extensive/getCourseDetail, course/professional/getCourseDetail,
 * course/finebook/getCourseDetail.
 */
public class ExtensiveDetailInfo extends BaseBean {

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
     * Null until set, so screens must check it before reading any course field.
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
     * One course's details. Absent numbers read 0 and absent strings and lists read null, so each
     * getter's result needs the usual default checks.
     */
    public static class ResultBean {

        private String title;
        private String introduction;
        private String content;
        private String browsImageUrl;
        /**
         * A binary double, so a decimal amount such as 9.9 is stored as the nearest double; format
         * or round before display or comparison.
         */
        private double price;
        /**
         * This and the next three are flag-style values held as int rather than boolean. The class
         * gives their values no meaning, and each reads 0 when absent.
         */
        private int isCharge;
        private int isPurchased;
        private int isSolicitude;
        private int isSecret;
        /**
         * Held as the plain text received, alongside isSecret; this class does not compare or
         * check it.
         */
        private String password;
        /**
         * A long, so epoch values in milliseconds fit; the class neither states nor converts the
         * unit.
         */
        private long beginTime;
        /**
         * Counters held as int, reading 0 when the reply omits them.
         */
        private int learningCount;
        private int subscribeCount;
        private String imId;
        /**
         * A long like beginTime, with its unit likewise not fixed here.
         */
        private long durationTotal;
        private String audioFileUrl;
        /**
         * An int, so if the size is counted in bytes anything above 2,147,483,647 (about 2 GiB)
         * cannot be held.
         */
        private int audioFileSize;
        /**
         * These four lists are null until set and are returned by reference, so changes a caller
         * makes to a returned list show up in this object.
         */
        private List<HeadImagesBean> headImages;
        private List<CourseWaresBean> courseWares;
        private List<LecturersBean> lecturers;
        private List<SubscribeUsersBean> subscribeUsers;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getBrowsImageUrl() {
            return browsImageUrl;
        }

        public void setBrowsImageUrl(String browsImageUrl) {
            this.browsImageUrl = browsImageUrl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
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

        public int getIsSolicitude() {
            return isSolicitude;
        }

        public void setIsSolicitude(int isSolicitude) {
            this.isSolicitude = isSolicitude;
        }

        public int getIsSecret() {
            return isSecret;
        }

        public void setIsSecret(int isSecret) {
            this.isSecret = isSecret;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public int getLearningCount() {
            return learningCount;
        }

        public void setLearningCount(int learningCount) {
            this.learningCount = learningCount;
        }

        public int getSubscribeCount() {
            return subscribeCount;
        }

        public void setSubscribeCount(int subscribeCount) {
            this.subscribeCount = subscribeCount;
        }

        public String getImId() {
            return imId;
        }

        public void setImId(String imId) {
            this.imId = imId;
        }

        public long getDurationTotal() {
            return durationTotal;
        }

        public void setDurationTotal(long durationTotal) {
            this.durationTotal = durationTotal;
        }

        public String getAudioFileUrl() {
            return audioFileUrl;
        }

        public void setAudioFileUrl(String audioFileUrl) {
            this.audioFileUrl = audioFileUrl;
        }

        public int getAudioFileSize() {
            return audioFileSize;
        }

        public void setAudioFileSize(int audioFileSize) {
            this.audioFileSize = audioFileSize;
        }

        public List<HeadImagesBean> getHeadImages() {
            return headImages;
        }

        public void setHeadImages(List<HeadImagesBean> headImages) {
            this.headImages = headImages;
        }

        public List<CourseWaresBean> getCourseWares() {
            return courseWares;
        }

        public void setCourseWares(List<CourseWaresBean> courseWares) {
            this.courseWares = courseWares;
        }

        public List<LecturersBean> getLecturers() {
            return lecturers;
        }

        public void setLecturers(List<LecturersBean> lecturers) {
            this.lecturers = lecturers;
        }

        public List<SubscribeUsersBean> getSubscribeUsers() {
            return subscribeUsers;
        }

        public void setSubscribeUsers(List<SubscribeUsersBean> subscribeUsers) {
            this.subscribeUsers = subscribeUsers;
        }

        /**
         * One header image, holding only its address.
         */
        public static class HeadImagesBean {

            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }

        /**
         * Static, so a serialized instance carries no hidden reference to the enclosing class.
         * With no declared serialVersionUID the runtime computes one from the class's shape, and
         * changing its members makes earlier serialized instances unreadable.
         */
        public static class CourseWaresBean implements Serializable {

            private String wareImageUrl;

            public String getWareImageUrl() {
                return wareImageUrl;
            }

            public void setWareImageUrl(String wareImageUrl) {
                this.wareImageUrl = wareImageUrl;
            }
        }

        /**
         * One lecturer of the course. It keeps its own isSolicitude flag, separate from the
         * course-level flag of the same name.
         */
        public static class LecturersBean {

            /**
             * Two different numbers: id and userId are kept apart and neither is derived from the
             * other.
             */
            private int id;
            private int userId;
            private String nickName;
            private String realName;
            private String avatarUrl;
            private String introduction;
            private int isSolicitude;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public int getIsSolicitude() {
                return isSolicitude;
            }

            public void setIsSolicitude(int isSolicitude) {
                this.isSolicitude = isSolicitude;
            }
        }

        /**
         * One subscribing user. Its image field is named avatar rather than avatarUrl as in the
         * lecturer type, so a mapping by field name fills each from a differently named key.
         */
        public static class SubscribeUsersBean {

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

/*
 * Models one plan-detail reply: the usual envelope plus a single ResultBean, which nests a list of
 * image strings, a list of LecturersBean and a list of BooksBean. Data moves only through get/set
 * pairs, and nothing is checked, computed or copied. Each getter returns the exact reference its
 * setter stored, so nested objects stay linked to whoever built them. Unset numbers read 0, and
 * unset lists or strings read null.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

/**
 * Reply of incentivePlan/plan_detail.
 */
public class InspirationalPlanDetailInfo extends BaseBean {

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
     * A single object rather than a list, unlike the list replies beside it. It is null until set,
     * so calling getResult().getContent() on a reply without a result throws NullPointerException.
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
        private String content;
        /**
         * Held as a double, which is a binary fraction. 19.9 is stored as the nearest double and
         * prints back as "19.9", but sums can drift: 0.1 + 0.2 gives 0.30000000000000004. Totals
         * shown to users need rounding or formatting.
         */
        private double price;
        private int joinCount;
        /**
         * An int, not a boolean, so callers must compare it against a number; an unset value reads
         * 0.
         */
        private int isPurchased;
        /**
         * The setter enforces no range; any int, negative or large, is stored as given.
         */
        private int progressRate;
        /**
         * A List here, while the category and list replies hold their images as String[], so code
         * that handles both shapes cannot share one accessor.
         */
        private List<String> images;
        /**
         * Both lists are stored and returned by reference. A null list and an empty list are
         * different states a reader should handle.
         */
        private List<LecturersBean> lecturers;
        private List<BooksBean> books;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public int getIsPurchased() {
            return isPurchased;
        }

        public void setIsPurchased(int isPurchased) {
            this.isPurchased = isPurchased;
        }

        public int getProgressRate() {
            return progressRate;
        }

        public void setProgressRate(int progressRate) {
            this.progressRate = progressRate;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<LecturersBean> getLecturers() {
            return lecturers;
        }

        public void setLecturers(List<LecturersBean> lecturers) {
            this.lecturers = lecturers;
        }

        public List<BooksBean> getBooks() {
            return books;
        }

        public void setBooks(List<BooksBean> books) {
            this.books = books;
        }

        public static class LecturersBean {

            private int id;
            private int userId;
            private String nickName;
            private String avatarUrl;
            /**
             * Kept exactly as set with no checks; it reads 0 if never set.
             */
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

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public int getIsSolicitude() {
                return isSolicitude;
            }

            public void setIsSolicitude(int isSolicitude) {
                this.isSolicitude = isSolicitude;
            }
        }

        public static class BooksBean {

            private int id;
            private String title;
            private String introduction;
            private String browsImageUrl2;
            /**
             * Separate from the plan-level progressRate: each book carries its own int, and this
             * code keeps no link or sum between the two.
             */
            private int learningProgressRate;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public String getBrowsImageUrl2() {
                return browsImageUrl2;
            }

            public void setBrowsImageUrl2(String browsImageUrl2) {
                this.browsImageUrl2 = browsImageUrl2;
            }

            public int getLearningProgressRate() {
                return learningProgressRate;
            }

            public void setLearningProgressRate(int learningProgressRate) {
                this.learningProgressRate = learningProgressRate;
            }
        }
    }
}

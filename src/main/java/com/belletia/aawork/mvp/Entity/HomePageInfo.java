/*
 * Holds the decoded home page reply: top-level status fields plus one ResultBean that groups eight
 * lists for the page's sections. Six of those lists hold course entries whose six bean classes
 * declare the same ten fields yet share no supertype but Object, so code written for one kind
 * cannot take another without conversion. The other two lists hold community entries and advert
 * images. Data moves one way: setters fill the object, then getResult and the section getters read
 * it back, and nothing here computes, checks or copies a value. The result and each list stay null
 * until set.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

public class HomePageInfo extends BaseBean {

    private String extCode;
    private String extDesc;
    private int code;
    private boolean success;
    private String message;
    private long dateline;
    /**
     * Null until setResult is called; every section read goes through this object, so a null here
     * must be handled before any of the eight lists is reached.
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
     * Each of the eight lists is independent: one can be null or empty while the others hold
     * entries, so a screen must test each section's list on its own rather than only the first
     * list or the whole object.
     */
    public static class ResultBean {
        /**
         * Entries of FreeCourseExtensiveBean; this and the next two lists use different element
         * types even though the classes match field for field, so a shared adapter needs a common
         * form or a conversion step.
         */
        private List<FreeCourseExtensiveBean> freeCourseExtensive;
        private List<NewCourseExtensiveBean> newCourseExtensive;
        private List<HotCourseExtensiveBean> hotCourseExtensive;
        /**
         * The three Professional lists mirror the three Extensive ones, and again each has its own
         * element type, so showing all six takes either six near-identical handlers or one
         * conversion step.
         */
        private List<FreeCourseProfessionalBean> freeCourseProfessional;
        private List<NewCourseProfessionalBean> newCourseProfessional;
        private List<HotCourseProfessionalBean> hotCourseProfessional;
        /**
         * Community entries carry an id, name, avatar link and an imId string, with none of the
         * price or flag fields found in the course lists above.
         */
        private List<HotCommunityBean> hotCommunity;
        /**
         * Each advert entry holds only an image link; list position is the only ordering available
         * here, since no position or id field exists.
         */
        private List<HomeAdvertBean> homeAdvert;

        /**
         * Returns the stored list itself, so sorting or trimming it in place also changes what
         * later calls see; copy it first to keep the reply intact.
         */
        public List<FreeCourseExtensiveBean> getFreeCourseExtensive() {
            return freeCourseExtensive;
        }

        public void setFreeCourseExtensive(List<FreeCourseExtensiveBean> freeCourseExtensive) {
            this.freeCourseExtensive = freeCourseExtensive;
        }

        public List<NewCourseExtensiveBean> getNewCourseExtensive() {
            return newCourseExtensive;
        }

        public void setNewCourseExtensive(List<NewCourseExtensiveBean> newCourseExtensive) {
            this.newCourseExtensive = newCourseExtensive;
        }

        public List<HotCourseExtensiveBean> getHotCourseExtensive() {
            return hotCourseExtensive;
        }

        public void setHotCourseExtensive(List<HotCourseExtensiveBean> hotCourseExtensive) {
            this.hotCourseExtensive = hotCourseExtensive;
        }

        public List<FreeCourseProfessionalBean> getFreeCourseProfessional() {
            return freeCourseProfessional;
        }

        public void setFreeCourseProfessional(List<FreeCourseProfessionalBean> freeCourseProfessional) {
            this.freeCourseProfessional = freeCourseProfessional;
        }

        public List<NewCourseProfessionalBean> getNewCourseProfessional() {
            return newCourseProfessional;
        }

        public void setNewCourseProfessional(List<NewCourseProfessionalBean> newCourseProfessional) {
            this.newCourseProfessional = newCourseProfessional;
        }

        public List<HotCourseProfessionalBean> getHotCourseProfessional() {
            return hotCourseProfessional;
        }

        public void setHotCourseProfessional(List<HotCourseProfessionalBean> hotCourseProfessional) {
            this.hotCourseProfessional = hotCourseProfessional;
        }

        public List<HotCommunityBean> getHotCommunity() {
            return hotCommunity;
        }

        public void setHotCommunity(List<HotCommunityBean> hotCommunity) {
            this.hotCommunity = hotCommunity;
        }

        public List<HomeAdvertBean> getHomeAdvert() {
            return homeAdvert;
        }

        /**
         * Replaces the whole list reference; a caller still holding the old list keeps seeing the
         * old entries.
         */
        public void setHomeAdvert(List<HomeAdvertBean> homeAdvert) {
            this.homeAdvert = homeAdvert;
        }

        /**
         * One course entry: id, title, image link, price, begin time, learner count, three int
         * flags and a password string. The five course classes after this one declare the same
         * fields with the same accessors, so a change to a field here needs the same change in all
         * six to keep the sections alike.
         */
        public static class FreeCourseExtensiveBean {
            private int id;
            private String title;
            /**
             * The name ends in 2 and differs from browsImageUrl in HomeJingFanxueListInfo, so code
             * moving data between those beans must map the name by hand.
             */
            private String browsImageUrl2;
            /**
             * A double, so sums can drift: 0.1 plus 0.2 gives 0.30000000000000004, and an == 0
             * test only matches an exact zero.
             */
            private double price;
            /**
             * A raw long, not a date object; no unit or zone is applied here, so display code must
             * know the unit before formatting it.
             */
            private long beginTime;
            /**
             * An int count that is 0 when never set; summing counts across many entries can pass
             * Integer.MAX_VALUE, 2147483647, and wrap to a negative value.
             */
            private int learningCount;
            /**
             * isPurchased, isCharge and isSecret are ints, not booleans, so a test written as != 0
             * and one written as == 1 disagree for a value such as 2; using one form for all three
             * keeps the checks consistent.
             */
            private int isPurchased;
            private int isCharge;
            private int isSecret;
            /**
             * Held as a plain String next to isSecret, with nothing tying the two together: a
             * password can be set while isSecret is 0, and it is null when never set, so writing a
             * comparison as typed.equals(getPassword()) avoids a NullPointerException.
             */
            private String password;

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

            public String getBrowsImageUrl2() {
                return browsImageUrl2;
            }

            public void setBrowsImageUrl2(String browsImageUrl2) {
                this.browsImageUrl2 = browsImageUrl2;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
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

            public int getIsPurchased() {
                return isPurchased;
            }

            public void setIsPurchased(int isPurchased) {
                this.isPurchased = isPurchased;
            }

            public int getIsCharge() {
                return isCharge;
            }

            public void setIsCharge(int isCharge) {
                this.isCharge = isCharge;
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
        }

        /**
         * Same ten fields and accessors as FreeCourseExtensiveBean, but a separate type; turning
         * one into the other means copying each field through its getter and setter.
         */
        public static class NewCourseExtensiveBean {
            private int id;
            private String title;
            private String browsImageUrl2;
            /**
             * Same double behaviour as the price above: 1.1 plus 2.2 gives 3.3000000000000003, not
             * 3.3.
             */
            private double price;
            private long beginTime;
            private int learningCount;
            private int isPurchased;
            private int isCharge;
            private int isSecret;
            private String password;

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

            public String getBrowsImageUrl2() {
                return browsImageUrl2;
            }

            public void setBrowsImageUrl2(String browsImageUrl2) {
                this.browsImageUrl2 = browsImageUrl2;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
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

            public int getIsPurchased() {
                return isPurchased;
            }

            public void setIsPurchased(int isPurchased) {
                this.isPurchased = isPurchased;
            }

            public int getIsCharge() {
                return isCharge;
            }

            public void setIsCharge(int isCharge) {
                this.isCharge = isCharge;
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
        }

        /**
         * Hot-course twin of the two classes above with identical fields; with no shared
         * interface, a list of these cannot be passed where a List<NewCourseExtensiveBean> is
         * expected.
         */
        public static class HotCourseExtensiveBean {
            private int id;
            private String title;
            private String browsImageUrl2;
            private double price;
            /**
             * Each entry's begin time is stored unchanged, so comparing two entries' values orders
             * them directly, e.g. 1000 before 2000, without any conversion.
             */
            private long beginTime;
            private int learningCount;
            private int isPurchased;
            private int isCharge;
            private int isSecret;
            private String password;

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

            public String getBrowsImageUrl2() {
                return browsImageUrl2;
            }

            public void setBrowsImageUrl2(String browsImageUrl2) {
                this.browsImageUrl2 = browsImageUrl2;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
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

            public int getIsPurchased() {
                return isPurchased;
            }

            public void setIsPurchased(int isPurchased) {
                this.isPurchased = isPurchased;
            }

            public int getIsCharge() {
                return isCharge;
            }

            public void setIsCharge(int isCharge) {
                this.isCharge = isCharge;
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
        }

        /**
         * First of the three Professional twins, with the same fields as the Extensive classes but
         * kept as a distinct type, so the two course kinds stay apart at compile time.
         */
        public static class FreeCourseProfessionalBean {
            private int id;
            private String title;
            private String browsImageUrl2;
            private double price;
            private long beginTime;
            private int learningCount;
            /**
             * Defaults to 0 when never set, so an entry built by hand without setIsPurchased looks
             * the same as one whose flag was given as 0.
             */
            private int isPurchased;
            private int isCharge;
            private int isSecret;
            private String password;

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

            public String getBrowsImageUrl2() {
                return browsImageUrl2;
            }

            public void setBrowsImageUrl2(String browsImageUrl2) {
                this.browsImageUrl2 = browsImageUrl2;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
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

            public int getIsPurchased() {
                return isPurchased;
            }

            public void setIsPurchased(int isPurchased) {
                this.isPurchased = isPurchased;
            }

            public int getIsCharge() {
                return isCharge;
            }

            public void setIsCharge(int isCharge) {
                this.isCharge = isCharge;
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
        }

        /**
         * New-course twin within the Professional group, with fields identical to
         * FreeCourseProfessionalBean.
         */
        public static class NewCourseProfessionalBean {
            private int id;
            private String title;
            private String browsImageUrl2;
            private double price;
            private long beginTime;
            private int learningCount;
            private int isPurchased;
            private int isCharge;
            private int isSecret;
            /**
             * Null when never set, so any length check on it needs a null test first, or a call
             * such as length() throws.
             */
            private String password;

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

            public String getBrowsImageUrl2() {
                return browsImageUrl2;
            }

            public void setBrowsImageUrl2(String browsImageUrl2) {
                this.browsImageUrl2 = browsImageUrl2;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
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

            public int getIsPurchased() {
                return isPurchased;
            }

            public void setIsPurchased(int isPurchased) {
                this.isPurchased = isPurchased;
            }

            public int getIsCharge() {
                return isCharge;
            }

            public void setIsCharge(int isCharge) {
                this.isCharge = isCharge;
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
        }

        /**
         * Last of the six course classes, with the same ten fields again, so field changes here
         * must be mirrored in the other five to keep the sections consistent.
         */
        public static class HotCourseProfessionalBean {
            private int id;
            private String title;
            private String browsImageUrl2;
            private double price;
            private long beginTime;
            /**
             * Plain int with no floor; nothing here stops a negative count from being stored and
             * shown.
             */
            private int learningCount;
            private int isPurchased;
            private int isCharge;
            private int isSecret;
            private String password;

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

            public String getBrowsImageUrl2() {
                return browsImageUrl2;
            }

            public void setBrowsImageUrl2(String browsImageUrl2) {
                this.browsImageUrl2 = browsImageUrl2;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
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

            public int getIsPurchased() {
                return isPurchased;
            }

            public void setIsPurchased(int isPurchased) {
                this.isPurchased = isPurchased;
            }

            public int getIsCharge() {
                return isCharge;
            }

            public void setIsCharge(int isCharge) {
                this.isCharge = isCharge;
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
        }

        /**
         * A community entry, distinct from the course classes: it holds identity and display
         * fields only, with no price, time or flags.
         */
        public static class HotCommunityBean {
            private int id;
            private String name;
            private String avatarUrl;
            /**
             * Kept as a String while id is an int, so the two identifiers cannot be swapped
             * without conversion; null when never set.
             */
            private String imId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getImId() {
                return imId;
            }

            public void setImId(String imId) {
                this.imId = imId;
            }
        }

        /**
         * Smallest bean here: a single image link per advert, with no click target or id held in
         * this class.
         */
        public static class HomeAdvertBean {
            /**
             * Null when never set, so an image loader given this value needs a null check or a
             * placeholder.
             */
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }
    }
}

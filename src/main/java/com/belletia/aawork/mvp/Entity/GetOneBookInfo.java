/*
 * Holds the finebook home reply: the status fields and one result with three book lists (free,
 * new, recommended). There are getters only and no setters, so the fields are filled by the Gson
 * parser through reflection, which the @SerializedName annotation relies on. Code outside cannot
 * change an instance after parsing. Recommended books carry more detail than the other two kinds:
 * price, start time, learner count and lecturers.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of course/finebook/index: the free, new and recommended books of the 陪你读书 home page.
 */
public class GetOneBookInfo extends BaseBean {

    /**
     * Unlike most of the other reply types here, this one has no success or dateline field. Only
     * code and message report the outcome.
     */
    private int code;
    private String message;
    private String extCode;
    private String extDesc;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getExtCode() {
        return extCode;
    }

    public String getExtDesc() {
        return extDesc;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Each of the three lists is null when its key is missing, so check each one on its own.
         */
        private List<FreeBean> free;
        /**
         * "new" is a Java keyword, so the field gets another name and the annotation maps it back
         * to the JSON key.
         */
        @SerializedName("new")
        private List<NewBean> newX;
        private List<RecommendBean> recommend;

        public List<FreeBean> getFree() {
            return free;
        }

        public List<NewBean> getNewX() {
            return newX;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        /**
         * FreeBean and NewBean have the same fields but are separate types. A list of one cannot
         * be handed where the other is expected without copying.
         */
        public static class FreeBean {

            private int id;
            private String title;
            private String browsImageUrl2;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getBrowsImageUrl2() {
                return browsImageUrl2;
            }
        }

        public static class NewBean {

            private int id;
            private String title;
            private String browsImageUrl2;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getBrowsImageUrl2() {
                return browsImageUrl2;
            }
        }

        public static class RecommendBean {

            private int id;
            private String title;
            private String browsImageUrl2;
            /**
             * A double. Binary fractions are not exact (0.1 + 0.2 is not exactly 0.3), so format
             * the value for display and do not compare it with ==.
             */
            private double price;
            /**
             * A long, leaving room for millisecond timestamps that would overflow an int.
             */
            private long beginTime;
            private int learningCount;
            /**
             * Null when the key is missing. It may also hold several lecturers, each with only a
             * nick name.
             */
            private List<LecturersBean> lecturers;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getBrowsImageUrl2() {
                return browsImageUrl2;
            }

            public double getPrice() {
                return price;
            }

            public long getBeginTime() {
                return beginTime;
            }

            public int getLearningCount() {
                return learningCount;
            }

            public List<LecturersBean> getLecturers() {
                return lecturers;
            }

            public static class LecturersBean {

                private String nickName;

                public String getNickName() {
                    return nickName;
                }
            }
        }
    }
}

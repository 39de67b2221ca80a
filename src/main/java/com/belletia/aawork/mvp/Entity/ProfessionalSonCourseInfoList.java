/*
 * Holds one sub-course-list reply: the common status fields, a total record count and a list of
 * lessons. Each lesson has ids for itself, its course and its book, text, a file URL, size and
 * duration, counts, a free flag, a play flag and a list of courseware images. Lesson and
 * courseware types are Serializable, so a whole lesson with its wares can go through Java
 * serialization if the list it holds is serializable. Accessors read or replace one field each.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of course/professional/get_sub_course_list, course/finebook/get_sub_course_list.
 */
public class ProfessionalSonCourseInfoList extends BaseBean {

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
    private List<ResultBean> result;
    /**
     * Kept apart from result; nothing here ties it to the size of the list.
     */
    private int totalRecords;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public static class ResultBean implements Serializable {

        private int id;
        /**
         * A lesson carries both courseId and bookId; the class treats them alike and either reads
         * 0 when not set.
         */
        private int courseId;
        private int bookId;
        private String title;
        private String introduction;
        private String fileUrl;
        /**
         * An int, unlike the long duration, so a size above Integer.MAX_VALUE cannot be stored
         * here.
         */
        private int fileSize;
        /**
         * A long, 0 when never set; the unit is not fixed by this class.
         */
        private long duration;
        private int commentCount;
        private int playCount;
        /**
         * An int flag rather than a boolean; the class gives its values no meaning and only stores
         * and returns them.
         */
        private int isFree;
        private int isPlayer; // set on the phone: 1 while this lesson plays
        /**
         * Null until setCourseWares is called; the setter stores the list given, not a copy.
         */
        private List<CourseWaresBean> courseWares;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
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

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public int getFileSize() {
            return fileSize;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public int getIsPlayer() {
            return isPlayer;
        }

        public void setIsPlayer(int isPlayer) {
            this.isPlayer = isPlayer;
        }

        public List<CourseWaresBean> getCourseWares() {
            return courseWares;
        }

        public void setCourseWares(List<CourseWaresBean> courseWares) {
            this.courseWares = courseWares;
        }

        /**
         * Serializable so a lesson holding a list of these stays serializable; it carries only the
         * image URL.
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
    }
}

/*
 * Holds one page of task posts as plain data: the reply envelope (code, success, message, dateline
 * and the extCode/extDesc pair) wraps a list of ResultBean posts, and each post carries its author
 * as a UserBean and its pictures as TaskImagesListBean entries. No method computes or checks
 * anything; each getter returns the stored field and each setter replaces it, so a list read from
 * the bean is the same object that was set, and editing it edits the bean. Two post lists,
 * resultBeans and resultImgBeans, hold item types declared in GetWorkDiscussInfo and
 * PraiseUserInfo.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

/**
 * Reply of course/extensive/get_task_list.
 */
public class ExtensiveWorkInfo extends BaseBean {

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
     * A new instance starts with code 0, success false and dateline 0 until something sets them,
     * so an absent value cannot be told apart from a real 0 or false.
     */
    private int code;
    private boolean success;
    private String message;
    private long dateline;
    /**
     * Null until set; posts keep the order they were given in, and setResult stores the caller's
     * list itself, not a copy.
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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One post; createTime and the counts are kept exactly as received, and no field here is
     * checked or derived from another.
     */
    public static class ResultBean {

        private int id;
        private int userId;
        private String content;
        private long createTime;
        private int commentCount;
        private int praiseCount;
        /**
         * isPraise is an int, not a boolean, so any value the reply sends is kept; this class
         * gives no meaning to particular values.
         */
        private int isPraise;
        private UserBean user;
        /**
         * Each picture URL is wrapped in a TaskImagesListBean, unlike the plain string list that
         * FriendCircleListInfo uses for images.
         */
        private List<TaskImagesListBean> taskImagesList;
        private List<GetWorkDiscussInfo.ResultBean> resultBeans; // set on the phone: first comments
        private List<PraiseUserInfo.ResultBean> resultImgBeans; // set on the phone: praising users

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<TaskImagesListBean> getTaskImagesList() {
            return taskImagesList;
        }

        public void setTaskImagesList(List<TaskImagesListBean> taskImagesList) {
            this.taskImagesList = taskImagesList;
        }

        /**
         * Returns the stored list, which stays null until setResultBeans is called.
         */
        public List<GetWorkDiscussInfo.ResultBean> getResultBeans() {
            return resultBeans;
        }

        public void setResultBeans(List<GetWorkDiscussInfo.ResultBean> resultBeans) {
            this.resultBeans = resultBeans;
        }

        public List<PraiseUserInfo.ResultBean> getResultImgBeans() {
            return resultImgBeans;
        }

        public void setResultImgBeans(List<PraiseUserInfo.ResultBean> resultImgBeans) {
            this.resultImgBeans = resultImgBeans;
        }

        /**
         * A null taskImagesList and an empty one both leave no TaskImagesListBean to read, so a
         * loop over the list needs a null check first.
         */
        public static class TaskImagesListBean {

            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }

        /**
         * Author of the post; a nested class of its own, separate from the UserBean of other
         * replies, so values move between them only by copying fields.
         */
        public static class UserBean {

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

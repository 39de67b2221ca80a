/*
 * Models a reply holding a list of posts (ResultBean). Each post is tied to a plan and a user and
 * has media URL lists, a list of praises and a tree of replies. Replies are ApplyCommentsBean
 * objects that may hold their own ApplyCommentsBean list, so a thread nests to any depth and a
 * reader has to walk it recursively. Posts, praises and replies each carry a UserBean. The praise
 * and reply lists start as empty ArrayLists, while the media lists start null, and no method does
 * more than store or return one field.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of incentivePlan/get_plan_comments: the dynamics (check-ins) of a plan, each with its praises and its tree of comments.
 */
public class PlanCommentInfo extends BaseBean {

    private String extCode;
    private String extDesc;
    private int code;
    private boolean success;
    private String message;
    private long dateline;
    /**
     * Null until set, and the getter returns the stored list without copying.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }


    /**
     * One post. Its nested types all implement Serializable as well, so a whole post with its
     * user, praises and reply tree can be serialized together, provided the lists it holds are
     * serializable.
     */
    public static class ResultBean implements Serializable {
        private int id;
        private int planId;
        private int userId;
        /**
         * Stored as an int, so a post whose parent is never set reads 0. This class gives 0 no
         * special meaning.
         */
        private int parentCommentId;
        private String content;
        private long createTime;
        /**
         * Kept apart from praises. Nothing ties praiseCount to praises.size(), so the two can
         * differ, for example a count of 12 alongside a list of 3.
         */
        private int praiseCount;
        /**
         * An int flag rather than a boolean, and 0 when unset.
         */
        private int isPraise;
        private UserBean user;
        /**
         * The three media lists have no initializer, so unlike praises and applyComments they are
         * null until set. Readers iterating them must check for null.
         */
        private List<String> images;
        private List<String> videos;
        private List<String> audios;
        /**
         * Starts as an empty ArrayList, so a post with no praises set reads as an empty list.
         * Calling the setter with null replaces that list and brings null back.
         */
        private List<PraisesBean> praises = new ArrayList<>();
        /**
         * Top level of the reply tree. It starts empty for the same reason as praises, and each
         * entry can hold further replies.
         */
        private List<ApplyCommentsBean> applyComments = new ArrayList<>();
        /**
         * Another int flag, independent of isPraise; nothing here keeps the two in step.
         */
        private int isPraiseOrComment;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getParentCommentId() {
            return parentCommentId;
        }

        public void setParentCommentId(int parentCommentId) {
            this.parentCommentId = parentCommentId;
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

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<String> getVideos() {
            return videos;
        }

        public void setVideos(List<String> videos) {
            this.videos = videos;
        }

        public List<String> getAudios() {
            return audios;
        }

        public void setAudios(List<String> audios) {
            this.audios = audios;
        }

        public List<PraisesBean> getPraises() {
            return praises;
        }

        public void setPraises(List<PraisesBean> praises) {
            this.praises = praises;
        }

        public List<ApplyCommentsBean> getApplyComments() {
            return applyComments;
        }

        public void setApplyComments(List<ApplyCommentsBean> applyComments) {
            this.applyComments = applyComments;
        }

        public int getIsPraiseOrComment() {
            return isPraiseOrComment;
        }

        public void setIsPraiseOrComment(int isPraiseOrComment) {
            this.isPraiseOrComment = isPraiseOrComment;
        }


        /**
         * A minimal user record used by posts, praises and replies. One instance can be shared by
         * several of them, so editing it through one changes what all of them see.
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

        /**
         * One praise. It stores its ids as plain ints, and its UserBean stays null if never set.
         */
        public static class PraisesBean implements Serializable {
            private int id;
            private int userId;
            private int planCommentId;
            private UserBean user;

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

            public int getPlanCommentId() {
                return planCommentId;
            }

            public void setPlanCommentId(int planCommentId) {
                this.planCommentId = planCommentId;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

        }

        /**
         * A reply in the thread. Its applyComments list holds the same type, which makes the tree
         * recursive. For example, a post with one reply that has two answers holds one
         * ApplyCommentsBean whose own list has two entries.
         */
        public static class ApplyCommentsBean implements Serializable {
            private int id;
            private int planId;
            private int userId;
            private int parentCommentId;
            private String content;
            private long createTime;
            /**
             * A plain string beside user. It is not derived from user's nickName, so the two can
             * differ.
             */
            private String applyUserName;
            private UserBean user;
            /**
             * Starts empty, so a walk of the tree can recurse into every node without a null check
             * unless a setter stored null. A cycle built by hand would make such a walk never end.
             */
            private List<ApplyCommentsBean> applyComments = new ArrayList<>();
            private int dynamicId;
            private int isFirst;
            /**
             * A primitive boolean with no initializer, so it reads false unless set. Its setter is
             * named setReplyDynamic while its getter is getIsReplyDynamic, so the two accessors do
             * not share one property name.
             */
            private boolean isReplyDynamic;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPlanId() {
                return planId;
            }

            public void setPlanId(int planId) {
                this.planId = planId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getParentCommentId() {
                return parentCommentId;
            }

            public void setParentCommentId(int parentCommentId) {
                this.parentCommentId = parentCommentId;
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

            public String getApplyUserName() {
                return applyUserName;
            }

            public void setApplyUserName(String applyUserName) {
                this.applyUserName = applyUserName;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public List<ApplyCommentsBean> getApplyComments() {
                return applyComments;
            }

            public void setApplyComments(List<ApplyCommentsBean> applyComments) {
                this.applyComments = applyComments;
            }

            public int getDynamicId() {
                return dynamicId;
            }

            public void setDynamicId(int dynamicId) {
                this.dynamicId = dynamicId;
            }

            public int getIsFirst() {
                return isFirst;
            }

            public void setIsFirst(int isFirst) {
                this.isFirst = isFirst;
            }

            public boolean getIsReplyDynamic() {
                return isReplyDynamic;
            }

            public void setReplyDynamic(boolean replyDynamic) {
                this.isReplyDynamic = replyDynamic;
            }
        }
    }
}

/*
 * Holds a friend list in the older form. A String status and msg sit next to two independent
 * lists: Friends entries and HotFriends entries. All three classes are Serializable, so the whole
 * object can be written with Java serialization, provided the stored List instances are
 * serializable too. Accessors read and overwrite fields only.
 */
package com.belletia.aawork.mvp.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Friend list in the older {status, msg} form, like MyGroupchatNew.
 */
public class MyFriend implements Serializable {

    /**
     * status is a String, not an int. It is compared with equals, and a null status makes
     * status.equals(...) throw NullPointerException.
     */
    private String status;
    private String msg;
    /**
     * friends and hot are filled independently. Either may be null, or empty, while the other has
     * entries.
     */
    private List<Friends> friends;
    private List<HotFriends> hot;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Friends> getFriends() {
        return friends;
    }

    public void setFriends(List<Friends> friends) {
        this.friends = friends;
    }

    public List<HotFriends> getHot() {
        return hot;
    }

    public void setHot(List<HotFriends> hot) {
        this.hot = hot;
    }

    public static class Friends implements Serializable {

        /**
         * The snake_case names here differ from the camelCase used by the newer beans. user_id is
         * a String, so matching it against an int id needs a conversion.
         */
        private String user_id;
        private String user_image;
        private String remark_name;
        /**
         * firstLetter is a stored String, not computed from remark_name. Anything grouping by
         * letter relies on it being set.
         */
        private String firstLetter;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_image() {
            return user_image;
        }

        public void setUser_image(String user_image) {
            this.user_image = user_image;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }
    }

    public static class HotFriends implements Serializable {

        private String user_image;
        private String user_username;

        public String getUser_image() {
            return user_image;
        }

        public void setUser_image(String user_image) {
            this.user_image = user_image;
        }

        public String getUser_username() {
            return user_username;
        }

        public void setUser_username(String user_username) {
            this.user_username = user_username;
        }
    }
}

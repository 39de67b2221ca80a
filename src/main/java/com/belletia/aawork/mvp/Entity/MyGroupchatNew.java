/*
 * Holds two lists of group-chat records, my (Info entries) and hot (Hot entries), plus status and
 * msg strings, as plain Serializable data with no logic. Two accessor pairs, getMy/setMy and
 * getInfo/setInfo, read and write the same my field, so a list set through one is what the other
 * returns. Every value, counts included, is a String, so callers parse numbers themselves and
 * handle null for fields never set.
 */
package com.belletia.aawork.mvp.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class structure; adding or
 * renaming fields makes earlier serialized instances fail to deserialize with
 * InvalidClassException.
 */
public class MyGroupchatNew implements Serializable {
    /**
     * Returns the same list reference as getInfo.
     */
    public List<Info> getMy() {
        return my;
    }

    public void setMy(List<Info> my) {
        this.my = my;
    }

    private List<Hot> hot;
    /**
     * A String rather than a number or boolean, so checks compare text; call equals on a constant,
     * not on status, since an unset status is null.
     */
    private String status;
    private String msg;
    /**
     * Backing field for both getMy and getInfo; MyGroupchatNew.Info here is the same class as
     * Info.
     */
    private List<MyGroupchatNew.Info> my;


    /**
     * With no other constructor declared, this behaves as the default one and leaves every field
     * null.
     */
    public MyGroupchatNew() {
        super();
    }

    public List<Hot> getHot() {
        return hot;
    }

    public void setHot(List<Hot> hot) {
        this.hot = hot;
    }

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



    public List<MyGroupchatNew.Info> getInfo() {
        return my;
    }

    /**
     * Replaces the same field as setMy, so calling both keeps only the last list passed.
     */
    public void setInfo(List<MyGroupchatNew.Info> my) {
        this.my = my;
    }

    /**
     * Info and Hot share no supertype except Serializable, so an Info cannot be used where a Hot
     * is expected even though Info has every Hot field; converting means copying fields one by
     * one.
     */
    public static class Info implements Serializable{

        /**
         * Fields are package-private, so code in the same package can read or write them directly,
         * bypassing the accessors, whereas Hot's fields are private.
         */
        String group_chat_neteasyimid;
        String group_map_type;
        String group_chat_name;
        String group_chat_id;
        String group_chat_uid;
        String group_chat_desc;
        String group_chat_img;
        String group_chat_ischarge;
        String group_chat_type;
        /**
         * These counts are Strings; Integer.parseInt throws NumberFormatException on null or
         * non-numeric text, so parse defensively.
         */
        String group_chat_adminnum;  //管理员个数
        String group_chat_nums;      //加入人数

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        /**
         * Declared after its accessors; nothing here derives it from group_chat_name, so it stays
         * null until setFirstLetter is called.
         */
        String firstLetter;
        public String getGroup_chat_type() {
            return group_chat_type;
        }

        public void setGroup_chat_type(String group_chat_type) {
            this.group_chat_type = group_chat_type;
        }

        public String getGroup_chat_ischarge() {
            return group_chat_ischarge;
        }

        public void setGroup_chat_ischarge(String group_chat_ischarge) {
            this.group_chat_ischarge = group_chat_ischarge;
        }



        public String getGroup_map_type() {
            return group_map_type;
        }

        public void setGroup_map_type(String group_map_type) {
            this.group_map_type = group_map_type;
        }

        public String getGroup_chat_desc() {
            return group_chat_desc;
        }

        public void setGroup_chat_desc(String group_chat_desc) {
            this.group_chat_desc = group_chat_desc;
        }

        public String getGroup_chat_id() {
            return group_chat_id;
        }

        public void setGroup_chat_id(String group_chat_id) {
            this.group_chat_id = group_chat_id;
        }

        public String getGroup_chat_uid() {
            return group_chat_uid;
        }

        public void setGroup_chat_uid(String group_chat_uid) {
            this.group_chat_uid = group_chat_uid;
        }


        public String getGroup_chat_neteasyimid() {
            return group_chat_neteasyimid;
        }

        public void setGroup_chat_neteasyimid(String group_chat_neteasyimid) {
            this.group_chat_neteasyimid = group_chat_neteasyimid;
        }

        public String getGroup_chat_name() {
            return group_chat_name;
        }

        public void setGroup_chat_name(String group_chat_name) {
            this.group_chat_name = group_chat_name;
        }



        public String getGroup_chat_img() {
            return group_chat_img;
        }

        public void setGroup_chat_img(String group_chat_img) {
            this.group_chat_img = group_chat_img;
        }
        public String getGroup_chat_nums() {
            return group_chat_nums;
        }

        public void setGroup_chat_nums(String group_chat_nums) {
            this.group_chat_nums = group_chat_nums;
        }
        public String getGroup_chat_adminnum() {
            return group_chat_adminnum;
        }

        public void setGroup_chat_adminnum(String group_chat_adminnum) {
            this.group_chat_adminnum = group_chat_adminnum;
        }
    }

    /**
     * Carries only the id, uid, map type, charge flag, IM id, name, description and image fields,
     * without type, member count, admin count or firstLetter.
     */
    public static class Hot implements Serializable{

        private String group_chat_id;
        private String group_chat_uid;
        private String group_map_type;
        private String group_chat_ischarge;
        private String group_chat_neteasyimid;
        private String group_chat_name;
        private String group_chat_desc;
        private String group_chat_img;

        public String getGroup_chat_id() {
            return group_chat_id;
        }

        public void setGroup_chat_id(String group_chat_id) {
            this.group_chat_id = group_chat_id;
        }

        public String getGroup_chat_uid() {
            return group_chat_uid;
        }

        public void setGroup_chat_uid(String group_chat_uid) {
            this.group_chat_uid = group_chat_uid;
        }

        public String getGroup_map_type() {
            return group_map_type;
        }

        public void setGroup_map_type(String group_map_type) {
            this.group_map_type = group_map_type;
        }

        public String getGroup_chat_ischarge() {
            return group_chat_ischarge;
        }

        public void setGroup_chat_ischarge(String group_chat_ischarge) {
            this.group_chat_ischarge = group_chat_ischarge;
        }

        public String getGroup_chat_neteasyimid() {
            return group_chat_neteasyimid;
        }

        public void setGroup_chat_neteasyimid(String group_chat_neteasyimid) {
            this.group_chat_neteasyimid = group_chat_neteasyimid;
        }

        public String getGroup_chat_name() {
            return group_chat_name;
        }

        public void setGroup_chat_name(String group_chat_name) {
            this.group_chat_name = group_chat_name;
        }

        public String getGroup_chat_desc() {
            return group_chat_desc;
        }

        public void setGroup_chat_desc(String group_chat_desc) {
            this.group_chat_desc = group_chat_desc;
        }

        public String getGroup_chat_img() {
            return group_chat_img;
        }

        public void setGroup_chat_img(String group_chat_img) {
            this.group_chat_img = group_chat_img;
        }
    }
}

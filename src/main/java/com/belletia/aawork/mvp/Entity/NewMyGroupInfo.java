/*
 * Holds one page of the user's communities, with the same envelope fields as NewGroupListInfo
 * (code, message, ext code and description, and no success flag or dateline). Its rows are a
 * separate ResultBean type that carries only imId, name and avatarUrl, without the id and describe
 * of the other list. Rows of the two classes therefore cannot be mixed in one list.
 */
package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.util.List;

/**
 * A page of the communities I am in (community/get_my_communitys).
 */
public class NewMyGroupInfo extends BaseBean {

    private String extCode; //返回的额外信息的code码
    private String extDesc; //返回的额外信息的描述信息
    private int code;
    private String message;
    /**
     * Null until set. The getter returns the stored list, not a copy.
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A static nested class, so rows can be built and filled without an outer instance.
     */
    public static class ResultBean {
        private String imId;
        private String name;
        private String avatarUrl;

        public String getImId() {
            return imId;
        }

        public void setImId(String imId) {
            this.imId = imId;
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
    }
}

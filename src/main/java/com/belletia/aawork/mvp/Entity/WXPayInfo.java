package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

/**
 * weixin/pay/prepay: the prepay order WeChat made for a recharge order. Unlike the other replies
 * the text is in msg and the payload in data, whose fields keep WeChat's names; they go unchanged
 * into the SDK's PayReq, so that the server-made sign still matches them.
 */
public class WXPayInfo extends BaseBean {

    /**
     * There is no success flag or dateline here, so code is the only outcome signal.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The field names match the reply's keys, underscores included. Keep them as they are when
         * refactoring.
         */
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        /**
         * Kept as a String, not a number, so it goes on unchanged. Reformatting it would break the
         * sign.
         */
        private String timeStamp;
        /**
         * The server makes this over the other values, so it is passed on exactly as received.
         */
        private String sign;

        public String getMch_id() {
            return mch_id;
        }

        public void setMch_id(String mch_id) {
            this.mch_id = mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}

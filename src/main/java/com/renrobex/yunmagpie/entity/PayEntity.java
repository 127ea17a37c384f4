/*
 * Holds a payment response in three parts: the nested response object under
 * alipay_trade_app_pay_response, and sign plus sign_type beside it at the top level. The nested
 * bean keeps every value as a string, amounts and timestamps included, so nothing here parses or
 * checks them. Code that needs the signature reads it from the outer object and the order fields
 * from the nested one. The class itself does no verification.
 */
package com.renrobex.yunmagpie.entity;

public class PayEntity {

    /**
     * Null until set; the getter returns the same nested object, so calling its setters changes
     * what this PayEntity holds.
     */
    public AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;
    /**
     * Stored next to the nested response, not inside it, and never checked against it in this
     * class.
     */
    public String sign;
    public String sign_type;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setAlipay_trade_app_pay_response(AlipayTradeAppPayResponseBean alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    /**
     * Static nested, so it can be created without a PayEntity instance.
     */
    public static class AlipayTradeAppPayResponseBean {

        /**
         * code and msg are both strings, so any success test has to compare text.
         */
        public String code;
        public String msg;
        public String app_id;
        public String auth_app_id;
        public String charset;
        public String timestamp;
        /**
         * Kept as text rather than a number, so comparing two totals as strings orders them by
         * character; for example "10.00" sorts before "9.00".
         */
        public String total_amount;
        /**
         * trade_no and out_trade_no are separate fields, and this class does not link them.
         */
        public String trade_no;
        public String seller_id;
        public String out_trade_no;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getAuth_app_id() {
            return auth_app_id;
        }

        public String getCharset() {
            return charset;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setAuth_app_id(String auth_app_id) {
            this.auth_app_id = auth_app_id;
        }

        public void setCharset(String charset) {
            this.charset = charset;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }
    }
}

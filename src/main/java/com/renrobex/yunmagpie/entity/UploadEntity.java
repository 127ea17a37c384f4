package com.renrobex.yunmagpie.entity;

/**
 * Reply of upload/image: code 200 on success, msg, and data.img_url of the stored image.
 */
public class UploadEntity {

    public int code;
    public String msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}

package com.renrobex.yunmagpie.http;

import app.common.ResultCodes;

/**
 * The reply envelope of every API call: {"code": int, "msg": String, "data": T}.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == ResultCodes.SUCCESS_CODE;
    }

    public String getMessage() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

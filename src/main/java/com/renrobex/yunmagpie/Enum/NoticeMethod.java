package com.renrobex.yunmagpie.Enum;

/**
 * Notice method, sent as "tzfs"; the name is the label shown and stored in the user's settings.
 */
public enum NoticeMethod {
    None(0, ""), SMS(1, "短信"), GroupCall(2, "群呼"), SMSAndGroupCall(3, "短信+群呼"), GroupCallFailToSMS(4, "群呼失败转短信");

    private final int code;
    private final String name;

    NoticeMethod(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public static NoticeMethod methodOf(int code) {
        for (NoticeMethod method : values()) {
            if (method.code == code) {
                return method;
            }
        }
        return None;
    }

    /** Looks a method up by its label (as stored by the settings). */
    public static NoticeMethod methodOf(String name) {
        for (NoticeMethod method : values()) {
            if (method.name.equals(name)) {
                return method;
            }
        }
        return None;
    }
}

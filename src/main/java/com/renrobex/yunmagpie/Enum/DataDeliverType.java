package com.renrobex.yunmagpie.Enum;

/**
 * How a scanner screen hands its numbers back: as the activity result, by an event asking for a
 * refresh, by an event carrying the list, into the database, or into the database plus a refresh event.
 */
public enum DataDeliverType {
    None(0), ActivityResult(1), SendEventToRefresh(2), SendEventWithData(3), Datebase(4), DatebaseAndSendEventToRefresh(5);

    private final int code;

    DataDeliverType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static DataDeliverType typeOf(int code) {
        for (DataDeliverType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return None;
    }
}

package com.renrobex.yunmagpie.Enum;

/**
 * How a draft is kept, sent as "save_type": 1 draft box, 2 timed send, 3 save and remind.
 */
public enum DraftSaveType {
    None(0), SaveToDraft(1), TimedSending(2), SaveAndRemind(3);

    private final int code;

    DraftSaveType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static DraftSaveType typeOf(int code) {
        for (DraftSaveType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return None;
    }
}

package com.renrobex.yunmagpie.Enum;

/**
 * How the goods number of each e-commerce contact is made: last four digits of the mobile, none,
 * counting up, counting down, or one fixed number.
 */
public enum GoodsNumberMode {
    PhoneNumberLastFourBit(1), NoNumber(2), Increase(3), Decrease(4), Fixed(5);

    private final int code;

    GoodsNumberMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Unknown codes give the first mode (last four digits), the screens' default. */
    public static GoodsNumberMode modeOf(int code) {
        for (GoodsNumberMode mode : values()) {
            if (mode.code == code) {
                return mode;
            }
        }
        return PhoneNumberLastFourBit;
    }
}

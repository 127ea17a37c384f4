package com.renrobex.yunmagpie.Enum;

/**
 * Template kind, as the server's mb_type: 1 single variable, 2 multi variable, 3 marketing, 4 e-commerce express.
 */
public enum TemplateType {
    None(0), Univariate(1), Multivariate(2), Market(3), ECommerce(4);

    private final int code;

    TemplateType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static TemplateType typeOf(int code) {
        for (TemplateType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return None;
    }
}

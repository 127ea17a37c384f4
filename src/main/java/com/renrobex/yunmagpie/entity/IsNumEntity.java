/*
 * Holds a num string, a related string value and a boolean baohan, with plain accessors and a
 * toString for readable output.
 */
package com.renrobex.yunmagpie.entity;

public class IsNumEntity {

    public String num;
    public String string;
    public boolean baohan;

    public String getNum() {
        return num;
    }

    public String getString() {
        return string;
    }

    public boolean isBaohan() {
        return baohan;
    }

    public void setBaohan(boolean baohan) {
        this.baohan = baohan;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setString(String string) {
        this.string = string;
    }

    @Override
    public String toString() {
        // Quotes the two strings and prints baohan bare; a null string shows as 'null' inside the
        // quotes.
        return "IsNumEntity{" +
                "num='" + num + '\'' +
                ", string='" + string + '\'' +
                ", baohan=" + baohan +
                '}';
    }
}

package com.renrobex.yunmagpie.entity;

/**
 * A template variable: its name, the placeholder text inserted into the content ("{A}"), the
 * number of characters it counts for, and whether it is ticked.
 */
public class EditBean {

    public String name;
    public String type;
    public int num;
    public boolean check;

    public EditBean(String name, String type, int num, boolean check) {
        this.name = name;
        this.type = type;
        this.num = num;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

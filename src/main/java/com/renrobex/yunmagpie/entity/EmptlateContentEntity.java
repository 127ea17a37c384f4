package com.renrobex.yunmagpie.entity;

/**
 * An e-commerce template field: its name, character count, whether it is picked, and the text it
 * puts into the template ("取货码{货号}").
 */
public class EmptlateContentEntity {

    public String name;
    public int num;
    public boolean select;
    public String nickname;

    public EmptlateContentEntity(String name, int num, boolean select, String nickname) {
        this.name = name;
        this.num = num;
        this.select = select;
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getNickname() {
        return nickname;
    }
}

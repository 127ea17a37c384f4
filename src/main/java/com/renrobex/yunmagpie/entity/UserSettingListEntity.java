/*
 * Describes one setting row: an int set_type, a set_name string and an int open_state. Each can be
 * set directly or through its setter, and unset ints read 0.
 */
package com.renrobex.yunmagpie.entity;

public class UserSettingListEntity {
    public int set_type;
    public String set_name;
    public int open_state;

    public int getOpen_state() {
        return open_state;
    }

    public String getSet_name() {
        return set_name;
    }


    public int getSet_type() {
        return set_type;
    }

    public void setOpen_state(int open_state) {
        this.open_state = open_state;
    }

    public void setSet_name(String set_name) {
        this.set_name = set_name;
    }


    public void setSet_type(int set_type) {
        this.set_type = set_type;
    }
}

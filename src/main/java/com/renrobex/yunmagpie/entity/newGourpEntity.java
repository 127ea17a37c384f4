/*
 * Describes one group with a name, an int count, an int group_id and an int is_sys flag. Each int
 * reads 0 when unset, so a group_id of 0 cannot be told from a missing one.
 */
package com.renrobex.yunmagpie.entity;

public class newGourpEntity {

    public String name;
    public int count;
    public int group_id;
    public int is_sys;

    public int getCount() {
        return count;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getIs_sys() {
        return is_sys;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setIs_sys(int is_sys) {
        this.is_sys = is_sys;
    }

    public void setName(String name) {
        this.name = name;
    }
}

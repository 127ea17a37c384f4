/*
 * Represents one customer row, which is an id, a name, a mobile number, a remark, a creation time
 * and a group_id, all as Strings, plus a name and a select flag. It implements MultiItemEntity so
 * a multi-type list adapter can ask the row for its view type. The accessors only store and return
 * fields, and toString prints every field.
 */
package com.renrobex.yunmagpie.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class KhListChildEntity implements MultiItemEntity {

    /**
     * Returns the constant 1 for every instance, so all rows of this class share one view type;
     * another row class must return a different number for the adapter to tell them apart.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public String beizhu;
    public String createtime;
    public String group_id;
    public String id;
    public String khname;
    public String mobile;

    public String getBeizhu() {
        return beizhu;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public String getKhname() {
        return khname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKhname(String khname) {
        this.khname = khname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Declared after the methods but works like the other fields; select starts as false for a new
     * row.
     */
    public String name;
    public boolean select;

    @Override
    public String toString() {
        // Prints all eight fields, with the strings in quotes, so a null value shows as 'null'.
        return "KhListChildEntity{" +
                "id='" + id + '\'' +
                ", khname='" + khname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", beizhu='" + beizhu + '\'' +
                ", createtime='" + createtime + '\'' +
                ", group_id='" + group_id + '\'' +
                ", name='" + name + '\'' +
                ", select=" + select +
                '}';
    }
}

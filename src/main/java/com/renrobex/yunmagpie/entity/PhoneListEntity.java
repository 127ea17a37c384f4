/*
 * Pairs a name and a phone with a select flag; the two constructors differ only in whether the
 * flag is passed in.
 */
package com.renrobex.yunmagpie.entity;

public class PhoneListEntity {
    public String name;
    public String phone;
    public boolean select;

    public PhoneListEntity(String name, String phone, boolean select) {
        this.name = name;
        this.phone = phone;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSelect() {
        return select;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Leaves select at its default false, so new PhoneListEntity("A", "1").isSelect() returns
     * false.
     */
    public PhoneListEntity(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}

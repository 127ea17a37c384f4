package com.renrobex.yunmagpie.entity;

/**
 * One phone contact sent to kehu/addbatch: name and phone.
 */
public class PhoneListEntity2 {

    public String name;
    public String phone;

    public PhoneListEntity2(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}

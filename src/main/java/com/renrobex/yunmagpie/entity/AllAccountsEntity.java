package com.renrobex.yunmagpie.entity;

/**
 * An account of the team (user/allzh): its name and uid.
 */
public class AllAccountsEntity {

    public String name;
    public String uid;

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }
}

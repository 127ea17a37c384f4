/*
 * Carries a mobile string and a rules string and implements Serializable. No serialVersionUID is
 * declared, so the JVM derives one, and adding or removing members changes it.
 */
package com.renrobex.yunmagpie.entity;

import java.io.Serializable;

public class SunAccountsEntity implements Serializable {

    public String mobile;
    public String rules;

    public String getMobile() {
        return mobile;
    }

    public String getRules() {
        return rules;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }
}

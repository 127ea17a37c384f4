/*
 * Carries a chosen signature's name and id as one object built by the constructor; both fields
 * stay public and settable afterwards.
 */
package com.renrobex.yunmagpie.entity;

public class ChooseSignEvent {

    public String signName;
    public String signId;

    public ChooseSignEvent(String signName, String signId) {
        this.signName = signName;
        this.signId = signId;
    }

    public String getSignId() {
        return signId;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }
}

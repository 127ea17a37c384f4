/*
 * Describes one sign entry with a name, a text sign_id, an int state and a refuse_msg string.
 */
package com.renrobex.yunmagpie.entity;

public class SignListEntity {

    public String name;
    /**
     * sign_id is text here, while TemplateListEntity.ListsBean keeps sign_id as an int. Matching
     * the two needs a conversion such as Integer.parseInt, which throws on null or non-numeric
     * text.
     */
    public String sign_id;
    public int state;
    public String refuse_msg;

    public String getName() {
        return name;
    }

    public String getRefuse_msg() {
        return refuse_msg;
    }

    public String getSign_id() {
        return sign_id;
    }

    public int getState() {
        return state;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRefuse_msg(String refuse_msg) {
        this.refuse_msg = refuse_msg;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }

    public void setState(int state) {
        this.state = state;
    }
}

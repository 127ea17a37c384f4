/*
 * Describes one filter option: a display title, a select flag, a rquest_type string and an
 * optional account value, with plain accessors.
 */
package com.renrobex.yunmagpie.entity;

public class FilterEntity {

    public String title;
    public boolean select;
    public String rquest_type;
    public String account;

    /**
     * account is not a constructor argument, so it stays null until setAccount is called.
     */
    public FilterEntity(String title, boolean select, String rquest_type) {
        this.title = title;
        this.select = select;
        this.rquest_type = rquest_type;
    }

    public String getAccount() {
        return account;
    }

    public String getRquest_type() {
        return rquest_type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setRquest_type(String rquest_type) {
        this.rquest_type = rquest_type;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Carries an order_id and a pay_str as strings with getters and setters, storing both as given
 * without checking them.
 */
package com.renrobex.yunmagpie.entity;

public class RechangeEntity {
    public String order_id;
    public String pay_str;

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_str() {
        return pay_str;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_str(String pay_str) {
        this.pay_str = pay_str;
    }
}

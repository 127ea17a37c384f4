/*
 * Stores four string values with getters and setters; nothing here parses or sums them, so
 * total_sy is kept as given rather than derived from yitx, daijs or balance.
 */
package com.renrobex.yunmagpie.entity;

public class MineprotifyEntity {

    public String balance;
    public String total_sy;
    public String yitx;
    public String daijs;

    public String getBalance() {
        return balance;
    }

    public String getTotal_sy() {
        return total_sy;
    }

    public String getYitx() {
        return yitx;
    }

    public String getDaijs() {
        return daijs;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setTotal_sy(String total_sy) {
        this.total_sy = total_sy;
    }

    public void setYitx(String yitx) {
        this.yitx = yitx;
    }

    public void setDaijs(String daijs) {
        this.daijs = daijs;
    }
}

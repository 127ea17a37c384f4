/*
 * Stores one option row of type, id, mz_money and zs_money as strings, plus a select flag that
 * starts false. Nothing here enforces that only one row is selected, so a caller holding several
 * rows must clear the others itself.
 */
package com.renrobex.yunmagpie.entity;

public class RechangeListMoney {

    public String type;
    public String id;
    public String mz_money;
    public String zs_money;
    public boolean select;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getMz_money() {
        return mz_money;
    }

    public String getZs_money() {
        return zs_money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMz_money(String mz_money) {
        this.mz_money = mz_money;
    }

    public void setZs_money(String zs_money) {
        this.zs_money = zs_money;
    }
}

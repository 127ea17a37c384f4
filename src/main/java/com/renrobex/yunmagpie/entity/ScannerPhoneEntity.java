/*
 * Carries a phone string with an int flag, ishas. An unset flag reads 0 and an unset phone reads
 * null.
 */
package com.renrobex.yunmagpie.entity;

public class ScannerPhoneEntity {

    public int ishas;
    public String phone;

    public int getIshas() {
        return ishas;
    }

    public String getPhone() {
        return phone;
    }

    public void setIshas(int ishas) {
        this.ishas = ishas;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

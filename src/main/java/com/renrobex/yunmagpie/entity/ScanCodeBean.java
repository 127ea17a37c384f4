/*
 * Pairs a phone with a barcode. The only constructor takes phone first and barcode second, and
 * because both are String, passing them in swapped order still compiles.
 */
package com.renrobex.yunmagpie.entity;

public class ScanCodeBean {

    public String barcode;
    public String phone;

    public ScanCodeBean(String phone, String barcode) {
        this.barcode = barcode;
        this.phone = phone;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getPhone() {
        return phone;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

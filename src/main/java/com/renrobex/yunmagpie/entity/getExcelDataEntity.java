package com.renrobex.yunmagpie.entity;

/**
 * Event carrying the JSON text of imported Excel rows (a list of WxEnterExcelEntity).
 */
public class getExcelDataEntity {

    public String data;

    public getExcelDataEntity(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}

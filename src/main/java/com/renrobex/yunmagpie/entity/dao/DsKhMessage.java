/*
 * Plain record for one row of the DS_KH_MESSAGE table: phone, names, a new flag, shelf and goods
 * numbers, order number, express company and a selection flag. DsKhMessageDao reads and writes it
 * through the getters and setters. repeatPhoneDesc lives only in memory, and its setter turns
 * null-like text into an empty string. getContentHashCode folds four fields into one int that
 * changes when any of them changes.
 */
package com.renrobex.yunmagpie.entity.dao;

public class DsKhMessage {

    // not stored in the database
    public String repeatPhoneDesc;

    /**
     * Null until the row is inserted; DsKhMessageDao.updateKeyAfterInsert then fills it with the
     * row id, and hasKey treats null as not yet stored.
     */
    public Long id;

    public String mobile;

    public String name;

    public String nickname;

    /**
     * Stored in a NOT NULL column, so it is always written, even when 0.
     */
    public int isnew;

    public String shelfNumber;

    public String goodsNumber;

    /**
     * Saved as 1 or 0 in the SELECT column and read back as true for any nonzero value.
     */
    public boolean select;

    public String ordernum;

    public String expresscompany;

    public DsKhMessage() {
    }

    public DsKhMessage(Long id, String mobile, String name, String nickname, int isnew, String shelfNumber, String goodsNumber, boolean select, String ordernum, String expresscompany) {
        this.id = id;
        this.mobile = mobile;
        this.name = name;
        this.nickname = nickname;
        this.isnew = isnew;
        this.shelfNumber = shelfNumber;
        this.goodsNumber = goodsNumber;
        this.select = select;
        this.ordernum = ordernum;
        this.expresscompany = expresscompany;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIsnew() {
        return isnew;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public String getShelfNumber() {
        return shelfNumber;
    }

    public void setShelfNumber(String shelfNumber) {
        this.shelfNumber = shelfNumber;
    }

    /**
     * Starts from 0 and, for shelfNumber, goodsNumber, ordernum and mobile in that order,
     * multiplies by 31 and adds the field's hash, with null counting as 0. Order matters: swapping
     * two values changes the result. All four null gives 0. id, name, nickname, isnew, select and
     * expresscompany never affect the result.
     */
    public int getContentHashCode() {
        int result = 0;
        result = 31 * result + (shelfNumber != null ? shelfNumber.hashCode() : 0);
        result = 31 * result + (goodsNumber != null ? goodsNumber.hashCode() : 0);
        result = 31 * result + (ordernum != null ? ordernum.hashCode() : 0);
        result = 31 * result + (mobile != null ? mobile.hashCode() : 0);
        return result;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    /**
     * Returns the same field as isSelect; DsKhMessageDao reads the flag through this one when
     * binding.
     */
    public boolean getSelect() {
        return select;
    }
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getExpresscompany() {
        return expresscompany;
    }

    public void setExpresscompany(String expresscompany) {
        this.expresscompany = expresscompany;
    }

    public String getRepeatPhoneDesc() {
        return repeatPhoneDesc;
    }

    public void setRepeatPhoneDesc(String repeatPhoneDesc) {
        // Null, the text "null" and "(null)" all become an empty string, so after this setter runs
        // the getter does not return null. Any other text, including an empty string, is stored
        // unchanged.
        if (repeatPhoneDesc == null || repeatPhoneDesc.equals("null") || repeatPhoneDesc.equals("(null)")) {
            this.repeatPhoneDesc = "";
        } else {
            this.repeatPhoneDesc = repeatPhoneDesc;
        }
    }
}

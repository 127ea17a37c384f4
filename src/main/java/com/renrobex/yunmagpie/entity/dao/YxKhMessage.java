/*
 * Holds one record with a Long id, mobile, name, nickname, a select flag and an ishas int;
 * YxKhMessageDao builds instances through the six-argument constructor and reads them back through
 * the getters.
 */
package com.renrobex.yunmagpie.entity.dao;

public class YxKhMessage {
    public Long id;
    public String mobile;//手机号
    public String name;//姓名
    public boolean select;//是否选中
    public int ishas;
    public String nickname;

    /**
     * Combines only mobile and name as hash(mobile)*31 + hash(name), with null counting as 0, so
     * records differing only in id, nickname, select or ishas give equal values; e.g. mobile null
     * and name "a" give 97. The multiplication wraps on int overflow.
     */
    public int getContentHashCode() {
        return ((mobile != null ? mobile.hashCode() : 0) * 31) + (name != null ? name.hashCode() : 0);
    }

    /**
     * Leaves select false and ishas 0.
     */
    public YxKhMessage(Long id, String mobile, String name, String nickname) {
        this.id = id;
        this.mobile = mobile;
        this.name = name;
        this.nickname = nickname;
    }

    public YxKhMessage(Long id, String mobile, String name, boolean select,
            int ishas, String nickname) {
        this.id = id;
        this.mobile = mobile;
        this.name = name;
        this.select = select;
        this.ishas = ishas;
        this.nickname = nickname;
    }

    public YxKhMessage() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getSelect() {
        return this.select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getIshas() {
        return this.ishas;
    }

    public void setIshas(int ishas) {
        this.ishas = ishas;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    /**
     * Reads the same field as getSelect.
     */
    public boolean isSelect() {
        return select;
    }
}

/*
 * Plain record for one row of the KH_MESSAGE table, read and written by KhMessageDao through its
 * getters and setters: id, mobile, name, nickname, a taken state and a selection flag.
 */
package com.renrobex.yunmagpie.entity.dao;

/**
 * 客户信息(DAO启动类)
 *
 */
public class KhMessage {
    /**
     * Null until inserted; KhMessageDao.updateKeyAfterInsert sets it from the new row id.
     */
    public Long id;
    //手机号
    public String mobile;
    //昵称
    public String name;
    //是否已取走 0 未取 1 已取

    public int ishas;
    //是否选择

    public boolean select;

    public String nickname;


    /**
     * Leaves ishas at 0, which the field's note marks as not taken, and leaves select false.
     */
    public KhMessage(Long id, String mobile, String name, String nickname) {
        this.id = id;
        this.mobile = mobile;
        this.name = name;
        this.nickname = nickname;
    }

    /**
     * Takes its arguments in column order; KhMessageDao.readEntity uses it to build loaded rows.
     */
    public KhMessage(Long id, String mobile, String name, int ishas, boolean select,
            String nickname) {
        this.id = id;
        this.mobile = mobile;
        this.name = name;
        this.ishas = ishas;
        this.select = select;
        this.nickname = nickname;
    }

    public KhMessage() {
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

    public int getIshas() {

        return ishas;

    }

    public void setIshas(int ishas) {

        this.ishas = ishas;

    }

    public boolean getSelect() {

        return select;

    }

    /**
     * Same value as getSelect, which the DAO uses when binding.
     */
    public boolean isSelect() {

        return select;

    }

    public void setSelect(boolean select) {

        this.select = select;

    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}

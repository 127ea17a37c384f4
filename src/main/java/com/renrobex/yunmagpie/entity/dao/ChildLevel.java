/*
 * Holds one friend entry for a multi-type list, with name, an int avatar value, phone and
 * nickname.
 */
package com.renrobex.yunmagpie.entity.dao;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChildLevel implements MultiItemEntity {
    //好友
    //好友名称
    public String friendName;
    //好友头像
    public int friendSculpture;
    //手机号
    public String phone;
    //昵称
    public String nickname;

    public ChildLevel(String friendName, int friendSculpture, String phone, String nickname) {
        this.friendName = friendName;
        this.friendSculpture = friendSculpture;
        this.phone = phone;
        this.nickname = nickname;
    }

    @Override
    public int getItemType() {
        // Type 1 tells the multi-item adapter to lay this out as a friend row, apart from
        // GroupLevel's type 0.
        return 1;
    }
}

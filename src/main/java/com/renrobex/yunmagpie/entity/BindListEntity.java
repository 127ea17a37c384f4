/*
 * Holds one bound account entry, a nickname and an oauth_id string together with an integer type,
 * through plain field accessors.
 */
package com.renrobex.yunmagpie.entity;

public class BindListEntity {

    public String nickname;
    public String oauth_id;
    public int type;

    public String getNickname() {
        return nickname;
    }

    public String getOauth_id() {
        return oauth_id;
    }

    public int getType() {
        return type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOauth_id(String oauth_id) {
        this.oauth_id = oauth_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}

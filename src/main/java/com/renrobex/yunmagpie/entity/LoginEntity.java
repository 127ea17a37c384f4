/*
 * Carries the fields of one login result as public strings with plain getters and setters over the
 * same fields; nothing here validates or derives a value, so an unset field stays null.
 */
package com.renrobex.yunmagpie.entity;

public class LoginEntity {

    public String mobile;
    /**
     * Returned by getToken exactly as stored, and null until set.
     */
    public String token;
    public String avatar;
    public String push_alias;
    public String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPush_alias() {
        return push_alias;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPush_alias(String push_alias) {
        this.push_alias = push_alias;
    }
}

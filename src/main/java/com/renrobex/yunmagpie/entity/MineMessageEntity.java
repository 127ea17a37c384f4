/*
 * Stores one profile record as public string fields with matching getters and setters. Every
 * value, including balance, money, level and team_nums, is kept as text, so a caller doing
 * arithmetic or comparison must parse it first and handle null. Nothing here converts or checks
 * any field.
 */
package com.renrobex.yunmagpie.entity;

public class MineMessageEntity {

    public String mobile;
    public String nickname;
    public String avatar;
    /**
     * Held separately from money; this class does not relate the two.
     */
    public String balance;
    public String money;
    /**
     * A String here, while MineTeamEntity.ListsBean stores level as an int, so code moving a value
     * between them must convert it.
     */
    public String level;
    public String team_nums;
    public String sjyqm;
    /**
     * A String rather than a boolean, so any check has to compare text, and null means it was
     * never set.
     */
    public String is_zhu;
    public String invite_code;

    public String getAvatar() {
        return avatar;
    }

    public String getBalance() {
        return balance;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getIs_zhu() {
        return is_zhu;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setIs_zhu(String is_zhu) {
        this.is_zhu = is_zhu;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevel() {
        return level;
    }

    public String getTeam_nums() {
        return team_nums;
    }

    public String getSjyqm() {
        return sjyqm;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setTeam_nums(String team_nums) {
        this.team_nums = team_nums;
    }

    public void setSjyqm(String sjyqm) {
        this.sjyqm = sjyqm;
    }
}

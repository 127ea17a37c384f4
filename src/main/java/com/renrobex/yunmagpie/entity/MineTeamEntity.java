/*
 * Holds one page of team members: the paging counters total, current_page and total_page, plus the
 * member rows in lists. The counters are stored as given and are not checked against each other or
 * against lists.size().
 */
package com.renrobex.yunmagpie.entity;

import java.util.List;

public class MineTeamEntity {

    public int total;
    public int current_page;
    /**
     * Defaults to 0 when unset, so a test such as current_page < total_page is false for an object
     * that was never filled.
     */
    public int total_page;
    public List<ListsBean> lists;

    public int getTotal() {
        return total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public static class ListsBean {

        public String nickname;
        /**
         * An int here, unlike the String level in MineMessageEntity.
         */
        public int level;
        public String mobile;

        public String getNickname() {
            return nickname;
        }

        public int getLevel() {
            return level;
        }

        public String getMobile() {
            return mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}

/*
 * Holds one page of records: a total_sy string, the paging ints total, current_page and
 * total_page, and ListsBean rows of explian, createtime and money. total_sy is stored as given and
 * is not summed from the money values.
 */
package com.renrobex.yunmagpie.entity;

import java.util.List;

public class ProtifDatials2Entity {

    public String total_sy;
    public int total;
    public int current_page;
    public int total_page;
    /**
     * Null until set; the getter passes the same list reference through.
     */
    public List<ListsBean> lists;

    public String getTotal_sy() {
        return total_sy;
    }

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

    public void setTotal_sy(String total_sy) {
        this.total_sy = total_sy;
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

        /**
         * The spelling explian is also used in the getter and setter names, so a rename touches
         * all three.
         */
        public String explian;
        public String createtime;
        /**
         * Kept as text, so any total over rows needs parsing by the caller.
         */
        public String money;

        public String getExplian() {
            return explian;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getMoney() {
            return money;
        }

        public void setExplian(String explian) {
            this.explian = explian;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}

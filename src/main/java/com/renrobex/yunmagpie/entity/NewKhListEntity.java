/*
 * Holds one page of entries: total, current_page and total_page as ints, plus the ListsBean rows.
 * Each row carries a select flag that a caller can toggle. Its id and group_id are ints, whereas
 * KhListEntity.DataBean holds the same-named fields as strings. No field is derived or checked
 * here.
 */
package com.renrobex.yunmagpie.entity;

import java.util.List;

public class NewKhListEntity {

    public int total;
    public int current_page;
    public int total_page;
    /**
     * Null until set; getLists hands back the same list, so selection changes made through it stay
     * on these row objects.
     */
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

    /**
     * Plain row with public fields; group_name sits next to group_id, and nothing here keeps the
     * two consistent.
     */
    public static class ListsBean {

        /**
         * Defaults to 0 when unset, which cannot be told apart from a real id of 0.
         */
        public int id;
        public int group_id;
        public String khname;
        public String mobile;
        public String beizhu;
        public String group_name;
        /**
         * Starts false; only setSelect or a direct assignment changes it.
         */
        public boolean select;

        public int getId() {
            return id;
        }

        public int getGroup_id() {
            return group_id;
        }

        public String getKhname() {
            return khname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public String getGroup_name() {
            return group_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public void setKhname(String khname) {
            this.khname = khname;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

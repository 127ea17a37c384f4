/*
 * Holds one page of ListsBean records with the paging ints total, current_page and total_page.
 * Each record keeps change and after as strings and state and nums as ints. No field is computed
 * from another, so after is not derived from change here.
 */
package com.renrobex.yunmagpie.entity;

import java.util.List;

public class ProtifDetailsEntity {

    /**
     * 0 when unset, which looks the same as an empty result.
     */
    public int total;
    public int current_page;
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

    /**
     * Static nested row type, so it can be created without an outer instance.
     */
    public static class ListsBean {

        public String createtime;
        /**
         * change and after are both strings, so any check that after equals an earlier value plus
         * change has to parse both first.
         */
        public String change;
        public String after;
        public String remarks;
        /**
         * state and nums default to 0 when absent, so a missing value reads as 0.
         */
        public int state;
        public int nums;

        public String getCreatetime() {
            return createtime;
        }

        public String getChange() {
            return change;
        }

        public String getAfter() {
            return after;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getState() {
            return state;
        }

        public int getNums() {
            return nums;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public void setAfter(String after) {
            this.after = after;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }
    }
}

/*
 * Holds one page of batch-send records. It keeps the record list together with total and
 * total_page counters, each exposed by plain getters and setters. Each record is a ListsBean that
 * carries a mobile number, an integer state, an optional failure reason and a select flag.
 */
package com.renrobex.yunmagpie.entity;

import java.util.List;

public class BatchSendEntity {

    /**
     * Stays null until a list is set, so callers must check for null before iterating.
     */
    public List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public int getTotal() {
        return total;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * These counters live beside lists but are set independently; nothing here keeps them
     * consistent with the size of lists.
     */
    public int total;
    public int total_page;

    /**
     * One record in the page; record_id is the integer key that tells records apart.
     */
    public static class ListsBean {

        public int is_new;
        public String mobile;
        public int record_id;
        public int state;
        public String fail_reason;
        /**
         * A local selection mark that getters and setters only store; a new record starts as
         * false.
         */
        public boolean select;

        public String getFail_reason() {
            return fail_reason;
        }

        public int getIs_new() {
            return is_new;
        }

        public String getMobile() {
            return mobile;
        }

        public int getRecord_id() {
            return record_id;
        }

        public int getState() {
            return state;
        }

        public boolean isSelect() {
            return select;
        }

        public void setFail_reason(String fail_reason) {
            this.fail_reason = fail_reason;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setRecord_id(int record_id) {
            this.record_id = record_id;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}

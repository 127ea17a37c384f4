/*
 * Holds the same paged structure as RechangeRecordEntity, with rows grouped by createdate, but
 * ListsBean and SubListsBean are static nested classes. Each can therefore be created with new and
 * held without any enclosing instance. No toString is overridden here, so printing an object gives
 * the default class name and hash code. The paging ints default to 0 and lists to null when not
 * set.
 */
package com.renrobex.yunmagpie.entity;

import java.util.List;

public class RechangeRecordEntity2 {

    public int current_page;
    public int total_page;
    public int total;
    // Records of this page
    public List<ListsBean> lists;

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the list of this instance.
     */
    public List<ListsBean> getLists() {
        return lists;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Replaces the list of this instance.
     */
    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * Static, so new RechangeRecordEntity2.ListsBean() works on its own; sub_lists stays null
     * until set.
     */
    public static class ListsBean {

        public String createdate;
        /**
         * Each row repeats a createdate of its own, and this class does not check it against the
         * group's createdate.
         */
        public List<SubListsBean> sub_lists;

        public String getCreatedate() {
            return createdate;
        }

        public List<SubListsBean> getSub_lists() {
            return sub_lists;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public void setSub_lists(List<SubListsBean> sub_lists) {
            this.sub_lists = sub_lists;
        }

        /**
         * Has the same seven fields as RechangeRecordContentEntiy but no getItemType, so it cannot
         * be passed where a MultiItemEntity is required.
         */
        public static class SubListsBean {

            /**
             * An int that defaults to 0 when unset, while real_amount stays a string and needs
             * parsing for any arithmetic.
             */
            public int order_id;
            public String real_amount;
            public int nums;
            public int state;
            public String createtime;
            public String explain;
            public String createdate;

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public int getOrder_id() {
                return order_id;
            }

            public String getReal_amount() {
                return real_amount;
            }

            public int getNums() {
                return nums;
            }

            public int getState() {
                return state;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getExplain() {
                return explain;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setReal_amount(String real_amount) {
                this.real_amount = real_amount;
            }

            public void setNums(int nums) {
                this.nums = nums;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }
        }
    }
}

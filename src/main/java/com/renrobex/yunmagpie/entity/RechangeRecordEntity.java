/*
 * Holds one page of records grouped by createdate: the outer object keeps the paging ints and a
 * list of ListsBean groups, and each group holds SubListsBean rows. Both nested classes are inner
 * (non-static) classes, so every instance is tied to an enclosing instance. A ListsBean must be
 * built as outer.new ListsBean(), and a SubListsBean is built through a ListsBean the same way.
 * toString is overridden for the outer object and for rows, but ListsBean has no override.
 */
package com.renrobex.yunmagpie.entity;

import java.util.List;

public class RechangeRecordEntity {

    public int current_page;
    public int total_page;
    public int total;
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

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * Concatenating lists calls each element's toString; ListsBean does not override it, so each
     * group prints as its class name and hash code, and a null list prints as lists=null.
     */
    @Override
    public String toString() {
        return "RechangeRecordEntity{" +
                "current_page=" + current_page +
                ", total_page=" + total_page +
                ", total=" + total +
                ", lists=" + lists +
                '}';
    }

    /**
     * Non-static inner class: creating one needs an existing RechangeRecordEntity, for example
     * entity.new ListsBean(), and the instance keeps a hidden reference to that entity.
     */
    public class ListsBean {

        public String createdate;
        /**
         * Null until set; each row inside carries its own createdate, and nothing here keeps it
         * equal to the group's.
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
         * Also non-static, so it needs an enclosing ListsBean instance; RechangeRecordEntity2 has
         * the same fields in static form.
         */
        public class SubListsBean {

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

            /**
             * String fields are wrapped in single quotes and ints are not. With order_id 5,
             * real_amount "10.00" and explain null, the text begins SubListsBean{order_id=5,
             * real_amount='10.00' and later shows explain='null'.
             */
            @Override
            public String toString() {
                return "SubListsBean{" +
                        "order_id=" + order_id +
                        ", real_amount='" + real_amount + '\'' +
                        ", nums=" + nums +
                        ", state=" + state +
                        ", createtime='" + createtime + '\'' +
                        ", explain='" + explain + '\'' +
                        ", createdate='" + createdate + '\'' +
                        '}';
            }
        }
    }
}

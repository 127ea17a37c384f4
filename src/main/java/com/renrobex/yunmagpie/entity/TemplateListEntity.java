/*
 * Holds one page of list entries together with paging counters. Both the outer class and ListsBean
 * implement Serializable, so the whole page can be written with Java serialization, which also
 * requires the List instance itself to be serializable. Each ListsBean is a flat record of ids,
 * counts, text and state codes.
 */
package com.renrobex.yunmagpie.entity;

import java.io.Serializable;
import java.util.List;

public class TemplateListEntity implements Serializable {

    public int total;
    public int total_page;
    /**
     * Null until set. A null list serializes and restores as null.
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

    public static class ListsBean implements Serializable {

        /**
         * muban_id and sign_id are ints, so an absent value reads 0 rather than null.
         */
        public int muban_id;
        public String content;
        /**
         * is_top and state are int codes with no constants defined here.
         */
        public int is_top;
        public String name;
        public int state;
        /**
         * jf_nums and zi_nums are separate int counts. Nothing here recomputes zi_nums from
         * content, so changing content leaves it stale until it is set again.
         */
        public int jf_nums;
        public int zi_nums;
        public String sign_name;
        public int sign_id;
        /**
         * Text kept as given; null when absent.
         */
        public String refuse_msg;

        public String getContent() {
            return content;
        }

        public int getIs_top() {
            return is_top;
        }

        public int getJf_nums() {
            return jf_nums;
        }

        public int getMuban_id() {
            return muban_id;
        }

        public String getName() {
            return name;
        }

        public String getRefuse_msg() {
            return refuse_msg;
        }

        public int getSign_id() {
            return sign_id;
        }

        public String getSign_name() {
            return sign_name;
        }

        public int getState() {
            return state;
        }

        public int getZi_nums() {
            return zi_nums;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public void setJf_nums(int jf_nums) {
            this.jf_nums = jf_nums;
        }

        public void setMuban_id(int muban_id) {
            this.muban_id = muban_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRefuse_msg(String refuse_msg) {
            this.refuse_msg = refuse_msg;
        }

        public void setSign_id(int sign_id) {
            this.sign_id = sign_id;
        }

        public void setSign_name(String sign_name) {
            this.sign_name = sign_name;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setZi_nums(int zi_nums) {
            this.zi_nums = zi_nums;
        }
    }
}

/*
 * Holds one page of list results: three paging counters and a list of ListsBean rows, each row a
 * flat set of text and int fields. All fields are public, so a setter is not the only way a value
 * can change.
 */
package com.renrobex.yunmagpie.entity;

import java.util.List;

public class ReplyListEntity {
    /**
     * The three paging counters are stored exactly as given. Nothing here relates total,
     * total_page and current_page to each other, so callers make any next-page test themselves,
     * for example by comparing current_page with total_page.
     */
    public int total;
    public int total_page;
    public int current_page;
    /**
     * Null until set. An unset int field reads 0, so a 0 cannot be told apart from a missing
     * value.
     */
    public List<ListsBean> lists;

    public int getCurrent_page() {
        return current_page;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public int getTotal() {
        return total;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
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

    public static class ListsBean {
        public String mobile;
        public String js_name;
        /**
         * type and state are plain ints with no named constants here, so the meaning of each value
         * lives in the code that reads them.
         */
        public int type;
        public String replytime;
        public int state;
        public String czr;
        /**
         * record_id is an int both here and in UserReplyDetailsEntity, so the two can be compared
         * directly with no conversion.
         */
        public int record_id;
        public String content;

        public String getContent() {
            return content;
        }

        public String getCzr() {
            return czr;
        }

        public String getJs_name() {
            return js_name;
        }

        public String getMobile() {
            return mobile;
        }

        public int getRecord_id() {
            return record_id;
        }

        public String getReplytime() {
            return replytime;
        }

        public int getState() {
            return state;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCzr(String czr) {
            this.czr = czr;
        }

        public void setJs_name(String js_name) {
            this.js_name = js_name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setRecord_id(int record_id) {
            this.record_id = record_id;
        }

        public void setReplytime(String replytime) {
            this.replytime = replytime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

/*
 * Describes one record's message history. record_id, mobile and type identify the record, and
 * lists holds its messages, each with content, a sendtime string, a to_us int and a state int.
 */
package com.renrobex.yunmagpie.entity;

import java.util.List;

public class UserReplyDetailsEntity {

    public int record_id;
    public String mobile;
    public int type;
    /**
     * Null until set. Entries keep the order of the list given, with no sorting by sendtime here.
     */
    public List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public String getMobile() {
        return mobile;
    }

    public int getRecord_id() {
        return record_id;
    }

    public int getType() {
        return type;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class ListsBean {

        public String content;
        /**
         * sendtime is a string, so ordering by it compares text. That matches time order only when
         * every value shares one fixed-width format.
         */
        public String sendtime;
        public int to_us;
        public int state;

        public String getContent() {
            return content;
        }

        public String getSendtime() {
            return sendtime;
        }

        public int getState() {
            return state;
        }

        public int getTo_us() {
            return to_us;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTo_us(int to_us) {
            this.to_us = to_us;
        }
    }
}

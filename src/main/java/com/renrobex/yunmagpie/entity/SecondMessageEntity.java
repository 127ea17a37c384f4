/*
 * Holder for a message list: lists carries each message as a ListsBean with title, content and
 * createtime strings in public fields read through plain getters.
 */
package com.renrobex.yunmagpie.entity;

import java.util.List;

/**
 * Messages of one category (msg/xqlists).
 */
public class SecondMessageEntity {

    /**
     * Null until assigned; getLists returns this same list object.
     */
    public List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * One message: title, content and creation time.
     */
    public static class ListsBean {

        public String title;
        public String content;
        public String createtime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}

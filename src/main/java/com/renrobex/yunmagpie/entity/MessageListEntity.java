/*
 * Holds a message summary: an overall count in all_nums and a list of ListsBean rows, each with
 * its own counters and type codes. The class only stores values, and all_nums is not computed from
 * the rows, so it can differ from lists.size() or from the sum of unread_nums.
 */
package com.renrobex.yunmagpie.entity;

import java.util.List;

public class MessageListEntity {

    /**
     * Stays 0 when unset, which reads the same as a real count of zero.
     */
    public int all_nums;
    /**
     * Null until set; the getter and setter pass the list reference through without copying.
     */
    public List<ListsBean> lists;

    public int getAll_nums() {
        return all_nums;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setAll_nums(int all_nums) {
        this.all_nums = all_nums;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * One message row; msg_type, mb_type and cz_state are plain ints whose meaning is left to
     * callers, and each is 0 when absent.
     */
    public static class ListsBean {

        public int msg_type;
        public String title;
        public String createtime;
        public String msg_name;
        public int mb_type;
        public int cz_state;
        public int unread_nums;

        public int getMsg_type() {
            return msg_type;
        }

        public String getTitle() {
            return title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getMsg_name() {
            return msg_name;
        }

        public int getMb_type() {
            return mb_type;
        }

        public int getCz_state() {
            return cz_state;
        }

        public int getUnread_nums() {
            return unread_nums;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setMsg_name(String msg_name) {
            this.msg_name = msg_name;
        }

        public void setMb_type(int mb_type) {
            this.mb_type = mb_type;
        }

        public void setCz_state(int cz_state) {
            this.cz_state = cz_state;
        }

        public void setUnread_nums(int unread_nums) {
            this.unread_nums = unread_nums;
        }
    }
}

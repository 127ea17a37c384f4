/*
 * Holds a paged set of send records on three levels. The outer class carries five summary
 * counters, the paging counters and a list of ListsBean groups. Each group carries pici, czr and
 * createtime plus a sub_lists of SubListsBean rows. The group and row fields line up with
 * SendRecordTitle and SendRecordListContent, so a group can be copied field by field into a title,
 * with its rows becoming sub items.
 */
package com.renrobex.yunmagpie.entity;

import java.util.List;

public class SendRecordEntity {

    /**
     * The five counters are independent ints stored as given. Nothing here keeps all_nums equal to
     * any sum of the others, so a display must show each as reported.
     */
    public int all_nums;
    public int send_nums;
    public int fail_nums;
    public int reply_nums;
    public int receive_nums;
    /**
     * Paging counters; an absent value reads 0.
     */
    public int total_page;
    public int total;
    /**
     * Null until set. Each entry is one group carrying its own nested rows.
     */
    public List<ListsBean> lists;

    public int getAll_nums() {
        return all_nums;
    }

    public int getFail_nums() {
        return fail_nums;
    }

    public int getReceive_nums() {
        return receive_nums;
    }

    public int getReply_nums() {
        return reply_nums;
    }

    public int getSend_nums() {
        return send_nums;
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

    public void setAll_nums(int all_nums) {
        this.all_nums = all_nums;
    }

    public void setFail_nums(int fail_nums) {
        this.fail_nums = fail_nums;
    }

    public void setReceive_nums(int receive_nums) {
        this.receive_nums = receive_nums;
    }

    public void setReply_nums(int reply_nums) {
        this.reply_nums = reply_nums;
    }

    public void setSend_nums(int send_nums) {
        this.send_nums = send_nums;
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

    public static class ListsBean {
        public String pici;
        public String czr;
        public String createtime;
        /**
         * The group's rows. This list can be null even when the outer list is not, so nested loops
         * must check both levels.
         */
        public List<SubListsBean> sub_lists;

        public String getCreatetime() {
            return createtime;
        }

        public String getCzr() {
            return czr;
        }

        public String getPici() {
            return pici;
        }

        public List<SubListsBean> getSub_lists() {
            return sub_lists;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setCzr(String czr) {
            this.czr = czr;
        }

        public void setPici(String pici) {
            this.pici = pici;
        }

        public void setSub_lists(List<SubListsBean> sub_lists) {
            this.sub_lists = sub_lists;
        }

        /**
         * Row type. Its pici field lets a row be matched to its group by value as well as by
         * nesting.
         */
        public static class SubListsBean {
            public int record_id;
            public String serial_num;
            /**
             * tzfs, mb_type, qh_state, sms_state and state are separate int codes with no
             * constants defined here, and each reads 0 when unset.
             */
            public int tzfs;
            public int mb_type;
            public String content;
            public String mobile;
            public String pici;
            public int qh_state;
            public int sms_state;
            public int state;
            /**
             * Text kept as given; null when absent.
             */
            public String fail_reason;
            /**
             * Starts false on every new row and is the only field read through an is-prefixed
             * getter. A freshly built list therefore has no row marked.
             */
            public boolean select;

            public String getContent() {
                return content;
            }

            public String getFail_reason() {
                return fail_reason;
            }

            public int getMb_type() {
                return mb_type;
            }

            public String getMobile() {
                return mobile;
            }

            public String getPici() {
                return pici;
            }

            public int getQh_state() {
                return qh_state;
            }

            public int getRecord_id() {
                return record_id;
            }

            public String getSerial_num() {
                return serial_num;
            }

            public int getSms_state() {
                return sms_state;
            }

            public int getState() {
                return state;
            }

            public int getTzfs() {
                return tzfs;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setFail_reason(String fail_reason) {
                this.fail_reason = fail_reason;
            }

            public void setMb_type(int mb_type) {
                this.mb_type = mb_type;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setPici(String pici) {
                this.pici = pici;
            }

            public void setQh_state(int qh_state) {
                this.qh_state = qh_state;
            }

            public void setRecord_id(int record_id) {
                this.record_id = record_id;
            }

            public void setSerial_num(String serial_num) {
                this.serial_num = serial_num;
            }

            public void setSms_state(int sms_state) {
                this.sms_state = sms_state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setTzfs(int tzfs) {
                this.tzfs = tzfs;
            }

            /**
             * Beans-style boolean getter. Together with setSelect, this pair lets a list track
             * which rows are marked.
             */
            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}

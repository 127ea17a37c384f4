/*
 * Holds one page of the draft list, with current_page, total and total_page counters beside the
 * lists of summary rows. Each ListsBean row carries the operator czr, the template name and
 * content, mb_type as a String, send_nums, tzfs, updatetime and pici, through plain accessors. The
 * counters and the list are set separately, so nothing keeps current_page within total_page or the
 * list size in line with total.
 */
package com.renrobex.yunmagpie.entity;

import java.util.List;

public class CaoGaoEntity {

    public int current_page;
    public int total;
    public int total_page;
    /**
     * Null until set; callers reading an unset page must handle a null list rather than an empty
     * one.
     */
    public List<CaoGaoEntity.ListsBean> lists;

    public int getCurrent_page() {
        return current_page;
    }

    public List<CaoGaoEntity.ListsBean> getLists() {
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

    public void setLists(List<CaoGaoEntity.ListsBean> lists) {
        this.lists = lists;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * A summary row for one draft; pici is the value that CaoGaoDetailsEntity also carries, so it
     * can link a row to its detail.
     */
    public static class ListsBean {

        public String czr;
        public String mb_content;
        public String mb_name;
        /**
         * A String here, unlike the int mb_type in CaoGaoDetailsEntity, so comparing the two needs
         * a conversion.
         */
        public String mb_type;
        public int send_nums;
        public int tzfs;
        /**
         * Kept as the raw string with no date parsing, so any formatting is up to the caller.
         */
        public String updatetime;
        public String pici;

        public String getCzr() {
            return czr;
        }

        public String getMb_content() {
            return mb_content;
        }

        public String getMb_name() {
            return mb_name;
        }

        public String getMb_type() {
            return mb_type;
        }

        public String getPici() {
            return pici;
        }

        public int getSend_nums() {
            return send_nums;
        }

        public int getTzfs() {
            return tzfs;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setCzr(String czr) {
            this.czr = czr;
        }

        public void setMb_content(String mb_content) {
            this.mb_content = mb_content;
        }

        public void setMb_name(String mb_name) {
            this.mb_name = mb_name;
        }

        public void setMb_type(String mb_type) {
            this.mb_type = mb_type;
        }

        public void setPici(String pici) {
            this.pici = pici;
        }

        public void setSend_nums(int send_nums) {
            this.send_nums = send_nums;
        }

        public void setTzfs(int tzfs) {
            this.tzfs = tzfs;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }
    }
}

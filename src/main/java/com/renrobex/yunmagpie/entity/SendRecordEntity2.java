/*
 * Holds a paged list of rows keyed by pici, flatter than SendRecordEntity. Each ListsBean carries
 * two int counts and four text fields, with no nested rows.
 */
package com.renrobex.yunmagpie.entity;

import java.util.List;

public class SendRecordEntity2 {

    /**
     * Paging counters, stored as given; each reads 0 when absent.
     */
    public int total_page;
    public int total;
    /**
     * Null until set, so callers check before iterating.
     */
    public List<SendRecordEntity2.ListsBean> lists;

    public int getTotal_page() {
        return total_page;
    }

    public int getTotal() {
        return total;
    }

    public List< SendRecordEntity2.ListsBean> getLists() {
        return lists;
    }


    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setLists(List< SendRecordEntity2.ListsBean> lists) {
        this.lists = lists;
    }

    public static class ListsBean {
        public String pici;
        /**
         * send_nums and mb_jf_nums are separate ints, and nothing here enforces any relation
         * between them.
         */
        public int send_nums;
        public int mb_jf_nums;
        public String mb_name;
        public String createtime;
        /**
         * Text kept whole; any length count or trimming of mb_content is left to callers.
         */
        public String mb_content;


        public String getCreatetime() {
            return createtime;
        }

        public String getMb_content() {
            return mb_content;
        }

        public int getMb_jf_nums() {
            return mb_jf_nums;
        }

        public String getMb_name() {
            return mb_name;
        }

        public String getPici() {
            return pici;
        }

        public int getSend_nums() {
            return send_nums;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setMb_content(String mb_content) {
            this.mb_content = mb_content;
        }

        public void setMb_jf_nums(int mb_jf_nums) {
            this.mb_jf_nums = mb_jf_nums;
        }

        public void setMb_name(String mb_name) {
            this.mb_name = mb_name;
        }

        public void setPici(String pici) {
            this.pici = pici;
        }

        public void setSend_nums(int send_nums) {
            this.send_nums = send_nums;
        }
    }
}

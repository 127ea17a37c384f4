/*
 * Stores one record row with the same seven fields as the SubListsBean in RechangeRecordEntity2,
 * and marks it as item type 1 for BaseRecyclerViewAdapterHelper multi-type lists. No constructor
 * or conversion from SubListsBean is provided here, so copying between them is up to the caller.
 */
package com.renrobex.yunmagpie.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RechangeRecordContentEntiy implements MultiItemEntity {

    public int order_id;
    public String real_amount;
    public int nums;
    public int state;
    public String createtime;
    public String explain;
    /**
     * Sits beside createtime; nothing here derives one from the other.
     */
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
     * Always 1; an adapter that mixes rows needs other row kinds to return a different value to
     * tell them apart.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}

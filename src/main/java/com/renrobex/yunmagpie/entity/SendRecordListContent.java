/*
 * Serves as a child row beneath SendRecordTitle in an expandable BaseQuickAdapter list.
 * getItemType returns 1, the same type RechangeRecoredListEntity.DataBean uses, against 0 for the
 * header. It mirrors a subset of SendRecordEntity's SubListsBean (record_id, content, mobile,
 * pici, state and fail_reason) plus the select flag.
 */
package com.renrobex.yunmagpie.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SendRecordListContent implements MultiItemEntity {

    public int record_id;
    public String content;
    public String mobile;
    public String pici;
    public int state;
    public String fail_reason;
    /**
     * Starts false on each new row; only setSelect or direct field access changes it.
     */
    public boolean select;

    public String getContent() {
        return content;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPici() {
        return pici;
    }

    public int getRecord_id() {
        return record_id;
    }

    public int getState() {
        return state;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPici(String pici) {
        this.pici = pici;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}

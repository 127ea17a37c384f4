/*
 * Acts as the header row of an expandable list whose children are SendRecordListContent rows, held
 * in the sub-item list inherited from AbstractExpandableItem. getItemType returns 0, which picks
 * the header layout, and getLevel returns 0, which places the row at the top level. Its three text
 * fields match SendRecordEntity.ListsBean.
 */
package com.renrobex.yunmagpie.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SendRecordTitle extends AbstractExpandableItem<SendRecordListContent> implements MultiItemEntity {

    public String pici;
    public String czr;
    public String createtime;

    public String getCreatetime() {
        return createtime;
    }

    public String getCzr() {
        return czr;
    }

    public String getPici() {
        return pici;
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

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}

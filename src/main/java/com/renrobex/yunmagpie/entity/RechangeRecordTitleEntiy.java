package com.renrobex.yunmagpie.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Date header row of the recharge record list (item type 0, level 0), holding that date's orders.
 */
public class RechangeRecordTitleEntiy extends AbstractExpandableItem<RechangeRecordContentEntiy> implements MultiItemEntity {

    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

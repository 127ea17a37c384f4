/*
 * Heads one group of friends in an expandable multi-type list: it holds the group name, inherits
 * the list of ChildLevel rows under it, and reports item type 0 at level 0.
 */
package com.renrobex.yunmagpie.entity.dao;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GroupLevel extends AbstractExpandableItem<ChildLevel> implements MultiItemEntity {
    //分组好友
    //好友分组
    public String friendGroup;

    public GroupLevel(String friendGroup) {
        this.friendGroup = friendGroup;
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

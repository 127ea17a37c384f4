/*
 * Groups a title and an int imas with a list of HomeItemEntity entries, and implements
 * MultiItemEntity so a multi-type adapter from com.chad.library can choose a layout by item type.
 */
package com.renrobex.yunmagpie.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeTitleEntity implements MultiItemEntity {

    public List<HomeItemEntity> item;
    public String title;
    public int imas;

    public int getImas() {
        return imas;
    }

    public List<HomeItemEntity> getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }

    public void setImas(int imas) {
        this.imas = imas;
    }

    public void setItem(List<HomeItemEntity> item) {
        this.item = item;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        // Every instance reports type 1 whatever its contents.
        return 1;
    }
}

package com.renrobex.yunmagpie.entity.home;

/**
 * A choice chip (notice method or goods number mode): its label, whether it is picked, and its code.
 */
public class FilterNoticeEntity {

    public String title;
    public boolean select;
    public int type;

    public FilterNoticeEntity(String title, boolean select, int type) {
        this.title = title;
        this.select = select;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public int getType() {
        return type;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

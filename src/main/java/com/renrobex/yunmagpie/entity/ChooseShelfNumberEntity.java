package com.renrobex.yunmagpie.entity;

/**
 * A shelf number choice ("无", "1-" … "Z-") and whether it is picked.
 */
public class ChooseShelfNumberEntity {

    public String title;
    public boolean select;

    public ChooseShelfNumberEntity(String title, boolean select) {
        this.title = title;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

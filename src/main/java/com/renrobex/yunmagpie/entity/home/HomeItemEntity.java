/*
 * Plain holder pairing an int imas with a title string, filled either through the no-argument
 * constructor and setters or directly through the two-argument constructor.
 */
package com.renrobex.yunmagpie.entity.home;

public class HomeItemEntity {
    public int imas;
    public String title;

    public HomeItemEntity() {
    }

    public int getImas() {
        return imas;
    }

    public String getTitle() {
        return title;
    }

    public void setImas(int imas) {
        this.imas = imas;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public HomeItemEntity(int imas, String title) {
        this.imas = imas;
        this.title = title;
    }
}

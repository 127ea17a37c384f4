/*
 * Groups a title with a list of HomeNewSecondTitleEntity entries; no constructor is declared, so
 * both fields start null until set, and callers of getSecondTitleEntities must handle null.
 */
package com.renrobex.yunmagpie.entity.home;

import java.util.List;

public class HomeNewTitleEntity {
    public String title;
    public List<HomeNewSecondTitleEntity> secondTitleEntities;

    public List<HomeNewSecondTitleEntity> getSecondTitleEntities() {
        return secondTitleEntities;
    }

    public String getTitle() {
        return title;
    }

    public void setSecondTitleEntities(List<HomeNewSecondTitleEntity> secondTitleEntities) {
        this.secondTitleEntities = secondTitleEntities;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

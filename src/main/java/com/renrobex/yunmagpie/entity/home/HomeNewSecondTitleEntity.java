/*
 * Pairs content text with an int ims, both set through the constructor; only getters exist, though
 * both fields are public.
 */
package com.renrobex.yunmagpie.entity.home;

public class HomeNewSecondTitleEntity {
    public String content;
    public int ims;

    public HomeNewSecondTitleEntity(String content, int ims) {
        this.content = content;
        this.ims = ims;
    }

    public String getContent() {
        return content;
    }

    public int getIms() {
        return ims;
    }
}

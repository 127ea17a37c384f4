package com.renrobex.yunmagpie.entity;

/**
 * Event carrying the path of the avatar photo just picked.
 */
public class UpdateHeadEntity {

    public String path;

    public UpdateHeadEntity(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

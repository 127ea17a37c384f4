/*
 * Plain holder pairing a group's display name with its id, both set by the constructor and read
 * through getters.
 */
package com.renrobex.yunmagpie.entity;

/**
 * A group: its name and id.
 */
public class GourpEntity {

    public String name;
    public String id;

    public GourpEntity(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}

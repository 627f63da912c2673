package com.calverex.smart.pushcenter.bean;

import java.io.Serializable;

/**
 * The home (group) a device belongs to, as the cloud answers it for a pushed device.
 */
public class GroupBean implements Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

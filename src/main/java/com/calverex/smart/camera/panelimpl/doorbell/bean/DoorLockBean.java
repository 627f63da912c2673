package com.calverex.smart.camera.panelimpl.doorbell.bean;

/** A door lock bound to (or bindable to) a doorbell, as the lock list calls answer it. */
public class DoorLockBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.calverex.smart.ipc.panel.api.doorbell.bean;

/**
 * One quick-reply voice a doorbell can play to the visitor: the cloud's audio id and the name the
 * user gave it.
 */
public class AudioBean {
    private long id;
    private String name;

    public AudioBean() {
    }

    public AudioBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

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

    @Override
    public String toString() {
        return "AudioBean{id=" + id + ", name='" + name + "'}";
    }
}

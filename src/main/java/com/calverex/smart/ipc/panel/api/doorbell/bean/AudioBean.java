package com.calverex.smart.ipc.panel.api.doorbell.bean;

/** A recorded reply the doorbell panel can play to a visitor: its id in the audio library and its name. */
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
        return "AudioBean{id=" + id + ", name=" + name + '}';
    }
}

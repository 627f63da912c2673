package com.calverex.smart.ipc.station.bean;

/**
 * The latest cover picture the cloud keeps for a camera: its address, when it was taken
 * (seconds) and the key it is encrypted with.
 */
public class SubDeviceCoverBean {
    private String devId;
    private long time;
    private String picUrl;
    private Encryption encryption;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /** Never null: a picture without a key reads an empty key. */
    public Encryption getEncryption() {
        if (encryption == null) {
            encryption = new Encryption();
        }
        return encryption;
    }

    public void setEncryption(Encryption encryption) {
        this.encryption = encryption;
    }

    public static class Encryption {
        private String key = "";

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}

package com.calverex.smart.ipc.recognition.bean;

import java.io.Serializable;

/**
 * One picture of a recognised face: the encrypted snapshot (path) and its face crop (facePath),
 * both decrypted with encryption, the camera (devName) and when it was taken (createTime, in
 * seconds). isSelect is the screen's selection mark.
 */
public class FaceRecordAllBean implements Serializable {
    private String id;
    private String path;
    private String facePath;
    private String encryption;
    private String devId;
    private String devName;
    private long createTime;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFacePath() {
        return facePath;
    }

    public void setFacePath(String facePath) {
        this.facePath = facePath;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

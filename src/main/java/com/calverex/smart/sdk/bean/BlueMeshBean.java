package com.calverex.smart.sdk.bean;

import java.io.Serializable;

/** A Bluetooth mesh network of a home: its id and name and the keys its devices join it with. */
public class BlueMeshBean implements Serializable {
    private String meshId;
    private String name;
    private String code;
    private String password;
    private String key;
    private String localKey;
    private String pv;

    public String getMeshId() {
        return meshId;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLocalKey() {
        return localKey;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{meshId='" + meshId + "', name='" + name + "'}";
    }
}

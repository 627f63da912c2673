package com.calverex.smart.android.camera.sdk.bean;

/**
 * A pan/tilt camera's saved (memory) point: its id, name, the camera's picture of that view and
 * the picture's encryption (a fastjson object holding "key", or null for a plain picture).
 */
public class CollectionPointBean {
    private String id;
    private String devId;
    private String mpId;
    private String name;
    private String pic;
    private Object encryption;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getMpId() { return mpId; }
    public void setMpId(String mpId) { this.mpId = mpId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public Object getEncryption() { return encryption; }
    public void setEncryption(Object encryption) { this.encryption = encryption; }
}

package com.calverex.smart.businessinject.api.bean;

/** A space below a home (a room) that a device or group sits in. */
public class SubSpaceBean implements java.io.Serializable {
    private long spaceId;
    private String spaceName;
    /** The SDK's own bean of the space (a home SDK RoomBean for a room). */
    private transient Object original;

    public SubSpaceBean() {
    }

    public SubSpaceBean(long spaceId, String spaceName) {
        this.spaceId = spaceId;
        this.spaceName = spaceName;
    }

    public long getSpaceId() { return spaceId; }
    public void setSpaceId(long spaceId) { this.spaceId = spaceId; }

    public String getSpaceName() { return spaceName; }
    public void setSpaceName(String spaceName) { this.spaceName = spaceName; }

    public Object getOriginal() { return original; }
    public void setOriginal(Object original) { this.original = original; }
}

package com.calverex.smart.sdk.bean;

/** A group of devices of one product that is controlled as one. */
public class GroupBean implements java.io.Serializable {
    private long id;
    private String name;
    private String iconUrl;
    private String productId;
    private long homeId;
    private long roomId;
    /** When the group was made (ms). */
    private long time;
    private String meshId;
    private int type;
    private int displayOrder;
    private boolean share;
    private java.util.List<String> devIds;
    /** How many devices the group holds, as the cloud counts them. */
    private java.util.List<DeviceBean> deviceBeans;
    private java.util.Map<String, Object> dps;
    private ProductBean productBean;
    private String category;
    /** The group's id inside its mesh. */
    private String localId;
    /** A standard group: its members are controlled by the standard group data points. */
    private boolean isStandard;
    /** How the members are reached: 0 Wi-Fi, 1 classic mesh, 3 SIG mesh, 4 beacon, 6 Thread, 7 beacon v2. */
    private int groupType;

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getMeshId() {
        return meshId;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public java.util.List<String> getDevIds() {
        return devIds;
    }

    public void setDevIds(java.util.List<String> devIds) {
        this.devIds = devIds;
    }

    /** How many devices the group holds. */
    public int getDeviceNum() {
        return devIds == null ? 0 : devIds.size();
    }

    /** A group is online while any of its devices is. */
    public Boolean getIsOnline() {
        if (deviceBeans == null) {
            return Boolean.FALSE;
        }
        for (DeviceBean deviceBean : deviceBeans) {
            if (Boolean.TRUE.equals(deviceBean.getIsOnline())) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    public java.util.List<DeviceBean> getDeviceBeans() {
        return deviceBeans;
    }

    public void setDeviceBeans(java.util.List<DeviceBean> deviceBeans) {
        this.deviceBeans = deviceBeans;
    }

    public java.util.Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(java.util.Map<String, Object> dps) {
        this.dps = dps;
    }

    public ProductBean getProductBean() {
        return productBean;
    }

    public void setProductBean(ProductBean productBean) {
        this.productBean = productBean;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }



    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isStandard() {
        return isStandard;
    }

    public void setIsStandard(boolean isStandard) {
        this.isStandard = isStandard;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /** A group of beacon devices (group type 4, or 7 for beacon v2). */
    public boolean isBeaconGroup() {
        return groupType == 4 || groupType == 7;
    }

    /** Names given to the group's data points, by dp id. */
    private java.util.Map<String, String> dpName;
    private String productVer;
    private String localKey;
    /** The protocol version the group's devices speak. */
    private String pv;

    public java.util.Map<String, String> getDpName() { return dpName; }
    public void setDpName(java.util.Map<String, String> dpName) { this.dpName = dpName; }
    public String getProductVer() { return productVer; }
    public void setProductVer(String productVer) { this.productVer = productVer; }
    public String getLocalKey() { return localKey; }
    public void setLocalKey(String localKey) { this.localKey = localKey; }
    public String getPv() { return pv; }
    public void setPv(String pv) { this.pv = pv; }
}

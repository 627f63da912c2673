package com.calverex.smart.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.calverex.smart.android.device.bean.SchemaBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A device as the cloud describes it: ids, name and icon, product, place in a home, online state
 * and its data points (dps: dp id -> value). Which radios it talks over comes from the product's
 * capability bits.
 */
public class DeviceBean implements java.io.Serializable {
    public static final int CAPABILITY_WIFI = 1;
    public static final int CAPABILITY_CABLE = 1 << 1;
    public static final int CAPABILITY_GPRS = 1 << 2;
    public static final int CAPABILITY_BLE = 1 << 10;
    public static final int CAPABILITY_BLE_MESH = 1 << 11;
    public static final int CAPABILITY_ZIGBEE = 1 << 12;
    public static final int CAPABILITY_INFRARED = 1 << 13;
    /** A gateway radio for sub-GHz sub-devices ("sub-pieces": sensors, remotes). */
    public static final int CAPABILITY_SUB_PIECES = 1 << 14;
    public static final int CAPABILITY_SIG_MESH = 1 << 15;
    public static final int CAPABILITY_BEACON = 1 << 16;
    public static final int CAPABILITY_MATTER = 1 << 17;
    /** A Thread radio (in a gateway: a Thread border router for Matter over Thread devices). */
    public static final int CAPABILITY_THREAD = 1 << 18;

    public String devId;
    private String verSw;
    public String name;
    public String iconUrl;
    private String productId;
    private ProductBean productBean;
    /** The product's standard (instruction-set) config: standard functions mapped onto its dps. */
    private ProductStandardConfig productStandardConfig;
    private String uuid;
    private String mac;
    private String localKey;
    private String nodeId;
    private String meshId;
    private String parentDevId;
    private String category;
    private String categoryCode;
    private String productVer;
    /** When the product's panel texts (i18n) last changed; it names their cached copy. */
    private long i18nTime;
    /** The extra schema settings of its data points, as JSON (a list of {id, inputType, ...}). */
    private String schemaExt;
    /** When each dp last reported (ms), by dp id. */
    private Map<String, Long> dpsTime = new java.util.HashMap<>();
    /** The dp id of the device's on/off switch, 0 when it has none. */
    private int switchDp;
    /** The dp ids a device card can work at once (quick operation), as the cloud gives them. */
    private String quickOpDps;
    private String timezoneId;
    private String communicationId;
    private com.calverex.smart.home.sdk.bean.DeviceBizPropBean deviceBizPropBean;
    private long homeId;
    private long roomId;
    private int displayOrder;
    /** The device's place in the home's device list (higher first). */
    private int homeDisplayOrder;
    /** Protocol attributes the cloud records for the device (for example 2: a gateway of a multi-gateway Zigbee network). */
    private long protocolAttribute;
    /** Attribute bits the cloud records for the device (for example 0x1000: left out of beacon groups). */
    private long attribute;
    /** Whether the device's own Wi-Fi is on (1) or off (0), for devices that can also go over Bluetooth. */
    private int wifiEnableState;
    /** Capability bits of the device itself (e.g. 0x1000: its network can be set up from the app). */
    private long devAttribute;
    /** A Matter device of another maker (paired over Matter, with no product of this platform behind it). */
    private boolean tripartiteMatter;
    /** Base attribute bits of the device's firmware (for example 0x400: it can check its network). */
    private long baseAttribute;
    /** The version of the device's gateway protocol (cadv), for Zigbee gateways. */
    private String cadv;
    /** The ways its firmware can be upgraded; null or empty when it can't be. */
    private java.util.List<Integer> otaUpgradeModes;
    /** How the device is reached for an upgrade (5: through the phone, as a Bluetooth device). */
    private int ability;
    /** It can take new firmware by itself (the upgrade page's automatic update switch). */
    private boolean supportAutoUpgrade;
    private long time;
    private Boolean isOnline = Boolean.FALSE;
    private Boolean isLocalOnline = Boolean.FALSE;
    private final Map<com.calverex.smart.interior.device.bean.CommunicationEnum, Boolean> communicationOnline = new java.util.EnumMap<>(com.calverex.smart.interior.device.bean.CommunicationEnum.class);
    private Boolean isShare = Boolean.FALSE;
    private boolean virtual;
    private Map<String, Object> dps = new HashMap<>();
    private Map<String, String> dpName = new HashMap<>();
    private Map<String, Object> meta = new HashMap<>();
    /** The device's abilities as the cloud lists them (a camera's "p2pType" among them). */
    private Map<String, Object> skills = new HashMap<>();
    /** How the device's panel is drawn (such as "RN" or "H5") and the panel's name. */
    private String uiType;
    private String uiName;

    public String getUiType() { return uiType; }
    public void setUiType(String uiType) { this.uiType = uiType; }
    public String getUiName() { return uiName; }
    public void setUiName(String uiName) { this.uiName = uiName; }
    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    /** The device's firmware (software) version. */
    public String getVerSw() { return verSw; }
    public void setVerSw(String verSw) { this.verSw = verSw; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public ProductBean getProductBean() { return productBean; }
    public void setProductBean(ProductBean productBean) { this.productBean = productBean; }
    public ProductStandardConfig getProductStandardConfig() { return productStandardConfig; }
    public void setProductStandardConfig(ProductStandardConfig productStandardConfig) { this.productStandardConfig = productStandardConfig; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getLocalKey() { return localKey; }
    public void setLocalKey(String localKey) { this.localKey = localKey; }
    public String getNodeId() { return nodeId; }
    public void setNodeId(String nodeId) { this.nodeId = nodeId; }
    public String getMeshId() { return meshId; }
    public void setMeshId(String meshId) { this.meshId = meshId; }
    public String getParentDevId() { return parentDevId; }
    public void setParentDevId(String parentDevId) { this.parentDevId = parentDevId; }
    /** The gateway (parent) a sub-device hangs on; null for a device of its own. */
    public String getParentId() { return parentDevId; }
    public String getCategory() { return category != null || productBean == null ? category : productBean.getCategory(); }
    public void setCategory(String category) { this.category = category; }
    /** The device's category code (e.g. "sb" for a watch or band), as its product gives it. */
    public String getDeviceCategory() { return getCategory(); }
    public String getCategoryCode() { return categoryCode; }
    public void setCategoryCode(String categoryCode) { this.categoryCode = categoryCode; }
    public Map<String, Long> getDpsTime() { return dpsTime; }
    public void setDpsTime(Map<String, Long> dpsTime) { this.dpsTime = dpsTime; }
    public String getSchemaExt() { return schemaExt; }
    public void setSchemaExt(String schemaExt) { this.schemaExt = schemaExt; }
    public int getSwitchDp() { return switchDp; }
    public void setSwitchDp(int switchDp) { this.switchDp = switchDp; }
    public String getQuickOpDps() { return quickOpDps; }
    public void setQuickOpDps(String quickOpDps) { this.quickOpDps = quickOpDps; }
    /** The product's data-point schema (JSON), null when the device has no product. */
    public String getSchema() { return productBean == null ? null : productBean.getSchema(); }
    public String getProductVer() { return productVer; }
    public long getI18nTime() { return i18nTime; }
    public void setI18nTime(long i18nTime) { this.i18nTime = i18nTime; }
    public void setProductVer(String productVer) { this.productVer = productVer; }
    public String getTimezoneId() { return timezoneId; }
    public void setTimezoneId(String timezoneId) { this.timezoneId = timezoneId; }
    public long getHomeId() { return homeId; }
    public void setHomeId(long homeId) { this.homeId = homeId; }
    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public int getDisplayOrder() { return displayOrder; }
    public void setDisplayOrder(int displayOrder) { this.displayOrder = displayOrder; }
    public int getHomeDisplayOrder() { return homeDisplayOrder; }
    public boolean isTripartiteMatter() { return tripartiteMatter; }
    public void setTripartiteMatter(boolean tripartiteMatter) { this.tripartiteMatter = tripartiteMatter; }
    public long getDevAttribute() { return devAttribute; }
    public void setDevAttribute(long devAttribute) { this.devAttribute = devAttribute; }
    /** What a gateway reported of itself on the local network (its ability bits), when it did. */
    private com.calverex.smart.android.hardware.bean.HgwBean hgwBean;
    public com.calverex.smart.android.hardware.bean.HgwBean getHgwBean() { return hgwBean; }
    public void setHgwBean(com.calverex.smart.android.hardware.bean.HgwBean hgwBean) { this.hgwBean = hgwBean; }
    /** A Matter device of this platform's own products (a third-party Matter device has no product here). */
    public boolean isThingMatter() { return isMatter() && productId != null && !productId.isEmpty(); }
    public int getWifiEnableState() { return wifiEnableState; }
    public void setWifiEnableState(int wifiEnableState) { this.wifiEnableState = wifiEnableState; }
    public long getAttribute() { return attribute; }
    public void setAttribute(long attribute) { this.attribute = attribute; }
    public long getProtocolAttribute() { return protocolAttribute; }
    public void setProtocolAttribute(long protocolAttribute) { this.protocolAttribute = protocolAttribute; }
    public void setHomeDisplayOrder(int homeDisplayOrder) { this.homeDisplayOrder = homeDisplayOrder; }
    public long getBaseAttribute() { return baseAttribute; }
    public void setBaseAttribute(long baseAttribute) { this.baseAttribute = baseAttribute; }
    public String getCadv() { return cadv; }
    public void setCadv(String cadv) { this.cadv = cadv; }
    public java.util.List<Integer> getOtaUpgradeModes() { return otaUpgradeModes; }
    public void setOtaUpgradeModes(java.util.List<Integer> otaUpgradeModes) { this.otaUpgradeModes = otaUpgradeModes; }
    public int getAbility() { return ability; }
    public void setAbility(int ability) { this.ability = ability; }
    public boolean isSupportAutoUpgrade() { return supportAutoUpgrade; }
    public void setSupportAutoUpgrade(boolean supportAutoUpgrade) { this.supportAutoUpgrade = supportAutoUpgrade; }
    /** Its product lets it join device groups. */
    public boolean isSupportGroup() { return productBean != null && productBean.isSupportSGroup(); }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public Boolean getIsOnline() { return isOnline; }
    public void setIsOnline(Boolean isOnline) { this.isOnline = isOnline; }
    public Boolean getIsLocalOnline() { return isLocalOnline; }

    /**
     * Whether the device is reachable through one channel: LAN follows the local online state,
     * MQTT the cloud's, and the Bluetooth channels what was last set for them.
     */
    public boolean getCommunicationOnline(com.calverex.smart.interior.device.bean.CommunicationEnum channel) {
        switch (channel) {
            case LAN:
                return Boolean.TRUE.equals(isLocalOnline);
            case MQTT:
                return Boolean.TRUE.equals(isOnline);
            default:
                return Boolean.TRUE.equals(communicationOnline.get(channel));
        }
    }

    public void setCommunicationOnline(com.calverex.smart.interior.device.bean.CommunicationEnum channel, boolean online) {
        switch (channel) {
            case LAN:
                isLocalOnline = online;
                break;
            case MQTT:
                isOnline = online;
                break;
            default:
                communicationOnline.put(channel, online);
                break;
        }
    }
    public void setIsLocalOnline(Boolean isLocalOnline) { this.isLocalOnline = isLocalOnline; }
    /** For Java callers; Kotlin reads the same flag as isShare (isShare()), so this one is hidden from it. */
    @kotlin.Deprecated(message = "read isShare", level = kotlin.DeprecationLevel.HIDDEN)
    public Boolean getIsShare() { return isShare; }
    public void setIsShare(Boolean isShare) { this.isShare = isShare; }
    public boolean isVirtual() { return virtual; }
    public void setVirtual(boolean virtual) { this.virtual = virtual; }
    /** The device the cloud talks through for this one (itself, or its gateway). */
    public String getCommunicationId() { return communicationId != null ? communicationId : devId; }
    public void setCommunicationId(String communicationId) { this.communicationId = communicationId; }
    public com.calverex.smart.home.sdk.bean.DeviceBizPropBean getDeviceBizPropBean() { return deviceBizPropBean; }
    public void setDeviceBizPropBean(com.calverex.smart.home.sdk.bean.DeviceBizPropBean bean) { this.deviceBizPropBean = bean; }
    /** A gateway's plug-and-play state for its Zigbee/Bluetooth sub-devices (2: on), as the cloud gives it. */
    private int zigBeeBleSubEnableStatus;
    public int getZigBeeBleSubEnableStatus() { return zigBeeBleSubEnableStatus; }
    public void setZigBeeBleSubEnableStatus(int status) { this.zigBeeBleSubEnableStatus = status; }
    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> dps) { this.dps = dps; }
    public Map<String, String> getDpName() { return dpName; }
    public void setDpName(Map<String, String> dpName) { this.dpName = dpName; }
    public Map<String, Object> getMeta() { return meta; }

    public Map<String, Object> getSkills() { return skills; }

    public void setSkills(Map<String, Object> skills) { this.skills = skills; }

    /** The product's data points by dp id, in schema order; empty when the product has no schema. */
    @JSONField(serialize = false)
    public Map<String, SchemaBean> getSchemaMap() {
        ProductBean.SchemaInfo schemaInfo = productBean == null ? null : productBean.getSchemaInfo();
        return schemaInfo == null ? new LinkedHashMap<>() : schemaInfo.getSchemaMap();
    }
    public void setMeta(Map<String, Object> meta) { this.meta = meta; }

    /** Online through the cloud or on the local network. */
    public boolean isCloudOnline() {
        return Boolean.TRUE.equals(isOnline);
    }

    public boolean isShare() {
        return Boolean.TRUE.equals(isShare);
    }

    private boolean has(int capability) {
        return productBean != null && (productBean.getCapability() & capability) != 0;
    }

    public boolean hasWifi() { return has(CAPABILITY_WIFI); }
    public boolean isWifiDevice() { return has(CAPABILITY_WIFI); }
    public boolean isBluetooth() { return has(CAPABILITY_BLE); }
    public boolean isSingleBle() { return has(CAPABILITY_BLE) && !has(CAPABILITY_WIFI) && !has(CAPABILITY_SIG_MESH) && !has(CAPABILITY_BLE_MESH); }
    public boolean isBleMesh() { return has(CAPABILITY_BLE_MESH); }
    public boolean isBlueMesh() { return has(CAPABILITY_BLE_MESH); }
    public boolean isBlueMeshWifi() { return has(CAPABILITY_BLE_MESH) && has(CAPABILITY_WIFI); }
    public boolean isBleMeshWifi() { return has(CAPABILITY_BLE_MESH) && has(CAPABILITY_WIFI); }
    public boolean isSigMesh() { return has(CAPABILITY_SIG_MESH); }
    public boolean isHasBleCommunication() { return has(CAPABILITY_BLE) || has(CAPABILITY_BLE_MESH) || has(CAPABILITY_SIG_MESH); }
    public boolean isSigMeshWifi() { return has(CAPABILITY_SIG_MESH) && has(CAPABILITY_WIFI); }
    public boolean isBeacon() { return has(CAPABILITY_BEACON); }
    public boolean isMatter() { return has(CAPABILITY_MATTER); }
    public boolean isInfraredWifi() { return has(CAPABILITY_INFRARED) && has(CAPABILITY_WIFI); }
    /** An infrared remote that hangs on an infrared hub (it has no radio of its own). */
    public boolean isInfraredSubDev() { return has(CAPABILITY_INFRARED) && parentDevId != null && !parentDevId.isEmpty(); }
    /** A Zigbee device that hangs on a gateway. */
    public boolean isZigBeeSubDev() { return has(CAPABILITY_ZIGBEE) && parentDevId != null && !parentDevId.isEmpty(); }
    /** A 433 MHz (sub-GHz) device that hangs on a gateway. */
    public boolean is433SubDev() { return has(CAPABILITY_SUB_PIECES) && parentDevId != null && !parentDevId.isEmpty(); }
    /** A Thread device that hangs on a border router. */
    public boolean isThreadSubDev() { return has(CAPABILITY_THREAD) && parentDevId != null && !parentDevId.isEmpty(); }
    /** A Wi-Fi gateway of 433 MHz (sub-GHz) sub-devices. */
    public boolean is433Wifi() { return has(CAPABILITY_SUB_PIECES) && has(CAPABILITY_WIFI); }
    public boolean isZigBeeWifi() { return has(CAPABILITY_ZIGBEE) && has(CAPABILITY_WIFI); }

    /** A gateway (on Wi-Fi or cable, on no gateway itself) that pairs sub-devices of the given radio. */
    private boolean isGatewayOf(int radio) {
        return has(radio) && (has(CAPABILITY_WIFI) || has(CAPABILITY_CABLE)) && (parentDevId == null || parentDevId.isEmpty());
    }

    public boolean hasConfigZigbee() { return isGatewayOf(CAPABILITY_ZIGBEE); }
    public boolean hasConfigSigMesh() { return isGatewayOf(CAPABILITY_SIG_MESH); }
    public boolean hasConfigSubpieces() { return isGatewayOf(CAPABILITY_SUB_PIECES); }
    public boolean hasConfigBeacon() { return isGatewayOf(CAPABILITY_BEACON); }
    /** A Thread border router: a gateway that Matter over Thread devices are paired through. */
    public boolean isThreadGwDev() { return isGatewayOf(CAPABILITY_THREAD); }

    /** How the device reaches the cloud (2: ThingLink, described by a thing model). */
    private int accessType;
    /** The thing model of a ThingLink device, once loaded. */
    private ThingSmartThingModel thingModel;
    /** The RN panel version this device's panel asks for, when a scene's panel info set one. */
    private String appRnVersion;
    public int getAccessType() { return accessType; }
    public void setAccessType(int accessType) { this.accessType = accessType; }
    public ThingSmartThingModel getThingModel() { return thingModel; }
    public void setThingModel(ThingSmartThingModel thingModel) { this.thingModel = thingModel; }
    public String getAppRnVersion() { return appRnVersion; }
    public void setAppRnVersion(String appRnVersion) { this.appRnVersion = appRnVersion; }
    @Override
    public String toString() {
        return "DeviceBean{devId=" + devId + ", name=" + name + ", online=" + isOnline + ", dps=" + dps + "}";
    }

    /** The protocol version the device speaks. */
    private String pv;
    /** The panel settings of the device's product. */
    private Map<String, Object> panelConfig;

    /** The base version the device reports. */
    private String bv;

    public String getBv() { return bv; }
    public void setBv(String bv) { this.bv = bv; }

    private UiInfo uiInfo() {
        return productBean == null ? null : productBean.getUiInfo();
    }

    /** The panel UI of the device's product (its id and version, e.g. "abc_1.0"). */
    public String getUi() { return uiInfo() == null ? null : uiInfo().getUi(); }
    public Map<String, Object> getUiConfig() { return uiInfo() == null ? null : uiInfo().getUiConfig(); }
    public String getUiPhase() { return uiInfo() == null ? null : uiInfo().getPhase(); }

    public String getPv() { return pv; }
    public void setPv(String pv) { this.pv = pv; }
    public Map<String, Object> getPanelConfig() { return panelConfig; }
    public void setPanelConfig(Map<String, Object> panelConfig) { this.panelConfig = panelConfig; }
}

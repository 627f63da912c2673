package com.calverex.smart.sdk.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.calverex.smart.android.device.bean.SchemaBean;

import java.util.LinkedHashMap;
import java.util.Map;

/** A product (kind of device): its id, category, data-point schema and capability bits. */
public class ProductBean implements java.io.Serializable {
    private String productId;
    private String name;
    private String category;
    private String categoryCode;
    private String icon;
    private String schema;
    private String productVer;
    private int capability;
    private long time;
    /** The product's devices can be put into a standard group. */
    private boolean supportSGroup;
    /** The product is an infrared gateway (it has remote-control sub-devices). */
    private boolean infrared;
    /** Its remote-control sub-devices are listed among the home's devices unless a setting hides them. */
    private boolean infraredSubDevDisplayInList;
    /** The panel UI the product's devices open. */
    private UiInfo uiInfo;

    public UiInfo getUiInfo() {
        return uiInfo;
    }

    public void setUiInfo(UiInfo uiInfo) {
        this.uiInfo = uiInfo;
    }

    /** Attribute bits of the product (for example 0x1000: a low-power device). */
    private long attribute;

    public long getAttribute() {
        return attribute;
    }

    public void setAttribute(long attribute) {
        this.attribute = attribute;
    }

    public String getProductId() {
        return productId;
    }

    /** The product id under the name its callers use; not a second JSON field. */
    @JSONField(serialize = false)
    public String getId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getProductVer() {
        return productVer;
    }

    public void setProductVer(String productVer) {
        this.productVer = productVer;
    }

    /** The product's standard schema (its standard functions and statuses), when it has one. */
    private StandSchema sSchema;

    public StandSchema getsSchema() {
        return sSchema;
    }

    public void setsSchema(StandSchema sSchema) {
        this.sSchema = sSchema;
    }

    /** When the product's panel texts last changed. */
    private long i18nTime;

    public long getI18nTime() {
        return i18nTime;
    }

    public void setI18nTime(long i18nTime) {
        this.i18nTime = i18nTime;
    }

    public int getCapability() {
        return capability;
    }

    public void setCapability(int capability) {
        this.capability = capability;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }


    public boolean hasWifi() {
        return (capability & DeviceBean.CAPABILITY_WIFI) != 0;
    }

    public boolean hasBluetooth() {
        return (capability & DeviceBean.CAPABILITY_BLE) != 0;
    }

    /** A cellular (LTE Cat.1) link, the capability's cellular bit. */
    public boolean hasCat1() {
        return (capability & DeviceBean.CAPABILITY_GPRS) != 0;
    }

    public boolean isSupportSGroup() {
        return supportSGroup;
    }

    public void setSupportSGroup(boolean supportSGroup) {
        this.supportSGroup = supportSGroup;
    }

    /** The data points of the schema, or null when the product has none. */
    @JSONField(serialize = false)
    public SchemaInfo getSchemaInfo() {
        if (schema == null || schema.isEmpty()) {
            return null;
        }
        Map<String, SchemaBean> schemaMap = new LinkedHashMap<>();
        JSONArray points = JSONArray.parseArray(schema);
        for (int i = 0; points != null && i < points.size(); i++) {
            JSONObject point = points.getJSONObject(i);
            SchemaBean bean = new SchemaBean();
            bean.setId(point.getString("id"));
            bean.setCode(point.getString("code"));
            bean.setName(point.getString("name"));
            bean.setMode(point.getString("mode"));
            bean.setType(point.getString("type"));
            bean.setProperty(point.getString("property"));
            bean.setIconname(point.getString("iconname"));
            schemaMap.put(bean.getId(), bean);
        }
        return new SchemaInfo(schemaMap, schemaExt);
    }

    public boolean hasInfrared() { return infrared; }
    public void setInfrared(boolean infrared) { this.infrared = infrared; }
    public boolean isInfraredSubDevDisplayInList() { return infraredSubDevDisplayInList; }
    public void setInfraredSubDevDisplayInList(boolean shown) { this.infraredSubDevDisplayInList = shown; }

    /** JSON array of the data points' extensions (their input types), as the cloud gives it. */
    private String schemaExt;
    /** Which data points a device list shows, operates and switches. */
    private Shortcut shortcut;
    /** The panel settings of the product. */
    private Map<String, Object> panelConfig;

    public String getSchemaExt() { return schemaExt; }
    public void setSchemaExt(String schemaExt) { this.schemaExt = schemaExt; }
    public Shortcut getShortcut() { return shortcut; }
    public void setShortcut(Shortcut shortcut) { this.shortcut = shortcut; }
    public Map<String, Object> getPanelConfig() { return panelConfig; }
    public void setPanelConfig(Map<String, Object> panelConfig) { this.panelConfig = panelConfig; }

    /**
     * The product's quick data points: the switch (switchDp, or switchDps for several), the ones
     * shown (displayDps) and operated (quickOpDps) in a device list, and their texts (displayMsgs).
     */
    public static class Shortcut implements java.io.Serializable {
        private int switchDp;
        private java.util.List<Integer> switchDps;
        private java.util.List<String> displayDps;
        private java.util.List<String> quickOpDps;
        private Map<String, String> displayMsgs;

        public int getSwitchDp() { return switchDp; }
        public void setSwitchDp(int switchDp) { this.switchDp = switchDp; }
        public java.util.List<Integer> getSwitchDps() { return switchDps; }
        public void setSwitchDps(java.util.List<Integer> switchDps) { this.switchDps = switchDps; }
        public java.util.List<String> getDisplayDps() { return displayDps; }
        public void setDisplayDps(java.util.List<String> displayDps) { this.displayDps = displayDps; }
        public java.util.List<String> getQuickOpDps() { return quickOpDps; }
        public void setQuickOpDps(java.util.List<String> quickOpDps) { this.quickOpDps = quickOpDps; }
        public Map<String, String> getDisplayMsgs() { return displayMsgs; }
        public void setDisplayMsgs(Map<String, String> displayMsgs) { this.displayMsgs = displayMsgs; }
    }

    /** A product's data points by dp id, in schema order. */
    public static class SchemaInfo implements java.io.Serializable {
        private final Map<String, SchemaBean> schemaMap;
        /** JSON array of the data points' extensions ({"id":1,"inputType":"plain"}), or null. */
        private final String schemaExt;

        public SchemaInfo(Map<String, SchemaBean> schemaMap) {
            this(schemaMap, null);
        }

        public SchemaInfo(Map<String, SchemaBean> schemaMap, String schemaExt) {
            this.schemaMap = schemaMap;
            this.schemaExt = schemaExt;
        }

        public String getSchemaExt() {
            return schemaExt;
        }

        public Map<String, SchemaBean> getSchemaMap() {
            return schemaMap;
        }

        /** The same data points by their codes. */
        public Map<String, SchemaBean> getDpCodeSchemaMap() {
            Map<String, SchemaBean> byCode = new java.util.LinkedHashMap<>();
            for (SchemaBean bean : schemaMap.values()) {
                if (bean.getCode() != null) byCode.put(bean.getCode(), bean);
            }
            return byCode;
        }
    }
}

/*
 * Extends the device response bean with a hotspot name, schema id, security key and factory-reset
 * flag. updateMeta copies these fields into a metadata map. When the device carries no schema id,
 * it falls back to the schema of the device's product, looked up in a
 * ThingLocalDeviceListDataBean.
 */
package com.calverex.sdk.home.bean;

import com.calverex.smart.interior.device.bean.DeviceRespBean;

import java.util.Map;

public class DeviceRespBeanEx extends DeviceRespBean {
    private String hotspotName;
    private String schemaId;
    private String secKey;
    private boolean resetFactory;

    /**
     * Overwrites existing keys in meta and always sets isSupportDirectlyDevice to true; null
     * hotspotName or secKey values are still put. productListBean is read only when schemaId is
     * null, and schemaId is left out if no product matches getProductId().
     */
    public void updateMeta(Map<String, Object> meta, ThingLocalDeviceListDataBean productListBean) {
        meta.put("isSupportDirectlyDevice", Boolean.valueOf(true));
        meta.put("hotspotName", this.hotspotName);
        if (this.schemaId != null) {
            meta.put("schemaId", this.schemaId);
        } else {
            ProductBeanEx productBean = productListBean.getProduct(getProductId());
            if (productBean != null) {
                meta.put("schemaId", productBean.getSchemaId());
            }
        }
        meta.put("secKey", this.secKey);
        meta.put("resetFactory", Boolean.valueOf(this.resetFactory));
    }

    public String getHotspotName() {
        return hotspotName;
    }

    public String getSchemaId() {
        return schemaId;
    }

    /**
     * Both secKey accessors are overridden to use this class's own field, so the value is stored
     * here rather than in the parent.
     */
    @Override
    public String getSecKey() {
        return secKey;
    }

    public boolean isResetFactory() {
        return resetFactory;
    }

    public void setHotspotName(String hotspotName) {
        this.hotspotName = hotspotName;
    }

    public void setResetFactory(boolean resetFactory) {
        this.resetFactory = resetFactory;
    }

    public void setSchemaId(String schemaId) {
        this.schemaId = schemaId;
    }

    @Override
    public void setSecKey(String secKey) {
        this.secKey = secKey;
    }
}

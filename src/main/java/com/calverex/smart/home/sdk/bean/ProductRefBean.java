package com.calverex.smart.home.sdk.bean;

import java.util.Map;

/** A product's config in a home: its id and its config metas by key. */
public class ProductRefBean {
    private String id;
    private Map<String, Object> configMetas;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<String, Object> getConfigMetas() {
        return configMetas;
    }

    public void setConfigMetas(Map<String, Object> configMetas) {
        this.configMetas = configMetas;
    }

    /** The product's standard (instruction-set) config, when it has one. */
    private com.calverex.smart.sdk.bean.ProductStandardConfig standardConfig;

    /** The product id under the name its callers use; not a second JSON field. */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public String getProductId() {
        return id;
    }

    public com.calverex.smart.sdk.bean.ProductStandardConfig getStandardConfig() {
        return standardConfig;
    }

    public void setStandardConfig(com.calverex.smart.sdk.bean.ProductStandardConfig standardConfig) {
        this.standardConfig = standardConfig;
    }
}

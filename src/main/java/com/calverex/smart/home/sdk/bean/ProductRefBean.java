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
}

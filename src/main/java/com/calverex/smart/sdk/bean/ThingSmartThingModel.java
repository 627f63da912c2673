package com.calverex.smart.sdk.bean;

import com.alibaba.fastjson.JSONArray;

/** The thing model of a ThingLink product version: its id and its services (properties, actions, events). */
public class ThingSmartThingModel implements java.io.Serializable {
    private String modelId;
    private String productId;
    private String productVersion;
    private JSONArray services;

    public String getModelId() { return modelId; }
    public void setModelId(String modelId) { this.modelId = modelId; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductVersion() { return productVersion; }
    public void setProductVersion(String productVersion) { this.productVersion = productVersion; }
    public JSONArray getServices() { return services; }
    public void setServices(JSONArray services) { this.services = services; }
}

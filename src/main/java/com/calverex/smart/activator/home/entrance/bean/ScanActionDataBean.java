/*
 * Mutable holder for one scan action: hotspot name, ID, MAC, PIN, product ID, token, UUID, one
 * product scheme bean and a list of beans of the same type. Every field starts null and is read
 * and written only through plain getters and setters. Nothing is validated or copied, so callers
 * share the stored references.
 */
package com.calverex.smart.activator.home.entrance.bean;

import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean;

import java.util.List;

public class ScanActionDataBean {
    private String hotspotName;
    private String id;
    private String mac;
    private String pin;
    private String productId;
    private CategoryLevelThirdBean productSchemeData;
    private String token;
    private String uuid;
    private List<CategoryLevelThirdBean> wgList;

    @Override
    public String toString() {
        // Builds a one-line dump of every field. Null fields print as the text null, and the bean
        // and list use their own toString. String fields are wrapped in single quotes, so a UUID
        // of abc prints as uuid='abc'. The token and PIN values appear as they are, so the text
        // carries them wherever it is written.
        StringBuilder sb = new StringBuilder();
        sb.append("ScanActionDataBean{");
        sb.append("productSchemeData=");
        sb.append(this.productSchemeData);
        sb.append(", wgList=");
        sb.append(this.wgList);
        sb.append(", uuid='");
        sb.append(this.uuid);
        sb.append('\'');
        sb.append(", mac='");
        sb.append(this.mac);
        sb.append('\'');
        sb.append(", id='");
        sb.append(this.id);
        sb.append('\'');
        sb.append(", productId='");
        sb.append(this.productId);
        sb.append('\'');
        sb.append(", token='");
        sb.append(this.token);
        sb.append('\'');
        sb.append(", pin='");
        sb.append(this.pin);
        sb.append('\'');
        sb.append(", hotspotName='");
        sb.append(this.hotspotName);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getHotspotName() {
        return this.hotspotName;
    }

    public String getId() {
        return this.id;
    }

    public String getMac() {
        return this.mac;
    }

    public String getPin() {
        return this.pin;
    }

    public String getProductId() {
        return this.productId;
    }

    public CategoryLevelThirdBean getProductSchemeData() {
        return this.productSchemeData;
    }

    public String getToken() {
        return this.token;
    }

    public String getUuid() {
        return this.uuid;
    }

    /**
     * Returns the stored list reference itself, which may be null, not a copy.
     */
    public List<CategoryLevelThirdBean> getWgList() {
        return this.wgList;
    }

    public void setHotspotName(String str) {
        this.hotspotName = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setMac(String str) {
        this.mac = str;
    }

    public void setPin(String str) {
        this.pin = str;
    }

    public void setProductId(String str) {
        this.productId = str;
    }

    public void setProductSchemeData(CategoryLevelThirdBean categoryLevelThirdBean) {
        this.productSchemeData = categoryLevelThirdBean;
    }

    public void setToken(String str) {
        this.token = str;
    }

    public void setUuid(String str) {
        this.uuid = str;
    }

    /**
     * Stores the reference as given, so later edits to the caller's list show through getWgList.
     */
    public void setWgList(List<CategoryLevelThirdBean> list) {
        this.wgList = list;
    }
}

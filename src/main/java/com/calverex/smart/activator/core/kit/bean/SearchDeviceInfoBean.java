/*
 * Plain holder for one device search result: a name, an icon, an HgwBean, a LightningSearchBean,
 * an int deviceType and a SigMesh flag. Unlike the other beans in this package it does not
 * implement Serializable, so Java serialization of it throws NotSerializableException.
 */
package com.calverex.smart.activator.core.kit.bean;

import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.home.sdk.bean.LightningSearchBean;

public class SearchDeviceInfoBean {
    /**
     * Device name
     */
    private String name;
    /**
     * Device ICON
     */
    private String icon;

    private HgwBean hgwBean;
    /**
     * Lightning search result
     */
    private LightningSearchBean lightningSearchBean;

    /**
     * Primitive int, so it reads 0 until set.
     */
    private int deviceType;

    /**
     * The accessors isSigMesh and setSigMesh give it the bean property name sigMesh; it reads
     * false until set.
     */
    private boolean isSigMesh;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isSigMesh() {
        return isSigMesh;
    }

    public void setSigMesh(boolean sigMesh) {
        // Assigns without this. because parameter sigMesh differs from field isSigMesh.
        isSigMesh = sigMesh;
    }

    @Override
    public String toString() {
        // Covers name, icon, hgwBean and lightningSearchBean only; deviceType and isSigMesh are
        // not printed.
        return "SearchDeviceInfoBean{" +
                "name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", hgwBean=" + hgwBean +
                ", lightningSearchBean=" + lightningSearchBean +
                '}';
    }

    public HgwBean getHgwBean() {
        return hgwBean;
    }

    public String getIcon() {
        return icon;
    }

    public LightningSearchBean getLightningSearchBean() {
        return lightningSearchBean;
    }

    public String getName() {
        return name;
    }

    public void setHgwBean(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLightningSearchBean(LightningSearchBean lightningSearchBean) {
        this.lightningSearchBean = lightningSearchBean;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Models one dashboard card for one data point of one device, with fastjson writing only its
 * identity and display fields. Live value, unit, validity and online state are marked to be
 * skipped by fastjson. Diff callers match cards by id through isSameObject, and hasSameContent
 * compares the full toString text. Any field left out of toString is therefore not seen as a
 * content change.
 */
package com.calverex.smart.home.adv.api.bean.datadashboard;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.calverex.smart.device.list.api.bean.Diff;

import java.io.Serializable;

public class DeviceDpDataCardBean implements Serializable, Diff {
    /**
     * -1 is the starting value until setId runs, and two beans that both still hold -1 match in
     * isSameObject.
     */
    private long id = -1;
    private String deviceId;
    private String dpId;
    private String displayName;
    private String deviceIcon;
    private String deviceName;
    @JSONField(serialize = false)
    private String dpValue;
    @JSONField(serialize = false)
    private String dpValueUnit;

    @JSONField(serialize = false)
    private boolean dataValidStatus;

    /**
     * reflect the device online status.
     */
    @JSONField(serialize = false)
    private Boolean devIsOnline = true;

    @Override
    public boolean hasSameContent(Object obj) {
        boolean isSameContent = false;
        if (obj instanceof DeviceDpDataCardBean) {
            DeviceDpDataCardBean newBean = (DeviceDpDataCardBean) obj;
            isSameContent = TextUtils.equals(newBean.toString(), this.toString());
        }
        return isSameContent;
    }

    @Override
    public boolean isSameObject(Object obj) {
        boolean isSameObject = false;
        if (obj instanceof DeviceDpDataCardBean) {
            DeviceDpDataCardBean newBean = (DeviceDpDataCardBean) obj;
            isSameObject = (newBean.id == this.id);
        }
        return isSameObject;
    }

    @Override
    public String toString() {
        return "DeviceDpDataCardBean{" +
                "id=" + id +
                ", deviceId='" + deviceId + '\'' +
                ", dpId='" + dpId + '\'' +
                ", displayName='" + displayName + '\'' +
                ", icon='" + deviceIcon + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", dpValue='" + dpValue + '\'' +
                ", dpValueUnit='" + dpValueUnit + '\'' +
                ", isValid=" + dataValidStatus +
                ", devIsOnline=" + devIsOnline +
                '}';
    }

    @Override
    public Object diff(Object obj) {
        return null;
    }

    public Boolean getDevIsOnline() {
        return devIsOnline;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDpId() {
        return dpId;
    }

    public String getDpValue() {
        return dpValue;
    }

    public String getDpValueUnit() {
        return dpValueUnit;
    }

    public long getId() {
        return id;
    }

    public boolean isDataValidStatus() {
        return dataValidStatus;
    }

    public void setDataValidStatus(boolean validStatus) {
        this.dataValidStatus = validStatus;
    }

    public void setDevIsOnline(Boolean devIsOnline) {
        this.devIsOnline = devIsOnline;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setDpValue(String dpValue) {
        this.dpValue = dpValue;
    }

    public void setDpValueUnit(String dpValueUnit) {
        this.dpValueUnit = dpValueUnit;
    }

    public void setId(long id) {
        this.id = id;
    }
}

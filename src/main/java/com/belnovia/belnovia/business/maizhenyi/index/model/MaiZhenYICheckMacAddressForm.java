/*
 * Request body for the device_valid check, carrying only the collector's MAC address under the
 * JSON key device_mac.
 */
package com.belnovia.belnovia.business.maizhenyi.index.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class MaiZhenYICheckMacAddressForm implements INoProguard {
    /**
     * 采集器端的mac地址
     * */
    @JSONField(name = "device_mac")
    private String deviceMac;

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }
}

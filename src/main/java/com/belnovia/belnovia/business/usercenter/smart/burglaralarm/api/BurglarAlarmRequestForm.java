package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.api;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Bind, unbind or rename a burglar alarm by its IMEI; name only for rename.
 */
public class BurglarAlarmRequestForm implements INoProguard {

    private String imei;
    private String name;

    public String getImei() { return imei; }
    public void setImei(String imei) { this.imei = imei; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}

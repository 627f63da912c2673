package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Whether the user has a burglar alarm bound: status 1 bound, else none.
 */
public class DevicesStatusBean implements INoProguard {

    private int status;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}

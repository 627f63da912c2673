/*
 * Request body for the bind-status query, carrying the bind key whose binding progress is checked
 * through a plain getter and setter.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class GetDeviceBindStatusRequestForm implements INoProguard {

    /**
     * bindKey : BIND_KEY
     */

    private String bindKey;

    public GetDeviceBindStatusRequestForm() {
    }

    public String getBindKey() {
        return bindKey;
    }

    public void setBindKey(String bindKey) {
        this.bindKey = bindKey;
    }
}

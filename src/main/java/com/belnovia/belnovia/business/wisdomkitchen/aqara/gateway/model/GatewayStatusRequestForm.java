/*
 * Request body for the supportGateway call, naming the home id and the device model to check; it
 * is a plain bean sent as the request body and has no Parcelable support.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * description : 支持网关
 */
public class GatewayStatusRequestForm implements INoProguard {

    /**
     * homeId : HOME_ID
     * model : JB-AS008-D04-PL
     */

    private String homeId;
    private String model;

    public GatewayStatusRequestForm() {
    }

    public String getHomeId() {
        return homeId;
    }

    public String getModel() {
        return model;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setModel(String model) {
        this.model = model;
    }
}

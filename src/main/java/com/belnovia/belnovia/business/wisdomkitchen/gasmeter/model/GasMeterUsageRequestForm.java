/*
 * Request body for the usage-statistics query. The caller sets deviceId, homeId and type before
 * sending it. If setType is never called, type stays 0.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model;

import com.aldetec.hanwei.common.base.INoProguard;

/*
* 智能燃气表用量查询的request
* */
public class GasMeterUsageRequestForm implements INoProguard {
    /**
     * 设备deviceId
     */
    private String deviceId;
    /**
     * 获取数据返回类型
     */
    private int type;
    /**
     * homeId
     */
    private String homeId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getHomeId() {
        return homeId;
    }

    public int getType() {
        return type;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setType(int type) {
        this.type = type;
    }
}

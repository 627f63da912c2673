/*
 * Request object naming a homeId and an array of subscription code strings, with bindType preset
 * to 0. The nested DeviceInfoBean holds one subsCode, but the outer class's fields do not use it.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class GasAlarmBindDeviceListRequestBean implements INoProguard {

    private int bindType = 0;
    private String homeId;
    private String[] subsCodeList;

    public int getBindType() {
        return bindType;
    }

    public String getHomeId() {
        return homeId;
    }

    /**
     * Returns the array reference itself, so edits made through it change the request.
     */
    public String[] getSubsCodeList() {
        return subsCodeList;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setSubsCodeList(String[] subsCodeList) {
        this.subsCodeList = subsCodeList;
    }

    public static class DeviceInfoBean implements INoProguard {

        private String subsCode;

        public String getSubsCode() {
            return subsCode;
        }

        public void setSubsCode(String subsCode) {
            this.subsCode = subsCode;
        }
    }
}

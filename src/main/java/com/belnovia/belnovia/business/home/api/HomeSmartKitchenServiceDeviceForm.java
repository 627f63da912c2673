/*
 * Body for HomeApi.getServiceDeviceList, which fastjson writes as org_code, subs_code and
 * tc_dataorgid.
 */
package com.belnovia.belnovia.business.home.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class HomeSmartKitchenServiceDeviceForm implements INoProguard {

    @JSONField(name = "org_code")
    private String orgCode = "";
    @JSONField(name = "subs_code")
    private String subsCode;
    @JSONField(name = "tc_dataorgid")
    private String tcDataorgid;

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getSubsCode() {
        return subsCode;
    }

    public void setSubsCode(String subsCode) {
        this.subsCode = subsCode;
    }

    public String getTcDataorgid() {
        return tcDataorgid;
    }

    public void setTcDataorgid(String tcDataorgid) {
        this.tcDataorgid = tcDataorgid;
    }
}

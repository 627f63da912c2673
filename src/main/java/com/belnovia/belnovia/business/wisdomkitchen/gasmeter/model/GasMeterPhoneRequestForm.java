package com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 按燃气表服务商编码查询服务电话。
 */
public class GasMeterPhoneRequestForm implements INoProguard {

    /**
     * 燃气表服务商编码
     */
    private String orgCode;

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}

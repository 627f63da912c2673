/*
 * Request form for device verification, holding a device string and a device type, both as
 * Strings, with plain accessors and no checks, so unset fields stay null.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * @description 设备校验
 */
public class ScVerificationRequestForm implements INoProguard {

    /**
     * 设备字符串
     */
    private String equStr;

    /**
     * 设备类型
     */
    private String equType;

    public String getEquStr() {
        return equStr;
    }

    public void setEquStr(String equStr) {
        this.equStr = equStr;
    }

    public String getEquType() {
        return equType;
    }

    public void setEquType(String equType) {
        this.equType = equType;
    }
}

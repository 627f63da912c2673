package com.belnovia.belnovia.business.icstore.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Encrypted write command for the gas card, as answered by the gas service.
 */
public class DesCmdBean implements INoProguard {
    @JSONField(name = "des_cmd")
    private String desCmd;
    @JSONField(name = "encode_string")
    private String encodeString;
    private String mf1PwdInfo;

    public String getDesCmd() {
        return desCmd;
    }

    public void setDesCmd(String desCmd) {
        this.desCmd = desCmd;
    }

    public String getEncodeString() {
        return encodeString;
    }

    public void setEncodeString(String encodeString) {
        this.encodeString = encodeString;
    }

    public String getMf1PwdInfo() {
        return mf1PwdInfo;
    }

    public void setMf1PwdInfo(String mf1PwdInfo) {
        this.mf1PwdInfo = mf1PwdInfo;
    }
}

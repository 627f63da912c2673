/*
 * Holds the return-shipment details read from JSON. The express number, courier company number and
 * express time map from snake_case keys, while status and msg are read under their own names.
 */
package com.belnovia.belnovia.business.aftermarket.mine.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 退货回件Bean
 */
public class EditRetrunExpressBean implements INoProguard {

    @JSONField(name = "express_no")
    private String expressNo;
    @JSONField(name = "express_company_no")
    private String expressCompanyNo;
    /**
     * express_time is kept as a raw string, so any date handling has to parse it first.
     */
    @JSONField(name = "express_time")
    private String expressTime;
    /**
     * status is a string rather than a number, so checks on it compare strings; status and msg
     * stay null when absent.
     */
    private String status;
    private String msg;


    public String getExpressCompanyNo() {
        return expressCompanyNo;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setExpressCompanyNo(String expressCompanyNo) {
        this.expressCompanyNo = expressCompanyNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

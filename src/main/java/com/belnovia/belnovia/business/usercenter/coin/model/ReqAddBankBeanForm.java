/*
 * Request body for adding a bank card: the same keys as the bank-info response less icon, written
 * by fastjson through @JSONField names. Every field is a boxed type or String, so any field left
 * unset stays null.
 */
package com.belnovia.belnovia.business.usercenter.coin.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ReqAddBankBeanForm implements INoProguard {
    /**
     * bank_id : 1
     * bank_name : 中国工商银行
     * valid_start : 1101548234
     * valid_end : 1101548234
     * bank_number : 1231312
     * province_name: 浙江省
     * city_name: 杭州市
     */
    /**
     * 银行ID
     */
    @JSONField(name = "bank_id")
    private Integer bankId;

    @JSONField(name = "bank_name")
    private String bankName;

    @JSONField(name = "cnname")
    private String cnname;

    @JSONField(name = "tincode")
    private String tincode;

    /**
     * validStart and validEnd are boxed Long here, unlike the primitive longs in CoinBankInfoBean,
     * so an unset date is null instead of 0; with fastjson's default settings null fields are left
     * out of the JSON body rather than sent as null.
     */
    @JSONField(name = "valid_start")
    private Long validStart;

    @JSONField(name = "valid_end")
    private Long validEnd;

    @JSONField(name = "bank_number")
    private String bankNumber;

    @JSONField(name = "province_name")
    private String provinceName;
    @JSONField(name = "city_name")
    private String cityName;
    @JSONField(name = "mobile")
    private String mobile;

    /**
     * Getters and setters pass values through untouched: nothing here checks the card number,
     * dates or mobile, so any format rules must be met before the form is sent.
     */
    public Integer getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCnname() {
        return cnname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getTincode() {
        return tincode;
    }

    public Long getValidEnd() {
        return validEnd;
    }

    public Long getValidStart() {
        return validStart;
    }

    /**
     * bankId is also boxed, so a form built without calling this setter carries no bank_id key
     * under the default null handling.
     */
    public void setBankId(Integer bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setTincode(String tincode) {
        this.tincode = tincode;
    }

    public void setValidEnd(Long validEnd) {
        this.validEnd = validEnd;
    }

    public void setValidStart(Long validStart) {
        this.validStart = validStart;
    }
}

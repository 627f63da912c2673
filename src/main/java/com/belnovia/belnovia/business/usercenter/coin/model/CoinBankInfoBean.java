/*
 * Response model for the bank-card lookup, filled by fastjson from snake_case keys mapped with
 * @JSONField onto camelCase fields. It carries the bank, the holder's name and ID fields, a
 * validity range, card number, province, city, mobile and icon, and offers plain getters and
 * setters with no checks or conversion.
 */
package com.belnovia.belnovia.business.usercenter.coin.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class CoinBankInfoBean implements INoProguard {
    /**
     * bank_id : 1
     * bank_name : 中国工商银行
     * valid_start : 1101548234
     * valid_end : 1101548234
     * bank_number : 1231312
     * province_name: 浙江省
     * city_name: 杭州市
     * icon: dd823e88066d4aafb5aa70c04b5344db603729.png
     */
    //银行ID
    @JSONField(name = "bank_id")
    private Integer bankId;
    //银行名称
    @JSONField(name = "bank_name")
    private String bankName;
    //银行开户姓名
    @JSONField(name = "cnname")
    private String cnname;
    //银行开户身份证
    @JSONField(name = "tincode")
    private String tincode;
    //有效开始日期
    @JSONField(name = "valid_start")
    private long validStart;
    //有效结束日期
    @JSONField(name = "valid_end")
    private long validEnd;
    //银行卡号
    @JSONField(name = "bank_number")
    private String bankNumber;
    //省
    @JSONField(name = "province_name")
    private String provinceName;
    //市
    @JSONField(name = "city_name")
    private String cityName;
    //手机号
    @JSONField(name = "mobile")
    private String mobile;
    //icon
    @JSONField(name = "icon")
    private String icon;

    /**
     * bankId is a boxed Integer, so it stays null when the response has no bank_id key, unlike the
     * primitive fields below.
     */
    public Integer getBankId() {
        return bankId;
    }

    public void setBankId(Integer bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getTincode() {
        return tincode;
    }

    public void setTincode(String tincode) {
        this.tincode = tincode;
    }

    /**
     * validStart and validEnd are primitive longs: a missing key leaves them at 0 rather than
     * null, so a caller cannot tell an absent date from a zero one. The value is returned as
     * received, with no unit conversion here.
     */
    public long getValidStart() {
        return validStart;
    }

    public void setValidStart(long validStart) {
        this.validStart = validStart;
    }

    public long getValidEnd() {
        return validEnd;
    }

    public void setValidEnd(long validEnd) {
        this.validEnd = validEnd;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * icon holds the string exactly as sent, a file name in the sample above; no base URL is added
     * here.
     */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

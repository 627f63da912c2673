package com.belnovia.belnovia.business.aftermarket.mine.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;

/**
 * Return address of an after-sales request: the region of BaseAddressParam plus the receiver,
 * phone numbers, street detail and post code. Handed between the apply and address edit pages.
 */
public class AfterMarketAddressBean extends BaseAddressParam {

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "mobile")
    private String mobile;

    @JSONField(name = "address")
    private String address;

    @JSONField(name = "tel")
    private String tel;

    @JSONField(name = "zipcode")
    private String zipcode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}

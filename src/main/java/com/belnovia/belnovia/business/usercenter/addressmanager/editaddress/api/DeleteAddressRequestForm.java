/*
 * Carries the JSON body for EditAddressApi's deleteAddress call. addressId is sent as "address_id"
 * and token under its own name.
 */
package com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * <pre>
 *     desc   : 删除地址表单数据
 * </pre>
 */
public class DeleteAddressRequestForm implements INoProguard {

    @JSONField(name = "address_id")
    private long addressId;
    private String token;

    public long getAddressId() {
        return addressId;
    }

    public String getToken() {
        return token;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

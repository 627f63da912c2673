/*
 * A mutable holder for one address id, stored as a long that reads 0 until setAddressId is called.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 确认订单，地址id
 */
public class AddressIdEventBean implements INoProguard {
    private long addressId;

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }
}

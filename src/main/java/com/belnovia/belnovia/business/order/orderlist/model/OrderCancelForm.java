/*
 * Request body for cancelling an order, holding only the ono string under the key ono.
 */
package com.belnovia.belnovia.business.order.orderlist.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 取消订单表单
 */
public class OrderCancelForm implements INoProguard {

    private String ono;

    public String getOno() {
        return ono;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }
}

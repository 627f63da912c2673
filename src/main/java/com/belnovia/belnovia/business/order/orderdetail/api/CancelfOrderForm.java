/*
 * Request body for OrderDetailApi.cancelOrder, carrying only the order number under the JSON key
 * ono.
 */
package com.belnovia.belnovia.business.order.orderdetail.api;

import com.aldetec.hanwei.common.base.INoProguard;

public class CancelfOrderForm implements INoProguard {
    private String ono;

    public String getOno() {
        return ono;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }
}

package com.belnovia.belnovia.business.order.orderdetail.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * A fee of a service order: its name, price in fen and quantity.
 */
public class ServiceListBean implements INoProguard {

    private String feeName;
    private long price;
    private int qty;

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}

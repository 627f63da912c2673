package com.belnovia.belnovia.business.order.orderdetail.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * A material used by a service order: product name, price in fen and number.
 */
public class GoodsOrderBean implements INoProguard {

    private String productName;
    private long price;
    private int num;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

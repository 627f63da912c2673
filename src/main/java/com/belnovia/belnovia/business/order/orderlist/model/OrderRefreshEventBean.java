/*
 * Carries one int, disburseType, that defaults to 0 when not set. No JSON key mapping is declared.
 */
package com.belnovia.belnovia.business.order.orderlist.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class OrderRefreshEventBean implements INoProguard {

    /**
     * 消费类型
     */
    private int disburseType;

    public int getDisburseType() {
        return disburseType;
    }

    public void setDisburseType(int disburseType) {
        this.disburseType = disburseType;
    }
}

package com.belnovia.belnovia.business.order.orderdetail.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * One line of an ordered item's description (spec or note), shown as text.
 */
public class DescriptionBean implements INoProguard {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

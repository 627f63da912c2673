package com.calverex.smart.plugin.tuniiapmanager.bean;

/**
 * A purchase a mini-app asks for: the product, whether it is a subscription (the product type's
 * code), the order (or pre-flow code) it pays, and for a subscription change the billing mode and
 * the product it replaces.
 */
public class PaymentParam {
    public String productID;
    public Integer subscription;
    public String orderID;
    public String preFlowCode;
    public Integer billing_mode;
    public String previous_sku;
}

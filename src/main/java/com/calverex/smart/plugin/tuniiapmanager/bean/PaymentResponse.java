package com.calverex.smart.plugin.tuniiapmanager.bean;

/** How a purchase was paid: 0 in the store (with its order id), 1 with the app's own billing (token, products). */
public class PaymentResponse {
    public String orderID;
    public int paymentType;
    public String token;
    public String products;
}

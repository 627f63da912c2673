package com.calverex.smart.personal.core.bean;

/** The cloud's online customer-service setting of the app (no caller reads a member yet). */
public class OnlineCustomerBean {
}

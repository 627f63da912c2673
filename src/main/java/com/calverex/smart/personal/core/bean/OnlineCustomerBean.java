package com.calverex.smart.personal.core.bean;

/** The cloud's online customer-service setting of the app: the service's app code (empty when it is off). */
public class OnlineCustomerBean {
    private String csAppCode;

    public String getCsAppCode() {
        return csAppCode;
    }

    public void setCsAppCode(String csAppCode) {
        this.csAppCode = csAppCode;
    }
}

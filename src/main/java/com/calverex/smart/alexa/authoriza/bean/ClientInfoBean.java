package com.calverex.smart.alexa.authoriza.bean;

/** The Alexa client of a device, as the cloud gives it (its secret encrypted). */
public class ClientInfoBean {
    private String clientId;
    private String clientSecret;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}

package com.belnovia.belnovia.business.login;

/**
 * Posted on "event_bus_login" when the user logs in or out. A login posts a new bean as it is, so
 * the type starts as a login success.
 */
public class LoginEventBusBean {

    public static final int MSG_LOGIN_SUCCESS = 1;

    public static final int MSG_LOGIN_OUT = 2;

    private int eventType = MSG_LOGIN_SUCCESS;

    /**
     * Optional hint for the pages; "needRefreshWhenLogin" makes an open web page reload.
     */
    private String data;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

package com.calverex.smart.plugin.tuniwebsocketmanager.bean;

/** The websocket channel's status (2 connected, 3 failed). */
public class StatusBean {
    public int status;
}

package com.calverex.smart.sdk.bean;

import java.util.ArrayList;
import java.util.List;

/** A router's answer to which broadband connection types it supports (isSuccess 1 when it could tell). */
public class ConnectTypeBean {
    public int isSuccess;
    public String errCode;
    /** DHCP, PPPOE or STATIC_IP, the router's preferred first. */
    public List<String> broadConnType = new ArrayList<>();
}

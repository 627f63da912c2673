package com.calverex.smart.sdk.bean;

/** A router's answer to a broadband configuration (isSuccess 1 when it connected). */
public class RouterConfigData {
    public int isSuccess;
    public String broadConnType;
}

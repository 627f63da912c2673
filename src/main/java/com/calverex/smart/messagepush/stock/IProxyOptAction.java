package com.calverex.smart.messagepush.stock;

/** A stock operation started once the device's busy flag has been taken. */
public interface IProxyOptAction {
    void onProxyOptAction() throws InterruptedException;
}

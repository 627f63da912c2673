package com.calverex.smart.sdk.api;

/** Hears an AP-mode pairing, and also whether the device took the Wi-Fi it was sent over a secure channel. */
public interface IThingSmartAPSendInfoListener extends IThingSmartActivatorListener {
    void didPassWIFIToSecurityLevelDeviceWithUUID(int code, String uuid);
}

package com.calverex.smart.interior.device;

/** The app's link to the cloud that relays device commands and reports. */
public interface IThingServer {
    /** Whether the link to the cloud is up now. */
    boolean isServerConnect();
}

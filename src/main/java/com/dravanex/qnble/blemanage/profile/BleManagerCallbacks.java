package com.dravanex.qnble.blemanage.profile;

/**
 * What a BleManager reports about its link: services set up and subscribed, and the link gone.
 */
public interface BleManagerCallbacks {
    void onDeviceReady();

    void onDisconnected();
}

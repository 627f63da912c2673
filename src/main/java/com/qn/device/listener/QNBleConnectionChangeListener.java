/*
 * Connection-state callbacks; every method must be implemented except onServicesDiscovered, which
 * defaults to doing nothing.
 */
package com.qn.device.listener;

public interface QNBleConnectionChangeListener {
    void onConnecting();
    void onConnected();
    void onDisconnected();
    void onConnectError();
    void onConnectTimeout();
    void onConnectCancelled();

    default void onServicesDiscovered() {
    }

}

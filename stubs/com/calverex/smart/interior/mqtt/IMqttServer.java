/*
 * Stand-in for the smart-home SDK's MQTT server connection (the SDK's MQTT module, not served),
 * with only the members the app calls.
 */
package com.calverex.smart.interior.mqtt;

public interface IMqttServer {
    /** Whether the MQTT connection is up. */
    boolean isRealConnect();

    /** Connects to the MQTT server again. */
    void rawConnect();
}

/*
 * Stand-in for the smart-home SDK's MQTT plugin interface (the SDK's MQTT module, not served), with
 * only the member the app calls. No implementation is known to PluginManager, so it hands out none.
 */
package com.calverex.smart.interior.api;

import com.calverex.smart.interior.mqtt.IMqttServer;

public interface IThingMqttPlugin {
    IMqttServer getMqttServerInstance();
}

package com.calverex.smart.interior.device;

/** Hears one kind of device MQTT message, parsed into its bean. */
public interface IDeviceMqttProtocolListener<T> {
    void onResult(T bean);
}

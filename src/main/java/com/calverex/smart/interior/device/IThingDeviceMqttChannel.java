package com.calverex.smart.interior.device;

import com.calverex.smart.sdk.api.IResultCallback;

import java.util.Map;

/** Sends a message to a device over the MQTT channel (topic, body, protocol number). */
public interface IThingDeviceMqttChannel extends com.calverex.smart.android.mqtt.IThingMqttChannel {
    void sendDeviceMqttMessage(String topic, Map<String, Object> message, int protocol, IResultCallback callback);

    /** The listener sees the devices' messages (retained ones included) before the SDK handles them. */
    void registerMqttRetainChannelListener(com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener listener);

    void unRegisterMqttRetainChannelListener(com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener listener);
}

package com.calverex.smart.android.mqtt;

/** Hears the devices' MQTT messages (retained ones included) on the device channel. */
public interface IThingMqttRetainChannelListener {
    void onMessageReceived(MqttMessageBean messageBean);
}

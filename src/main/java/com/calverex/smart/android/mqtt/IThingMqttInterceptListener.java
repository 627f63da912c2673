package com.calverex.smart.android.mqtt;

/** Sees device MQTT messages before the SDK handles them; true keeps the SDK from handling one. */
public interface IThingMqttInterceptListener extends IThingMqttRetainChannelListener {
    boolean onMessageIntercept(MqttMessageBean messageBean);

    void onMessageReceived(MqttMessageBean messageBean);
}

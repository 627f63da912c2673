package com.calverex.smart.android.mqtt;

/** The SDK's MQTT channel to the devices (the device plugin's channel is one). */
public interface IThingMqttChannel {
}

package com.belnovia.belnovia.common.nativeflutterchannel;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * The channel on which the native side tells the Flutter temperature-valve pages how a Wi-Fi
 * configuration ended: result 1 with the device id when the valve answered, 0 with the reason
 * otherwise. The channel made last (for the running engine) is the one notified; before any engine
 * runs, notifications are dropped.
 */
public class NativeFlutterTemperatureChannel {

    public static final String CHANNEL_NAME = "native_flutter_temperature_channel";

    private static MethodChannel channel;

    public NativeFlutterTemperatureChannel(BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, CHANNEL_NAME);
    }

    /** The valve's Wi-Fi configuration ended with result (1 connected, 0 failed) and data. */
    public static void notifyConnectResult(int result, String data) {
        if (channel == null) {
            return;
        }
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("result", result);
        arguments.put("data", data);
        channel.invokeMethod("connectResult", arguments);
    }
}

package com.belnovia.belnovia.common.nativeflutterchannel;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * The channel on which the native side tells the Flutter pages that the signed-in user or the
 * chosen site changed. The channel made last (for the running engine) is the one notified; before
 * any engine runs, notifications are dropped.
 */
public class NativeFlutterChannel {

    public static final String CHANNEL_NAME = "native_flutter_channel";

    private static MethodChannel channel;

    public final Context context;

    public NativeFlutterChannel(BinaryMessenger messenger, Context context) {
        this.context = context;
        channel = new MethodChannel(messenger, CHANNEL_NAME);
    }

    /** The user signed in or their details were refreshed. */
    public static void notifyTokenChanged(String token, String nickname, String imgUrl, long userId, String phone) {
        if (channel == null) {
            return;
        }
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("token", token);
        arguments.put("nickname", nickname);
        arguments.put("imgUrl", imgUrl);
        arguments.put("userId", userId);
        arguments.put("phone", phone);
        channel.invokeMethod("tokenChanged", arguments);
    }

    /** The user picked another site (store); the id goes as text. */
    public static void notifySiteChanged(String siteId) {
        if (channel == null) {
            return;
        }
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("siteId", siteId);
        channel.invokeMethod("siteChanged", arguments);
    }
}

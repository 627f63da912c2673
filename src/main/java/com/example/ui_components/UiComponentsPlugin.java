/*
 * Registers a method channel named "ui_components" whose only supported call,
 * "getPlatformVersion", returns "Android " followed by the device's OS release. Attaching to the
 * engine creates the channel and installs this instance as handler; detaching removes the handler,
 * and unknown method names get a not-implemented reply.
 */
package com.example.ui_components;

import android.os.Build;

import androidx.annotation.NonNull;

import app.text.LogUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * UiComponentsPlugin
 */
public class UiComponentsPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public MethodChannel channel;

    @Override
    public final void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        // The Dart side must open a channel with exactly this name.
        channel = new MethodChannel(binding.getBinaryMessenger(), "ui_components");
        channel.setMethodCallHandler(this);
    }

    @Override
    public final void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            // For a release of "12" the reply string is "Android 12".
            result.success(LogUtils.newBuilderFromString("Android ").append(android.os.Build.VERSION.RELEASE).toString());
        } else {
            // Tells the caller the method is unknown rather than failing silently.
            result.notImplemented();
        }
    }

    @Override
    public final void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }
}

/*
 * Exposes a method channel named "listview" that answers "getPlatformVersion" with "Android " plus
 * the OS release string and reports every other method as not implemented. The engine attaches the
 * plugin, which creates the channel and registers itself as handler; detaching clears the handler.
 */
package com.example.listview;

import android.os.Build;

import androidx.annotation.NonNull;

import app.text.LogUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ListviewPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public MethodChannel channel;

    @Override
    public final void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        // The channel name must match the one used on the Dart side, or calls never arrive here.
        channel = new MethodChannel(binding.getBinaryMessenger(), "listview");
        channel.setMethodCallHandler(this);
    }

    @Override
    public final void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            // The reply is built from "Android " followed by the release, for example "Android
            // 13".
            result.success(LogUtils.newBuilderFromString("Android ").append(Build.VERSION.RELEASE).toString());
        } else {
            result.notImplemented();
        }
    }

    @Override
    public final void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Only the handler is cleared, so after detach this instance no longer receives calls.
        channel.setMethodCallHandler(null);
    }
}

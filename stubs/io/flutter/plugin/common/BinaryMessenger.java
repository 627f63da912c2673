// Stand-in for the Flutter engine's embedding API (io.flutter, not served by Maven): where method
// channels register their handlers by channel name.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}

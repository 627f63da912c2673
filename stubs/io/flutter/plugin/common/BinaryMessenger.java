// Stand-in for the Flutter engine's embedding API (io.flutter, not served by Maven): where method
// channels register their handlers by channel name and send calls to the Dart side.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A call from the platform side to the Dart side of the channel. */
    void send(String channel, MethodCall call);
}

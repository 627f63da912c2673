// Stand-in for the Flutter engine's embedding API (io.flutter, not served by Maven): how a Flutter
// screen draws its background.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {

    public enum BackgroundMode {
        opaque,
        transparent
    }
}

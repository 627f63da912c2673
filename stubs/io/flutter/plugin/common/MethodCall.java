// Stand-in for the Flutter engine's embedding API (io.flutter, not served by Maven): one call from
// the Dart side, its method name and arguments.
package io.flutter.plugin.common;

public final class MethodCall {

    public final String method;

    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}

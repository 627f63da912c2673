// Stand-in for the Flutter engine's embedding API (io.flutter, not served by Maven). There is no
// Dart VM here: the executor only keeps the method-call handlers by channel name, and
// dispatch() delivers a call to one of them as the Dart side would; calls sent to the Dart
// side are kept by channel name.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    private final Map<String, List<MethodCall>> sent = new HashMap<>();

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * Hands a call to the channel's handler; returns false when no handler is registered.
     */
    public boolean dispatch(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMethodCall(call, result);
        return true;
    }

    /** Keeps the call as the Dart side's inbox for the channel. */
    @Override
    public void send(String channel, MethodCall call) {
        List<MethodCall> calls = sent.get(channel);
        if (calls == null) {
            calls = new ArrayList<>();
            sent.put(channel, calls);
        }
        calls.add(call);
    }

    /** The calls sent to the Dart side of the channel, oldest first. */
    public List<MethodCall> getSentCalls(String channel) {
        List<MethodCall> calls = sent.get(channel);
        return calls == null ? new ArrayList<>() : calls;
    }
}

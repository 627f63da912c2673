package com.calverex.android.universal.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Carries plugin events to the container they belong to. A container registers the callback that
 * takes its events (as JSON of {@link TUNIEvent}); events for a context without a registered
 * callback, or with a null context, are dropped.
 */
public class TUNIEventBus {

    private static final Map<TUNIContext, ITUNIChannelCallback> receivers = new ConcurrentHashMap<>();

    /** The container side: events sent with this context go to the callback. */
    public static void register(TUNIContext context, ITUNIChannelCallback receiver) {
        if (context != null && receiver != null) {
            receivers.put(context, receiver);
        }
    }

    public static void unregister(TUNIContext context) {
        if (context != null) {
            receivers.remove(context);
        }
    }

    public static <T> void sendEvent(TUNIContext context, String eventName, T data) {
        sendEvent(context, eventName, null, data);
    }

    public static <T> void sendEvent(TUNIContext context, String eventName, String eventId, T data) {
        TUNIEvent<T> event = new TUNIEvent<>();
        event.eventName = eventName;
        event.eventId = eventId;
        event.data = data;
        sendEvent(context, event);
    }

    public static <T> void sendEvent(TUNIContext context, TUNIEvent<T> event) {
        if (context == null || event == null) {
            return;
        }
        ITUNIChannelCallback receiver = receivers.get(context);
        if (receiver != null) {
            receiver.invoke(JSON.toJSONString(event, SerializerFeature.DisableCircularReferenceDetect));
        }
    }
}

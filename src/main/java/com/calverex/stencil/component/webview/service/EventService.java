package com.calverex.stencil.component.webview.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the web view's page events to its listeners in the order they were added; the first one
 * that handles an event answers it and the rest are not asked.
 */
public class EventService {

    public interface EventListener {
        EventResult onEvent(int id, Object... params);
    }

    private static final EventService INSTANCE = new EventService();

    private final List<EventListener> mListeners = new CopyOnWriteArrayList<>();

    public static EventService getInstance() {
        return INSTANCE;
    }

    public void addEventListener(EventListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public EventResult onEvent(int id, Object... params) {
        for (EventListener listener : mListeners) {
            EventResult result = listener.onEvent(id, params);
            if (result != null && result.isSuccess) {
                return result;
            }
        }
        return new EventResult(false);
    }
}

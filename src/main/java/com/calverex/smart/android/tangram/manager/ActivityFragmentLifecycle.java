/*
 * Registry of destroy listeners that destroy() calls in insertion order and then empties, so each
 * registration fires at most once.
 */
package com.calverex.smart.android.tangram.manager;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

public class ActivityFragmentLifecycle implements Lifecycle {

    public List<LifecycleListener> listeners = new LinkedList<>();

    public void destroy() {
        for (LifecycleListener listener : listeners) {
            listener.onDestroy();
        }
        listeners.clear();
    }

    @Override
    public void addListener(@NonNull LifecycleListener listener) {
        // contains uses equals, so a listener that is already present is not added a second time.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(@NonNull LifecycleListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
}

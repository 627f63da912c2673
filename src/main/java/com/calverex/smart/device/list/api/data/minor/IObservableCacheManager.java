/*
 * Base class for a cache whose listener list, inherited from ListenerManager, is told about each
 * changed value.
 */
package com.calverex.smart.device.list.api.data.minor;

import com.calverex.smart.device.list.api.ListenerManager;

import java.util.Iterator;

public abstract class IObservableCacheManager<T> extends ListenerManager<IMinorDataStateChangeListener<T>> implements IMinorDataCache<T> {
    public IObservableCacheManager() {
        super();
    }

    public final void notifyItemChanged(T data) {
        // Holds the listener collection's monitor for the whole loop. Every onStateChange call
        // therefore runs under that lock, and a slow listener delays any other code that
        // synchronizes on the same collection.
        synchronized (getListeners()) {
            Iterator<IMinorDataStateChangeListener<T>> iterator = getListeners().iterator();
            while (iterator.hasNext()) {
                iterator.next().onStateChange(data);
            }
        }
    }
}

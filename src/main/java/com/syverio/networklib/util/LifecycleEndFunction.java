/*
 * Maps a lifecycle event to the event that ends its scope: ON_CREATE through ON_STOP all map to
 * ON_DESTROY, while ON_DESTROY or ON_ANY throws LifecycleEndedException.
 */
package com.syverio.networklib.util;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.lifecycle.LifecycleEndedException;

import io.reactivex.functions.Function;

final class LifecycleEndFunction<R> implements Function<R, R> {
    @Override
    public final R apply(R e) throws Exception {
        // The input must be a Lifecycle.Event; any other type fails this cast with
        // ClassCastException.
        switch ((Lifecycle.Event) e) {
            case ON_CREATE:
            case ON_START:
            case ON_RESUME:
            case ON_PAUSE:
            case ON_STOP:
                return (R) Lifecycle.Event.ON_DESTROY;
            default:
                throw new LifecycleEndedException("Lifecycle has ended! Last event was " + e);
        }
    }
}

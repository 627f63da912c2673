package com.calverex.smart.family.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Live data for one-off results (a failure message, say): each value set reaches the observer
 * once and is not handed again when the observer comes back.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                notifyObserver(SingleLiveEvent.this, observer, t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        mPending.set(true);
        super.setValue(t);
    }

    /** Hands the value to the observer if it has not been handed yet. */
    @SuppressWarnings("unchecked")
    public static void notifyObserver(SingleLiveEvent event, Observer observer, Object value) {
        if (event.mPending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }
}

package com.calverex.android.eventbus;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * A live data channel of the app-wide bus, known by its key. send delivers a value to its observers
 * from any thread: at once on the main thread, else posted to it.
 */
public class ThingLiveData<T> extends MutableLiveData<T> {
    private final String key;

    public ThingLiveData(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** Any value may be sent: a channel is typed by the class its first user named, not by its senders. */
    @SuppressWarnings("unchecked")
    public void send(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue((T) value);
        } else {
            postValue((T) value);
        }
    }
}

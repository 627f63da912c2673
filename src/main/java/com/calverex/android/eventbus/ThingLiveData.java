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

    public void send(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}

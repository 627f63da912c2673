/*
 * Keeps one MutableLiveData per string key in a concurrent map, so callers using the same key
 * share one instance. with creates the entry on first request, observer subscribes an observer
 * through it, and onDetach empties the map so later with calls start fresh instances.
 */
package com.calverex.smart.ipc.panel.api.base.basemvp.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.calverex.android.eventbus.ThingLiveData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LiveDataHelper {

    private Map<String, MutableLiveData<Object>> bus = new ConcurrentHashMap<>();

    public void onDetach() {
        if (bus != null) {
            bus.clear();
        }
    }

    /**
     * 根据key获取livedata
     *
     * @param key   唯一标识
     * @param clazz 值类型
     * @param <T>   实体
     * @return liveData
     */
    public <T> MutableLiveData<T> with(String key, Class<T> clazz) {
        if (!bus.containsKey(key)) {
            // New entries are ThingLiveData instances tagged with their own key.
            bus.put(key, new ThingLiveData<>(key));
        }
        // The cast is unchecked and clazz is never read, so the type argument only shapes the
        // caller's view of the stored values.
        return (MutableLiveData<T>) bus.get(key);
    }


    public <T> void observer(String key, Class<T> clazz, LifecycleOwner owner, Observer<? super T> observer) {
        with(key, clazz).observe(owner, observer);
    }


}

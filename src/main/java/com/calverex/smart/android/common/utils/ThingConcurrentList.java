package com.calverex.smart.android.common.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list that threads may add to and remove from while others go through it: getList hands out
 * the live copy-on-write list, whose iteration never fails on a concurrent change.
 */
public class ThingConcurrentList<T> {

    private final CopyOnWriteArrayList<T> list = new CopyOnWriteArrayList<>();

    public void add(T item) {
        list.addIfAbsent(item);
    }

    public void remove(T item) {
        list.remove(item);
    }

    public List<T> getList() {
        return list;
    }
}

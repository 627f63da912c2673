package com.tencent.tvs.common.iplist.util;

/**
 * A mutable slot for a value that several steps update in turn.
 */
public final class ValueHolder<T> {
    public T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}

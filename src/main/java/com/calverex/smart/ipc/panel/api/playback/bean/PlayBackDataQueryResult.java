/*
 * Wraps the outcome of a playback data query: the constructor fixes whether the query succeeded,
 * whether the result is empty, whether cached data exists, whether the data came from the current
 * set, and the typed payload. No setters exist, so a result never changes after creation.
 */
package com.calverex.smart.ipc.panel.api.playback.bean;

public class PlayBackDataQueryResult<T> {
    private T data;
    private boolean fromCurrentData;
    private boolean hasCacheData;
    private boolean isEmpty;
    private boolean success;

    /**
     * Arguments come as success, isEmpty, hasCacheData, fromCurrentData, then data; swapping the
     * booleans still compiles, so callers must keep this order.
     */
    public PlayBackDataQueryResult(boolean success, boolean isEmpty, boolean isHasCacheData, boolean isFromCurrentData, T data) {
        this.success = success;
        this.isEmpty = isEmpty;
        this.hasCacheData = isHasCacheData;
        this.fromCurrentData = isFromCurrentData;
        this.data = data;
    }

    @Override
    public String toString() {
        return "PlayBackDataQueryResult{success=" + this.success + ", isEmpty=" + this.isEmpty + ", hasCacheData=" + this.hasCacheData + ", fromCurrentData=" + this.fromCurrentData + ", data=" + this.data + '}';
    }

    public T getData() {
        return this.data;
    }

    public boolean isEmpty() {
        return this.isEmpty;
    }

    public boolean isFromCurrentData() {
        return this.fromCurrentData;
    }

    public boolean isHasCacheData() {
        return this.hasCacheData;
    }

    public boolean isSuccess() {
        return this.success;
    }
}

/*
 * Callback that receives the new value when observed minor data changes.
 */
package com.calverex.smart.device.list.api.data.minor;

public interface IMinorDataStateChangeListener<T> {
    public abstract void onStateChange(T data);
}

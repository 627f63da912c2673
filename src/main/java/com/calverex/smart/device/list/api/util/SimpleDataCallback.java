/*
 * No-op data callback; subclasses override only the outcome they need, and anything not overridden
 * is silently discarded.
 */
package com.calverex.smart.device.list.api.util;

import com.calverex.smart.sdk.api.IThingDataCallback;

import org.jetbrains.annotations.Nullable;

public class SimpleDataCallback<T> implements IThingDataCallback<T> {
    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {

    }
}

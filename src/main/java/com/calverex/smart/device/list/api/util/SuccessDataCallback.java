/*
 * Leaves onSuccess abstract and ignores errors, so subclasses must handle the result while
 * failures are dropped.
 */
package com.calverex.smart.device.list.api.util;

import com.calverex.smart.sdk.api.IThingDataCallback;

import org.jetbrains.annotations.Nullable;

public abstract class SuccessDataCallback<T> implements IThingDataCallback<T> {
    @Override
    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {

    }
}

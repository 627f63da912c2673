/*
 * An IResultCallback whose success and error handlers do nothing, for callers that must pass a
 * callback but ignore the outcome.
 */
package com.calverex.smart.device.list.api;

import com.calverex.smart.sdk.api.IResultCallback;

import org.jetbrains.annotations.Nullable;

public final class EmptyResultCallback implements IResultCallback {
    @Override
    public void onError(@Nullable String code, @Nullable String error) {

    }

    @Override
    public void onSuccess() {

    }
}

/*
 * Typed result callback: onSuccess receives the value, and onError receives a code and a message,
 * either of which may be null.
 */
package com.calverex.smart.scene.edit.plug.api.rn;

import org.jetbrains.annotations.Nullable;

public interface IResultCallback<T> {
    void onSuccess(T t);
    void onError(@Nullable String errorCode, @Nullable String errorMessage);
}

/*
 * Generic asynchronous result callback with a typed success value and an error carrying two
 * nullable strings.
 */
package com.calverex.smart.home.adv.api.interf;

import org.jetbrains.annotations.Nullable;

public interface IResponse<T> {
    void onSuccess(T t);
    void onError(@Nullable String msg, @Nullable String msg1);
}

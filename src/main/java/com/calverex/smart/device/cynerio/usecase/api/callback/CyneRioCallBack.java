/*
 * Successful results arrive through onReceivedData, and failures arrive through onError with a
 * non-null exception.
 */
package com.calverex.smart.device.cynerio.usecase.api.callback;

import org.jetbrains.annotations.NotNull;

/**
 * Desc: 异步结果通用回调接口
 */
public interface CyneRioCallBack<T> {

    void onReceivedData(T data);

    void onError(@NotNull Exception exception);
}

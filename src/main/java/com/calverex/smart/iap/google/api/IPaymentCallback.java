package com.calverex.smart.iap.google.api;

import org.jetbrains.annotations.Nullable;

/**
 * The IPaymentCallback interface defines the callback methods for the purchase of goods.
 * 购买商品的回调接口
 */
public interface IPaymentCallback<T> {


    void onSuccess(T result);

    /**
     * errorMessage may be null, so tell failures apart by errorCode.
     */
    void onFailure(int errorCode, @Nullable String errorMessage);
}

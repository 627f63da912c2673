package com.calverex.smart.messagepush.api.bean;

/** The outcome of one stock operation on a device. */
public interface StockCommonListener {
    void onSuccess();

    void onFailure(int code, String msg);
}

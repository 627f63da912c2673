package com.calverex.smart.panel.ota.listener;

/** Answers a firmware information query. */
public interface IUpdateInfoCallBack<T> {
    void onSuccess(T result);

    void onError(String code, String error);
}

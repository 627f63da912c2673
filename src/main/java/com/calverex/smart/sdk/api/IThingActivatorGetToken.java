package com.calverex.smart.sdk.api;

/** Gets the pairing token the cloud gives a home (devices present it to join that home). */
public interface IThingActivatorGetToken {
    void onSuccess(String token);

    void onFailure(String errorCode, String errorMsg);
}

package com.calverex.smart.messagepush.api.bean;

/** Whether a session started; on failure the SportStartEnum name says why. */
public interface SportStartCallback {
    void onSuccess();

    void onFailure(String error);
}

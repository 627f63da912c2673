package com.calverex.smart.permission.ui.callback;

/** Told whether a permission request was refused too often lately to be shown again now. */
public interface LimitTimeCallBack {
    void ifHitTimeLimit(boolean hitLimit);
}

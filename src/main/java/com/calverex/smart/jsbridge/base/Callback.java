package com.calverex.smart.jsbridge.base;

/** A step to run later (when the screen comes back after a permission request). */
public interface Callback {
    void invoke();
}

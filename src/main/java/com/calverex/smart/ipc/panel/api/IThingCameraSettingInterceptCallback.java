package com.calverex.smart.ipc.panel.api;

/**
 * Answer of a check that may hold back a camera setting change (a confirmation, a condition the
 * device must meet): onContinue lets the change go on.
 */
public interface IThingCameraSettingInterceptCallback {
    void onContinue();
}

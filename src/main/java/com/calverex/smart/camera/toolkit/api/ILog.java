package com.calverex.smart.camera.toolkit.api;

/** The log the camera SDK writes to; the app hands one in when it sets the SDK up. */
public interface ILog {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void e(String tag, String msg);
}

package com.calverex.smart.android.camera.sdk.callback;

/** Where the camera SDK asks how long a doorbell (by device id) may ring before it counts as missed. */
public interface IDoorBellConfigDataSource {
    /** The ring time-out in seconds; defaultTimeOut when the app keeps none for that doorbell. */
    int getDoorbellRingTimeOut(String devId, int defaultTimeOut);
}

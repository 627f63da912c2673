package com.calverex.smart.sensors.api;

import android.hardware.SensorEventListener;

/**
 * One of the phone's sensors: its updates started and stopped for a listener, at an interval.
 */
public interface ISensorManager {

    boolean startUpdates(SensorEventListener updateListener);

    boolean stopUpdates(SensorEventListener updateListener);

    boolean isAvailable();

    void setUpdateInterval(int interval);
}

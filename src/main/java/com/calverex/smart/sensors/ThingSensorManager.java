/*
 * Wraps the Android SensorManager for one sensor type. The constructor resolves the system service
 * and the default sensor once, and the start and stop calls register or unregister a caller's
 * listener against that sensor. Both calls return false and log when no sensor was found. The
 * delay set through setUpdateInterval is only read at the next startUpdates, so it must be set
 * before starting.
 */
package com.calverex.smart.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sensors.api.ISensorManager;

import java.util.Arrays;
import java.util.List;

public class ThingSensorManager implements ISensorManager {
    private static final String TAG = "ThingSensorManager";
    private final String sensorName;
    private final int sensorType;
    @Nullable
    private final SensorManager sensorManager;

    /**
     * The four platform delay presets; any interval found in this list is passed to the framework
     * unchanged.
     */
    private static final List<Integer> intervals = Arrays.asList(
            SensorManager.SENSOR_DELAY_NORMAL, // 3
            SensorManager.SENSOR_DELAY_UI,     // 2
            SensorManager.SENSOR_DELAY_GAME,   // 1
            SensorManager.SENSOR_DELAY_FASTEST // 0
    );

    /**
     * Holds either a preset from intervals or a period in milliseconds; it defaults to the normal
     * preset.
     */
    private int interval = SensorManager.SENSOR_DELAY_NORMAL;

    @Nullable
    private Sensor sensor;

    public ThingSensorManager(@NonNull Context context,@NonNull String sensorName, int sensorType) {
        this.sensorName = sensorName;
        this.sensorType = sensorType;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(sensorType);
        }
    }

    @Override
    public boolean startUpdates(SensorEventListener updateListener) {
        if (sensorManager == null || sensor == null) {
            L.e(TAG + sensorName, "startUpdates failed, " + "because isAvailable: " + isAvailable() + ", It is recommended to call Method: isAvailable() first!");
            return false;
        }
        int finalInterval = interval;
        L.e(TAG + sensorName,"interval: " + interval);
        // 非系统预设的延迟档位按毫秒处理，换算成微秒
        if(!intervals.contains(interval)){
            finalInterval = interval*1000;
        }
        sensorManager.registerListener(updateListener, sensor, finalInterval);
        return true;
    }


    @Override
    public boolean stopUpdates(SensorEventListener updateListener) {
        if (sensorManager == null || sensor == null) {
            L.e(TAG + sensorName, "stopUpdates failed, " + "because isAvailable: " + isAvailable() + ", It is recommended to call Method: isAvailable() first!");
            return false;
        }
        sensorManager.unregisterListener(updateListener, sensor);
        return true;
    }

    @Override
    public boolean isAvailable() {
        return sensor != null;
    }


    @Override
    public void setUpdateInterval(int interval) {
        this.interval = interval;
    }
}

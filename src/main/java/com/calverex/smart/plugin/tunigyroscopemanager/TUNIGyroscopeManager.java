/*
 * Bridges the device gyroscope to plugin event listeners. startGyroscope lazily obtains the sensor
 * service and the default gyroscope, then registers this object for readings at a rate chosen from
 * the request. stopGyroscope and container destruction unregister it. Readings are forwarded as
 * x/y/z events on the event bus only while isOnListener is true; onGyroscopeChange sets that flag
 * and offGyroscopeChange clears it. Callers therefore need both to start the sensor and to turn
 * the flag on before events arrive.
 */
package com.calverex.smart.plugin.tunigyroscopemanager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIEventBus;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tunigyroscopemanager.bean.GyroscopeBean;
import com.calverex.smart.plugin.tunigyroscopemanager.bean.GyroscopeChangeBean;

public class TUNIGyroscopeManager extends ThingBaseUniPlugin implements ITUNIGyroscopeManagerSpec, SensorEventListener {
    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * Gates the forwarding of readings and is independent of whether the sensor is registered, so
     * the sensor can keep running while events are suppressed.
     */
    private boolean isOnListener;

    @Override
    public void gyroscopeChange(GyroscopeChangeBean changeBean) {
        // Without a context the event has no target, so the reading is dropped.
        if (getUniContext() == null) {
            return;
        }
        TUNIEventBus.sendEvent(getUniContext(), "TUNIGyroscopeManager.gyroscopeChange", changeBean);
    }

    @Override
    public void offGyroscopeChange(ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        isOnListener = false;
        TUNIResultUtil.success(success);
    }

    @Override
    public void onContainerDestroy() {
        super.onContainerDestroy();
        // Unregistering is attempted only when startGyroscope has found both the sensor manager
        // and a gyroscope.
        if (mSensorManager != null && mSensor != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onGyroscopeChange(ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        isOnListener = true;
        TUNIResultUtil.success(success);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (isOnListener) {
            GyroscopeChangeBean gyroscopeChangeBean = new GyroscopeChangeBean();
            // For a gyroscope, the three values are the rotation rates around the device's x, y
            // and z axes, in radians per second.
            gyroscopeChangeBean.x = event.values[0];
            gyroscopeChangeBean.y = event.values[1];
            gyroscopeChangeBean.z = event.values[2];
            gyroscopeChange(gyroscopeChangeBean);
        }
    }

    @Override
    public void startGyroscope(GyroscopeBean bean, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        // The manager and sensor are looked up only once. On a device without a gyroscope, mSensor
        // stays null and every later start fails with a sensor-init error, because the lookup is
        // not repeated.
        if (mSensorManager == null) {
            mSensorManager = ((SensorManager) getUniContext().getContext().getSystemService(Context.SENSOR_SERVICE));
            if (mSensorManager != null) {
                mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }
        }
        int helper;
        // game and ui map to the faster Android delay constants, and any other interval falls back
        // to the normal rate.
        switch (bean.interval) {
            case game:
                helper = SensorManager.SENSOR_DELAY_GAME;
                break;
            case ui:
                helper = SensorManager.SENSOR_DELAY_UI;
                break;
            default:
                helper = SensorManager.SENSOR_DELAY_NORMAL;
                break;
        }
        if (mSensorManager != null && mSensor != null) {
            mSensorManager.registerListener(this, mSensor, helper);
            TUNIResultUtil.success(success);
        } else {
            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_SENSORS_INIT_ERROR);
        }
    }

    @Override
    public void stopGyroscope(ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        if (mSensorManager != null && mSensor != null) {
            mSensorManager.unregisterListener(this);
            TUNIResultUtil.success(success);
        }else{
            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_SENSORS_INIT_ERROR);
        }
    }

    public TUNIGyroscopeManager(TUNIContext uniContext) {
        super(uniContext);
    }
}

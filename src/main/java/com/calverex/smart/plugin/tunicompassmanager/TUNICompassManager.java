/*
 * Turns magnetometer readings, tilt-corrected by the accelerometer when one exists, into a compass
 * heading in degrees from 0 up to but not including 360. These readings and accuracy labels go to
 * the container as "TUNICompassManager.compassChange" events. startCompass registers this object
 * as the sensor listener, and stopCompass or container teardown unregisters it. Emission is
 * separately gated by a flag that onCompassChange sets and offCompassChange clears, so events flow
 * only when both have happened. All updates write into one shared bean, which is resent on every
 * heading or accuracy change.
 */
package com.calverex.smart.plugin.tunicompassmanager;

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
import com.calverex.smart.plugin.tunicompassmanager.bean.CompassChangeBean;

public class TUNICompassManager extends ThingBaseUniPlugin  implements  ITUNICompassManagerSpec, SensorEventListener {
    /**
     * One instance is mutated and resent each time, so an accuracy-only update carries the last
     * computed direction.
     */
    private final CompassChangeBean changeBean = new CompassChangeBean();
    /**
     * The flag gates only event emission; registered sensors keep delivering readings while it is
     * false.
     */
    private boolean isOnListener;
    public TUNICompassManager(TUNIContext uniInstancee) {
        super(uniInstancee);
    }

    private SensorManager mSensorManager;
    /**
     * Holds the latest accelerometer x, y, z. hasGravity stays false until the first accelerometer
     * event arrives.
     */
    private final float[] gravity = new float[3];
    private boolean hasGravity;

    @Override
    public void startCompass(ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        mSensorManager = (SensorManager) getUniContext().getContext().getSystemService(Context.SENSOR_SERVICE);

        Sensor aSensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Only the magnetic field sensor is required. A missing accelerometer still yields
        // success, and headings then use the flat-device fallback.
        if (null != mSensorManager && aSensor != null) {
            // The accelerometer, when present, gives tilt compensation for the heading.
            mSensorManager.registerListener(this, aSensor, SensorManager.SENSOR_DELAY_NORMAL);
            Sensor gSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (gSensor != null) {
                mSensorManager.registerListener(this, gSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
            TUNIResultUtil.success(successCallback);
        } else {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.BASEKIT_SENSORS_INIT_ERROR);
        }
    }


    @Override
    public void stopCompass(ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
       // unregisterListener(this) removes both sensor registrations at once. It reports an error
       // when startCompass never obtained a SensorManager.
       if (mSensorManager!=null) {
           mSensorManager.unregisterListener(this);
           TUNIResultUtil.success(successCallback);
       } else {
           TUNIResultUtil.error(errorCallback,TUNIPluginError.BASEKIT_SENSORS_INIT_ERROR);
       }
    }

    @Override
    public void onCompassChange(ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        // Only sets the flag; headings arrive only once startCompass has also registered the
        // sensors.
        isOnListener = true;
        TUNIResultUtil.success(successCallback);

    }

    @Override
    public void compassChange(CompassChangeBean bean) {
        if(getUniContext()!=null){
            TUNIEventBus.sendEvent(getUniContext(), "TUNICompassManager.compassChange", bean);
        }
    }

    @Override
    public void offCompassChange(ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        isOnListener=false;
        TUNIResultUtil.success(successCallback);
    }

    @Override
    public void onContainerDestroy() {
        super.onContainerDestroy();
        if(mSensorManager!=null){
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Accelerometer events only refresh the gravity vector and never emit. All other events
        // are treated as magnetometer readings.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
            return;
        }
        if(isOnListener){
            changeBean.direction=computeDirection(event.values);
            setAccuracy(event.accuracy);
            compassChange(changeBean);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accelerometer accuracy is ignored. A magnetometer accuracy change re-emits the bean with
        // the last heading.
        if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        if(isOnListener){
            setAccuracy(accuracy);
            compassChange(changeBean);
        }

    }

    /**
     * Uses getRotationMatrix with gravity when available; if it returns false or no gravity has
     * been seen, the heading is taken from the magnetic x and y alone.
     */
    private float computeDirection(float[] magnetic) {
        float[] rotation = new float[9];
        float[] orientation = new float[3];
        if (hasGravity && SensorManager.getRotationMatrix(rotation, null, gravity, magnetic)) {
            SensorManager.getOrientation(rotation, orientation);
        } else {
            // Assumes the device lies flat. For magnetic (0, 20, z), atan2(0, 20) = 0, giving 0°.
            // For (-20, 0, z), atan2(20, 0) = π/2, giving 90°.
            orientation[0] = (float) Math.atan2(-magnetic[0], magnetic[1]);
        }
        // The azimuth in degrees lies within -180..180. Adding 360 and taking the remainder maps
        // it into [0, 360). For example, -90 becomes 270 % 360 = 270, and 90 becomes 450 % 360 =
        // 90.
        return (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
    }

    /**
     * Unlisted status values keep their number in the label, so 7 yields "unknown7".
     */
    public void setAccuracy(int accuracy){
        switch (accuracy){
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                changeBean.accuracy = "low";
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                changeBean.accuracy = "medium";
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
                changeBean.accuracy = "high";
                break;
            case SensorManager.SENSOR_STATUS_UNRELIABLE:
                changeBean.accuracy = "unreliable";
                break;
            case SensorManager.SENSOR_STATUS_NO_CONTACT:
                changeBean.accuracy = "no_contact";
                break;
            default:
                changeBean.accuracy = "unknown"+accuracy;
        }
    };
}

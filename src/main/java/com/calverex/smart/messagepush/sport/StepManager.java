/*
 * Counts steps from the platform step-detector sensor and reports the running total to one
 * Callback. onStart resets the count and registers the listener, and onEnd unregisters it. onPause
 * and onContinue only gate counting while the sensor keeps delivering events. isStepSupport
 * reports whether the activity-recognition permission is granted and the device has the step
 * detector feature.
 */
package com.calverex.smart.messagepush.sport;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;

public class StepManager {

    private final SensorManager mSensorManager;
    private Sensor mStepDetector;
    /**
     * Steps counted since the last onStart.
     */
    private int mStepDetectorNum = 0;
    private final PackageManager packageManager;
    /**
     * Only gates counting; the sensor listener stays registered while paused.
     */
    private boolean isPause = false;

    public StepManager(Context context) {

        //获取传感器管理服务
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        packageManager = context.getPackageManager();
        //获取计步传感器
        mStepDetector = mSensorManager.getDefaultSensor(
                Sensor.TYPE_STEP_DETECTOR);
    }

    /**
     * Android 10 (Q) and later check the platform ACTIVITY_RECOGNITION permission, and earlier
     * versions check the Play services permission string. Both the permission and the feature must
     * be present.
     */
    public boolean isStepSupport() {
        boolean permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//安卓10以上使用此权限
            permission = ContextCompat.checkSelfPermission(MicroContext.getApplication(), android.Manifest.permission.ACTIVITY_RECOGNITION)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            permission = ContextCompat.checkSelfPermission(MicroContext.getApplication(), "com.google.android.gms.permission.ACTIVITY_RECOGNITION")
                    == PackageManager.PERMISSION_GRANTED;
        }
        boolean sensor = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR);

        return permission && sensor;
    }

    /**
     * Unregisters this listener from the step detector only.
     */
    public void onEnd() {

        L.i(StepManager.TAG,"end");
        mSensorManager.unregisterListener(sensorEventListener,
                mStepDetector);
    }

    /**
     * Resets the count and pause flag before registering, so each start counts from zero.
     */
    public void onStart() {

        L.i(StepManager.TAG,"start");
        mStepDetectorNum = 0;
        isPause = false;
        mSensorManager.registerListener(sensorEventListener,
                mStepDetector, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void onPause() {

        isPause = true;
    }

    public void onContinue() {

        isPause = false;
    }

    /**
     * Holds one callback only; addCallback replaces it.
     */
    private Callback mCallback;

    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor arg0, int arg1) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {

            if (event == null) {
                return;
            }
            //获取触发event的传感器类型
            int sensorType = event.sensor.getType();
            if (sensorType == Sensor.TYPE_STEP_DETECTOR) {
                L.i(StepManager.TAG,"SensorEvent:" + event.values[0] + ", isPause:" + isPause);
                // Counts an event only when its value is 1.0 and counting is not paused, then
                // hands the new total to the callback. Example: the third counted event reports 3.
                if (event.values[0] == 1.0F && !isPause) {
                    mStepDetectorNum++;
                    if(mCallback != null){
                        mCallback.run(mStepDetectorNum);
                    }
                }
            }
        }
    };

    public static final String TAG = "com.calverex.smart.messagepush.sport.StepManager";

    public interface Callback {
        void run(int result);
    }

    /**
     * Replaces any earlier callback; passing null stops reporting.
     */
    public void addCallback(Callback callback) {
        mCallback = callback;
    }

}

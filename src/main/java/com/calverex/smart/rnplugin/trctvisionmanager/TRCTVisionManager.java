/*
 * Forwards JavaScript requests for the vision map to the shared SweeperMapStateManager singleton
 * through its overloads that take no map id. Rectangle additions and redraws are posted to the
 * main looper, so they run on the main thread after the bridge call returns. State changes and
 * point queries run on the invoking thread and answer through callbacks, with points converted by
 * RNComponentUtil.
 */
package com.calverex.smart.rnplugin.trctvisionmanager;

import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.e_2;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.calverex.reactnativesweeper.bean.MapPointsData;
import com.calverex.reactnativesweeper.manager.SweeperMapStateManager;
import com.calverex.reactnativesweeper.util.RNComponentUtil;
import com.calverex.smart.android.common.utils.L;

public class TRCTVisionManager extends ReactContextBaseJavaModule implements ITRCTVisionManagerSpec {
    private static final String TAG = "TRCTVisionManager";
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
    }

    public TRCTVisionManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @ReactMethod
    public void addVisionMapRectWithType(int type) {
        e_2.v("addVisionMapRectWithType is called state=", type, TAG);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The requested type is passed unchanged to the manager's laser rectangle method.
                SweeperMapStateManager.getInstance().addLaserMapRectWithType(type);
            }
        });
    }

    @Override
    @ReactMethod
    public void setVisionMapState(int status, Callback callback) {
        L.i(TAG, "setVisionMapState is called status=" + status + " callback=" + callback);
        // A null map id and no edit flag are passed, unlike the per-map setState call in the type
        // map module; the status is then echoed back.
        SweeperMapStateManager.getInstance().setState(true, null, status);
        callback.invoke(status);
    }

    @Override
    @ReactMethod
    public void refreshStateView() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SweeperMapStateManager.getInstance().drawAllStateView(true);
            }
        });
    }

    @Override
    @ReactMethod
    public void getVisionMapPoints(Callback callback) {
        MapPointsData mapPointsData = SweeperMapStateManager.getInstance().getTypePointsInfo();
        // Null points data is still passed to parseToWritableMap, so the callback fires either
        // way.
        if (mapPointsData != null) {
            L.i(TAG, "getVisionMapPoints  " + mapPointsData);
        }
        WritableMap writableMap = RNComponentUtil.parseToWritableMap(mapPointsData);
        callback.invoke(writableMap);
    }

    @Override
    public String getName() {
        return "TYRCTVisionManager";
    }
}

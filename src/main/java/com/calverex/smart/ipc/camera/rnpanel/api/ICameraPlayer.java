package com.calverex.smart.ipc.camera.rnpanel.api;

import android.view.View;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;

/** What a React Native camera player component can be told, for its camera view of type T. */
public interface ICameraPlayer<T extends View> extends LifecycleEventListener {
    T createViewInstance(ThemedReactContext reactContext);

    void setDevId(T view, String devId);

    /** 0/5 bind now, 1 bind on the panel screen, 2 bind and report preview, 3 like 1 and listen. */
    void setAction(T view, int action);

    void setSetAvailableRockerDirections(T view, ReadableMap map);

    void setShowCover(T view, boolean isShow);

    void setRotateZ(T view, float angle);

    void setScaleMode(T view, int scaleMode);

    void setScaleMultiple(T view, float multiple);

    void setMaxScaleMultiple(T view, float factor);

    void setScalable(T view, boolean isScalable);

    void setPTZControllable(T view, boolean isPTZControllable);

    void setCoverImage(T view, ReadableMap config);

    void setTrackingStatus(T view, boolean success);

    void setSmallWindowHide(T view, boolean smallWindowHide);

    void expandVertical(T view, boolean toolbarFolding);

    void setEnableBinocularCameraLinkage(T view, boolean enable);

    void setShowBinocularCameraTips(T view, boolean show);

    /** Sends a topChange event for the view to the panel. */
    void onChange(View view, WritableMap map);
}

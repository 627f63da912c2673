package com.calverex.smart.ipc.camera.rnpanel.cameramanager;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.Callback;

import kotlin.Unit;

/**
 * The React Native camera panel's camera manager: what the panel may do on this device (a
 * foldable whose fold runs across the screen keeps the panel in portrait) and the answers it
 * hands back to the panel's JavaScript callbacks.
 */
public class TRCTCameraManager {

    private volatile boolean isSupportLandscape = true;

    public boolean isSupportLandscape() {
        return isSupportLandscape;
    }

    /** The fold state changed (from the foldable tracker's thread): applied on the main thread. */
    public static void onFoldableChanged(TRCTCameraManager manager, boolean isFoldable, int foldOrientation) {
        new Handler(Looper.getMainLooper()).post(() -> applyStateChange(manager, isFoldable, foldOrientation));
    }

    /** A foldable device with fold orientation 0 no longer offers landscape. */
    public static void applyStateChange(TRCTCameraManager manager, boolean isFoldable, int foldOrientation) {
        manager.isSupportLandscape = !(isFoldable && foldOrientation == 0);
    }

    /** The floating window's answer: whether the panel's task is kept. */
    public static void onFloatWindowResult(Callback callback, boolean retainTask) {
        callback.invoke(retainTask);
    }

    /**
     * The floating window's answer to the panel's request to open it: kept task, the panel's
     * success callback hears it; otherwise the failure callback.
     */
    public static void onFloatWindowOpened(TRCTCameraManager manager, Callback success, Callback failure, boolean retainTask) {
        Callback callback = retainTask ? success : failure;
        if (callback != null) {
            callback.invoke(retainTask);
        }
    }

    public static Unit invokeCallback(Callback callback) {
        callback.invoke();
        return Unit.INSTANCE;
    }

    public static Unit invokeCallbackWithString(Callback callback, String value) {
        callback.invoke(value);
        return Unit.INSTANCE;
    }

    public static Unit invokeCallbackWithStringResult(Callback callback, String result) {
        callback.invoke(result);
        return Unit.INSTANCE;
    }

    public static Unit invokeCallbackWithResult(Callback callback, String first, String second) {
        callback.invoke(first, second);
        return Unit.INSTANCE;
    }
}

package com.calverex.smart.messagepush.api;

import androidx.annotation.Nullable;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.messagepush.api.bean.SportEndCallback;
import com.calverex.smart.messagepush.api.bean.SportLocationCallback;
import com.calverex.smart.messagepush.api.bean.SportLocationEvent;
import com.calverex.smart.messagepush.api.bean.SportRequest;
import com.calverex.smart.messagepush.api.bean.SportStartCallback;

/**
 * Runs an outdoor sport session: tracks the phone's location (and step counter), works out
 * distance, pace and calories, pushes them to the wearable and to listeners, and reports the
 * finished session to the cloud.
 */
public abstract class SportManagerService extends MicroService {

    public abstract void startRunning(SportRequest sportRequest, SportStartCallback sportStartCallback);

    /** A session the device started. */
    public abstract void startRunning(String devId, String exerciseType);

    public abstract void pauseRunning(String devId);

    public abstract void continueRunning(String devId);

    public abstract void endRunning(String devId, SportEndCallback callback);

    /** The device went offline; ends the session unless the request asked to keep it. */
    public abstract void notifyDeviceOffline(String devId);

    public abstract boolean isSporting();

    @Nullable
    public abstract SportLocationEvent getCurrentSportData(String devId);

    /** Called about every second while the session runs. */
    public abstract void addCallback(SportLocationCallback callback);

    public abstract void removeCallback(SportLocationCallback callback);

    /** Called when the session starts, pauses, continues or ends. */
    public abstract void addSportStatusCallback(SportLocationCallback callback);

    public abstract void removeSportStatusCallback(SportLocationCallback callback);
}

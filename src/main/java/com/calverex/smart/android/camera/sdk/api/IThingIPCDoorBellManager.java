package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.android.camera.sdk.bean.ThingDoorBellCallModel;
import com.calverex.smart.android.camera.sdk.callback.ThingSmartDoorBellObserver;

import java.util.List;

/**
 * Keeps the doorbell calls that rang this phone (one call model per push message) and what became of
 * each: answered here, refused, hung up. Observers hear the calls.
 */
public interface IThingIPCDoorBellManager {
    void addObserver(ThingSmartDoorBellObserver observer);

    void removeObserver(ThingSmartDoorBellObserver observer);

    List<ThingSmartDoorBellObserver> getAllObservers();

    /** Records the call of the push message messageId from doorbell devId, rung at time (ms). */
    void generateCallModel(String devId, String type, String messageId, long time, String cid);

    /** The call of messageId, or null when no such call rang here. */
    ThingDoorBellCallModel getCallModelByMessageId(String messageId);

    void answerDoorBellCall(String messageId);

    void refuseDoorBellCall(String messageId);

    void hangupDoorBellCall(String messageId);
}

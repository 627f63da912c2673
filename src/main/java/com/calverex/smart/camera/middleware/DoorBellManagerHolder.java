package com.calverex.smart.camera.middleware;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorBellManager;
import com.calverex.smart.android.camera.sdk.bean.ThingDoorBellCallModel;
import com.calverex.smart.android.camera.sdk.callback.ThingSmartDoorBellObserver;
import com.calverex.smart.camera.utils.chaos.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the one doorbell call manager of the app. */
final class DoorBellManagerHolder {
    static final IThingIPCDoorBellManager INSTANCE = new DoorBellCallManager();

    private DoorBellManagerHolder() {
    }

    /**
     * The doorbell calls that rang this phone, by push message id. A new call is told to the
     * observers on the main thread; answering, refusing and hanging up mark the call.
     */
    static final class DoorBellCallManager implements IThingIPCDoorBellManager {
        private static final String TAG = "DoorBellCallManager";
        private final List<ThingSmartDoorBellObserver> observers = new CopyOnWriteArrayList<>();
        private final Map<String, ThingDoorBellCallModel> calls = new ConcurrentHashMap<>();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void addObserver(ThingSmartDoorBellObserver observer) {
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer);
            }
        }

        @Override
        public void removeObserver(ThingSmartDoorBellObserver observer) {
            observers.remove(observer);
        }

        @Override
        public List<ThingSmartDoorBellObserver> getAllObservers() {
            return new ArrayList<>(observers);
        }

        @Override
        public void generateCallModel(String devId, String type, String messageId, long time, String cid) {
            if (TextUtils.isEmpty(messageId) || calls.containsKey(messageId)) {
                return;
            }
            ThingDoorBellCallModel model = new ThingDoorBellCallModel();
            model.setDevId(devId);
            model.setType(type);
            model.setMessageId(messageId);
            model.setTime(time);
            model.setCid(cid);
            calls.put(messageId, model);
            L.i(TAG, "call received: " + model);
            mainHandler.post(() -> {
                for (ThingSmartDoorBellObserver observer : observers) {
                    observer.doorBellCallDidReceivedFromDevice(model);
                }
            });
        }

        @Override
        public ThingDoorBellCallModel getCallModelByMessageId(String messageId) {
            return messageId == null ? null : calls.get(messageId);
        }

        @Override
        public void answerDoorBellCall(String messageId) {
            ThingDoorBellCallModel model = getCallModelByMessageId(messageId);
            if (model != null) {
                model.setAnsweredBySelf(true);
            }
        }

        @Override
        public void refuseDoorBellCall(String messageId) {
            ThingDoorBellCallModel model = getCallModelByMessageId(messageId);
            if (model != null && !model.isAnsweredBySelf()) {
                model.setCanceled(true);
            }
        }

        @Override
        public void hangupDoorBellCall(String messageId) {
            ThingDoorBellCallModel model = getCallModelByMessageId(messageId);
            if (model != null) {
                model.setCanceled(true);
            }
        }
    }
}

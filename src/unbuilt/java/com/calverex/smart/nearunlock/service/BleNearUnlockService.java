/*
 * Receives near-unlock commands as intents queued through a job intent service. It dispatches them
 * by the "type" extra to NearUnlockBusinessLogic, for the device named in the "devId" extra. Each
 * command is posted to the main thread. The open, connect and find commands first mark the device
 * as being handled in LockGeoFenceUtil; cancel does not. An unknown type does nothing.
 */
package com.calverex.smart.nearunlock.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NearUnlockJobIntentService;

import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.nearunlock.manager.NearUnlockBusinessLogic;
import com.calverex.smart.nearunlock.util.LockGeoFenceUtil;

public class BleNearUnlockService extends NearUnlockJobIntentService {

    private static final String TAG = "BleNearUnlockService";

    //广播类型
    //直接打开门锁
    public static final String TYPE_OPEN_DOOR_DIRECTLY = "openDoor";
    //直接连接设备
    public static final String TYPE_CONNECT_DIRECTLY = "connect";
    //发现设备
    public static final String TYPE_FIND_DEVICE = "findDevice";
    //取消近场开锁
    public static final String TYPE_CANCEL_IBEACON_NEAR_UNLOCK = "cancelIBeaconNearUnlock";

    /**
     * JobIntentService requires every enqueue for this class to use the same job id.
     */
    private static final int JOB_ID = 9578;

    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, BleNearUnlockService.class, JOB_ID, work);
    }

    /**
     * Bound to the main looper, so the business logic runs on the main thread rather than on the
     * worker thread that calls onHandleWork.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        L.i(TAG, "onCreate: " + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i(TAG, "onDestroy: " + this);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        String type = intent.getStringExtra("type");
        // Either extra may be missing. A null or empty devId is ignored by
        // setDevInGeoFenceNearUnlockDealStatus but is still passed on to the business call.
        String devId = intent.getStringExtra("devId");
        L.i(TAG, "onHandleWork, type: " + type);
        if (TextUtils.equals(TYPE_CANCEL_IBEACON_NEAR_UNLOCK, type)) {
            g_2.j("handle: cancelIBeaconNearUnlock, devId:", devId, TAG);
            // Posting returns at once, so onHandleWork finishes without waiting for the business
            // call to run.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    NearUnlockBusinessLogic.INSTANCE.cancelNearUnlock(devId);
                }
            });
        }else if (TextUtils.equals(TYPE_OPEN_DOOR_DIRECTLY, type)) {
            g_2.j("handle: openDoorDirectly, devId: ", devId, TAG);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The flag is set before the call, so isDevNearUnlockInDealingStatus already
                    // reports true while openDoorDirectly runs.
                    LockGeoFenceUtil.setDevInGeoFenceNearUnlockDealStatus(devId, true);
                    NearUnlockBusinessLogic.INSTANCE.openDoorDirectly(devId);
                }
            });
        } else if (TextUtils.equals(TYPE_CONNECT_DIRECTLY, type)) {
            g_2.j("handle: connectDirectly, devId: ", devId, TAG);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The same ordering as the open branch: the flag is set before connectDevice
                    // runs.
                    LockGeoFenceUtil.setDevInGeoFenceNearUnlockDealStatus(devId, true);
                    NearUnlockBusinessLogic.INSTANCE.connectDevice(devId);
                }
            });
        } else if (TextUtils.equals(TYPE_FIND_DEVICE, type)) {
            g_2.j("handle: receive iBeacon from device, devId: ", devId, TAG);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The find branch also marks the device as handled before findDevice runs.
                    LockGeoFenceUtil.setDevInGeoFenceNearUnlockDealStatus(devId, true);
                    NearUnlockBusinessLogic.INSTANCE.findDevice(devId);
                }
            });
        }
    }
}

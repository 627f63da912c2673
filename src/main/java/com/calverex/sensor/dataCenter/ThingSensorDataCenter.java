package com.calverex.sensor.dataCenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calverex.sensor.dataCenter.ble.ThingSensorDataCenterDeviceManager;
import com.calverex.sensor.dataCenter.callback.RequestDataCallback;
import com.calverex.sensor.dataCenter.cloud.ThingSensorDataCenterCloudManager;
import com.calverex.sensor.dataCenter.core.ThingSensorDataOptimizationManager;
import com.calverex.sensor.dataCenter.core.ThingSensorTemHumDBType;
import com.calverex.sensor.dataCenter.db.ThingSensorDataCenterDbManager;
import com.calverex.sensor.dataCenter.db.dao.SensorDataResult;
import com.calverex.sensor.dataCenter.util.LogUtil;
import com.calverex.sensor.dataCenter.util.SensorThreadPoolUtil;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * One device's sensor data: its local databases, kept in step with the device's own records (over
 * Bluetooth) and the cloud's history. A sync runs once per data centre; callers that come while it
 * runs are told with it, later callers get the finished result from memory. Callbacks arrive on
 * the main thread.
 */
public class ThingSensorDataCenter {
    private static final String TAG = "ThingSensorDataCenter";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String mDevId;
    private final SensorThreadPoolUtil mThreadPoolUtil;
    private final ThingSensorDataOptimizationManager mOptimizationManager;
    private final ThingSensorDataCenterDbManager mDbManager;
    private final ThingSensorDataCenterCloudManager mCloudManager;
    private final ThingSensorDataCenterDeviceManager mDeviceManager;

    private final List<RequestDataCallback> mWaiting = new ArrayList<>();
    private boolean isSyncing;
    private volatile boolean isDestroy;
    /** The finished sync: whether local data was empty before it, whether all sources answered, and the newest timestamps. */
    private Map<ThingSensorTemHumDBType, Long> mCachedLatest;
    /** The local data found when the running sync started, once it has been queried. */
    private Map<ThingSensorTemHumDBType, Long> mLocalLatest;
    private boolean mCachedLocalEmpty;
    private boolean mCachedFullData;

    public ThingSensorDataCenter(Context context, String devId) {
        this.mDevId = devId;
        mThreadPoolUtil = new SensorThreadPoolUtil();
        mOptimizationManager = new ThingSensorDataOptimizationManager();
        mDbManager = new ThingSensorDataCenterDbManager(context, devId);
        mCloudManager = new ThingSensorDataCenterCloudManager(devId, mThreadPoolUtil, mDbManager, mOptimizationManager);
        mDeviceManager = new ThingSensorDataCenterDeviceManager(devId, mThreadPoolUtil, mDbManager, mOptimizationManager);
    }

    /**
     * @param splitTime the panel's split time config (in 5-minute steps): gaps up to it are filled
     *                  when the data is stored.
     */
    public void startSyncDataWithMemoryCache(int splitTime, RequestDataCallback callback) {
        synchronized (mWaiting) {
            if (mCachedLatest != null) {
                final Map<ThingSensorTemHumDBType, Long> latest = mCachedLatest;
                final boolean localEmpty = mCachedLocalEmpty;
                final boolean fullData = mCachedFullData;
                MAIN.post(() -> {
                    callback.onLocalDataReady(latest);
                    callback.onAllRequestSuccess(localEmpty, fullData, latest);
                });
                return;
            }
            mWaiting.add(callback);
            if (isSyncing) {
                final Map<ThingSensorTemHumDBType, Long> local = mLocalLatest;
                if (local != null) {
                    MAIN.post(() -> {
                        if (!isDestroy) {
                            callback.onLocalDataReady(local);
                        }
                    });
                }
                return;
            }
            isSyncing = true;
        }
        mOptimizationManager.setSplitTimeConfig(splitTime);
        // Not a pool thread: the cloud and device managers wait on pool threads of their own.
        Thread sync = new Thread(this::sync, "sensor-sync-" + mDevId);
        sync.start();
    }

    private void sync() {
        LogUtil.i(TAG + "--sync start devId=" + mDevId);
        Map<ThingSensorTemHumDBType, Long> local = queryLatest();
        boolean localEmpty = local.isEmpty();
        final List<RequestDataCallback> first;
        synchronized (mWaiting) {
            mLocalLatest = local;
            first = new ArrayList<>(mWaiting);
        }
        MAIN.post(() -> {
            if (isDestroy) {
                return;
            }
            for (RequestDataCallback callback : first) {
                callback.onLocalDataReady(local);
            }
        });

        RequestDataCallback relay = new RequestDataCallback() {
            @Override
            public void onLocalDataReady(Map<ThingSensorTemHumDBType, Long> map) {
            }

            @Override
            public void onCloudDataRequestSuccess(Map<ThingSensorTemHumDBType, Long> map) {
            }

            @Override
            public void onAllRequestSuccess(boolean isLocalDataEmpty, boolean isFullData, Map<ThingSensorTemHumDBType, Long> map) {
            }

            @Override
            public void onRequestDataFail(ThingSensorTemHumDBType type, int errorCode, String errMsg) {
                post(callback -> callback.onRequestDataFail(type, errorCode, errMsg));
            }

            @Override
            public void onProgressUpdate(int day) {
                post(callback -> callback.onProgressUpdate(day));
            }
        };

        mDeviceManager.resetRequestStatus();
        mCloudManager.resetRequestStatus();
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(mDevId);
        boolean bluetooth = deviceBean != null && deviceBean.isBluetooth();
        if (bluetooth) {
            CountDownLatch deviceLatch = new CountDownLatch(1);
            mDeviceManager.startRequestDeviceData(deviceLatch, relay);
            await(deviceLatch);
            mDeviceManager.insertDeviceDataToDb();
        }
        // One type after the other, so at most one pool thread waits on the others.
        for (ThingSensorTemHumDBType type : new ThingSensorTemHumDBType[]{ThingSensorTemHumDBType.TEM, ThingSensorTemHumDBType.HUM}) {
            if (isDestroy) {
                return;
            }
            CountDownLatch cloudLatch = new CountDownLatch(1);
            mCloudManager.startRequestCloudData(cloudLatch, type, relay);
            await(cloudLatch);
        }
        if (isDestroy) {
            return;
        }
        Map<ThingSensorTemHumDBType, Long> latest = queryLatest();
        post(callback -> callback.onCloudDataRequestSuccess(latest));
        boolean fullData = !mCloudManager.isAllRequestFailed() && !(bluetooth && mDeviceManager.isRequestIsFailed());
        LogUtil.i(TAG + "--sync end devId=" + mDevId + ",fullData=" + fullData + ",latest=" + latest);
        List<RequestDataCallback> told;
        synchronized (mWaiting) {
            mCachedLatest = latest;
            mCachedLocalEmpty = localEmpty;
            mCachedFullData = fullData;
            isSyncing = false;
            told = new ArrayList<>(mWaiting);
            mWaiting.clear();
        }
        MAIN.post(() -> {
            if (isDestroy) {
                return;
            }
            for (RequestDataCallback callback : told) {
                callback.onAllRequestSuccess(localEmpty, fullData, latest);
            }
        });
    }

    private Map<ThingSensorTemHumDBType, Long> queryLatest() {
        Map<ThingSensorTemHumDBType, Long> latest = new HashMap<>();
        for (ThingSensorTemHumDBType type : new ThingSensorTemHumDBType[]{ThingSensorTemHumDBType.TEM, ThingSensorTemHumDBType.HUM}) {
            Long timestamp = mDbManager.syncQueryLatestTimestamp(type);
            if (timestamp != null) {
                latest.put(type, timestamp);
            }
        }
        return latest;
    }

    private interface Tell {
        void tell(RequestDataCallback callback);
    }

    /** Tells every caller waiting on the running sync, on the main thread. */
    private void post(Tell tell) {
        final List<RequestDataCallback> callbacks;
        synchronized (mWaiting) {
            callbacks = new ArrayList<>(mWaiting);
        }
        MAIN.post(() -> {
            if (isDestroy) {
                return;
            }
            for (RequestDataCallback callback : callbacks) {
                tell.tell(callback);
            }
        });
    }

    private static void await(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Called on the chart's database thread. */
    public SensorDataResult queryData(ThingSensorTemHumDBType type, long startTime, long endTime, List<Long> timestamps) {
        return mDbManager.syncQuery(type, startTime, endTime, timestamps);
    }

    public void onDestroy() {
        LogUtil.i(TAG + "--onDestroy devId=" + mDevId);
        isDestroy = true;
        mCloudManager.onDestroy();
        mDeviceManager.onDestroy();
        mOptimizationManager.onDestroy();
        mDbManager.closeDb();
    }
}

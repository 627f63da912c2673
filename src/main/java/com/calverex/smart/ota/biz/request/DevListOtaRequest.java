/*
 * Polls the cloud for the list of devices in a group that have firmware upgrades, repeating the
 * query until the server reports a final result. request sends the query through the device OTA
 * manager. When the returned bean's status is false, it schedules itself again on the main-thread
 * handler after one second and draws down a shared retry counter. It reports the final bean, the
 * server error, or an error once the counter is used up. onDestroy releases the OTA manager and
 * drops any pending retry, so it should be called once polling is no longer wanted.
 */
package com.calverex.smart.ota.biz.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.ota.IDeviceOTAManager;
import com.calverex.smart.device.ota.bean.UpgradeDevListBean;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.concurrent.atomic.AtomicInteger;

public class DevListOtaRequest implements IRequest<UpgradeDevListBean>, Handler.Callback {

    public static final String TAG = "firmware_ota_DevListOtaRequest";

    private final String mGid;

    private final IDeviceOTAManager otaManager;

    private final SafeHandler mHandler;

    /**
     * Retries left across every call to request on this instance; nothing resets it, so a later
     * request after exhaustion errors on the first non-final answer.
     */
    private final AtomicInteger mLimitTimes;

    public DevListOtaRequest(String gid, int limitTimes) {
        this.mGid = gid;
        this.mLimitTimes = new AtomicInteger(limitTimes);

        otaManager = DeviceBusinessDataManager.getInstance().getDeviceOTAManager();
        // Built on the main looper, so the one-second retries posted below run on the main thread.
        mHandler = new SafeHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void onDestroy() {
        otaManager.onDestroy();
        // Removing all callbacks cancels a retry already scheduled, so no further query starts
        // after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void request(final IThingDataCallback<UpgradeDevListBean> callback) {
        // Captured per call, so the logged cost covers only the last query of a retry chain, not
        // the whole polling.
        final long currentTime = System.currentTimeMillis();
        otaManager.queryHasUpgradeInfoDeviceList(mGid, new Business.ResultListener<UpgradeDevListBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, UpgradeDevListBean bizData, String apiName) {
                if (null != callback) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, UpgradeDevListBean bizData, String apiName) {
                if (bizData.isStatus()) {
                    L.i(TAG, "has fetched the final data, time cost: " + (System.currentTimeMillis() - currentTime) + " ms.");
                    if (null != callback) {
                        callback.onSuccess(bizData);
                    }
                } else {
                    // status 为 false，代表需要再次请求
                    if (mLimitTimes.get() > 0) {
                        L.i(TAG, "retry again, current left times: " + mLimitTimes.get());
                        // Example: with limitTimes 3 the counter goes 3, 2, 1, 0, so three retries
                        // follow the first query (four queries in all) before error 1213 is
                        // reported.
                        mLimitTimes.decrementAndGet();
                        // Re-enters request with the same callback one second later, which also
                        // restarts the timing.
                        mHandler.postDelayed(() -> request(callback), 1000);
                    } else {
                        L.i(TAG, "up to the limit retry times.");
                        if (null != callback) {
                            callback.onError("1213", "You have exceeded the number of allowed requests.");
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        return false;
    }

}

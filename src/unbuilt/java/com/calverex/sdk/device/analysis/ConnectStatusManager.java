/*
 * A singleton that reports each device's connection at most once per process run and reconciles
 * cached cloud-online flags. startReportOnlineStatus checks the "enable_connect_report" flag from
 * the remote config and a list of ids already recorded. It then queues the id and starts a
 * repeating timer whose ticks post reportConnectStatus to the main thread. That method sends a
 * JSON array of the queued ids through qpbpqpq and removes the sent ids on success, and it cancels
 * the timer once nothing is pending. The two updateDevCloudOnline overloads use the
 * "enable_online_overwrite" flag and the timestamps in DeviceBizPropBean so an older online state
 * does not replace a newer one. The config is read by reflection when the instance is built and
 * read again while it is still empty.
 */
package com.calverex.sdk.device.analysis;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.liteav.beauty.g_2;
import com.calverex.sdk.device.dpqqbqd;
import com.calverex.sdk.device.qpbpqpq;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.tangram.api.ThingConfig;
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;
import com.calverex.smart.interior.device.bean.DeviceRespBean;

import app.text.LogUtils;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public enum ConnectStatusManager {
    INSTANCE;

    private static final String TAG = "ConnectStatusManager";
    /**
     * JSON text read by loadConfig; while it is null or empty, every getSdkControlConfig call
     * reloads it.
     */
    private String sdkControlConfig = null;
    /**
     * 已记录上报的设备id
     */
    private List<String> mConnectStatusList = new ArrayList<>();

    /*** 定时上报间隔时长（毫秒） */
    private final long LOOP_DURATION = 2000;
    /** 是否正在上报 */
    private boolean isReporting = false;
    /** 定时器 */
    private Timer mReportTimer;
    private qpbpqpq mDeviceBusiness;
    /**
     * Ids waiting to be sent. The copy-on-write list lets a snapshot and removeAll run while other
     * callers add ids.
     */
    private List<String> reportDevLists = new CopyOnWriteArrayList<>();

    ConnectStatusManager() {
        loadConfig();
    }

    /**
     * Returns false for an empty config, a missing key or any parse or unboxing failure. For
     * example, {"enable_connect_report":true} gives true and {} gives false.
     */
    private boolean enableConnectReport() {
        boolean enableReport = false;
        String configJson = INSTANCE.getSdkControlConfig();
        if (TextUtils.isEmpty(configJson)) {
            return false;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(configJson);
            if (jsonObject != null && jsonObject.containsKey("enable_connect_report")) {
                return jsonObject.getBoolean("enable_connect_report");
            }
        } catch (Throwable e) {

        }
        return enableReport;
    }

    private void loadConfig() {
        try {
            // Calls the static ThingConfig.path("sdk:control") reflectively, then
            // valueString("dp_buried", "") on its result. Any failure is logged and the field
            // keeps its previous value; the next log line prints either way.
            Object object = ThingConfig.class.getMethod("path", String.class).invoke(null, "sdk:control");
            String value = (String) ThingConfig.class.getMethod("valueString", String.class, String.class).invoke(object, "dp_buried", "");
            L.i(TAG, "loadConfig value :" + value);
            sdkControlConfig = value;
        } catch (Exception e) {
            LogUtils.logErrorException("loadConfig error :", e, TAG);
        }

        L.i(TAG, "create default config");
    }

    /*** 清除状态 */
    public void clearConnectCacheStatus() {
        // Nothing is reset when no id is recorded, so in that case the timer and business object
        // stay as they are.
        if (mConnectStatusList != null && !mConnectStatusList.isEmpty()) {
            StringBuilder changeBuilder = LogUtils.newBuilderFromString("clearStatus ");
            g_2.s(mConnectStatusList, changeBuilder, TAG);
            mConnectStatusList.clear();
            if (mDeviceBusiness != null) {
                // Dropping the business object makes the next report create a new one.
                mDeviceBusiness = null;
            }
            // Resetting isReporting lets startTimer create a new timer. reportDevLists is not
            // cleared, so ids still pending are sent once a timer runs again.
            if (mReportTimer != null) {
                mReportTimer.cancel();
                mReportTimer = null;
                isReporting = false;
            }
        }
    }

    public String getSdkControlConfig() {
        if (TextUtils.isEmpty(sdkControlConfig)) {
            loadConfig();
        }
        return sdkControlConfig;
    }

    public boolean isNeedReport(String devId) {
        if (!enableConnectReport()) {
            return false;
        }
        if(mConnectStatusList == null){
            mConnectStatusList = new ArrayList<>();
        }
        // An empty list gives true straight away, the same result contains would give.
        if (mConnectStatusList.isEmpty()) {
            return true;
        }
        return !mConnectStatusList.contains(devId);
    }

    /*** 记录状态 */
    public void recordStatus(String devId) {
        if (mConnectStatusList == null) {
            mConnectStatusList = new ArrayList<>();
        }
        // No duplicate check here; startReportOnlineStatus calls isNeedReport first, so an id is
        // only recorded when it is not yet listed.
        mConnectStatusList.add(devId);
    }

    /**
     * 清除该设备在本次APP生命周期内的上报缓存记录，以便再次上报在线状态。
     *
     * @param devId 设备id
     */
    public void removeDevConnectCacheStatus(String devId) {
        if (mConnectStatusList == null || mConnectStatusList.isEmpty()) {
            return;
        }

        if (TextUtils.isEmpty(devId)) {
            return;
        }

        // Removing the id lets startReportOnlineStatus report it again; ids not present are
        // ignored.
        if (!mConnectStatusList.contains(devId)) {
            return;
        }

        AfterMarketUtils.logInfo("removeDevConnectCacheStatus ", devId, TAG);
        mConnectStatusList.remove(devId);
    }

    /**
     * 添加设备
     *
     * @param devId 设备id
     * @param from 从何处调用的
     */
    public void startReportOnlineStatus(String devId, int from) {
        // The order is check, queue, record, then start the timer. Recording before the first tick
        // means a second call for the same id is refused even if the send has not happened yet.
        if (!INSTANCE.isNeedReport(devId)) {
            AfterMarketUtils.logInfo("connectStatusReport "+"It has already been reported during the app declaration period and will not be reported again. ", devId, TAG);
            return;
        }
        reportDevLists.add(devId);
        L.i(TAG, "connectStatusReport" + ",devId = " + devId + ",from = " + from);
        INSTANCE.recordStatus(devId);
        startTimer();
    }

    private void reportConnectStatus() {
        // With nothing pending the timer is cancelled and isReporting is cleared. The field still
        // holds the cancelled timer, and startTimer replaces it.
        if (reportDevLists.isEmpty()) {
            this.isReporting = false;
            if (mReportTimer != null) {
                mReportTimer.cancel();
            }
            return;
        }
        StringBuilder changeBuilder = LogUtils.newBuilderFromString("connectStatusReport,start report reportDevLists size= ");
        g_2.s(reportDevLists, changeBuilder, TAG);

        if (mDeviceBusiness == null) {
            mDeviceBusiness = new qpbpqpq();
        }
        // Snapshot so that ids added during the request remain for a later tick. For example, with
        // pending [a, b], the request sends ["a","b"]; if c is added meanwhile, success leaves
        // [c].
        List<String> devIds = new ArrayList<>(reportDevLists);
        String devIdsJson = JSON.toJSONString(devIds);
        mDeviceBusiness.bdpdqbp(devIdsJson, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                // Nothing is removed on failure, so the same ids are sent again on the next tick.
                L.e(TAG, "connectStatusReport onFailure,devIds = " + devIdsJson + " code = " + bizResponse.getErrorCode());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                reportDevLists.removeAll(devIds);
                L.i(TAG, "connectStatusReport onSuccess,devIds = " + devIdsJson + " unreported size: " + reportDevLists.size());
            }
        });
    }

    private void startTimer() {
        // Allows one timer at a time. The first tick comes LOOP_DURATION (2000 ms) after the start
        // and repeats every 2000 ms. Each tick runs on the Timer thread and posts the report to
        // the main thread.
        if (isReporting) {
            return;
        }
        isReporting = true;
        mReportTimer = new Timer();
        mReportTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                MainThreadPoster.INSTANCE.post(new Runnable() {
                    @Override
                    public void run() {
                        reportConnectStatus();
                    }
                });
            }
        }, LOOP_DURATION, LOOP_DURATION);
    }

    /**
     * 更新云端在线状态。
     *
     * @param devId 设备id
     * @param cloudOnline  云端在线状态
     * @param updateTime 在线状态最后一次更新时间
     */
    public void updateDevCloudOnline(String devId, boolean cloudOnline, long updateTime) {

        // Writes a pushed state into the cached bean. If the config is empty, the flag is off or
        // the prop bean is missing, the flag is written without a time check.
        DeviceRespBean cacheDevRespBean = dpqqbqd.bdpdqbp().getDevRespBean(devId);
        if (cacheDevRespBean == null) {
            AfterMarketUtils.logWarn("[updateDevCloudOnline] cacheDevRespBean is empty, devId: ", devId, TAG);
            return;
        }

        String configJson = INSTANCE.getSdkControlConfig();
        if(TextUtils.isEmpty(configJson)){
            L.i(TAG, "[updateDevCloudOnline] sdkControlConfig is empty, directly updates the cache online status.");
            cacheDevRespBean.setCloudOnline(cloudOnline);
            return;
        }
        JSONObject jsonObject = JSON.parseObject(configJson);
        if (jsonObject == null || !jsonObject.containsKey("enable_online_overwrite")
                || !jsonObject.getBoolean("enable_online_overwrite")) {
            // 强制刷新缓存
            L.i(TAG, "[updateDevCloudOnline] enable_online_overwrite is false, directly updates the cache online status.");
            cacheDevRespBean.setCloudOnline(cloudOnline);
            return;
        }

        DeviceBizPropBean deviceBizPropBean = cacheDevRespBean.getDeviceBizPropBean();
        if (deviceBizPropBean == null) {
            L.w(TAG, "[updateDevCloudOnline] DeviceBizPropBean is empty, directly updates the cache online status.");
            cacheDevRespBean.setCloudOnline(cloudOnline);
            return;
        }

        long lastOnlineUpdateTime = deviceBizPropBean.getCloudConnectLastUpdateTime();
        try {
            // Same state: only the stored time is advanced, and only to a later value. For
            // example, cached online with time 1000 and update(true, 1500) leaves online and
            // stores 1500.
            if (cacheDevRespBean.isCloudOnline() == cloudOnline) {
                L.w(TAG, "[updateDevCloudOnline] no need update " + devId);
                // 更新时间值
                if (lastOnlineUpdateTime < updateTime) {
                    deviceBizPropBean.setCloudConnectLastUpdateTime(updateTime);
                }
                return;
            }

            // A different state is accepted only when strictly newer. For example, cached time
            // 2000 and update(false, 1500) change nothing.
            if (lastOnlineUpdateTime < updateTime) {
                L.i(TAG, "[updateDevCloudOnline]" + devId + " fix cloudOnline: " + cacheDevRespBean.isCloudOnline() + " ==> " + cloudOnline);
                cacheDevRespBean.setCloudOnline(cloudOnline);
                deviceBizPropBean.setCloudConnectLastUpdateTime(updateTime);
            } else {
                L.w(TAG, "[updateDevCloudOnline] no need fix " + devId);
            }
        } catch (Throwable throwable) {
            L.w(TAG, "[updateDevCloudOnline] updateDeviceOnlineTime error: " + throwable.getMessage());
        }
    }

    /**
     * 用缓存的在线状态校正接口返回设备的云端在线状态。
     */
    public void updateDevCloudOnline(DeviceRespBean devRespBean) {
        // The reverse direction: the cache corrects the freshly fetched bean, and the cache itself
        // is never written. Each early return below leaves both beans unchanged.
        if (devRespBean == null) {
            return;
        }

        String devId = devRespBean.getDevId();

        L.i(TAG, "updateDevCloudOnline" + " devId:" + devId + " isOnline:" + devRespBean.isCloudOnline() + " from atop.");

        DeviceRespBean cacheDevRespBean = dpqqbqd.bdpdqbp().getDevRespBean(devId);
        if (cacheDevRespBean == null) {
            AfterMarketUtils.logWarn("[updateDevCloudOnline] cacheDevRespBean is empty, devId: ", devId, TAG);
            return;
        }

        String configJson = INSTANCE.getSdkControlConfig();
        if(TextUtils.isEmpty(configJson)){
            L.i(TAG, "[updateDevCloudOnline] sdkControlConfig is empty, directly updates the cache online status.");
            return;
        }
        JSONObject jsonObject = JSON.parseObject(configJson);
        if (jsonObject == null || !jsonObject.containsKey("enable_online_overwrite")
                || !jsonObject.getBoolean("enable_online_overwrite")) {
            L.i(TAG, "[updateDevCloudOnline] enable_online_overwrite is false, directly updates the cache online status.");
            return;
        }

        DeviceBizPropBean deviceBizPropBean = cacheDevRespBean.getDeviceBizPropBean();
        if (deviceBizPropBean == null) {
            L.w(TAG, "[updateDevCloudOnline] DeviceBizPropBean is empty, directly updates the cache online status.");
            return;
        }

        long lastOnlineUpdateTime = deviceBizPropBean.getCloudConnectLastUpdateTime();
        try {
            if (cacheDevRespBean.isCloudOnline() == devRespBean.isCloudOnline()) {
                L.w(TAG, "[updateDevCloudOnline] no need update " + devId);
                return;
            }

            DeviceBizPropBean dpDeviceBizPropBean = devRespBean.getDeviceBizPropBean();
            if (dpDeviceBizPropBean != null) {
                long dpLastOnlineUpdateTime = dpDeviceBizPropBean.getCloudConnectLastUpdateTime();
                // 没有在线状态的时间值，就用配网时的activeTime作为go-on时间。
                if (dpLastOnlineUpdateTime <= 0) {
                    L.i(TAG, "Use activation time as go-on time.");
                    dpLastOnlineUpdateTime = devRespBean.getActiveTime() * 1000L;
                }

                // 接口返回的时间早于缓存的时间时，保留缓存的在线状态。
                if (dpLastOnlineUpdateTime < lastOnlineUpdateTime) {
                    L.i(TAG, "[updateDevCloudOnline]" + devId + " fix cloudOnline: " + devRespBean.isCloudOnline() + " ==> " + cacheDevRespBean.isCloudOnline());
                    devRespBean.setCloudOnline(cacheDevRespBean.isCloudOnline());
                    dpDeviceBizPropBean.setCloudConnectLastUpdateTime(dpLastOnlineUpdateTime);
                } else {
                    L.w(TAG, "[updateDevCloudOnline] no need fix " + devId);
                }
            }
        } catch (Throwable throwable) {
            L.w(TAG, "[updateDevCloudOnline] updateDeviceOnlineTime error: " + throwable.getMessage());
        }
    }
}

/*
 * Picks devices out of BlueCommonService's combined-device callbacks that
 * Utils.isLocalDataCategory accepts. Each such device whose pid is not in the LocalPidManager
 * white list gets registerTransferListener called on the shared HealthDeviceManager. A family list
 * update first rebuilds the manager's bleList and then registers each device from that map. For
 * category "sb" or "ts" devices it also schedules a dp fetch 300 ms later through DeviceDpTask.
 * onDeviceAdd applies the same filter to one device but schedules no fetch.
 */
package com.calverex.smart.health;

import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.bluet.api.ThingCombineDeviceUpdateListener;
import com.calverex.smart.health.utils.LocalPidManager;
import com.calverex.smart.health.utils.RopeDpManager;
import com.calverex.smart.health.utils.Utils;
import com.calverex.smart.health.utils.WatchDpManager;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DeviceUpdateListener implements ThingCombineDeviceUpdateListener {
    private final HealthDeviceManager manager;

    public DeviceUpdateListener(HealthDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDeviceAdd(DeviceBean bleBean) {
        L.d("health_data_center", new StringBuilder().append("onDeviceAdd:")
                .append(bleBean.getName())
                .append(", devID:").append(bleBean.devId)
                .append(", pid:").append(bleBean.productId).toString());
        // Devices outside the local data category are ignored here and get no listener.
        if (!Utils.isLocalDataCategory(bleBean)) return;

        List<String> pids = new ArrayList<>();
        pids.add(bleBean.productId);
        // The white-list answer comes back through a callback, and a pid found in it means the
        // device is left unregistered.
        LocalPidManager.getInstance().getWhiteList(pids, pidList -> {
            if (pidList.contains(bleBean.productId)) {
                return;
            }
            manager.registerTransferListener(bleBean);
        });
    }

    @Override
    public void onDeviceDelete(String devId) {

    }

    @Override
    public void onFamilyDeviceListUpdate(long homeId, List<DeviceBean> families) {
        g_2.s(families, new StringBuilder().append("onFamilyDeviceListUpdate size: "), "health_data_center");
        // Clearing first means bleList holds only this update's devices; entries already in the
        // manager's listenerMap are not touched here.
        manager.bleList.clear();
        List<String> pids = new ArrayList<>();
        for (DeviceBean bleBean : families) {
            if (!Utils.isLocalDataCategory(bleBean)) continue;
            // When devIds repeat, the first bean wins; pids are collected without repeats so one
            // white-list query covers all of them.
            if (!manager.bleList.containsKey(bleBean.devId)) {
                manager.bleList.put(bleBean.devId, bleBean);
            }
            if (!pids.contains(bleBean.productId)) {
                pids.add(bleBean.productId);
            }
        }
        // With no qualifying device the white-list query is never made.
        if (manager.bleList.size() == 0) {
            L.w("health_data_center", "bleList is 0");
            return;
        }
        LocalPidManager.getInstance().getWhiteList(pids, pidList -> {
            // Reads the live manager.bleList, so the loop sees whatever the map holds when the
            // callback runs.
            for (Map.Entry<String, DeviceBean> entry : this.manager.bleList.entrySet()) {
                DeviceBean bean = entry.getValue();
                if (pidList.contains(bean.productId)) {
                    continue;
                }
                this.manager.registerTransferListener(bean);
                // 体脂秤和跳绳设备延时拉取 dp
                if (bean.getProductBean().getCategory().equals("sb")) {
                    // Category "sb" maps to task type 0 and "ts" to type 1, each run on the io
                    // scheduler after 300 ms; other categories get no fetch.
                    ThreadEnv.io().executeDelay(new DeviceDpTask(bean, 0), 300L);
                } else if (bean.getProductBean().getCategory().equals("ts")) {
                    ThreadEnv.io().executeDelay(new DeviceDpTask(bean, 1), 300L);
                }
            }
        });
    }


    /**
     * Static so DeviceDpTask can call it without an instance; only the devId is passed on.
     */
    public static void refreshWatchDp(DeviceBean device) {
        WatchDpManager.getDp(device.devId);
    }

    public static void refreshRopeDp(DeviceBean device) {
        RopeDpManager.getDp(device.devId);
    }
}

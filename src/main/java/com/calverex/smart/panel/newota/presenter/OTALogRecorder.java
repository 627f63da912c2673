/*
 * Sends OTA analytics events through the stat service looked up once at construction, shared
 * through a lazily created singleton. Callers set the start time when an upgrade begins. The
 * status-based handleLog then reports the elapsed time and resets it, so each start yields at most
 * one report and later calls are ignored until the time is set again. Without a stat service the
 * events are only logged.
 */
package com.calverex.smart.panel.newota.presenter;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class OTALogRecorder {
    private static final String TAG = "OTALogRecorder";
    public static final int WHAT_UPGRADE_OUT_OF_TIME = 16;
    private static OTALogRecorder otaLogRecorder;
    private long otaStartTime = 0;
    private StatService statService;

    private OTALogRecorder() {
        statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
    }

    private DeviceBean getDeviceBean(String devId) {
        IThingDevicePlugin service = PluginManager.service(IThingDevicePlugin.class);
        if (service == null) {
            return null;
        } else {
            return service.getDevListCacheManager().getDev(devId);
        }
    }

    /**
     * Double-checked lazy creation; the null test inside the lock keeps two racing threads from
     * each building an instance.
     */
    public static OTALogRecorder getInstance() {
        if (otaLogRecorder == null) {
            synchronized (OTALogRecorder.class) {
                if (otaLogRecorder == null) {
                    otaLogRecorder = new OTALogRecorder();
                }
            }
        }
        return otaLogRecorder;
    }


    public void handleLog(String event, Map<String, Object> dataMap) {
        L.i(TAG, "handle ota log:" + event);
        // An empty event name or a missing stat service drops the event after it is logged.
        if (statService == null || event.isEmpty()) {
            return;
        }

        statService.eventObjectMap(event,dataMap);
    }

    public void handleLog(int status, int timeOut, String devId) {
        // Zero marks that no upgrade start was recorded, which is also the state after
        // clearStartTime.
        if (otaStartTime == 0) {
            L.d(TAG, "OTAStartTime =0 cannot record log");
            return;
        }
        L.d(TAG, "handle ota log:" + status);
        String eventId = "";
        Map<String, Object> dataMap = new HashMap<>();
        DeviceBean deviceBean = getDeviceBean(devId);
        // If the device is not in the cached list the event is still sent, but with an empty map.
        if (deviceBean != null) {
            dataMap.put("devid", deviceBean.getDevId());
            dataMap.put("pid", deviceBean.getProductBean().getId());
            dataMap.put("upgradeTimeLimit", (int) timeOut);
            // Duration is in whole seconds: a start at 1,000,000 ms and now at 1,065,500 ms gives
            // 65.
            dataMap.put("duration", (int) ((System.currentTimeMillis() - otaStartTime) / 1000));
        }
        // Only statuses 7, 4 and 3 have an event id; any other status sends nothing but still
        // clears the start time below.
        switch (status) {
            case 7:
                eventId = "db321a2ba598ffa10d2f209eb2fc54a4";
                break;
            case 4:
                eventId = "07a9db555c9ec73d3839b5b6ad976c77";
                break;
            case 3:
                eventId = "facd282afba47b1ba81f15549d4b0d86";
                break;
            default:
                break;
        }
        if(statService != null && !eventId.isEmpty()) {
            statService.eventObjectMap(eventId, dataMap);
        }

        clearStartTime();
    }


    public void clearStartTime() {
        otaStartTime = 0;
    }


    public long getOtaStartTime() {
        return otaStartTime;
    }

    public void setOtaStartTime(long otaStartTime) {
        this.otaStartTime = otaStartTime;
    }
}

/*
 * Builds parameter maps for sweeper statistics events and sends them through the `StatService`
 * found in `MicroContext`. Each builder sets "device_id", "name" and "status". The variants add
 * "consumption_time" or "error_code". `pushSweeperLog` sends nothing when the map is null, the log
 * name is empty or no service is found.
 */
package com.calverex.reactnativesweeper.view.laserMap.util;

import android.text.TextUtils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class StatUtils {

    /**
     * Status values put under "status"; `buildParamsWithErrorCode` compares against `FAIL`.
     */
    public static final int SUCCESS = 1;

    public static final int FAIL = 0;

    public static Map<String, Object> buildParams(String devId,String area,int status) {
        Map<String,Object> params = new HashMap<>();
        params.put("device_id", devId);
        params.put("name", area);
        params.put("status", status);
        return params;
    }

    public static Map<String, Object> buildParams(String devId, String area, Long consumption_time, int status) {
        Map<String, Object> consumptionParams = new HashMap<>();
        consumptionParams.put("device_id", devId);
        consumptionParams.put("name", area);
        consumptionParams.put("status", status);
        consumptionParams.put("consumption_time", consumption_time);
        return consumptionParams;
    }

    /**
     * Adds "error_code" only when it is non-empty, whatever the status.
     */
    public static Map<String, Object> buildParams(String devId, String area, int status, String errorCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", devId);
        params.put("name", area);
        params.put("status", status);
        if (!TextUtils.isEmpty(errorCode)) {
            params.put("error_code",errorCode);
        }
        return params;
    }
    /**
     * Adds "error_code" whenever status is `FAIL`, even when it is null or empty, and never for
     * other statuses.
     */
    public static Map<String, Object> buildParamsWithErrorCode(String devId, String area, int status, String errorCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", devId);
        params.put("name", area);
        params.put("status", status);
        if (status ==  FAIL ){
            params.put("error_code",errorCode);
        }
        return params;
    }

    public static void pushSweeperLog(String logName, Map<String, Object> paramMaps) {
        // The service lookup runs before the argument checks, so it happens even for calls that
        // end up sending nothing.
        StatService service = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (paramMaps == null) {
            return;
        }
        if (TextUtils.isEmpty(logName)) {
            return;
        }
        if (service != null) {
            service.eventObjectMap(logName, paramMaps);
        }
    }
}

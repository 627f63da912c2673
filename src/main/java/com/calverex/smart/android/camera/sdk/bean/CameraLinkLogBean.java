/*
 * Describes one camera connection, preview or playback log event and flattens it into a
 * short-keyed string map for reporting. A caller sets a type from the TYPE_ constants, plus an
 * error code, trace id, level and module as needed, through chained setters. Then it calls
 * getLogMap, which stamps the time when it is called.
 */
package com.calverex.smart.android.camera.sdk.bean;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class CameraLinkLogBean {

    /**
     * Values for the type field; getLogMap sends the chosen one under key p.
     */
    public static final String TYPE_APP_CONNECT_START = "app_connect_start";
    public static final String TYPE_APP_CONNECT_SUCCESS = "app_connect_success";
    public static final String TYPE_APP_CONNECT_FAIL = "app_connect_fail";
    public static final String TYPE_APP_CONNECT_DISCONNECT = "app_connect_disconnect";
    public static final String TYPE_APP_CONNECT_REUSE = "app_connect_reuse";

    public static final String TYPE_APP_CONNECT_GETCONFIG = "app_connect_getconfig";
    public static final String TYPE_APP_CONNECT_GETCONFIG_SUCCESS = "app_connect_getconfig_success";
    public static final String TYPE_APP_CONNECT_GETCONFIG_FAIL = "app_connect_getconfig_fail";
    public static final String TYPE_APP_CONNECT_SESSION_CHANGE = "app_connect_session_change";
    public static final String TYPE_APP_CONNECT_CREATE_DEVICE = "app_connect_create_device";

    public static final String TYPE_APP_PREVIEW_START = "app_preview_start";
    public static final String TYPE_APP_PREVIEW_SUCCESS = "app_preview_success";
    public static final String TYPE_APP_PREVIEW_FAIL = "app_preview_fail";
    public static final String TYPE_APP_PREVIEW_STOP = "app_preview_stop";

    public static final String TYPE_APP_PLAYBACK_START = "app_playback_start";
    public static final String TYPE_APP_PLAYBACK_SUCCESS = "app_playback_success";
    public static final String TYPE_APP_PLAYBACK_FAIL = "app_playback_fail";
    public static final String TYPE_APP_PLAYBACK_STOP = "app_playback_stop";
    public static final String TYPE_APP_PLAYBACK_MODE = "app_playback_mode";
    public static final String TYPE_APP_PLAYBACK_FRAGMENT_NEXT = "app_playback_fragment_next";
    public static final String TYPE_APP_PLAYBACK_FRAGMENT_OVER = "app_playback_fragment_over";
    public static final String TYPE_APP_PLAYBACK_SDK_OVER = "app_playback_sdk_over";
    public static final String TYPE_APP_PLAYBACK_GET_DATE = "app_playback_get_date";
    public static final String TYPE_APP_PLAYBACK_GET_DATE_FAIL = "app_playback_get_date_fail";
    public static final String TYPE_APP_PLAYBACK_GET_DATA_BYDAY = "app_playback_get_data_byday";
    public static final String TYPE_APP_PLAYBACK_GET_DATA_BYDAY_FAIL = "app_playback_get_data_byday_fail";

    /**
     * Only these two levels are defined, and a new bean starts at LEVEL_INFO; getLogMap leaves the
     * level out, so it is read separately through getLevel.
     */
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_INFO = 2;

    /**
     * Values for setModuleType; like the level, the module is not part of getLogMap.
     */
    public static final String MODULE_TYPE_PREVIEW = "preview";
    public static final String MODULE_TYPE_PLAYBACK = "playback";
    public static final String MODULE_TYPE_CLOUD = "cloudstorage";


    private  int level = LEVEL_INFO;
    private  String type;
    private  String traceId;
    private  String errorCode;
    private  String moduleType;

    /**
     * Builds a new HashMap on each call: t is the current epoch milliseconds as a decimal string,
     * p the type, tid the trace id, arc the error code and pt the fixed text Android. Unset fields
     * go in as null values, which HashMap accepts. Example: after
     * setType(TYPE_APP_PREVIEW_FAIL).setErrorCode("-3") with no trace id, the map holds
     * p=app_preview_fail, arc=-3 and tid=null.
     */
    public Map<String, String> getLogMap() {
        Map<String, String> map = new HashMap<>();
        map.put("t",System.currentTimeMillis()+"");
        map.put("p",type);
        map.put("tid",traceId);
        map.put("arc",errorCode);
        map.put("pt","Android");
        return map;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getLevel() {
        return level;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getType() {
        return type;
    }


    /**
     * Each setter returns this so a log can be built in one chain, and none of them check their
     * input.
     */
    public CameraLinkLogBean setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public CameraLinkLogBean setLevel(int level) {
        this.level = level;
        return this;
    }

    public CameraLinkLogBean setModuleType(String moduleType) {
        this.moduleType = moduleType;
        return this;
    }

    public CameraLinkLogBean setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public CameraLinkLogBean setType(String type) {
        this.type = type;
        return this;
    }
}

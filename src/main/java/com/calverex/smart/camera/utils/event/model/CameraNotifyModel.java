/*
 * Mutable record of one camera notification: a device id, an ACTION plus SUB_ACTION saying what
 * happened, a status code, an optional error code and message, and an untyped payload. Only devId
 * is set by the constructor; every other field comes from setters, so readers must handle a null
 * action, null error strings and a null payload. The class holds no logic beyond storage and a
 * toString for logging, and it does not override equals or hashCode.
 */
package com.calverex.smart.camera.utils.event.model;

import androidx.emoji2.text.e_2;

import app.text.LogUtils;

public class CameraNotifyModel {
    private ACTION action;
    private String devId;
    private String errorCode;
    private String errorMsg;
    /**
     * Plain stored value; since Object.hashCode is not overridden, it has no effect on hashing or
     * equality of the model.
     */
    private int hashCode;
    /**
     * Payload with no type checking; the caller decides what to store and must cast it on reading.
     */
    private Object obj;
    public static final int STATUS_NONE = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = 2;
    /**
     * Defaults to NONE, so getSubAction never returns null unless setSubAction(null) is called.
     */
    private SUB_ACTION subAction = SUB_ACTION.NONE;
    /**
     * Starts at 0, which equals STATUS_NONE; setStatus accepts any int without checking it against
     * the three constants.
     */
    private int status = 0;

    /**
     * Kind of event reported; the action field holds one and stays null until setAction is called.
     * The NULL constant is distinct from that null field: toString prints "NULL" for one and
     * "null" for the other.
     */
    public enum ACTION {
        MIC_SENSITIVITY_SETTING,
        VOICE_VOLUME_SETTING,
        ON_VIF_IP,
        CHIME_TIME_SIGNAL,
        CHIME_SIGNAL,
        CONNECT,
        FRAME_DATA,
        FRAME_RATE,
        IFRAME,
        PREVIEW,
        SNAP,
        RECORD,
        TOCO_CONFIG,
        TALK,
        MUTE_SET,
        PLAYBACK,
        PLAYBACK_DATA,
        NVR_PREVIEW,
        FRAME_CHANGED,
        FRAME_DIRECTION,
        FRAME_FLIP,
        FRAME_PLAYER_FLIP,
        PLAYBACK_TIME,
        PLAYBACK_DELETE,
        PLAYBACK_SPEED,
        PLAYBACK_DOWMLOAD,
        HD_STATUS,
        SDCARD,
        FIRMWARE_UPGRADE,
        SLEEP,
        INDICATOR_LIGHT,
        WDR,
        IR_NIGHT_VISION_MODE,
        TRANSPARENT,
        WATERMARK,
        MOTION_MONITOR,
        CORRECT,
        SOUND_SWITCH,
        SOUND_SENSITIVITY,
        OPTICAL,
        WIFI_SIGNAL,
        WIFI_SWITCH,
        TEMPERATURE_SIGNAL,
        HUMIDITY_SIGNAL,
        FPS,
        CALIBRATION,
        BULB,
        NULL,
        CLOUD_STORAGE,
        ELECTRIC,
        ALERT_SIREN,
        ELECTRIC_MODE,
        ELECTRIC_LOW_POWER_TIP,
        WIRELESS_AWAKE,
        SDCARD_RECORD_SWITCH,
        RECORD_MODEL,
        DUPLEX,
        ELECTRIC_LOCK,
        PIR,
        DOOR_BELL_PICTURE,
        DOOE_BELL_RING_EXIST_STATUS,
        DOOR_BELL_RING_SOUNDS_SELECT,
        ANTI_FLICKER,
        DOOR_BELL_RING_VOLUME,
        TOCO_DEVICE_VOLUME,
        TOCO_SET_DEVICE_VOLUME,
        CLOUD_VIDEO,
        DEVICE_RESTART,
        DEVICE_REMOVE,
        DEVICE_UPDATE,
        DEVICE_SWITCH,
        CRY_SOUND,
        SESSION,
        MEMORY_POINT,
        HUNAN_FILTER,
        PET_FILTER,
        NETWORK_STATUS,
        DEVICE_STATUS,
        LLL_FULL_COLOR,
        DOOR_BELL_PREVIEW,
        FACE_RECOGNITION,
        SNAP_OPERATION,
        TALK_OPERATION,
        TALK_RESULT,
        RECORD_OPERATION,
        RECORD_RESULT,
        SDCARD_RECORD_MUTE_SWITCH,
        SDCARD_RECORD_LOOP_SWITCH,
        DISPLAY_BRIGHT,
        DISPLAY_CONTRAST,
        DISPLAY_SHARPNESS,
        SIREN_VOLUME,
        SIREN_DURATION,
        VIDEO_LAYOUT,
        OBJECT_OUTLINE,
        TRIGGER_SIREN,
        NVR_DOUBLE_CLICK,
        STATION_INDICATOR,
        STATION_STORAGE_SUPPORT,
        STATION_SD_STORAGE,
        STATION_SD_STATUS,
        STATION_SD_FORMAT,
        STATION_SD_UMOUNT,
        STATION_SD_FORMAT_STATE,
        STATION_HDD_STORAGE,
        STATION_HDD_STATUS,
        STATION_HDD_FORMAT,
        STATION_HDD_UMOUNT,
        STATION_HDD_FORMAT_STATE,
        STATION_STORAGE_CUR_SET,
        STATION_ALERT_SIREN,
        CAMERA_WORK_MODE,
        STATION_DEVICE_RESTART,
        PRESET_SET,
        PRESET_ACTION,
        NIGHT_VISION_MODE,
        SIREN_SOUND,
        ELECTRIC_REPORT,
        IPC_AP_MODE,
        IPC_AP_SWITCH,
        IPC_AP_WIFI_CONNECT_SUCCESS,
        IPC_AP_WIFI_CONNECTED,
        IPC_AP_SYNC_TIME,
        IPC_DOORBELL_FEEDBACK,
        IPC_DOORBELL_REMOTE_UNLOCK,
        IPC_DOORBELL_REMOTE_UNLOCK_MONITOR,
        IPC_DOORBELL_REMOTE_UNLOCK_REQUEST,
        IPC_DOORBELL_REMOTE_UNLOCK_RESULT,
        IPC_DOORBELL_REMOTE_UNLOCK_BLUETOOTH,
        MOTION_MONITOR_LINKED,
        IPC_PIR,
        IPC_PIR_SENSITIVITY,
        NVR_SUB_DP_REPORT,
        STATION_SIREN_SWITCH,
        STATION_SIREN_VOLUME,
        STATION_SIREN_SOUND,
        STATION_SIREN_INTERVAL,
        STATION_DOORBELL_SWITCH,
        STATION_DOORBELL_RINGTONE,
        STATION_DOORBELL_VOLUME,
        STATION_DOORBELL_DURATION,
        ONVIF_AUTH_METHOD,
        DELETE_MESSAGE
    }

    /**
     * Refines the action, for example START or STOP of a PREVIEW; paired freely with any ACTION,
     * since no pairing is enforced here.
     */
    public enum SUB_ACTION {
        START,
        STOP,
        SEEK,
        PAUSE,
        RESUME,
        VOICE,
        OVER,
        NONE,
        REQUEST_MONTH_DATE,
        REQUEST_DAY_DATE,
        REQUEST_STATUS,
        REQUEST_STORAGE,
        SET_STATUS,
        PROGRESS,
        FORMAT,
        UMOUNT,
        RECORD,
        AUDIO,
        SDCARD_STATUS,
        MEMORY_POINT_CRUISE_MODE,
        SWITCH,
        SEPARATION,
        SENSITIVITY,
        ALL_TIME,
        TIME_PIECE,
        RECORD_NATIVE,
        VOLUME,
        CONTROLBORAD_REQUEST_DAY,
        CONTROLBORAD_STOP_PLAY,
        CONTROLBORAD_START_PLAY,
        CONTROLBORAD_STOP_PLAYBACK,
        CLOUD_CONFIG_DATA,
        VIDEO_INFO,
        CONTROLBORAD_MUTE,
        MOTION_SWITCH,
        MOTION_SCREEN_SETTING,
        ENCRYPTION
    }

    /**
     * Leaves action null, subAction NONE, status 0 and the error fields and payload null.
     */
    public CameraNotifyModel(String devId) {
        this.devId = devId;
    }

    @Override
    public String toString() {
        StringBuilder builder = LogUtils.newBuilderFromString("CameraNotifyModel{devId='");
        e_2.y(builder, this.devId, '\'', ", action=");
        // StringBuilder.append prints an enum by its constant name and a null reference as "null".
        builder.append(this.action);
        builder.append(", subAction=");
        builder.append(this.subAction);
        builder.append(", obj=");
        // Uses the payload's own toString, so a large payload makes the log line large.
        builder.append(this.obj);
        builder.append(", status=");
        // Printed as the raw int, so STATUS_FAIL appears as 2 rather than by name.
        builder.append(this.status);
        builder.append(", errorCode='");
        e_2.y(builder, this.errorCode, '\'', ", errorMsg='");
        return kotlin.collections.a_2.o(builder, this.errorMsg, '\'', '}');
    }

    public ACTION getAction() {
        // Null until setAction is called.
        return this.action;
    }

    public String getDevId() {
        return this.devId;
    }

    public String getErrorCode() {
        // Null until setErrorCode is called; no default is supplied.
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public int getHashCode() {
        return this.hashCode;
    }

    public Object getObj() {
        return this.obj;
    }

    public int getStatus() {
        return this.status;
    }

    public SUB_ACTION getSubAction() {
        return this.subAction;
    }

    public void setAction(ACTION action) {
        this.action = action;
    }

    public void setDevId(String devId) {
        // Replaces the id given to the constructor; nothing else in the model depends on it.
        this.devId = devId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setHashCode(int hashCode) {
        this.hashCode = hashCode;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubAction(SUB_ACTION subAction) {
        this.subAction = subAction;
    }
}

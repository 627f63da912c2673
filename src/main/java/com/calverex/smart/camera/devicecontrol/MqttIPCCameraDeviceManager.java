package com.calverex.smart.camera.devicecontrol;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.android.camera.sdk.callback.IThingIPCPTZListener;
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.calverex.smart.camera.devicecontrol.mode.NightStatusMode;
import com.calverex.smart.camera.devicecontrol.mode.RecordMode;
import com.calverex.smart.camera.devicecontrol.mode.SoundSensitivityMode;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.event.CameraEventSender;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One camera's data points over the home SDK: support and values come from the device's product
 * schema and last reported dps, values are sent through the camera SDK's dp helper. While its
 * listener is registered, the camera's changes are told to the OnDeviceChangedListener (one call
 * per changed dp code) and posted on the SDK event bus as CameraNotifyModel events, tagged with the
 * owner's identity hash.
 */
public class MqttIPCCameraDeviceManager implements IThingMqttCameraDeviceManager {
    private static final String TAG = "MqttIPCCameraDeviceManager";
    /** Data points of a doorbell's remote unlock: the request, its result, the monitor and Bluetooth unlock. */
    public static final String DP_REMOTE_UNLOCK_REQUEST = "remote_unlock_request";
    public static final String DP_REMOTE_UNLOCK_RESULT = "remote_unlock_result";
    public static final String DP_REMOTE_UNLOCK_MONITOR = "remote_unlock_monitor";
    public static final String DP_REMOTE_UNLOCK_BLUETOOTH = "remote_unlock_bluetooth";
    /** A doorbell's picture of who rang: its address. */
    public static final String DP_DOORBELL_PIC = "doorbell_pic";
    public static final String DP_DECIBEL_SWITCH = "decibel_switch";
    public static final String DP_DECIBEL_SENSITIVITY = "decibel_sensitivity";
    public static final String DP_CHIME_RING_TUNE = "vth_chime_ring_tune";
    public static final String DP_BASIC_NIGHTVISION = "basic_nightvision";
    public static final String DP_SD_STATUS = "sd_status";
    public static final String DP_STATION_STORAGE_CUR_SET = "station_storage_cur_set";
    public static final String DP_STATION_STORAGE_TYPE = "station_storage_type";
    public static final String DP_STATION_SD_STATE = "station_sd_state";
    public static final String DP_RECORD_SWITCH = "record_switch";
    public static final String DP_MOTION_SWITCH = "motion_switch";
    public static final String DP_MOTION_SENSITIVITY = "motion_sensitivity";
    /** A base station's detection alarm (its siren: on or off, its sound and the time between alarms) and its doorbell's ringtone. */
    public static final String DP_STATION_SIREN_SWITCH = "station_siren_switch";
    public static final String DP_STATION_SIREN_SOUND = "station_siren_sound";
    public static final String DP_STATION_SIREN_INTERVAL = "station_siren_interval";
    public static final String DP_STATION_DOORBELL_RINGTONE = "station_doorbell_ringtone";
    /** The chime's kind (ChimeMode values), the PIR sensor, restarting, formatting the card and the record mode. */
    public static final String DP_CHIME_TYPE = "chime_type";
    public static final String DP_PIR_SWITCH = "pir_switch";
    public static final String DP_DEVICE_RESTART = "device_restart";
    public static final String DP_SD_FORMAT = "sd_format";
    public static final String DP_RECORD_MODE = "record_mode";
    /** Motion detection's interval between alarms, its schedule switch and its schedule ("HH:mm|HH:mm"). */
    public static final String DP_MOTION_INTERVAL = "motion_interval";
    public static final String DP_MOTION_TIMER_SWITCH = "motion_timer_switch";
    public static final String DP_MOTION_TIMER_SETTING = "motion_timer_setting";
    public static final String DP_WIFI_SIGNAL = "wifi_signal";

    private final String devId;
    private final Object owner;
    /** 0 for the camera itself, 1 for the gateway or base station it hangs on. */
    private final int type;
    private final OnDeviceChangedListener listener;
    private IThingIPCDpHelper dpHelper;
    private IThingDevice device;
    private volatile boolean registered;
    private final List<IThingIPCPTZListener> ptzListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.Set<String> unsynchronizedDps = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    public MqttIPCCameraDeviceManager(String devId, Object owner) {
        this(devId, owner, 0, null);
    }

    public MqttIPCCameraDeviceManager(String devId, Object owner, int type) {
        this(devId, owner, type, null);
    }

    public MqttIPCCameraDeviceManager(String devId, Object owner, int type, OnDeviceChangedListener listener) {
        this.devId = devId;
        this.owner = owner;
        this.type = type;
        this.listener = listener;
    }

    public String getDevId() {
        return devId;
    }

    public int getType() {
        return type;
    }

    private DeviceBean deviceBean() {
        return devId == null ? null : ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
    }

    private String dpIdOf(String dpCode) {
        DeviceBean bean = deviceBean();
        if (bean == null || dpCode == null || bean.getSchemaMap() == null) {
            return null;
        }
        for (SchemaBean schema : bean.getSchemaMap().values()) {
            if (dpCode.equals(schema.getCode())) {
                return schema.getId();
            }
        }
        return null;
    }

    private String dpCodeOf(String dpId) {
        DeviceBean bean = deviceBean();
        if (bean == null || bean.getSchemaMap() == null) {
            return null;
        }
        SchemaBean schema = bean.getSchemaMap().get(dpId);
        return schema == null ? null : schema.getCode();
    }

    private int ownerHash() {
        return System.identityHashCode(owner);
    }

    private void post(CameraNotifyModel.ACTION action, Object obj) {
        CameraEventSender.sendSuccessEvent(devId, action, CameraNotifyModel.SUB_ACTION.NONE, obj, ownerHash());
    }

    private void post(CameraNotifyModel.ACTION action, CameraNotifyModel.SUB_ACTION subAction, boolean success) {
        if (success) {
            CameraEventSender.sendSuccessEvent(devId, action, subAction, ownerHash());
        } else {
            CameraEventSender.sendFailEvent(devId, action, subAction, ownerHash());
        }
    }

    @Override
    public void registorThingDeviceListener() {
        if (devId == null) {
            return;
        }
        if (device == null) {
            device = ThingHomeSdk.newDeviceInstance(devId);
        }
        registered = true;
        device.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dpStr) {
                onDpsReported(dpStr);
            }

            @Override
            public void onRemoved(String id) {
                if (listener != null) {
                    listener.onDeviceRemoved();
                }
                post(CameraNotifyModel.ACTION.DEVICE_REMOVE, null);
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
                if (listener != null) {
                    listener.onDeviceStatusChanged(online);
                }
                post(CameraNotifyModel.ACTION.DEVICE_STATUS, online);
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean status) {
                if (listener != null) {
                    listener.onDeviceNetworkStatusChanged(status);
                }
                post(CameraNotifyModel.ACTION.NETWORK_STATUS, status);
            }

            @Override
            public void onDevInfoUpdate(String id) {
                if (listener != null) {
                    listener.onDeviceInfoUpdate();
                }
                post(CameraNotifyModel.ACTION.DEVICE_UPDATE, null);
            }
        });
    }

    /** dpStr is the reported dps as JSON, keyed by dp id: {"101":true}. */
    private void onDpsReported(String dpStr) {
        JSONObject dps;
        try {
            dps = JSON.parseObject(dpStr);
        } catch (Exception e) {
            L.e(TAG, "bad dp report: " + dpStr);
            return;
        }
        if (dps == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : dps.entrySet()) {
            String code = dpCodeOf(entry.getKey());
            if (code == null) {
                continue;
            }
            if (listener != null) {
                listener.onDeviceDpUpdate(code);
            }
            for (IThingIPCPTZListener ptzListener : ptzListeners) {
                ptzListener.onPTZDeviceDpUpdate(code);
            }
            CameraNotifyModel.ACTION action = dpAction(code);
            if (action != null) {
                post(action, entry.getValue());
            }
        }
    }

    private static CameraNotifyModel.ACTION dpAction(String code) {
        switch (code) {
            case DP_REMOTE_UNLOCK_REQUEST:
                return CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_REQUEST;
            case DP_REMOTE_UNLOCK_RESULT:
                return CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_RESULT;
            case DP_REMOTE_UNLOCK_MONITOR:
                return CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_MONITOR;
            case DP_REMOTE_UNLOCK_BLUETOOTH:
                return CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_BLUETOOTH;
            case DP_DOORBELL_PIC:
                return CameraNotifyModel.ACTION.DOOR_BELL_PICTURE;
            case DP_DECIBEL_SWITCH:
                return CameraNotifyModel.ACTION.SOUND_SWITCH;
            case DP_DECIBEL_SENSITIVITY:
                return CameraNotifyModel.ACTION.SOUND_SENSITIVITY;
            case DP_BASIC_NIGHTVISION:
                return CameraNotifyModel.ACTION.IR_NIGHT_VISION_MODE;
            default:
                return null;
        }
    }

    @Override
    public Object getDoorBellPicture() {
        return queryValueByDPCode(DP_DOORBELL_PIC, String.class);
    }

    @Override
    public void unRegistorThingDeviceListener() {
        registered = false;
        if (device != null) {
            device.unRegisterDevListener();
        }
    }

    @Override
    public boolean querySupportByDPCode(String dpCode) {
        return dpIdOf(dpCode) != null;
    }

    @Override
    public <T> T queryValueByDPCode(String dpCode, Class<T> type) {
        String dpId = dpIdOf(dpCode);
        DeviceBean bean = deviceBean();
        if (dpId == null || bean == null || bean.getDps() == null) {
            return null;
        }
        Object value = bean.getDps().get(dpId);
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        try {
            if (value instanceof String && (type == com.alibaba.fastjson.JSONArray.class || type == JSONObject.class)) {
                return type.cast(JSON.parse((String) value));
            }
            return TypeUtils.cast(value, type, ParserConfig.getGlobalInstance());
        } catch (RuntimeException e) {
            L.e(TAG, "dp " + dpCode + " is no " + type.getSimpleName() + ": " + value);
            return null;
        }
    }

    @Override
    public void publishDP(String dpCode, Object value, IPublishDpsCallback callback) {
        if (dpHelper == null) {
            dpHelper = ThingIPCSdk.createIPCDpHelper(devId);
        }
        unsynchronizedDps.add(dpCode);
        dpHelper.publishDps(dpCode, value, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                unsynchronizedDps.remove(dpCode);
                if (callback != null) {
                    callback.onPublishDpsFail(code, error);
                }
            }

            @Override
            public void onSuccess() {
                unsynchronizedDps.remove(dpCode);
                if (callback != null) {
                    callback.onPublishDpsSuccess();
                }
                // The camera took the value: told as its report to this page's listener.
                String dpId = dpIdOf(dpCode);
                if (registered && device != null && dpId != null) {
                    JSONObject reported = new JSONObject();
                    reported.put(dpId, value);
                    onDpsReported(reported.toJSONString());
                }
            }
        });
    }

    @Override
    public boolean isSupportRemoteUnlockRequest() {
        return querySupportByDPCode(DP_REMOTE_UNLOCK_REQUEST);
    }

    @Override
    public boolean isSupportRemoteUnlockResult() {
        return querySupportByDPCode(DP_REMOTE_UNLOCK_RESULT);
    }

    @Override
    public boolean isSupportRemoteUnlockMonitor() {
        return querySupportByDPCode(DP_REMOTE_UNLOCK_MONITOR);
    }

    @Override
    public boolean isSupportRemoteUnlockBluetooth() {
        return querySupportByDPCode(DP_REMOTE_UNLOCK_BLUETOOTH);
    }

    @Override
    public void sendRemoteUnlockRequest() {
        publishDP(DP_REMOTE_UNLOCK_REQUEST, true, null);
    }

    @Override
    public boolean isSupportSoundCheck() {
        return querySupportByDPCode(DP_DECIBEL_SWITCH);
    }

    @Override
    public boolean isSoundCheckOpen() {
        return Boolean.TRUE.equals(queryValueByDPCode(DP_DECIBEL_SWITCH, Boolean.class));
    }

    @Override
    public void enableSoundCheck(boolean open) {
        publishDP(DP_DECIBEL_SWITCH, open, null);
    }

    @Override
    public Object getSoundSensitivityValue() {
        return queryValueByDPCode(DP_DECIBEL_SENSITIVITY, String.class);
    }

    @Override
    public void setSoundSensitivity(SoundSensitivityMode mode) {
        publishDP(DP_DECIBEL_SENSITIVITY, mode.getDpValue(), null);
    }

    @Override
    public boolean isSupportNightMode() {
        return querySupportByDPCode(DP_BASIC_NIGHTVISION);
    }

    @Override
    public Object getNightModeValue() {
        return queryValueByDPCode(DP_BASIC_NIGHTVISION, String.class);
    }

    @Override
    public void setNightMode(NightStatusMode mode) {
        publishDP(DP_BASIC_NIGHTVISION, mode.getDpValue(), null);
    }

    @Override
    public boolean isSupportSDcardStatus() {
        return querySupportByDPCode(DP_SD_STATUS);
    }

    @Override
    public Object getSDCardStatusValue() {
        return queryValueByDPCode(DP_SD_STATUS, Integer.class);
    }

    @Override
    public boolean isSupportStationStorageCurSet() {
        return querySupportByDPCode(DP_STATION_STORAGE_CUR_SET);
    }

    @Override
    public Object getStationStorageCurSet() {
        return queryValueByDPCode(DP_STATION_STORAGE_CUR_SET, Integer.class);
    }

    @Override
    public boolean isSupportStationStorageType() {
        return querySupportByDPCode(DP_STATION_STORAGE_TYPE);
    }

    @Override
    public Object getStationStorageType() {
        return queryValueByDPCode(DP_STATION_STORAGE_TYPE, Integer.class);
    }

    @Override
    public boolean isSupportStationSDState() {
        return querySupportByDPCode(DP_STATION_SD_STATE);
    }

    @Override
    public Object getStationSDState() {
        return queryValueByDPCode(DP_STATION_SD_STATE, Integer.class);
    }

    @Override
    public List<String> getChimeRingTuneRange() {
        return enumRange(DP_CHIME_RING_TUNE);
    }

    /** The values an enum data point takes (its schema's range); empty when it has none. */
    private List<String> enumRange(String dpCode) {
        EnumSchemaExBean schema = querySchemaPropertyByDPCode(dpCode, EnumSchemaExBean.class);
        return schema == null || schema.getRange() == null ? new ArrayList<>() : new ArrayList<>(schema.getRange());
    }

    @Override
    public boolean isSupportStationDetection() {
        return querySupportByDPCode(DP_STATION_SIREN_SWITCH);
    }

    @Override
    public boolean isSupportStationDetectionAlarmAudio() {
        return querySupportByDPCode(DP_STATION_SIREN_SOUND);
    }

    @Override
    public String getStationDetectionAlarmAudio() {
        return queryValueByDPCode(DP_STATION_SIREN_SOUND, String.class);
    }

    @Override
    public List<String> getStationDetectionAlarmAudioRange() {
        return enumRange(DP_STATION_SIREN_SOUND);
    }

    @Override
    public boolean isSupportStationDetectionAlarmInterval() {
        return querySupportByDPCode(DP_STATION_SIREN_INTERVAL);
    }

    @Override
    public String getStationDetectionAlarmInterval() {
        return queryValueByDPCode(DP_STATION_SIREN_INTERVAL, String.class);
    }

    @Override
    public List<String> getStationDetectionAlarmIntervalRange() {
        return enumRange(DP_STATION_SIREN_INTERVAL);
    }

    @Override
    public boolean isSupportStationDoorbellSet() {
        return querySupportByDPCode(DP_STATION_DOORBELL_RINGTONE);
    }

    @Override
    public String getStationDoorbellRingtone() {
        return queryValueByDPCode(DP_STATION_DOORBELL_RINGTONE, String.class);
    }

    @Override
    public List<String> getStationDoorbellRingtoneRange() {
        return enumRange(DP_STATION_DOORBELL_RINGTONE);
    }

    @Override
    public boolean isSupportSoundSensitivity() {
        return querySupportByDPCode(DP_DECIBEL_SENSITIVITY);
    }

    @Override
    public boolean isSupportChime() {
        return querySupportByDPCode(DP_CHIME_TYPE);
    }

    @Override
    public Object getChimeValue() {
        return queryValueByDPCode(DP_CHIME_TYPE, String.class);
    }

    @Override
    public boolean isSupportPIR() {
        return querySupportByDPCode(DP_PIR_SWITCH);
    }

    @Override
    public Object getPIR() {
        return queryValueByDPCode(DP_PIR_SWITCH, String.class);
    }

    @Override
    public boolean isSupportRestartDevice() {
        return querySupportByDPCode(DP_DEVICE_RESTART);
    }

    @Override
    public boolean isSupportStorageFormat() {
        return querySupportByDPCode(DP_SD_FORMAT);
    }

    @Override
    public boolean isSupportRecordModel() {
        return querySupportByDPCode(DP_RECORD_MODE);
    }

    @Override
    public Object getRecordModelValue() {
        return queryValueByDPCode(DP_RECORD_MODE, String.class);
    }

    @Override
    public void setRecodeMode(RecordMode mode) {
        publishDP(DP_RECORD_MODE, mode.getDpValue(), null);
    }

    @Override
    public boolean isSupportSdCardRecordSwitch() {
        return querySupportByDPCode(DP_RECORD_SWITCH);
    }

    @Override
    public boolean isSupportMotionMonitorSeparation() {
        return querySupportByDPCode(DP_MOTION_INTERVAL);
    }

    @Override
    public Object getMotionMonitorSeparationValue() {
        return queryValueByDPCode(DP_MOTION_INTERVAL, String.class);
    }

    @Override
    public List<String> getMotionMonitorSeparationRangeList() {
        return enumRange(DP_MOTION_INTERVAL);
    }

    @Override
    public void setMotionMonitorSeparation(String value) {
        publishDP(DP_MOTION_INTERVAL, value, null);
    }

    @Override
    public boolean isSupportMotionMonitorAllTimeOpen() {
        return querySupportByDPCode(DP_MOTION_TIMER_SWITCH);
    }

    @Override
    public boolean isMotionMonitorAllTimeOpen() {
        return Boolean.TRUE.equals(queryValueByDPCode(DP_MOTION_TIMER_SWITCH, Boolean.class));
    }

    @Override
    public void setMotionMonitorAllTime(boolean scheduled) {
        publishDP(DP_MOTION_TIMER_SWITCH, scheduled, null);
    }

    @Override
    public boolean isSupportMotionMonitorTimePiece() {
        return querySupportByDPCode(DP_MOTION_TIMER_SETTING);
    }

    @Override
    public boolean isSupportFPSSet() {
        return isSupportMotionMonitorTimePiece();
    }

    @Override
    public String getMotionMonitorTimePieceValue() {
        String piece = queryValueByDPCode(DP_MOTION_TIMER_SETTING, String.class);
        return piece == null ? "" : piece;
    }

    @Override
    public Object getFPSValue() {
        return getMotionMonitorTimePieceValue();
    }

    /** Sends the schedule; how it went is posted as a MOTION_MONITOR / TIME_PIECE event. */
    @Override
    public void setMotionMonitorTimePiece(String piece) {
        publishDP(DP_MOTION_TIMER_SETTING, piece, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                post(CameraNotifyModel.ACTION.MOTION_MONITOR, CameraNotifyModel.SUB_ACTION.TIME_PIECE, true);
            }

            @Override
            public void onPublishDpsFail(String code, String error) {
                post(CameraNotifyModel.ACTION.MOTION_MONITOR, CameraNotifyModel.SUB_ACTION.TIME_PIECE, false);
            }
        });
    }

    @Override
    public Object getWifiSignalValue() {
        return queryValueByDPCode(DP_WIFI_SIGNAL, Integer.class);
    }

    @Override
    public boolean isSDCardRecordSwitch() {
        return Boolean.TRUE.equals(queryValueByDPCode(DP_RECORD_SWITCH, Boolean.class));
    }

    @Override
    public void onDestroy() {
        if (device != null) {
            device.onDestroy();
            device = null;
        }
        if (dpHelper != null) {
            dpHelper.onDestroy();
            dpHelper = null;
        }
    }

    @Override
    public boolean isSupportMotionMonitor() {
        return querySupportByDPCode(DP_MOTION_SWITCH);
    }

    @Override
    public boolean isMotionMonitorOpen() {
        return Boolean.TRUE.equals(queryValueByDPCode(DP_MOTION_SWITCH, Boolean.class));
    }

    @Override
    public void enableMovementCheck(boolean open) {
        publishDP(DP_MOTION_SWITCH, open, null);
    }

    @Override
    public boolean isSupportMotionMonitorSensitivity() {
        return querySupportByDPCode(DP_MOTION_SENSITIVITY);
    }

    @Override
    public Object getMotionMonitorSensitivityValue() {
        return queryValueByDPCode(DP_MOTION_SENSITIVITY, String.class);
    }

    @Override
    public void setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode mode) {
        publishDP(DP_MOTION_SENSITIVITY, mode.getDpValue(), null);
    }

    /** The PTZ points are the camera's own data points; their reports reach the PTZ listeners too. */
    @Override
    public IThingIPCPTZ getPTZManager() {
        return new IThingIPCPTZ() {
            @Override
            public boolean querySupportByDPCode(String dpCode) {
                return MqttIPCCameraDeviceManager.this.querySupportByDPCode(dpCode);
            }

            @Override
            public <T> T getCurrentValue(String dpCode, Class<T> type) {
                return queryValueByDPCode(dpCode, type);
            }

            @Override
            public void publishDps(String dpCode, Object value, IResultCallback callback) {
                publishDP(dpCode, value, callback == null ? null : new IPublishDpsCallback() {
                    @Override
                    public void onPublishDpsSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onPublishDpsFail(String code, String error) {
                        callback.onError(code, error);
                    }
                });
            }

            @Override
            public void addPTZListener(IThingIPCPTZListener ptzListener) {
                if (!ptzListeners.contains(ptzListener)) {
                    ptzListeners.add(ptzListener);
                }
            }

            @Override
            public void removePTZListener(IThingIPCPTZListener ptzListener) {
                ptzListeners.remove(ptzListener);
            }
        };
    }

    @Override
    public <T> T querySchemaPropertyByDPCode(String dpCode, Class<T> type) {
        String dpId = dpIdOf(dpCode);
        if (dpId == null) {
            return null;
        }
        SchemaBean schema = deviceBean().getSchemaMap().get(dpId);
        try {
            return schema == null || schema.getProperty() == null ? null : JSON.parseObject(schema.getProperty(), type);
        } catch (RuntimeException e) {
            L.e(TAG, "bad property of " + dpCode + ": " + schema.getProperty());
            return null;
        }
    }

    @Override
    public boolean isNotDPSynchronized(String dpCode) {
        return unsynchronizedDps.contains(dpCode);
    }
}

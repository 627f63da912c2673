package com.calverex.smart.camera.devicecontrol;

import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.calverex.smart.camera.devicecontrol.mode.NightStatusMode;
import com.calverex.smart.camera.devicecontrol.mode.SoundSensitivityMode;

import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;

/**
 * One camera's data points as its screens use them: what the camera supports, the values it last
 * reported, sending new values, and its changes while a listener is registered.
 */
public interface IThingMqttCameraDeviceManager {
    /** Starts hearing the camera's changes (told to the owner and posted on the event bus). */
    void registorThingDeviceListener();

    void unRegistorThingDeviceListener();

    /** True when the camera's product has a data point with this code. */
    boolean querySupportByDPCode(String dpCode);

    /** The value the camera last reported for dpCode as a T, or null when it has none of that type. */
    <T> T queryValueByDPCode(String dpCode, Class<T> type);

    /** Sends value for dpCode to the camera; callback (may be null) hears how it went. */
    void publishDP(String dpCode, Object value, IPublishDpsCallback callback);

    boolean isSupportRemoteUnlockRequest();

    boolean isSupportRemoteUnlockResult();

    boolean isSupportRemoteUnlockMonitor();

    boolean isSupportRemoteUnlockBluetooth();

    /** The picture a doorbell last reported (its address, data point doorbell_pic), or null. */
    Object getDoorBellPicture();

    /** Asks the lock to unlock remotely. */
    void sendRemoteUnlockRequest();

    /** Sound (decibel) detection: whether the camera has it, whether it is on, and turning it on or off. */
    boolean isSupportSoundCheck();

    boolean isSoundCheckOpen();

    void enableSoundCheck(boolean open);

    /** The sound detection sensitivity the camera last reported (dp decibel_sensitivity), and setting it. */
    Object getSoundSensitivityValue();

    void setSoundSensitivity(SoundSensitivityMode mode);

    /** Infrared night vision (dp basic_nightvision): whether the camera has it, its mode and setting it. */
    boolean isSupportNightMode();

    Object getNightModeValue();

    void setNightMode(NightStatusMode mode);

    /** The SD card's state (data point sd_status: 1 normal, 2 abnormal, 3 full, 4 formatting, 5 none). */
    boolean isSupportSDcardStatus();

    Object getSDCardStatusValue();

    /** A base station's storage: the storage set in use, the kinds it has, and its card's state. */
    boolean isSupportStationStorageCurSet();

    Object getStationStorageCurSet();

    boolean isSupportStationStorageType();

    Object getStationStorageType();

    boolean isSupportStationSDState();

    Object getStationSDState();

    /** The ring tunes a chime can play (the range of dp vth_chime_ring_tune); empty when it has none. */
    java.util.List<String> getChimeRingTuneRange();

    /** A base station's detection alarm: whether it has one, its sound and the time between alarms (each with the values it takes). */
    boolean isSupportStationDetection();

    boolean isSupportStationDetectionAlarmAudio();

    String getStationDetectionAlarmAudio();

    java.util.List<String> getStationDetectionAlarmAudioRange();

    boolean isSupportStationDetectionAlarmInterval();

    String getStationDetectionAlarmInterval();

    java.util.List<String> getStationDetectionAlarmIntervalRange();

    /** A base station's doorbell ringtone and the ringtones it has. */
    boolean isSupportStationDoorbellSet();

    String getStationDoorbellRingtone();

    java.util.List<String> getStationDoorbellRingtoneRange();

    /** The sound detection sensitivity's data point. */
    boolean isSupportSoundSensitivity();

    /** The doorbell's chime: whether it has one and its kind (a ChimeMode value). */
    boolean isSupportChime();

    Object getChimeValue();

    /** The PIR sensor: whether the camera has one and its sensitivity (a PIRMode value). */
    boolean isSupportPIR();

    Object getPIR();

    boolean isSupportRestartDevice();

    /** Whether the camera formats its SD card on request. */
    boolean isSupportStorageFormat();

    /** The SD card's record mode (a RecordMode value), and whether the card's record switch is there. */
    boolean isSupportRecordModel();

    Object getRecordModelValue();

    void setRecodeMode(com.calverex.smart.camera.devicecontrol.mode.RecordMode mode);

    boolean isSupportSdCardRecordSwitch();

    /** Motion detection's interval between alarms and the values it takes. */
    boolean isSupportMotionMonitorSeparation();

    Object getMotionMonitorSeparationValue();

    java.util.List<String> getMotionMonitorSeparationRangeList();

    void setMotionMonitorSeparation(String value);

    /** Motion detection on a schedule (true) or all day (false). */
    boolean isSupportMotionMonitorAllTimeOpen();

    boolean isMotionMonitorAllTimeOpen();

    void setMotionMonitorAllTime(boolean scheduled);

    /** Motion detection's schedule, "HH:mm|HH:mm" ("" when none is set); isSupportFPSSet and getFPSValue name the same. */
    boolean isSupportMotionMonitorTimePiece();

    boolean isSupportFPSSet();

    String getMotionMonitorTimePieceValue();

    Object getFPSValue();

    void setMotionMonitorTimePiece(String piece);

    /** The Wi-Fi signal the camera last reported (a percent, or dBm when not above 0). */
    Object getWifiSignalValue();

    /** Whether the camera records to its SD card (data point record_switch). */
    boolean isSDCardRecordSwitch();

    void onDestroy();

    /** Motion detection (dp motion_switch): whether the camera has it, whether it is on, and turning it on or off. */
    boolean isSupportMotionMonitor();

    boolean isMotionMonitorOpen();

    void enableMovementCheck(boolean open);

    /** The motion detection sensitivity (dp motion_sensitivity): whether the camera has it, its value and setting it. */
    boolean isSupportMotionMonitorSensitivity();

    Object getMotionMonitorSensitivityValue();

    void setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode mode);

    /** The camera's pan-tilt-zoom data points. */
    IThingIPCPTZ getPTZManager();

    /** The property of the schema of dpCode (its range, min, max...) read as a T; null when the camera has no such point. */
    <T> T querySchemaPropertyByDPCode(String dpCode, Class<T> type);

    /** True while a value sent for dpCode has not been taken by the camera yet (a sleeping camera takes it on waking). */
    boolean isNotDPSynchronized(String dpCode);
}

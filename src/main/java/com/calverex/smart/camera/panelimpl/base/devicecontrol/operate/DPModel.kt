/*
 * Holds the string keys that name device data points, plus five helpers that turn the raw enum
 * values of some of those points into localized labels. The constants are compile-time strings, so
 * the compiler copies them into each place that uses them, and changing one changes the key
 * everywhere it is referenced. Each helper builds a fresh HashMap from the given Context's string
 * resources on every call. Labels therefore follow the resource configuration in effect at that
 * moment, and a caller may modify its map without affecting later calls. Looking up a raw value
 * that a map does not list returns null.
 */
package com.calverex.smart.camera.panelimpl.base.devicecontrol.operate

import android.content.Context
import com.calverex.smart.camera.panelimpl.R

/**
 * Singleton whose only state is constants; the helper functions read nothing shared, so call order
 * between them does not matter.
 */
object DPModel {
    /**
     * These two keys are numeric strings, unlike the snake_case codes below; nothing here links
     * them to any DP_ code, so the exact digits must be kept.
     */
    const val ID_DECIBEL_SWITCH = "139"
    const val ID_MOTION_SWITCH = "134"

    /**
     * As with every constant here, the quoted string, not the constant name, is the value that
     * gets compared or sent, and the trailing comments are only feature labels.
     */
    const val DP_MOTION_AREA = "motion_area" //Area Alarm
    const val DP_MOTION_AREA_SWITCH = "motion_area_switch"
    /**
     * These two keys are a pair by name only: one holds the chosen location, the other the list of
     * allowed ones, and nothing in this object checks one against the other.
     */
    const val DP_CURRENT_STORAGE = "current_storage" //Choose the storage location for the recording
    const val DP_SUPPORTED_STORAGE = "supported_storage" //Support storage location

    const val DP_MOTION_SWITCH = "motion_switch" //Move Detection
    const val DP_DECIBEL_SWITCH = "decibel_switch"
    const val DP_DECIBEL_SENSITIVITY = "decibel_sensitivity"
    const val DP_CRY_DETECTION_SWITCH = "cry_detection_switch"
    const val DP_CROSS_LINE_SHOW = "ipc_crossline_switch" //Cross Line Detection
    const val DP_OUT_OFF_BOUNDS_SET = "out_off_bounds_set" //Cross border detection
    const val DP_OUT_OFF_BOUNDS_MRO_SET = "out_bounds_mro_set" //Cross border detection

    const val DP_STORAGE_PERCENTAGE = "ipc_save_percent" //Storage percentage
    const val DP_VOICE_MANAGER_SET = "voice_message_set" //Voice Messenger

    const val DP_LEAVE_MESSAGE_LENGTH = "leave_message_length"
    const val DP_RES_CHANGE = "ipc_res_change"
    const val DP_IPC_ALARM_IND = "ipc_alarm_ind"
    const val DP_MISS_TIMEOUT = "call_miss_timeout"

    const val DP_IPC_ALARM_VEHICLE = "ipc_alarm_vehicle"

    const val DP_IPC_STANDBY_NETWORK = "ipc_standby_network"

    const val DP_IPC_RECORDING_TIME = "ipc_recording_time"

    const val DP_IPC_SIM_ICCD = "ipc_sim_iccd"

    const val DP_IPC_RECORDING_FINISH = "ipc_recording_finish"
    const val DP_IPC_FRAME_STYLE = "ipc_frame_style"
    const val DP_IPC_FRAME_COLOR = "ipc_frame_color"
    const val DP_IPC_FRAME_WIDTH = "ipc_frame_width"

    const val DP_IPC_FRAME_FPS = "ipc_frame_fps"
    /**
     * The constant name and its string differ, so renaming the constant leaves behavior unchanged,
     * but editing the string changes the key itself.
     */
    const val DP_IPC_MAC_ADDRESS = "ipc_show_mac"
    const val DP_IPC_PLAYER_FLIP = "ipc_player_flip"
    const val DP_SHOW_IPC_PLAYER_FLIP = "ipc_flip_set"
    const val DP_SIREN_LINK = "ipc_local_link"
    const val DP_IPC_AUTO_LOCK_SCREEN = "ipc_auto_lock_screen"

    const val DP_IPC_LOCAL_LINK_LIGHT = "ipc_local_link_light"
    const val DP_IPC_PC_CLIENT = "ipc_pc_client"
    const val DP_SCALE_BUTTON = "ipc_magnification"
    const val DP_IPC_FACE_DETECTION = "ipc_face_detection"
    const val DP_IPC_OBJECT_OUTLINE = "ipc_object_outline"
    const val DP_STORAGE_STATUS = "storage_status"

    const val DP_LEAVE_MESSAGE = "leave_message"

    const val DP_MULTI_PRIVACY_AREA = "multi_privacy_area"

    /**
     * String keys are matched character for character, so the casing of a constant name has no
     * effect, while any change inside the quotes does.
     */
    const val DP_IPC_SHIElD_VIEW_PATH = "ipc_shield_view_path"
    const val DP_POLYGON_SWITCH = "ipc_polygon_switch"
    const val DP_PRIVACY_POLYGON = "ipc_privacy_polygon"

    const val DP_PRIVACY_ZONE = "ipc_privacy_zone"
    const val DP_ONVIF_SWITCH = "onvif_switch"
    const val DP_FLOAT_OSD = "ipc_float_osd"
    const val DP_CV_SENSITIVE = "ipc_cv_sensitive"
    const val DP_MOTION_INTERVAL = "motion_interval"

    const val DP_MOTION_SENSITIVITY = "motion_sensitivity"

    const val DP_DETECTION_AREA = "ipc_detection_area"
    const val DP_INDOOR_RECEIVER_LIGHT = "ipc_receiver_light"
    const val DP_INDOOR_RECEIVER_VOL = "ipc_receiver_vol"
    const val DP_INDOOR_RECEIVER_BEEP = "ipc_receiver_beep"
    const val DP_INDOOR_RECEIVER_BEEP_CYCLE = "ipc_receiver_beep_cycle"

    const val DP_INDOOR_RECEIVER_PAIR = "ipc_dingdong_pair"
    const val DP_INDOOR_RECEIVER = "ipc_receiver"
    const val DP_INDOOR_RECEIVER_DISTURB = "ipc_receiver_disturb"
    const val DP_INDOOR_RECEIVER_DISTURB_SWITCH = "ipc_receiver_switch"
    const val DP_INDOOR_RECEIVER_CONNECT = "ipc_receiver_connect"
    const val DP_DOORBELL_OPERATE = "ipc_doorbell_fb"
    const val DP_IPC_DOORBELL_SWITCH = "ipc_doorbell_message"
    const val DP_IPC_MESSAGE_SET = "ipc_message_set"

    const val DP_IPC_DOORBELL_PUSH = "ipc_doorbell_push"

    const val DP_IPC_POWER_PUSH = "ipc_power_push"

    const val DP_DOORBELL_PIC = "doorbell_pic"
    const val DP_DOORBELL_NOT_DISTURB = "ipc_doorbell_disturb"
    const val DP_DOORBELL_SENSITIVITY = "doorbell_sensitivity"

    const val DP_DOORBELL_PIR_SWITCH = "doorbell_pir_switch"
    const val DP_IPC_DOORBELL_SINGLE_TALK = "ipc_doorbell_singletalk"
    const val DP_VOICE_MANAGER = "voice_manager"
    const val DP_MESSAGE_PLAY = "voice_message_play"

    /**
     * The spellings inside these strings must stay exactly as written, even where they look
     * unusual, because a key only matches its exact text.
     */
    const val DP_RECORD_EVENT_LIST = "recoding_event_list"
    const val DP_RECORDING_LENGTH_SETTING = "recording_length_set"
    const val DP_RECORD_SWITCH = "record_switch"
    const val DP_RECORDING_SETTING = "recording_settings"

    const val DP_CROSS_LINE_WIDTH = "ipc_crossline_width"
    const val DP_CROSS_LINE_FPS = "ipc_crossline_fps"
    const val DP_SCREEN_LIGHTNESS = "screen_lightness" //Screen brightness
    const val DP_SCREEN_OFF_TIME = "screen_off_time"
    const val DP_SCREEN_AUTO_WAKE = "screen_auto_awake"
    const val DP_SCREEN_SET = "screen_set"
    const val DP_RING_TONE_SET = "ringtone_set"
    const val DP_RECORDING_TIME = "recording_time"

    const val DP_IPC_AUTO_SIREN = "ipc_auto_siren"
    const val DP_STORAGE_RECORD_MAX = "ipc_max_record"

    const val DP_ONVIF_AUTHENTICATION = "onvif_auth_method"
    const val DP_ONVIF_MODE = "onvif_iptype_config"

    const val DP_ONVIF_CHANGE_PWD = "onvif_change_pwd"

    const val DP_ONVIF_PW_CHANGED = "onvif_pw_changed"
    const val DP_NVR_RESET_PASSWORD = "nvr_pwd_reset"

    const val DP_RECORDER_WARNING_AHEAD = "warning_ahead"

    const val DP_RECORDER_VIDEO_SENSITIVITY = "video_sensitivity"

    const val DP_RECORDER_TRAFFIC_LIGHT = "traffic_light_reco"
    const val DP_RECORDER_SPEED_LIMIT = "speed_limit_sign"
    /**
     * As above, this value is kept verbatim; correcting its spelling would stop it matching the
     * existing key.
     */
    const val DP_RECORDER_LAPSE_VIDEO = "time_iapse_video"

    const val DP_FORMAT_STATUS = "format_status"
    const val DP_RECORDER_TURN_SCREEN = "turn_off_screen"
    const val DP_HIDE_VOICE_CHANGE = "hide_voice_change"
    const val DP_HUMANOID_FILTER = "humanoid_filter"
    const val DP_RECORDER_CAR_AHEAD = "car_ahead"

    const val DP_SD_STATUS = "sd_status"
    const val DP_RECORDER_SPEAKER_VOL = "record_speaker_vol"

    const val DP_PET_DETECTION = "pet_detection"
    const val DP_OUT_OFF_BOUNDS = "out_off_bounds"
    const val DP_CAR_INSPECTION = "car_inspection"
    const val DP_NON_CAR_INSPECTION = "non_car_inspection"

    const val DP_RINGTONE_VOLUME = "vth_chime_volume"
    const val DP_CHIME_RING_TUNE = "vth_chime_ring_tune"

    const val DP_RECORD_TIMING_SET = "record_timing_set"
    const val DP_MOTION_TIMER_SWITCH = "motion_timer_switch"

    const val DP_PARKING_VIDEO = "ipc_parking_video"
    const val DP_PARKING_SENSITIVE = "parking_sensitive"
    const val DP_PARKING_SELECT = "ipc_parking_select"

    const val DP_MULTI_MOTION_AREA = "multi_motion_area"
    const val DP_PIR_ALARM_INTERVAL = "pir_alarm_interval" //Pir Alarm Interval

    const val DP_COLLISION_SENSITIVE = "collision_sensitive"
    const val DP_COLLISION_ALERT = "ipc_collision_alert"

    const val DP_STATION_MULTI = "ipc_multi_view"

    const val DP_IPC_ANTI_DISMANTLE = "ipc_anti_dismantle"
    /**
     * Maps level values "0" to "3" to the low, mid, high and off labels. "3" means off rather than
     * a fourth, higher level, so ordering the raw values numerically would place off above high.
     * For example, raw "2" resolves to the high label and raw "3" to the off label.
     */
    fun getLevelDpMultiLanguage(mContext: Context): HashMap<String, String> {
        val multiLanguageMap: HashMap<String, String> = HashMap()
        multiLanguageMap.put("0", mContext.getString(R.string.ipc_settings_status_low))
        multiLanguageMap.put("1", mContext.getString(R.string.ipc_settings_status_mid))
        multiLanguageMap.put("2", mContext.getString(R.string.ipc_settings_status_high))
        // Keys are strings, not integers, so a caller holding an Int must convert it first:
        // looking up 3 as a number would not find "3".
        multiLanguageMap.put("3", mContext.getString(R.string.ipc_settings_status_off))
        return multiLanguageMap
    }

    /**
     * Only "full" and "horn" are mapped; any other style value returns null from get, so callers
     * need their own fallback text for it.
     */
    fun getIPCFrameStyleDpMultiLanguage(mContext: Context): HashMap<String, String> {
        val multiLanguageMap: HashMap<String, String> = HashMap()
        multiLanguageMap.put("full", mContext.getString(R.string.ipc_frame_style_full))
        multiLanguageMap.put("horn", mContext.getString(R.string.ipc_frame_style_horn))
        return multiLanguageMap
    }

    /**
     * Keys are lowercase words and String lookup in a HashMap is case-sensitive, so "Wide" or
     * "THIN" finds nothing.
     */
    fun getIPCFrameWidthDpMultiLanguage(mContext: Context): HashMap<String, String> {
        val multiLanguageMap: HashMap<String, String> = HashMap()
        multiLanguageMap.put("wide", mContext.getString(R.string.ipc_frame_width_wide))
        multiLanguageMap.put("middle", mContext.getString(R.string.ipc_frame_width_middle))
        multiLanguageMap.put("thin", mContext.getString(R.string.ipc_frame_width_thin))
        return multiLanguageMap
    }

    /**
     * Seven colors are mapped. HashMap does not keep insertion order, so iterating this map to
     * build a list gives an order unrelated to the lines below.
     */
    fun getIPCFrameColorDpMultiLanguage(mContext: Context): HashMap<String, String> {
        val multiLanguageMap: HashMap<String, String> = HashMap()
        multiLanguageMap.put("blue", mContext.getString(R.string.ipc_frame_color_blue))
        multiLanguageMap.put("red", mContext.getString(R.string.ipc_frame_color_red))
        multiLanguageMap.put("yellow", mContext.getString(R.string.ipc_frame_color_yellow))
        multiLanguageMap.put("green", mContext.getString(R.string.ipc_frame_color_green))
        multiLanguageMap.put("black", mContext.getString(R.string.ipc_frame_color_black))
        multiLanguageMap.put("white", mContext.getString(R.string.ipc_frame_color_white))
        multiLanguageMap.put("purple", mContext.getString(R.string.ipc_frame_color_purple))
        return multiLanguageMap
    }

    /**
     * The key "middle" also appears in the width map; the two maps are separate objects, so the
     * same key resolves to a different resource in each.
     */
    fun getIPCFrameFpsDpMultiLanguage(mContext: Context): HashMap<String, String> {
        val multiLanguageMap: HashMap<String, String> = HashMap()
        multiLanguageMap.put("fast", mContext.getString(R.string.ipc_frame_fps_fast))
        multiLanguageMap.put("middle", mContext.getString(R.string.ipc_frame_fps_middle))
        multiLanguageMap.put("slow", mContext.getString(R.string.ipc_frame_fps_slow))
        // "not" is a fourth option alongside the three speeds; its label comes from its own
        // resource, not from any of the speed labels.
        multiLanguageMap.put("not", mContext.getString(R.string.ipc_frame_fps_not))
        return multiLanguageMap
    }
}

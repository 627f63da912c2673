package com.calverex.smart.camera.skt.api;

/**
 * The tasks a camera can be given through ISktCamera.dispatchEvent. Each takes its parameters by
 * name in the params map (definition, mute, enable, mode, config, folderPath, rotateMode,
 * startTime, stopTime, playTime, speed, year, month, day, fileName...).
 */
public enum ThingCameraEvent {
    CONNECT,
    DISCONNECT,
    PREVIEW,
    MUTE,
    SET_SPEAKER,
    SET_VIDEO_CLARITY,
    SNAPSHOT,
    START_RECORD,
    STOP_RECORD,
    START_PLAYBACK,
    PLAYBACK_SPEED,
    QUERY_DAYS_WITH_DATA,
    QUERY_TIME_SLICE_DATA_OF_DAY,
    START_DOWNLOAD_PLAYBACK,
    DELETE_PLAYBACK
}

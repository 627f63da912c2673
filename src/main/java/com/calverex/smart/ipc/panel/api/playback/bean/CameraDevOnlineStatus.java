package com.calverex.smart.ipc.panel.api.playback.bean;

/** How a playback page finds its camera: online, offline, asleep, or busy with another viewer. */
public enum CameraDevOnlineStatus {
    ONLINE,
    OFFLINE,
    SLEEP,
    BUS
}

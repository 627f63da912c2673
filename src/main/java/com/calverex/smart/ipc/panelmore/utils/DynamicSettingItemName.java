package com.calverex.smart.ipc.panelmore.utils;

/**
 * The tags of the camera settings items that a configuration can show, hide or order. The order
 * here is the items' order when no outer sorter is set.
 */
public enum DynamicSettingItemName {
    PRIVACY_ZONE("camerasetting_privacy_zone"),
    IPC_AUTO_SIREN("camerasetting_ipc_auto_siren"),
    IPC_LOCAL_LINK_LIGHT("camerasetting_ipc_local_link_light"),
    RECORDING_TIME("camerasetting_recording_time"),
    NOTIFICARION("camerasetting_notification"),
    STATION_DETECTION("camerasetting_station_detection"),
    CLOUD_DISK("camerasetting_cloud_disk"),
    BACKUP_NETWORK("camerasetting_backup_network"),
    COLLISION_ALERT("camerasetting_collision_alert"),
    PARKING_MODE("camerasetting_parking_mode"),
    RECORDER_SPEAKER_VOL("camerasetting_recorder_speaker_vol");

    private final String name;

    DynamicSettingItemName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

package com.calverex.smart.ipc.ap.view;

/** The camera's AP (hotspot) mode page, as its presenter and the Wi-Fi receiver drive it. */
public interface ICameraAPView {

    /** The phone joined the Wi-Fi network info (its SSID). */
    void setFinishResult(String info);

    /** Asks before the camera leaves its Wi-Fi for its own hotspot ssid with password pwd. */
    void showAPSyncTimeDialog(String ssid, String pwd);

    /** The camera is in AP mode. */
    void showDeviceAPModel();

    /** The camera is not in AP mode; ssid is its hotspot's name. */
    void showDeviceUnAPModel(String ssid);

    void showStartDeviceAPModelFail();

    void showStartDeviceAPModelSuccess();

    void showStopDeviceAPModelFail();

    void showStopDeviceAPModelSuccess();

    /** The camera can't be reached. */
    void showUnDeviceStatus();

    /** The phone is joining the Wi-Fi network info (its SSID). */
    void showWifiLoading(String info);
}

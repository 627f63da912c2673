package com.calverex.smart.camera.base.model;

/** The model of a camera panel: the camera's facts, whether its P2P camera is up, the screen's life. */
public interface IPanelModel {
    String getDevId();

    String getDeviceName();

    String getProductId();

    String getUUID();

    boolean inOnline();

    boolean isShare();

    boolean isInitCamera();

    boolean isConnect();

    int getSdkProvider();

    void onResume();

    void onPause();

    void onDestroy();
}

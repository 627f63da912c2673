package com.calverex.smart.camera.blackpanel.view;

/** The camera's live panel as its presenter drives it. */
public interface ICameraPanelView {
    /** The device's name over the panel. */
    void showDeviceName(String name);

    /** Reaching the camera: the video area says so and the retry is hidden. */
    void showConnecting();

    /** The camera could not be reached: the video area says so and offers a retry. */
    void showConnectFailed();

    /** The camera's video plays. */
    void showPlaying();

    /** Talking to the camera started or stopped. */
    void showTalking(boolean talking);

    /** The sound of the camera is off (true) or on. */
    void showMute(boolean mute);

    void showToast(int resId);
}

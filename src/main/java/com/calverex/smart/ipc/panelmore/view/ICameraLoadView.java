package com.calverex.smart.ipc.panelmore.view;

/** A camera settings page that shows a loading state while the camera takes a value. */
public interface ICameraLoadView {
    void showLoading();

    void hideLoading();
}

package com.calverex.smart.ipc.panel.api.pip;

/** Hears that the camera's floating picture-in-picture window was closed. */
public interface IFloatWindow {
    void onClosePiPListener(String devId);
}

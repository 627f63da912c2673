package com.calverex.smart.ipc.camera.tocopanel.model;

/** The model of the Toco camera panel, as its presenter asks it. */
public interface ICameraPanelModel {
    String getDeviceName();
}

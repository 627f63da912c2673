package com.calverex.smart.ipc.panel.api.cloud;

/** The cloud AI detection settings page, as its presenter (CameraAICloudPresenter) holds it; answers go to the callbacks of each ask. */
public interface ICameraAICloudDetectConfigView {
}

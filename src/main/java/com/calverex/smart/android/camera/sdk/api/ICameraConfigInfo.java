package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.camera.camerasdk.bean.ThingVideoSplitInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

/** What a camera model can do, as its configuration says. */
public interface ICameraConfigInfo {
    /** True for a camera with several lenses whose picture comes split into parts. */
    boolean isSupportVideoSegmentation();

    /** How the picture of a multi-lens camera is split; null when it is not. */
    ThingVideoSplitInfo getCameraVideoSegmentationModel();

    /** The picture quality a preview starts in, or a negative number when the camera names none. */
    int getDefaultDefinition();

    /** The configuration as the camera cloud gave it (JSON); empty until it has been asked for. */
    String getRawDataJsonStr();

    /** Asks the camera cloud for the camera's configuration; the callback hears when it came. */
    void queryCameraConfig(String devId, OperationDelegateCallBack callBack);

    /** True for a camera that picks up sound. */
    boolean isSupportPickup();
}

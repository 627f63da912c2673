package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.camera.ipccamerasdk.msgvideo.IThingCloudVideo;

/** The camera SDK's message module. */
public interface IThingIPCMsg {
    IThingCameraMessage createCameraMessage();

    IThingCloudVideo createVideoMessagePlayer();
}

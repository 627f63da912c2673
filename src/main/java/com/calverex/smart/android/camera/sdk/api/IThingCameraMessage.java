package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.List;

/** The alarm messages (motion and the like) that cameras leave in the cloud. */
public interface IThingCameraMessage {
    void deleteMotionMessageList(List<String> ids, IThingResultCallback<Boolean> callback);

    void destroy();
}

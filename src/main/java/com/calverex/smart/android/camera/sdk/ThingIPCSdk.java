package com.calverex.smart.android.camera.sdk;

import com.calverex.smart.android.camera.sdk.api.IThingIPCDevice;
import com.calverex.smart.android.camera.sdk.api.IThingIPCHomeProxy;
import com.calverex.smart.home.sdk.ThingHomeSdk;

/** Entry of the camera (IPC) SDK. Its home proxy answers from the home SDK's device cache. */
public final class ThingIPCSdk {
    private static final IThingIPCDevice DATA = devId -> ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    private static final IThingIPCHomeProxy HOME_PROXY = () -> DATA;

    private ThingIPCSdk() {
    }

    public static IThingIPCHomeProxy getHomeProxy() {
        return HOME_PROXY;
    }
}

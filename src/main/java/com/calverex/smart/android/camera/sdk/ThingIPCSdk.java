package com.calverex.smart.android.camera.sdk;

import com.calverex.smart.android.camera.sdk.api.IThingIPCCloud;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDevice;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorbell;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.camera.sdk.api.IThingIPCHomeProxy;
import com.calverex.smart.android.camera.sdk.api.IThingIPCMsg;
import com.calverex.smart.camera.middleware.ThingIPCDoorbellImpl;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingUser;

/**
 * Entry of the camera (IPC) SDK. Its home proxy answers from the home SDK's device cache; data
 * points go through the home SDK's device; the doorbell module is the camera middleware's; the
 * camera, cloud and message modules are those of the camera stand-in (no camera or camera cloud can be reached).
 */
public final class ThingIPCSdk {
    private static final IThingIPCDevice DATA = devId -> ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    private static final IThingIPCHomeProxy HOME_PROXY = new IThingIPCHomeProxy() {
        @Override
        public IThingIPCDevice getDataInstance() {
            return DATA;
        }

        @Override
        public IThingIPCCore getCameraInstance() {
            return CameraStandIn.CORE;
        }

        @Override
        public com.calverex.smart.interior.device.IThingDeviceMqttChannel getMqttChannelInstance() {
            return com.calverex.sdk.core.PluginManager.service(com.calverex.smart.interior.api.IThingDevicePlugin.class)
                    .getMqttChannelInstance();
        }

        @Override
        public IThingUser getUserInstance() {
            return ThingHomeSdk.getUserInstance();
        }
    };
    private static final IThingIPCDoorbell DOORBELL = new ThingIPCDoorbellImpl();

    private ThingIPCSdk() {
    }

    public static IThingIPCHomeProxy getHomeProxy() {
        return HOME_PROXY;
    }

    public static IThingIPCCore getCameraInstance() {
        return CameraStandIn.CORE;
    }

    public static IThingIPCCloud getCloud() {
        return CameraStandIn.CLOUD;
    }

    /** The doorbell module: waking doorbells and the calls they ring. */
    public static IThingIPCDoorbell getDoorbell() {
        return DOORBELL;
    }

    public static IThingIPCMsg getMessage() {
        return CameraStandIn.MSG;
    }

    /** Reads and sends the data points of the camera devId. */
    public static IThingIPCDpHelper createIPCDpHelper(String devId) {
        return new ThingIPCDpHelper(devId);
    }
}

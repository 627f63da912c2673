// Stand-in for the camera configurations the camera cloud hands out (the camera SDK's
// getCameraConfig). No camera cloud can be asked from this build, so a camera's configuration is
// known only once it is given here (e.g. a two-lens camera whose picture comes split, with its raw
// configuration JSON); every other camera's stays unknown (CameraStandIn.UNKNOWN_CONFIG).
package com.calverex.smart.android.camera.sdk;

import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoSplitInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CameraConfigs {
    private static final Map<String, ICameraConfigInfo> CONFIGS = new ConcurrentHashMap<>();

    private CameraConfigs() {
    }

    /** The camera cloud's configuration of devId: whether its picture comes split, and its raw JSON. */
    public static void put(String devId, boolean videoSegmentation, String rawJson) {
        CONFIGS.put(devId, new Known(videoSegmentation, rawJson));
    }

    public static void clear() {
        CONFIGS.clear();
    }

    static ICameraConfigInfo of(String devId) {
        ICameraConfigInfo config = devId == null ? null : CONFIGS.get(devId);
        return config == null ? CameraStandIn.UNKNOWN_CONFIG : config;
    }

    private static final class Known implements ICameraConfigInfo {
        private final boolean videoSegmentation;
        private final String rawJson;

        Known(boolean videoSegmentation, String rawJson) {
            this.videoSegmentation = videoSegmentation;
            this.rawJson = rawJson;
        }

        @Override
        public boolean isSupportVideoSegmentation() {
            return videoSegmentation;
        }

        @Override
        public ThingVideoSplitInfo getCameraVideoSegmentationModel() {
            return null;
        }

        @Override
        public int getDefaultDefinition() {
            return -1;
        }

        @Override
        public String getRawDataJsonStr() {
            return rawJson;
        }

        @Override
        public void queryCameraConfig(String devId, OperationDelegateCallBack callBack) {
            if (callBack != null) {
                callBack.onSuccess(-1, -1, rawJson == null ? "{}" : rawJson);
            }
        }

        @Override
        public boolean isSupportPickup() {
            return false;
        }
    }
}

package com.calverex.smart.ipc.messagecenter;

import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper;
import com.facebook.imagepipeline.common.RotationOptions;

/** How the pictures of a camera are turned to show them upright. */
public class FlipUtils {

    private static final String DP_PLAYER_FLIP = "ipc_player_flip";

    /** The camera's current flip setting (CLOSE when it has none). */
    public static CameraFlipMode getDeviceFlipType(String devId) {
        Object value = DpStaticHelper.getCurrentValue(devId, DP_PLAYER_FLIP, Object.class);
        return CameraFlipMode.parse(value == null ? null : String.valueOf(value));
    }

    /** The rotation that shows a picture of a camera with this flip setting upright. */
    public static RotationOptions getRotateOptions(CameraFlipMode flipMode) {
        if (flipMode == null) {
            return RotationOptions.disableRotation();
        }
        switch (flipMode) {
            case ROTATE90:
                return RotationOptions.forceRotation(RotationOptions.ROTATE_90);
            case ROTATE180:
                return RotationOptions.forceRotation(RotationOptions.ROTATE_180);
            case ROTATE270:
                return RotationOptions.forceRotation(RotationOptions.ROTATE_270);
            default:
                return RotationOptions.disableRotation();
        }
    }
}

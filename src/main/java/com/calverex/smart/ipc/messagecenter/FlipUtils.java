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

    /**
     * Shows the picture at url in view turned upright for the camera's flip setting: decrypted with
     * key when one is given, else loaded through postprocessor (which mirrors it as the camera does).
     */
    public static void showImageWithFlip(com.calverex.drawee.view.DecryptImageView view, String url, byte[] key,
                                         CameraFlipMode flipMode, CameraPostprocessor postprocessor) {
        if (view == null) {
            return;
        }
        if (url == null) {
            view.setImageURI((String) null);
            return;
        }
        if (key != null && key.length > 0) {
            int degrees = 0;
            if (flipMode == CameraFlipMode.ROTATE90) {
                degrees = 90;
            } else if (flipMode == CameraFlipMode.ROTATE180) {
                degrees = 180;
            } else if (flipMode == CameraFlipMode.ROTATE270) {
                degrees = 270;
            }
            view.setImageURI(url, key, degrees);
            return;
        }
        view.setImageRequest(com.facebook.imagepipeline.request.ImageRequestBuilder
                .newBuilderWithSource(android.net.Uri.parse(url.startsWith("/") ? "file://" + url : url))
                .setRotationOptions(getRotateOptions(flipMode))
                .setPostprocessor(postprocessor)
                .build());
    }
}

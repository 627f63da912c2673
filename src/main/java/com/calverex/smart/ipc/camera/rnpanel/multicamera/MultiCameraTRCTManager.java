package com.calverex.smart.ipc.camera.rnpanel.multicamera;

import com.calverex.smart.android.common.utils.L;

/**
 * The React Native multi-camera panel's camera manager: the panel's requests about the camera's
 * floating window, whose answers it follows in the log.
 */
public class MultiCameraTRCTManager {
    private static final String TAG = "MultiCameraTRCTManager";

    /** The floating window's answer to the panel's request: whether the panel's task is kept. */
    public static void onResult(boolean retainTask) {
        L.i(TAG, "float window result retainTask: " + retainTask);
    }
}

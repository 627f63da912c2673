package com.calverex.smart.plugin.tunidevicedetailmanager.utils;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIError;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunidevicedetailmanager.bean.SubFunctionParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers the mini program that asked for a sub function of the device detail page once the
 * function has run: a cell that redrew itself, or the remove flow's message.
 */
public final class DispatchSubFunctionUtils {
    /** The remove flow's message when a device was removed. */
    public static final int MSG_DEVICE_REMOVED = 1013;
    /** The remove flow's message when a Bluetooth device was removed. */
    public static final int MSG_BLE_DEVICE_REMOVED = 1019;

    /** The sub function waiting for the remove flow's answer. */
    private static SubFunctionParams pending;

    private DispatchSubFunctionUtils() {
    }

    /** Keeps the request until the remove flow answers through handleMessageStatus. */
    public static synchronized void dispatch(SubFunctionParams params) {
        pending = params;
    }

    /**
     * The cell of the sub function has redrawn itself: the call is answered with the device, the
     * function and whether it is now on. A call from a context whose page has gone is dropped.
     */
    public static void onSubFunctionUpdated(SubFunctionParams params, TUNIContext context, boolean enabled) {
        if (params == null || params.callback == null) {
            return;
        }
        if (context != null && context.getActivity() != null && context.getActivity().isFinishing()) {
            return;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("devId", params.devId);
        result.put("subFunction", params.subFunction);
        result.put("enabled", enabled);
        ITUNIChannelCallback callback = params.callback;
        TUNIResultUtil.success(callback, result);
    }

    /**
     * The remove flow's message for the waiting sub function: removed (1013, or 1019 for a
     * Bluetooth device) answers success, any other code an internal error. Without a waiting call
     * nothing happens.
     */
    public static void handleMessageStatus(Integer what) {
        SubFunctionParams params;
        synchronized (DispatchSubFunctionUtils.class) {
            params = pending;
            pending = null;
        }
        if (params == null || params.callback == null) {
            return;
        }
        if (what != null && (what == MSG_DEVICE_REMOVED || what == MSG_BLE_DEVICE_REMOVED)) {
            TUNIResultUtil.success(params.callback);
        } else {
            TUNIResultUtil.error(params.callback, TUNIError.INTERNAL_ERROR);
        }
    }
}

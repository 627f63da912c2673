package com.dravanex.qnble.blemanage.profile;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogUtils;

/**
 * Errors of a scale link (e.g. 1240 the scale could not join the Wi-Fi, 1242 the Wi-Fi setup was
 * not answered, 1243 a Wi-Fi or server setting was refused), sent to the SDK's connection receiver
 * as "com.dravanex.ble.BROADCAST_ERROR".
 */
public final class CheckException {
    private CheckException() {
    }

    public static void sendError(Context context, int code) {
        QNLogUtils.log("CheckException", "error " + code);
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_ERROR");
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_CODE", code);
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE", "scale error " + code);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}

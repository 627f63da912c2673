package com.dravanex.scale.wsp.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.BleUtils;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.wsp.measure.WspMeasurePresenter;

/**
 * Connects to a WSP scale. Work "ACTION_WSP_SCALE_BLE_START_CONNECT" carries the scale
 * ("com.dravanex.scale.constant.EXTRA_SCALE", a {@link BleScale}) and the user
 * ("com.dravanex.scale.constant.EXTRA_USER", a {@link BleUser}). The connection's progress goes out
 * as local broadcasts "com.dravanex.ble.BROADCAST_CONNECTION_STATE" (2 connecting, 1 connected,
 * 0 disconnected) and "com.dravanex.ble.BROADCAST_ERROR", each with the scale's address, which the
 * SDK's receivers pass on to the app; once connected, ScaleWspBleServiceManager speaks the scale's
 * WSP protocol (time, user, weight and body composition).
 */
public class ScaleWspBleService extends JobIntentService {
    public static final String ACTION_START_CONNECT = "ACTION_WSP_SCALE_BLE_START_CONNECT";
    public static final String EXTRA_SCALE = "com.dravanex.scale.constant.EXTRA_SCALE";
    public static final String EXTRA_USER = "com.dravanex.scale.constant.EXTRA_USER";
    public static final String BROADCAST_CONNECTION_STATE = "com.dravanex.ble.BROADCAST_CONNECTION_STATE";
    public static final String BROADCAST_ERROR = "com.dravanex.ble.BROADCAST_ERROR";
    public static final String EXTRA_CONNECTION_STATE = "com.dravanex.ble.EXTRA_CONNECTION_STATE";
    public static final String EXTRA_DEVICE_ADDRESS = "com.dravanex.ble.EXTRA_DEVICE_ADDRESS";
    public static final String EXTRA_ERROR_CODE = "com.dravanex.ble.EXTRA_ERROR_CODE";
    public static final String EXTRA_ERROR_MESSAGE = "com.dravanex.ble.EXTRA_ERROR_MESSAGE";

    /** The scale and user of the current connection, for the protocol once services are found. */
    public static BleScale currentScale;
    public static BleUser currentUser;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (!ACTION_START_CONNECT.equals(intent.getAction())) {
            return;
        }
        BleScale scale = (BleScale) intent.getSerializableExtra(EXTRA_SCALE);
        BleUser user = (BleUser) intent.getSerializableExtra(EXTRA_USER);
        if (scale == null || scale.mac == null) {
            QNLogUtils.c("ScaleWspBleService", "no scale to connect to");
            return;
        }
        Context context = getApplicationContext();
        // The link and its profile live on the main thread, past this work item.
        MAIN.post(() -> connect(context, scale, user));
    }

    /**
     * Ends the profile of an earlier connection, then speaks WSP with this scale through a new
     * ScaleWspBleServiceManager (its measurements reach the app through a WspMeasurePresenter).
     */
    private static void connect(Context context, BleScale scale, BleUser user) {
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        currentScale = scale;
        currentUser = user;
        ScaleWspBleServiceManager previous = ScaleWspBleServiceManager.instance;
        if (previous != null) {
            previous.onDestroy();
        }
        broadcasts.sendBroadcast(state(2, scale.mac));
        BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(context);
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(scale.mac)) {
            broadcasts.sendBroadcast(new Intent(BROADCAST_ERROR)
                    .putExtra(EXTRA_DEVICE_ADDRESS, scale.mac)
                    .putExtra(EXTRA_ERROR_CODE, 1)
                    .putExtra(EXTRA_ERROR_MESSAGE, "Bluetooth is not available"));
            return;
        }
        ScaleWspBleServiceManager manager = new ScaleWspBleServiceManager(context);
        ScaleWspBleServiceManager.instance = manager;
        manager.bleScale = scale;
        manager.bleUser = user;
        manager.wifiInfo = scale.wifiInfo;
        manager.measurePresenter = new WspMeasurePresenter(scale.mac, context);
        // A lost link ends its profile (which tells the app the scale is gone).
        manager.serviceCallback = closed -> closed.onDestroy();
        manager.onStart();
        manager.connect(adapter.getRemoteDevice(scale.mac));
    }

    private static Intent state(int state, String mac) {
        return new Intent(BROADCAST_CONNECTION_STATE)
                .putExtra(EXTRA_CONNECTION_STATE, state)
                .putExtra(EXTRA_DEVICE_ADDRESS, mac);
    }
}

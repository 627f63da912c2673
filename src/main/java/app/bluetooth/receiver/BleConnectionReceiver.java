/*
 * Receives Bluetooth adapter broadcasts and the app's own connection broadcasts, maps each action
 * to a numeric event type, and forwards connection changes to one listener. A callback fires only
 * when the listener is set and the intent's device address is a key in the devices map. Both
 * fields are public and set by outside code. Until the map holds at least one entry, every
 * broadcast is dropped after logging. A handler on the main looper runs a delayed task after a
 * connection succeeds.
 */
package app.bluetooth.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.config.DecoderAdapterManager;
import com.qn.device.constant.CheckStatus;
import com.qn.device.listener.QNBleConnectionChangeListener;
import com.qn.device.out.QNBleDevice;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.HashMap;

/**
 * 蓝牙事件接受处理器
 */
public class BleConnectionReceiver extends BroadcastReceiver {

    /**
     * Bound to the main looper, so runnables posted here run on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Raw map keyed by device address strings, with values cast to QNBleDevice. A failed lookup
     * for an intent's address suppresses that callback but not the log line.
     */
    public HashMap devices = new HashMap();
    /**
     * May be null; every branch checks it before calling back.
     */
    public QNBleConnectionChangeListener listener;
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Runs before the null and empty checks, so each delivered broadcast is passed to the
        // analytics hook.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent == null) {
            return;
        }
        // An empty map also stops adapter on/off changes, which are then logged only as having no
        // bound device.
        if (devices.isEmpty()) {
            QNLogUtils.c(new Object[]{"BleEventReceiver", "当前绑定的设备为null"});
            return;
        }
        // Stays -1 for any action not listed below, so the second switch falls to default and does
        // nothing.
        int eventType = -1;
        switch (intent.getAction()) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                eventType = 0;
                break;
            case "com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED":
                eventType = 1;
                break;
            case "com.dravanex.ble.DEVICE_READY":
                eventType = 2;
                break;
            case "com.dravanex.ble.BROADCAST_CONNECTION_STATE":
                eventType = 3;
                break;
            case "com.dravanex.ble.BROADCAST_ERROR":
                eventType = 4;
                break;
            case "com.dravanex.ble.BROADCAST_CONNECT_OUTTIME":
                eventType = 5;
                break;
        }

        switch (eventType) {
            case 0:
                QNLogUtils.d("BleEventReceiver", "蓝牙开关状态发生变化");

                break;
            case 1:
                String address = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if (this.listener != null && devices.get(address) != null) {
                    QNBleConnectionChangeListener listener = this.listener;
                    QNBleDevice qnBleDevice = (QNBleDevice) devices.get(address);
                    listener.onServicesDiscovered();
                }

                QNLogUtils.d("BleEventReceiver", "启动扫描服务搜索完成");
                break;
            case 2:
                break;
            case 3:
                // Defaults to 0 when the extra is absent. An intent with an address but no state
                // extra is therefore handled as a disconnect and calls onDisconnected.
                int connectionState = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
                String connectionAddress = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                // State codes: 0 disconnected, 1 connected, 2 connecting, 3 disconnecting. Both 3
                // and -1 report onConnectCancelled, but only 3 logs. Any other value is ignored.
                switch (connectionState) {
                    case 0:
                        if (this.listener != null && devices.get(connectionAddress) != null) {
                            QNBleConnectionChangeListener listener = this.listener;
                            QNBleDevice qnBleDevice = (QNBleDevice) devices.get(connectionAddress);
                            listener.onDisconnected();
                        }

                        QNLogUtils.d("BleEventReceiver", "蓝牙秤已断开连接");
                        break;
                    case 1:
                        if (this.listener != null && devices.get(connectionAddress) != null) {
                            QNBleConnectionChangeListener listener = this.listener;
                            QNBleDevice qnBleDevice = (QNBleDevice) devices.get(connectionAddress);
                            listener.onConnected();
                        }
                        //完成发送连接事件

                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (DecoderAdapterManager.getInstance().adapter != null) {
                                    // nothing further is done once the decoder adapter is set
                                }

                            }
                        }, 2000L);
                        QNLogUtils.d("BleEventReceiver", "蓝牙秤已连接");
                        break;
                    case 2:
                        if (this.listener != null && devices.get(connectionAddress) != null) {
                            QNBleConnectionChangeListener listener = this.listener;
                            QNBleDevice qnBleDevice = (QNBleDevice) devices.get(connectionAddress);
                            listener.onConnecting();
                        }

                        QNLogUtils.d("BleEventReceiver", "蓝牙秤正在连接");
                        break;
                    case 3:
                        if (this.listener != null && devices.get(connectionAddress) != null) {
                            QNBleConnectionChangeListener listener = this.listener;
                            QNBleDevice qnBleDevice = (QNBleDevice) devices.get(connectionAddress);
                            listener.onConnectCancelled();
                        }

                        QNLogUtils.d("BleEventReceiver", "蓝牙秤正在断开连接");
                        break;
                    case -1:
                        if (this.listener != null && devices.get(connectionAddress) != null) {
                            QNBleConnectionChangeListener listener = this.listener;
                            QNBleDevice qnBleDevice = (QNBleDevice) devices.get(connectionAddress);
                            listener.onConnectCancelled();
                        }
                }

                break;
            case 4:
                // Code defaults to 0 and the message may be null. Both are logged before the
                // device check, so errors for unknown addresses are still recorded.
                int error = intent.getIntExtra("com.dravanex.ble.EXTRA_ERROR_CODE", 0);
                String msg = intent.getStringExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE");
                String deviceId = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                QNLogUtils.d("BleEventReceiver", TextJoiner.join("出现蓝牙错误: ", error, ";msg:", msg));
                if (this.listener != null && devices.get(deviceId) != null) {
                    QNBleConnectionChangeListener listener = this.listener;
                    QNBleDevice qnBleDevice = (QNBleDevice) devices.get(deviceId);
                    listener.onConnectError();
                }
                break;
            case 5:
                QNLogUtils.d("BleEventReceiver", "出现连接超时错误");
                // A timeout reaches the listener through the same no-argument onConnectError as a
                // general error in case 4.
                String address2 = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if (this.listener != null && devices.get(address2) != null) {
                    QNBleConnectionChangeListener listener = this.listener;
                    QNBleDevice qnBleDevice = (QNBleDevice) devices.get(address2);
                    CheckStatus.ERROR_BLE_CONNECT_OVERTIME.getCode();
                    listener.onConnectError();
                }
            default:
                break;
        }
    }

}

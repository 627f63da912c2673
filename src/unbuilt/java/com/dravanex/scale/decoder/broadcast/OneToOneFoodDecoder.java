/*
 * Pairs the phone with one kitchen scale using protocol-125 broadcasts. Each parsed frame's scale
 * mac is compared with the phone mac's last three octets in reverse order. In one-to-one mode, a
 * match or FFFFFF marks the decoder connected. Any other mac stops advertising, reports another
 * device and ends handling. While in that mode, the decoder then advertises the scale's mac, model
 * and configured unit through the shared QNAdvertiseManager. It skips a restart when the first
 * service UUID equals the last one sent, unless forceRestart is set. keepAliveTask, once running,
 * sets that flag every 3000 ms and stops when the scale echoes this phone's mac. Weight data
 * reaches the callback only after connected is true.
 */
package com.dravanex.scale.decoder.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.BleUtils;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.config.ScaleConfigManager;
import com.dravanex.scale.decoder.AdvertiseStatusCallback;
import com.dravanex.scale.decoder.BaseFoodDecoder;
import com.dravanex.scale.decoder.FoodMeasureCallback;
import com.dravanex.scale.measure.broadcast.QNAdvertiseManager;
import com.dravanex.scale.model.BaseBroadcastData;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleInfo;
import com.dravanex.scale.utils.MacUtils;

import java.util.Arrays;
import java.util.UUID;

/**
 * 手机与厨房秤一对一关联
 * 广播帧协议为125
 */

public class OneToOneFoodDecoder extends BaseFoodDecoder implements AdvertiseStatusCallback {

    public FoodMeasureCallback callback;
    public ScaleInfo scaleInfo;

    /**
     * Receives the outcome of the mac comparison: this phone connected, or another device holds
     * the scale.
     */
    public ConnectionListener controller;
    /**
     * 上下文对象
     */
    public Context context;
    /**
     * 是否是一对一模式
     */
    public boolean oneToOneMode;
    /**
     * 是否已连接设备
     */
    public boolean connected = false;

    /**
     * oneToOneMode is unboxed into a boolean field, so passing null throws a NullPointerException.
     */
    public OneToOneFoodDecoder(Context context, BleScale data, BleUser user, Boolean oneToOneMode, FoodMeasureCallback callback, ConnectionListener controller) {
        super(data, user, callback);

        this.context = context;
        this.scaleInfo = new ScaleInfo();
        this.callback = callback;
        this.oneToOneMode = oneToOneMode;
        this.controller = controller;
    }

    @Override
    public final void onBroadcast(byte[] value, ScanResult result) {
        BaseBroadcastData baseBroadcastData = BaseBroadcastData.parse(value, 125);

        if (baseBroadcastData == null) {
            return;
        }

        byte flag = value[10];

        // 比对秤广播中的mac与手机mac
        String matchMac = MacUtils.getMacAddress();
        // The mac must have six colon-separated parts, or indexing element 5 throws.
        String[] phoneArray = matchMac.split(":");
        matchMac = phoneArray[5] + phoneArray[4] + phoneArray[3];

        QNLogUtils.log("BroadcastFoodietDoubleDecoderImpl", "scaleMac=" + baseBroadcastData.scaleMac + ",matchMac=" + matchMac + ",phoneMac=" + Arrays.toString(phoneArray));

        if (oneToOneMode) {
            if (BleUtils.canAdvertise(context)) { //系统版本5.0以上才能发送广播数据，判断mac
                // A matching mac or FFFFFF counts as this phone being connected.
                if (baseBroadcastData.scaleMac.equals(matchMac) || baseBroadcastData.scaleMac.equals("FFFFFF")) {
                    controller.onDeviceConnected();
                    connected = true;
                    QNLogUtils.log("一对一厨房秤已连接");
                }
                // Any other mac means the scale answers someone else. Advertising stops and
                // handling ends before any data or advertise, though a connected flag set by
                // earlier frames stays true.
                if (!baseBroadcastData.scaleMac.equals("FFFFFF") && !baseBroadcastData.scaleMac.equals(matchMac)) {
                    stopAdvertise();
                    QNLogUtils.log("一对一厨房秤已被其他设备连接");
                    controller.onOtherDeviceConnected();
                    return;
                }
            } else {
                // Phones that cannot advertise skip the mac check and are treated as connected.
                controller.onDeviceConnected();
                connected = true;
                QNLogUtils.log("高于5.0的Android系统但是无法发送广播的手机一对一厨房秤直接连接");
            }

            // 已匹配本机mac，停止保活任务
            if (baseBroadcastData.scaleMac.equals(matchMac)) {
                // Only an exact mac match stops the keep-alive. While the scale still reports
                // FFFFFF, forced restarts continue.
                handler.removeCallbacks(keepAliveTask);
            }
        } else {
            // Outside one-to-one mode, every parsed frame connects with no mac check.
            controller.onDeviceConnected();
            connected = true;
        }

        unit = baseBroadcastData.unit;

        // 一对一模式下向秤发送广播
        if (oneToOneMode) {
            BleScaleConfig config = ScaleConfigManager.getInstance().getConfig();
            QNAdvertiseManager manager = QNAdvertiseManager.getInstance(this);
            // Any exception during advertising is logged by the catch below, and the frame's data
            // is still delivered afterwards.
            try {
                BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(context);
                // Missing adapter, Bluetooth off or a null advertiser only log, and the next
                // broadcast tries again.
                if (adapter == null) {
                    QNLogUtils.log("QNAdvertiseManager", "advertiseFoodiet 发送广播时，蓝牙adapter为null");
                } else if (!BleUtils.isBluetoothOpen(context)) {
                    QNLogUtils.log("QNAdvertiseManager", "advertiseFoodiet 发送广播时，蓝牙已关闭");
                } else {
                    BluetoothLeAdvertiser advertiser = adapter.getBluetoothLeAdvertiser();
                    if (advertiser == null) {
                        QNLogUtils.log("QNAdvertiseManager", "advertiseFoodiet advertiser为null");
                    } else {
                        AdvertiseSettings settings = manager.buildSettings();
                        AdvertiseData scanResponse = manager.buildScanResponse();
                        AdvertiseData advertiseData = manager.buildAdvertiseData(bleScale.mac, bleScale.modelId, config.unit);
                        if (advertiseData == null) {
                            QNLogUtils.log("QNAdvertiseManager", "advertiseFoodiet 发送广播时，构建扫描数据失败");
                        } else {
                            // 与上次广播的数据相同且无需强制重启时，不重新启动广播
                            boolean repeated = false;
                            // The flag is consumed here, so each keep-alive tick forces one
                            // restart.
                            if (manager.forceRestart) {
                                QNLogUtils.log("QNAdvertiseManager", "advertiseFoodiet 发送广播时，强制重新启动广播");
                                manager.forceRestart = false;
                            } else {
                                AdvertiseData lastData = manager.lastAdvertiseData;
                                // The dedupe compares only the first service UUID. An empty list
                                // throws there, and the catch below logs it.
                                if (lastData != null && lastData.getServiceUuids().get(0).toString()
                                        .equals(advertiseData.getServiceUuids().get(0).toString())) {
                                    QNLogUtils.debug("QNAdvertiseManager", "advertiseFoodiet 发送广播时，发送的重复广播数据，无需重新启动");
                                    repeated = true;
                                }
                            }
                            if (!repeated) {
                                // A running advertisement is stopped first so the new data
                                // replaces it.
                                if (manager.advertising) {
                                    manager.stopAdvertise(context);
                                }
                                advertiser.startAdvertising(settings, advertiseData, scanResponse, manager.advertiseCallback);
                                QNLogUtils.log("QNAdvertiseManager", "advertiseFoodiet 开启一对一广播发送");
                                // Both fields are set right after startAdvertising is called;
                                // success or failure arrives later on the manager's callback.
                                manager.lastAdvertiseData = advertiseData;
                                manager.advertising = true;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                QNLogUtils.log("QNAdvertiseManager", "advertiseFoodiet 发送广播时失败，错误为：" + ex.getMessage());
            }
        }

        // 判断是否连接成功，连接成功，才能将数据传递
        if (!connected) {
            // Frames from before the connection, or from unmatched states, give no weight data.
            return;
        }
        callback.onReceiveFoodData(baseBroadcastData.peeled, baseBroadcastData.overloaded, baseBroadcastData.negative, baseBroadcastData.weight, unit, baseBroadcastData.stable, result);
    }

    @Override
    public final void onNotify(UUID uuid, byte[] value) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {

        // Stopping on onStop goes through the shared manager, the same path used when another
        // device holds the scale.
        stopAdvertise();
    }


    /** ----------------------------------- 一对一广播相关处理 ----------------------------------- */

    /**
     * 停止广播
     */
    public final boolean stopAdvertise() {
        // Returns the manager's result unchanged, after logging it at debug level.
        boolean stopAdvertise = QNAdvertiseManager.getInstance(this).stopAdvertise(context);
        QNLogUtils.debug("BroadcastFoodietDoubleDecoderImpl", "stopAdvertise:" + stopAdvertise);
        return stopAdvertise;
    }

    /**
     * Static and bound to the main looper, so one handler is shared by every instance.
     * removeCallbacks with an instance's own task removes only that task.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    public Runnable keepAliveTask = new Runnable() {
        @Override
        public void run() {
            // Sets forceRestart so the next broadcast restarts advertising even when its data
            // repeats, then re-posts itself.
            QNAdvertiseManager.getInstance(OneToOneFoodDecoder.this).forceRestart = true;
            handler.postDelayed(this, 3000);
        }
    };

}

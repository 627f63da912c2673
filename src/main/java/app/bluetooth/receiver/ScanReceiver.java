/*
 * Receives scan broadcasts and turns them into discovery-listener callbacks for one scan session,
 * identified by the id "qn-sdk-scan". A start intent with that id clears the device cache, sets
 * scanning and may post stopScanTask on the handler. While scanning, each appear intent is
 * filtered and checked for an existing connection. It is then reported as a broadcast-scale
 * device, handled in a kitchen-scale branch, or reported as a regular device deduplicated by MAC.
 * Stop and fail intents clear the cache, drop the pending stop task and reset scanning, while
 * requestStopScan only enqueues a stop request to BleScanService.
 */
package app.bluetooth.receiver;

import app.data.ScaleModelRegistry;
import app.data.ScaleScanFilter;
import app.sdk.config.ConfigHolder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.decoder.AdvertiseStatusCallback;
import com.dravanex.scale.model.BaseBroadcastData;
import com.dravanex.scale.utils.MacUtils;
import com.dravanex.scale.utils.ScaleBleUtils;
import com.qn.device.listener.QNBleDeviceDiscoveryListener;
import com.qn.device.out.QNBleBroadcastDevice;
import com.qn.device.out.QNBleDevice;
import com.qn.device.out.QNBleKitchenDevice;
import com.qn.device.out.QNConfig;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设备扫描接收器
 */
public class ScanReceiver extends BroadcastReceiver implements AdvertiseStatusCallback {

    /**
     * Gate for appear intents: true only between an accepted start intent and a stop or fail
     * intent, so appear intents arriving while it is false are ignored.
     */
    public boolean scanning;

    public QNBleDeviceDiscoveryListener listener;
    public QNConfig config;
    public Handler handler;
    public Context context;
    /**
     * Devices already reported in the current scan, matched by MAC so each address reaches
     * onDeviceFound once per scan; cleared on start, stop and fail. The copy-on-write list lets
     * iteration run over a snapshot while other threads modify it.
     */
    public CopyOnWriteArrayList<QNBleDevice> devices = new CopyOnWriteArrayList<>();

    public ScanReceiver(@NonNull QNBleDeviceDiscoveryListener listener,
                        @NonNull Handler handler, @NonNull Context context) {
        this.listener = listener;
        this.handler = handler;
        this.context = context;
        // Captured once here; the broadcast-scale branch later stores a new config in
        // ConfigHolder, but this field keeps pointing at the object read now.
        config = ConfigHolder.getInstance().config;
    }

    @Override
    public final void onAdvertiseStart() {
    }

    @Override
    public final void onAdvertiseStop() {
    }

    /**
     * Posted with a delay on start so that a scan with a nonzero interval stops itself.
     */
    public Runnable stopScanTask = new Runnable() {
        @Override
        public final void run() {
            requestStopScan();
        }
    };

    public final void requestStopScan() {
        Intent intent = new Intent("action_stop_scan");
        intent.putExtra("extra_scan_id", "qn-sdk-scan");
        // Work is queued to BleScanService under job id 10000, and the scan id put above is the
        // same one onReceive checks before acting on an action_stop_scan intent.
        JobIntentService.enqueueWork(context, BleScanService.class, 10000, intent);
        // Removing the task keeps an earlier timed stop from firing after a manual request.
        handler.removeCallbacks(stopScanTask);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        // An intent with no action throws NullPointerException here instead of reaching the
        // default branch.
        Objects.requireNonNull(action);
        switch (action) {
            case "action_start_scan":
                String id = intent.getStringExtra("extra_scan_id");
                // Start intents for other scan ids are ignored, leaving the state of any current
                // scan untouched.
                if (id == null || !id.equals("qn-sdk-scan")) {
                    return;
                }
                scanning = true;
                // Clearing the cache means every device is reported afresh in the new scan.
                devices.clear();
                listener.onScanStart();

                // Drops the stop task of a previous scan so a restart does not inherit its
                // deadline.
                handler.removeCallbacks(stopScanTask);
                int period = config.intervalMs;
                // An interval of 0 posts nothing, so the scan runs until a stop or fail intent;
                // otherwise the interval is raised to at least 3000 ms, e.g. 1500 becomes 3000
                // while 8000 stays 8000.
                if (period != 0) {
                    if (period < 3000) {
                        // 最小3s的扫描时长
                        period = 3000;
                    }
                    handler.postDelayed(stopScanTask, period);
                }

                QNLogUtils.d("DeviceReceiver", "开始扫描，清除设备缓存");

                break;
            case "action_device_appear":

                if (!scanning) {
                    return;
                }
                // A missing extra yields null and the intent is dropped after logging.
                ScanResult scanResult = intent.getParcelableExtra("extra_device_appear");
                if (scanResult == null) {
                    QNLogUtils.c("DeviceReceiver", "mDeviceReceiver--scanResult==null");
                    return;
                }

                // Placeholder that getBleDevice replaces once the result passes the checks below.
                QNBleDevice entity = new QNBleDevice();
                // Results go further only when one of the first three checks holds and
                // isSupportedScale also holds; all other results are dropped without a log line.
                if ((ScaleBleUtils.f(scanResult)
                        || ScaleScanFilter.isHealthScale(scanResult)
                        || ScaleScanFilter.isBodyFatScale(scanResult))
                        && ScaleScanFilter.isSupportedScale(scanResult)) {
                    // Stays false unless one of the two type branches finds a three-byte value
                    // that is neither FFFFFF nor the reversed tail of this phone's MAC, in which
                    // case the result is skipped.
                    boolean isConnect = false;
                    int bleType = ScaleBleUtils.b(scanResult);
                    if (bleType == 124) {
                        byte[] bytes = scanResult.c.h;
                        // With 21 bytes or fewer, indices 19 to 21 are not all present, so the
                        // check is skipped and isConnect stays false.
                        if (bytes.length <= 21) {
                            QNLogUtils.c("ScaleBleUtils", "广播秤广播异常，无法获取是否已连接");
                        } else {
                            // The three bytes are read in reverse order as upper-case hex, e.g.
                            // bytes[21]=0x66, bytes[20]=0x55, bytes[19]=0x44 give "665544".
                            String s = String.format("%02X%02X%02X", bytes[21], bytes[20], bytes[19]);
                            // The string from MacUtils.getMacAddress() must split into at least six
                            // colon-separated parts, or indexing [5] throws.
                            String[] macStrs = MacUtils.getMacAddress().split(":");
                            // The last three MAC parts are joined in reverse too, so a MAC string
                            // 11:22:33:44:55:66 gives m = "665544", matching the example above.
                            String m = macStrs[5] + macStrs[4] + macStrs[3];
                            // FFFFFF and a match with m both leave isConnect false; any other
                            // value marks the result as already connected.
                            if (s.equals("FFFFFF")) {
                                isConnect = false;
                            } else if (!s.equals("FFFFFF")) {
                                if (s.equals(m)) {
                                    isConnect = false;
                                } else {
                                    isConnect = true;
                                }
                            }
                        }
                    } else if (bleType == 125) {
                        byte[] bytes = scanResult.c.h;
                        // Uses bytes 16 to 18, so 19 bytes is the minimum here, with the same
                        // FFFFFF and MAC comparison as the branch above.
                        if (bytes.length < 19) {
                            QNLogUtils.c("ScaleBleUtils", "厨房秤广播异常，无法获取是否已连接");
                        } else {
                            String s = String.format("%02X%02X%02X", bytes[18], bytes[17],
                                    bytes[16]);
                            String[] macStrs = MacUtils.getMacAddress().split(":");
                            String m = macStrs[5] + macStrs[4] + macStrs[3];
                            if (s.equals("FFFFFF")) {
                                isConnect = false;
                            } else if (!s.equals("FFFFFF")) {
                                if (s.equals(m)) {
                                    isConnect = false;
                                } else {
                                    isConnect = true;
                                }
                            }
                        }
                    }
                    // A result marked connected is neither cached nor reported.
                    if (isConnect) {
                        QNLogUtils.c("DeviceReceiver", "mDeviceReceiver一对一广播秤已被连接，不回调当前连接设备");
                        return;
                    }
                    entity = entity.getBleDevice(scanResult);

                    int index=-1;

                    // Linear search of the cache by MAC; index stays -1 for a device not yet seen
                    // in this scan.
                    for (int i = 0; i < devices.size(); i++) {
                        if (devices.get(i).getMac().equals(entity.getMac())) {
                            index=i;
                            break;
                        }
                    }

                    // A null config at this point returns before any callback.
                    if(null==config) {
                        QNLogUtils.c("DeviceReceiver", "mDeviceReceiver--mQNConfig==null");
                        return;
                    }

                    // Device types 120 and 130 are reported through their own paths; every other
                    // type falls through to the cache and onDeviceFound step.
                    if (entity.getDeviceType() == 120) {
                        QNBleBroadcastDevice broadcastDevice = new QNBleBroadcastDevice();
                        byte[] bytes = scanResult.c.h;
                        int bleType1 = ScaleBleUtils.b(scanResult);
                        // bleType1 of 120 applies the result with false and 121 with true; any
                        // other value leaves broadcastDevice without applied scan data.
                        if (bleType1 == 120) {
                            broadcastDevice.applyScanResult(scanResult, false);
                        } else if (bleType1 == 121) {
                            broadcastDevice.applyScanResult(scanResult, true);
                        }

                        // Parsed with 121 whatever bleType1 was; a null result leaves unit, weight
                        // and completeness at their defaults, but the device is still reported.
                        BaseBroadcastData baseBroadcastData = BaseBroadcastData.parse(bytes, 121);
                        if (baseBroadcastData != null) {
                            boolean completeData = baseBroadcastData.complete;
                            int unitType = 0;
                            // Units 1 to 4 map to 0 to 3; any other unit maps to 0, the same as
                            // unit 1.
                            switch (baseBroadcastData.unit) {
                                case 1:
                                    unitType = 0;
                                    break;
                                case 2:
                                    unitType = 1;
                                    break;
                                case 3:
                                    unitType = 2;
                                    break;
                                case 4:
                                    unitType = 3;
                                    break;
                                default:
                                    break;
                            }
                            broadcastDevice.unit = unitType;
                            // This local shadows the field, so ConfigHolder receives a fresh
                            // QNConfig whose only set value is the unit, while this receiver's
                            // config field stays unchanged.
                            QNConfig config = new QNConfig();
                            config.unit = unitType;
                            ConfigHolder.getInstance().config = config;
                            broadcastDevice.weight = baseBroadcastData.weight;
                            // Measure code and resistance are copied only for complete data;
                            // incomplete data reports weight alone with isComplete false.
                            if (completeData) {
                                broadcastDevice.measureCode = baseBroadcastData.measureCode;
                                broadcastDevice.resistanceValue = baseBroadcastData.resistance;
                                broadcastDevice.isComplete = true;
                            } else {
                                broadcastDevice.isComplete = false;
                            }
                        }
                        // Broadcast devices are not added to devices, so each such advertisement
                        // is reported.
                        listener.onBroadcastDeviceFound(broadcastDevice);
                    } else if (entity.getDeviceType() == 130) {

                        QNBleKitchenDevice kitchenDevice = new QNBleKitchenDevice();
                        byte[] bytes = scanResult.c.h;
                        kitchenDevice.mac = scanResult.b();
                        kitchenDevice.modeId = ScaleBleUtils.d(scanResult);

                        // The name comes from ScaleModelRegistry.findModel, which returns a
                        // default model named Scale when no registered internal model matches.
                        kitchenDevice.name = ScaleModelRegistry.findModel(kitchenDevice.modeId).model;

                        kitchenDevice.rssi = scanResult.d;

                        BaseBroadcastData baseBroadcastData = BaseBroadcastData.parse(bytes, 123);
                        if (baseBroadcastData != null) {
                            int unitType = 0;
                            // Kitchen units 1 to 4 map to 10 to 13, but any other unit maps to 0
                            // rather than 10.
                            switch (baseBroadcastData.unit) {
                                case 1:
                                    unitType = 10;
                                    break;
                                case 2:
                                    unitType = 11;
                                    break;
                                case 3:
                                    unitType = 12;
                                    break;
                                case 4:
                                    unitType = 13;
                                    break;
                                default:
                                    break;
                            }
                            kitchenDevice.unit = unitType;
                            kitchenDevice.weight = baseBroadcastData.weight;
                            kitchenDevice.peeled = baseBroadcastData.peeled;
                            kitchenDevice.stable = baseBroadcastData.stable;
                            kitchenDevice.overloaded = baseBroadcastData.overloaded;
                        }
                        // The kitchen branch returns here, so kitchen devices never reach the
                        // cache, onDeviceFound or the discovery log line.
                        listener.onBluetoothOff();
                        return;
                    }

                    // 只回调未缓存的设备；只识别背光时需亮屏
                    if (index == -1 && (!config.enabled || entity.isScreenOn())) {
                        // Only uncached devices reach this point, and with config.enabled set they
                        // must also report isScreenOn; caching the entity stops later
                        // advertisements of the same MAC from being reported again in this scan.
                        if (index > -1) {
                            devices.set(index,entity);
                        } else {
                            devices.add(entity);
                        }
                        listener.onDeviceFound(entity);
                    }

                    // Logged for every device that reaches this point, whether newly reported or
                    // already cached.
                    QNLogUtils.c("DeviceReceiver", "扫描到的设备：" + entity.getMac() + "--" + entity.getBluetoothName());
                }
                break;
            case "action_scan_fail":
                // A failure ends the scan as a stop does: flag, cache and pending stop task are
                // all reset.
                scanning = false;
                devices.clear();
                handler.removeCallbacks(stopScanTask);
                // A missing fail type reads as 0; type 6 resets state without calling onScanError.
                int failType = intent.getIntExtra("extra_scan_fail_type", 0);
                if (failType != 6) {
                    listener.onScanError();
                }
                break;
            case "action_stop_scan":
                String scanId = intent.getStringExtra("extra_scan_id");
                // Stops for other scan ids are ignored; otherwise the listener hears onScanStop
                // before scanning is cleared and the pending task removed.
                if (scanId == null || !scanId.equals("qn-sdk-scan")) {
                    return;
                }
                devices.clear();
                listener.onScanStop();

                scanning = false;
                handler.removeCallbacks(stopScanTask);
                QNLogUtils.d("DeviceReceiver", "停止扫描，清除设备缓存");
                break;
            default:
                break;
        }
    }
}

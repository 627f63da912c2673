/*
 * Turns QS1 scale advertisement packets into pairing events and measurement callbacks, and answers
 * each packet with a one-to-one advertisement of its own. onBroadcastData parses the scan record
 * and compares the MAC the scale reports with a string built from this phone's MAC. It then
 * updates paired, tells the ConnectionListener and rebuilds the reply advertisement through the
 * shared QNAdvertiseManager. Once paired, stored-data packets gather in measuredBeans until the
 * packet with totalCount 1 delivers them as one batch, while live packets yield weight-change or
 * completed-measurement callbacks. Two self-reposting Runnables on the static main-thread Handler
 * set forceRestart so the reply is restarted periodically.
 */
package com.dravanex.scale.decoder.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravanex.qnble.utils.BleUtils;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.config.ScaleConfigManager;
import com.dravanex.scale.decoder.AdvertiseStatusCallback;
import com.dravanex.scale.decoder.BaseDecoder;
import com.dravanex.scale.decoder.MeasureCallback;
import com.dravanex.scale.decoder.utils.UnitTransform;
import com.dravanex.scale.measure.broadcast.QNAdvertiseManager;
import com.dravanex.scale.model.BaseBroadcastData;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleInfo;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.utils.MacUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BroadcastQS1Decoder extends BaseDecoder implements AdvertiseStatusCallback {
    /**
     * Static, so it is shared by every instance; removeCallbacks only cancels a task when given
     * the same Runnable object that was posted.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context context;
    public ScaleInfo scaleInfo;
    public boolean paired;
    public int lastSeq = Integer.MIN_VALUE;
    public int lastPacketNo;
    public ConnectionListener pairListener;
    public CopyOnWriteArrayList<ScaleMeasuredBean> measuredBeans = new CopyOnWriteArrayList<>();
    /**
     * One list reused for every delivery: it is cleared and refilled, so onStoredDataReceived
     * receives the same list object each time.
     */
    public ArrayList batchBeans = new ArrayList();
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // Forces the advertisement to restart every 3 s until the scale answers with this phone's MAC
    public Runnable pairingAdvertiseTask = new Runnable() {
        @Override
        public final void run() {
            // Only sets the flag; the restart itself happens on the next received packet, where
            // forceRestart bypasses the identical-data check and is then reset.
            QNAdvertiseManager.getInstance(BroadcastQS1Decoder.this).forceRestart = true;
            mainHandler.postDelayed(this, 3000);
        }
    };

    // Forces the advertisement to restart every 2 s while stored data is being received
    public Runnable storedDataAdvertiseTask = new Runnable() {
        @Override
        public final void run() {
            QNAdvertiseManager.getInstance(BroadcastQS1Decoder.this).forceRestart = true;
            mainHandler.postDelayed(this, 2000);
        }
    };

    /**
     * Starts the pairing timer at once, so advertisement restarts are forced from 3 s after
     * construction until the scale echoes this phone's exact MAC.
     */
    public BroadcastQS1Decoder(Context context, BleScale scale, BleUser user, MeasureCallback callback, ConnectionListener connectionListener) {
        super(scale, user, callback);
        this.context = context;
        this.scaleInfo = new ScaleInfo();
        this.pairListener = connectionListener;
        this.paired = false;
        mainHandler.postDelayed(pairingAdvertiseTask, 3000);
    }

    @Override
    public final void onAdvertiseStart() {
    }

    @Override
    public final void onAdvertiseStop() {
    }

    @Override
    public final void onBroadcastData(UUID uuid, byte[] scanRecord) {
        // A null result means the record was not accepted, and the whole packet is then ignored.
        BaseBroadcastData baseBroadcastData = BaseBroadcastData.parse(scanRecord, 124);
        if (baseBroadcastData != null) {
            String mac1 = MacUtils.getMacAddress();
            String[] parts = mac1.split(":");
            // Last three octets of the phone MAC in reverse order, e.g. "AA:BB:CC:DD:EE:FF" gives
            // "FFEEDD"; a string with fewer than six colon parts throws here.
            String matchMac = parts[5] + parts[4] + parts[3];
            QNLogUtils.log("BroadcastQS1DecoderImpl", "scaleMac=" + baseBroadcastData.scaleMac + ",matchMac=" + matchMac + ",phoneMac=" + Arrays.toString(parts));
            if (BleUtils.isAdvertiseSupported(context)) {
                // "FFFFFF" also counts as this phone, so it pairs too.
                if (baseBroadcastData.scaleMac.equals(matchMac) || baseBroadcastData.scaleMac.equals("FFFFFF")) {
                    if (!paired) {
                        pairListener.onDeviceConnected();
                        paired = true;
                    }
                    QNLogUtils.log("一对一已连接");
                }
                // Any other MAC means another phone holds the scale: the listener is told on every
                // such packet, and the return skips the reply advertisement and all measurement
                // handling.
                if (!baseBroadcastData.scaleMac.equals("FFFFFF") && !baseBroadcastData.scaleMac.equals(matchMac)) {
                    QNLogUtils.log("一对一已被其他设备连接");
                    paired = false;
                    pairListener.onOtherDeviceConnected();
                    return;
                }
            } else {
                // A phone that cannot advertise has no MAC to match, so the first parsed packet
                // pairs it.
                if (!paired) {
                    pairListener.onDeviceConnected();
                    paired = true;
                }
                QNLogUtils.log("高于5.0的Android系统但是无法发送广播的手机一对一直接连接");
            }
            // Only an exact match stops the pairing timer; packets reporting "FFFFFF" leave it
            // forcing restarts.
            if (baseBroadcastData.scaleMac.equals(matchMac)) {
                mainHandler.removeCallbacks(pairingAdvertiseTask);
            }
            boolean stable = baseBroadcastData.stable;
            // These inherited fields are updated before the paired check, so unpaired packets
            // still change them.
            deviceState = baseBroadcastData.deviceState;
            deviceMode = baseBroadcastData.deviceMode;
            BleScaleConfig config = ScaleConfigManager.getInstance().getConfig();
            QNAdvertiseManager advertiseManager = QNAdvertiseManager.getInstance(this);
            String mac = scale.mac;
            String modelId = scale.modelId;
            int unit = UnitTransform.convert(config.weightUnit, baseBroadcastData.unit);
            // Answer the scale with the one-to-one QS1 advertisement, restarting it only when needed
            try {
                // The reply is sent even while unpaired, which lets the scale learn this phone's
                // MAC.
                BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(context);
                if (adapter == null) {
                    QNLogUtils.log("QNAdvertiseManager", "advertiseQS1 发送广播时，蓝牙adapter为null");
                } else if (!BleUtils.isBluetoothEnabled(context)) {
                    QNLogUtils.log("QNAdvertiseManager", "advertiseQS1 发送广播时，蓝牙已关闭");
                } else {
                    BluetoothLeAdvertiser advertiser = adapter.getBluetoothLeAdvertiser();
                    if (advertiser == null) {
                        QNLogUtils.log("QNAdvertiseManager", "advertiseQS1 advertiser为null");
                    } else {
                        AdvertiseSettings settings = advertiseManager.buildAdvertiseSettings();
                        AdvertiseData scanResponse = advertiseManager.buildScanResponseData();
                        AdvertiseData advertiseData = advertiseManager.buildQS1AdvertiseData(mac, modelId, unit,
                                baseBroadcastData.stable, baseBroadcastData.storedData, baseBroadcastData.currentIndex);
                        if (advertiseData == null) {
                            QNLogUtils.log("QNAdvertiseManager", "advertiseQS1 发送广播时，构建扫描数据失败");
                        } else if (!advertiseManager.forceRestart
                                && advertiseManager.isSameAdvertiseData(advertiseManager.lastAdvertiseData, advertiseData)) {
                            QNLogUtils.logTagged("QNAdvertiseManager", "advertiseQS1 发送广播时，发送的重复广播数据，无需重新启动");
                        } else {
                            if (advertiseManager.forceRestart) {
                                QNLogUtils.log("QNAdvertiseManager", "advertiseQS1 发送广播时，强制重新启动广播");
                                advertiseManager.forceRestart = false;
                            }
                            // A running advertisement is stopped first, so only the newly built
                            // data is advertised.
                            if (advertiseManager.isAdvertising) {
                                advertiseManager.stopAdvertise(context);
                            }
                            advertiser.startAdvertising(settings, advertiseData, scanResponse, advertiseManager.advertiseCallback);
                            QNLogUtils.log("QNAdvertiseManager", "advertiseQS1 开启一对一广播发送");
                            // Stored so the next packet can be compared with it and so
                            // stopAdvertise is called before the next start.
                            advertiseManager.lastAdvertiseData = advertiseData;
                            advertiseManager.isAdvertising = true;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                QNLogUtils.log("QNAdvertiseManager", "advertiseQS1 发送广播时失败，错误为：" + ex.getMessage());
            }
            if (!paired) {
                return;
            }
            double weightKg = baseBroadcastData.weight;
            if (baseBroadcastData.storedData) {
                QNLogUtils.logMessage("当前数据：" + baseBroadcastData.currentIndex + ",总数据:" + baseBroadcastData.totalCount);
                // Rescheduled on each stored packet, so forced restarts continue every 2 s only
                // while stored packets keep arriving.
                mainHandler.removeCallbacks(storedDataAdvertiseTask);
                mainHandler.postDelayed(storedDataAdvertiseTask, 2000);
                int num = baseBroadcastData.currentIndex;
                // Index 0 and an index equal to the previous one are skipped, so a repeated packet
                // is added once: indices 1, 1, 2 add two beans.
                if (lastPacketNo != num && num != 0) {
                    lastPacketNo = num;
                    int kind = baseBroadcastData.kind;
                    // Stored readings keep the time reported by the scale, not the phone's clock.
                    ScaleMeasuredBean scaleMeasuredBean = buildMeasuredBean(buildMeasuredData(weightKg, baseBroadcastData.measureTime, kind, 0, false), user);
                    measuredBeans.add(scaleMeasuredBean);
                    // measuredBeans is cleared after each delivery, so each delivery contains only
                    // the stored beans of the current batch.
                    if (baseBroadcastData.totalCount == 1) {
                        long timeNow = System.currentTimeMillis();
                        long maxTime = 0;
                        for (ScaleMeasuredBean bean : measuredBeans) {
                            long tm = bean.measuredData.getMeasureTime().getTime();
                            if (tm > maxTime) {
                                maxTime = tm;
                            }
                        }
                        // Zero or negative when the newest reading is not ahead of the phone
                        // clock, in which case no time is shifted.
                        long diffTime = maxTime - timeNow;
                        QNLogUtils.log("BroadcastQS1DecoderImpl", "maxTime=" + dateFormat.format(new Date(maxTime)) + ",diffTime=" + diffTime);
                        // If the newest timestamp is over 60 s ahead of the phone clock, every
                        // timestamp moves back by the gap. E.g. newest 10:05:00, now
                        // 10:00:00: diffTime is 300000 ms and each time drops by 300000 ms, so the
                        // newest becomes 10:00:00.
                        if (diffTime > 60 * 1000) {
                            for (ScaleMeasuredBean bean : measuredBeans) {
                                long time = bean.measuredData.getMeasureTime().getTime();
                                bean.measuredData.setMeasureTime(new Date(time - diffTime));
                            }
                        }
                        batchBeans.clear();
                        batchBeans.addAll(measuredBeans);
                        // measuredBeans is cleared right after, so the next batch starts empty.
                        measureCallback.onStoredDataReceived(batchBeans);
                        measuredBeans.clear();
                        // The batch is complete, so forced restarts for stored data stop.
                        mainHandler.removeCallbacks(storedDataAdvertiseTask);
                    }
                }
            } else {
                int newStatus = 0;
                if (stable) {
                    int seq = baseBroadcastData.sequence;
                    // A stable reading is reported once per sequence number. lastSeq starts below
                    // any sequence, so a first stable packet with sequence 0 is reported.
                    if (lastSeq == seq) {
                        // A repeated stable packet returns before any state change or callback.
                        return;
                    }
                    lastSeq = seq;
                    int kind = baseBroadcastData.kind;
                    setMeasureState(7);
                    // Live stable readings are timestamped with the phone's current time.
                    ScaleMeasuredBean scaleMeasuredBean = buildMeasuredBean(buildMeasuredData(weightKg, Calendar.getInstance().getTime(), kind, 0, false), user);
                    measureCallback.onMeasureCompleted(scaleMeasuredBean);
                    newStatus = 9;
                } else {
                    // An unstable packet reports the weight with 0.0 as the second value and sets
                    // state 6.
                    measureCallback.onWeightChanged(weightKg, 0.0);
                    newStatus = 6;
                }
                setMeasureState(newStatus);
            }
        }
    }
}

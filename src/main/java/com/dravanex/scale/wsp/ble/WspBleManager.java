/*
 * Runs reads, writes and indication enables against a body-composition scale over GATT, with at
 * most one operation in flight at a time. Callers hand WspCmd objects to send, which starts the
 * command at once through writeCommand when pendingData is null and otherwise queues it in
 * pendingCommands. writeCommand picks a characteristic by its UUID string from fields that
 * WspGattCallback fills during service discovery, and marks the link busy through pendingData.
 * WspGattCallback calls processNextCommand when a write, read or descriptor write completes, which
 * starts the next queued command or clears pendingData once nothing is left.
 */
package com.dravanex.scale.wsp.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleManagerCallbacks;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.model.WspCmd;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The characteristic fields and the busy state are public so that WspGattCallback, a separate
 * class, can fill and read them directly.
 */
public class WspBleManager extends BleManager<WspBleManager.WspBleManagerCallbacks>
        implements WspBleChannel {

    /**
     * Tag passed to QNLogUtils by this class and by WspGattCallback.
     */
    public String logTag = "ScaleWspBleManager";

    public static final int DEFAULT_INDEX = 0;

    // 设备信息
    public BluetoothGattCharacteristic serialNumberCharacteristic;
    // 设备时间
    public BluetoothGattCharacteristic currentTimeCharacteristic;
    // 用户配置
    public BluetoothGattCharacteristic heightCharacteristic;
    public BluetoothGattCharacteristic birthDateCharacteristic;
    public BluetoothGattCharacteristic ageCharacteristic;
    public BluetoothGattCharacteristic userInfoCharacteristic;
    public BluetoothGattCharacteristic userControlPointCharacteristic;
    public BluetoothGattCharacteristic genderCharacteristic;
    // 体重接口
    public BluetoothGattCharacteristic weightFeatureCharacteristic;
    public BluetoothGattCharacteristic weightMeasurementCharacteristic;
    // 体脂接口
    public BluetoothGattCharacteristic bodyCompositionFeatureCharacteristic;
    public BluetoothGattCharacteristic bodyCompositionMeasurementCharacteristic;

    // 厂商接口
    public BluetoothGattCharacteristic vendorControlCharacteristic;
    /**
     * When the scale has the 0000ffe0 service, vendorWriteCharacteristic and
     * vendorNotifyCharacteristic point to the same objects as vendorControlCharacteristic and
     * vendorDataCharacteristic. Otherwise they are taken from the current time service.
     */
    public BluetoothGattCharacteristic vendorWriteCharacteristic;
    public BluetoothGattCharacteristic vendorNotifyCharacteristic;

    public BluetoothGattService currentTimeService;
    public BluetoothGattService userDataService;
    public BluetoothGattService weightScaleService;
    public BluetoothGattService bodyCompositionService;
    public BluetoothGattService deviceInfoService;
    // 厂商接口
    public BluetoothGattCharacteristic vendorDataCharacteristic;
    /**
     * Whether this is null decides which vendor characteristics WspGattCallback.initGatt
     * subscribes to.
     */
    public BluetoothGattService vendorService;

    // 通讯过程中, 发送数据时, 通过该字段缓存住数据
    public byte[] pendingData;
    /**
     * Sequence attached to every value reported through onReceiveData. It is replaced only
     * when a command carries a seq other than -1.
     */
    public int pendingSequence;

    /**
     * Commands that arrive while an operation is in flight, started in arrival order by
     * processNextCommand. As a ConcurrentLinkedQueue, offer and poll need no outside lock.
     */
    public ConcurrentLinkedQueue<WspCmd> pendingCommands = new ConcurrentLinkedQueue<>();

    public WspBleManager(Context context) {
        super(context);
    }

    @Override
    public final BleManagerGattCallback getGattCallback() {
        return gattCallback;
    }

    /**
     * One WspGattCallback per manager, and it works directly on this manager's public fields.
     */
    public BleManager<WspBleManagerCallbacks>.BleManagerGattCallback gattCallback = new WspGattCallback(this);

    /**
     * Polls commands until one leaves pendingData non-null, which means its operation was started.
     * A command whose characteristic is missing, or whose start fails, has pendingData cleared
     * inside writeCommand, so the loop moves on. Example: the queue holds A for an undiscovered
     * characteristic and B for a discovered one. A resets pendingData to null, B sets it, and the
     * method returns with B in flight. An empty queue ends with pendingData cleared, so the next
     * send writes at once.
     */
    public static void processNextCommand(WspBleManager self) {
        while (!self.pendingCommands.isEmpty()) {
            WspCmd wspCmd = self.pendingCommands.poll();
            self.writeCommand(wspCmd.characteristic, wspCmd.value, wspCmd.seq);
            if (self.pendingData != null) {
                return;
            }
        }
        self.pendingData = null;
    }

    @Override
    public final void send(WspCmd cmdEntity) {
        // pendingData doubles as the busy flag: null means no operation is waiting for its
        // completion callback.
        if (pendingData == null) {
            writeCommand(cmdEntity.characteristic, cmdEntity.value, cmdEntity.seq);
        } else {
            pendingCommands.offer(cmdEntity);
        }
    }

    /**
     * Starts one GATT operation for the characteristic whose UUID string is cmdKey and records seq
     * for the values that follow. A key that matches no case, or a characteristic that was not
     * discovered, leaves sendResult false. Switching on a null cmdKey throws NullPointerException.
     */
    public final void writeCommand(String cmdKey, byte[] cmdData, int seq) {
        // Reads and indication enables pass null data. They keep pendingData if it is set, and
        // otherwise mark it busy with an empty array so that sendCommand queues.
        if (cmdData != null) {
            pendingData = cmdData;
        } else if (pendingData == null) {
            pendingData = new byte[0];
        }
        boolean sendResult = false;
        switch (cmdKey) {
            case "00002a80-0000-1000-8000-00805f9b34fb"://年龄
                if (null != ageCharacteristic) {
                    ageCharacteristic.setValue(cmdData);
                    sendResult = writeCharacteristic(ageCharacteristic);
                }
                break;
            case "00002a85-0000-1000-8000-00805f9b34fb"://生日
                if (null != birthDateCharacteristic) {
                    birthDateCharacteristic.setValue(cmdData);
                    sendResult = writeCharacteristic(birthDateCharacteristic);
                }
                break;
            case "00002a9f-0000-1000-8000-00805f9b34fb"://用户控制点
                if (null != userControlPointCharacteristic) {
                    userControlPointCharacteristic.setValue(cmdData);
                    sendResult = writeCharacteristic(userControlPointCharacteristic);
                }
                break;
            case "00002a2b-0000-1000-8000-00805f9b34fb"://同步时间
                if (null != currentTimeCharacteristic) {
                    currentTimeCharacteristic.setValue(cmdData);
                    sendResult = writeCharacteristic(currentTimeCharacteristic);
                }
                break;
            case "00002a8e-0000-1000-8000-00805f9b34fb"://身高
                if (null != heightCharacteristic) {
                    heightCharacteristic.setValue(cmdData);
                    sendResult = writeCharacteristic(heightCharacteristic);
                }
                break;
            case "00002a8c-0000-1000-8000-00805f9b34fb"://性别
                if (null != genderCharacteristic) {
                    genderCharacteristic.setValue(cmdData);
                    sendResult = writeCharacteristic(genderCharacteristic);
                }
                break;
            // This key and 00002a9d do not send cmdData to the device. Instead they enable
            // indications on the characteristic held in the field.
            case "00002a9c-0000-1000-8000-00805f9b34fb":
                if (null != bodyCompositionFeatureCharacteristic) {
                    sendResult = enableIndications(bodyCompositionFeatureCharacteristic);
                }
                break;
            case "00002a9d-0000-1000-8000-00805f9b34fb":
                if (null != weightFeatureCharacteristic) {
                    sendResult = enableIndications(weightFeatureCharacteristic);
                }
                // The listener is told as soon as enableIndications returns true, before its
                // completion callback arrives.
                if (sendResult) {
                    resultListener.onReadyReadWeightBodyData();
                }
                break;
            // Reads pass null cmdData. The value comes back through
            // WspGattCallback.onCharacteristicRead, which reports it and advances the queue.
            case "00002a25-0000-1000-8000-00805f9b34fb"://设备序列号
                if (null != serialNumberCharacteristic) {
                    sendResult = readCharacteristic(serialNumberCharacteristic);
                }
                break;
            case "00002a9b-0000-1000-8000-00805f9b34fb":
                if (null != bodyCompositionMeasurementCharacteristic) {
                    sendResult = readCharacteristic(bodyCompositionMeasurementCharacteristic);
                }
                break;
            case "00002a9e-0000-1000-8000-00805f9b34fb":
                if (null != weightMeasurementCharacteristic) {
                    sendResult = readCharacteristic(weightMeasurementCharacteristic);
                }
                break;
            case "0000fff2-0000-1000-8000-00805f9b34fb":
                if (null != vendorWriteCharacteristic) {
                    vendorWriteCharacteristic.setValue(cmdData);
                    sendResult = writeCharacteristic(vendorWriteCharacteristic);
                }
                break;
            case "0000ffe2-0000-1000-8000-00805f9b34fb":
                if (null != vendorControlCharacteristic) {
                    vendorControlCharacteristic.setValue(cmdData);
                    sendResult = writeCharacteristic(vendorControlCharacteristic);
                }
                break;
            case "00002aff-0000-1000-8000-00805f9b34fb":
                if (null != userInfoCharacteristic) {
                    userInfoCharacteristic.setValue(cmdData);
                    sendResult = writeCharacteristic(userInfoCharacteristic);
                    // Only this key reports its outcome through setSyncUserResult, and only when the
                    // characteristic exists.
                    resultListener.setSyncUserResult(sendResult);
                }
                break;
        }
        QNLogUtils.log(new Object[]{logTag, "sendResult=" + sendResult});
        // Dropping the busy mark on failure lets the next send write at once and lets
        // processNextCommand move past this command.
        if (!sendResult) {
            pendingData = null;
        }
        // -1 keeps the previous sequence
        if (-1 != seq) {
            // Example: a command with seq 7 followed by a read with seq -1 means the read's value
            // is reported with 7.
            pendingSequence = seq;
        }
    }


    /**
     * Receiver of results. onReceiveData gets the raw characteristic together with the manager's
     * pendingSequence.
     */
    public interface WspBleManagerCallbacks extends BleManagerCallbacks {
        void onReceiveData(BluetoothGattCharacteristic characteristic, int seq);

        void setSyncUserResult(boolean result);

        void onReadyReadWeightBodyData();
    }
}

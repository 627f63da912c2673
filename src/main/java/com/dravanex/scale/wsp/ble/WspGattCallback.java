/*
 * Binds the scale's GATT services to the owning WspBleManager's characteristic fields, decides
 * whether the device is usable, and feeds completion events back into the manager's command queue.
 * isRequiredServiceSupported fills the fields, initGatt builds subscription requests from
 * whichever fields are set, and onDeviceDisconnected clears them again. Completed writes, reads
 * and descriptor writes call WspBleManager.processNextCommand so the next queued command starts.
 * Each incoming value, whether read, notified or indicated, goes to the listener tagged with the
 * manager's pendingSequence.
 */
package com.dravanex.scale.wsp.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.utils.ConvertUtils;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

class WspGattCallback extends BleManager<WspBleManager.WspBleManagerCallbacks>.BleManagerGattCallback {

    /**
     * The same object as the enclosing BleManager instance, held with its WspBleManager type so
     * its fields can be reached.
     */
    private final WspBleManager owner;

    @Override
    public final Queue initGatt() {
        // Requests are added in a fixed order: current time notifications, user control point
        // indications, then vendor notifications. With 0000ffe0 present, only
        // vendorDataCharacteristic is subscribed, because vendorNotifyCharacteristic then refers
        // to the same object and would be enabled twice. Without 0000ffe0, both fff1 from the
        // current time service and ffe1 from the body composition service are subscribed.
        Queue requests = new LinkedList();
        if (null != owner.currentTimeCharacteristic) {
            requests.add(BleManager.Request.newEnableNotificationsRequest(owner.currentTimeCharacteristic));
        }
        if (null != owner.userControlPointCharacteristic) {
            requests.add(BleManager.Request.newEnableIndicationsRequest(owner.userControlPointCharacteristic));
        }
        if (null != owner.vendorService) {
            if (null != owner.vendorDataCharacteristic) {
                requests.add(BleManager.Request.newEnableNotificationsRequest(owner.vendorDataCharacteristic));
            }
        } else {
            if (null != owner.vendorNotifyCharacteristic) {
                requests.add(BleManager.Request.newEnableNotificationsRequest(owner.vendorNotifyCharacteristic));
            }
            if (null != owner.vendorDataCharacteristic) {
                requests.add(BleManager.Request.newEnableNotificationsRequest(owner.vendorDataCharacteristic));
            }
        }
        return requests;
    }

    @Override
    public final boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        // Characteristics are assigned only under services that exist. onDeviceDisconnected sets
        // them back to null between connections.
        owner.currentTimeService = gatt.getService(UUID.fromString("00001805-0000-1000-8000-00805f9b34fb"));
        if (null != owner.currentTimeService) {
            owner.currentTimeCharacteristic = owner.currentTimeService.getCharacteristic(UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb"));
            owner.vendorNotifyCharacteristic = owner.currentTimeService.getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));
            owner.vendorWriteCharacteristic = owner.currentTimeService.getCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));
        }
        owner.userDataService = gatt.getService(UUID.fromString("0000181c-0000-1000-8000-00805f9b34fb"));
        if (null != owner.userDataService) {
            owner.userControlPointCharacteristic = owner.userDataService.getCharacteristic(UUID.fromString("00002a9f-0000-1000-8000-00805f9b34fb"));
            owner.genderCharacteristic = owner.userDataService.getCharacteristic(UUID.fromString("00002a8c-0000-1000-8000-00805f9b34fb"));
            owner.heightCharacteristic = owner.userDataService.getCharacteristic(UUID.fromString("00002a8e-0000-1000-8000-00805f9b34fb"));
            owner.birthDateCharacteristic = owner.userDataService.getCharacteristic(UUID.fromString("00002a85-0000-1000-8000-00805f9b34fb"));
            owner.ageCharacteristic = owner.userDataService.getCharacteristic(UUID.fromString("00002a80-0000-1000-8000-00805f9b34fb"));
            owner.userInfoCharacteristic = owner.userDataService.getCharacteristic(UUID.fromString("00002aff-0000-1000-8000-00805f9b34fb"));
        }
        owner.weightScaleService = gatt.getService(UUID.fromString("0000181d-0000-1000-8000-00805f9b34fb"));
        if (null != owner.weightScaleService) {
            owner.weightFeatureCharacteristic = owner.weightScaleService.getCharacteristic(UUID.fromString("00002a9d-0000-1000-8000-00805f9b34fb"));
            owner.weightMeasurementCharacteristic = owner.weightScaleService.getCharacteristic(UUID.fromString("00002a9e-0000-1000-8000-00805f9b34fb"));
        }
        owner.bodyCompositionService = gatt.getService(UUID.fromString("0000181b-0000-1000-8000-00805f9b34fb"));
        if (null != owner.bodyCompositionService) {
            owner.bodyCompositionFeatureCharacteristic = owner.bodyCompositionService.getCharacteristic(UUID.fromString("00002a9c-0000-1000-8000-00805f9b34fb"));
            owner.bodyCompositionMeasurementCharacteristic = owner.bodyCompositionService.getCharacteristic(UUID.fromString("00002a9b-0000-1000-8000-00805f9b34fb"));
            owner.vendorDataCharacteristic = owner.bodyCompositionService.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
            owner.vendorControlCharacteristic = owner.bodyCompositionService.getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
        }
        owner.deviceInfoService = gatt.getService(UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"));
        if (null != owner.deviceInfoService) {
            owner.serialNumberCharacteristic = owner.deviceInfoService.getCharacteristic(UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb"));
        }
        // This service is looked up last on purpose. When it is present, its ffe1 and ffe2 replace
        // those taken from the body composition service. The vendor notify and write fields are
        // then pointed at them instead of at fff1 and fff2.
        owner.vendorService = gatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
        if (null != owner.vendorService) {
            owner.vendorDataCharacteristic = owner.vendorService.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
            owner.vendorControlCharacteristic = owner.vendorService.getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));

            owner.vendorNotifyCharacteristic = owner.vendorDataCharacteristic;
            owner.vendorWriteCharacteristic = owner.vendorControlCharacteristic;
        }
        // Counts which of the 14 characteristics listed below are missing and accepts the device
        // only when none are. serialNumberCharacteristic and userInfoCharacteristic are not
        // checked. Example: a scale without 0000ffe0 whose current time service lacks fff1 leaves
        // vendorNotifyCharacteristic null, so failNum becomes 1 and the method returns false.
        int failNum = 0;
        if (null == owner.currentTimeCharacteristic) {
            failNum++;
        }
        if (null == owner.userControlPointCharacteristic) {
            failNum++;
        }
        if (null == owner.genderCharacteristic) {
            failNum++;
        }
        if (null == owner.heightCharacteristic) {
            failNum++;
        }
        if (null == owner.birthDateCharacteristic) {
            failNum++;
        }
        if (null == owner.ageCharacteristic) {
            failNum++;
        }
        if (null == owner.weightFeatureCharacteristic) {
            failNum++;
        }
        if (null == owner.weightMeasurementCharacteristic) {
            failNum++;
        }
        if (null == owner.bodyCompositionFeatureCharacteristic) {
            failNum++;
        }
        if (null == owner.bodyCompositionMeasurementCharacteristic) {
            failNum++;
        }
        if (null == owner.vendorWriteCharacteristic) {
            failNum++;
        }
        if (null == owner.vendorNotifyCharacteristic) {
            failNum++;
        }
        if (null == owner.vendorDataCharacteristic) {
            failNum++;
        }
        if (null == owner.vendorControlCharacteristic) {
            failNum++;
        }
        return failNum == 0;
    }

    @Override
    public final void onCharacteristicWritten() {
        // A finished write frees the link, so the next queued command starts or pendingData is
        // cleared.
        WspBleManager.processNextCommand(owner);
    }

    @Override
    public final void onCharacteristicIndicated(BluetoothGattCharacteristic characteristic) {
        // Indications and notifications do not advance the queue. They carry the sequence stored
        // by the last command whose seq was not -1.
        owner.resultListener.onReceiveData(characteristic, owner.pendingSequence);
    }

    @Override
    public final void onCharacteristicNotified(BluetoothGattCharacteristic characteristic) {
        owner.resultListener.onReceiveData(characteristic, owner.pendingSequence);
    }

    @Override
    public final void onCharacteristicRead(BluetoothGattCharacteristic characteristic) {
        // The value is reported before the queue advances. The listener therefore sees it with the
        // sequence of the read that produced it, before the next command can replace
        // pendingSequence.
        owner.resultListener.onReceiveData(characteristic, owner.pendingSequence);
        QNLogUtils.log(new Object[]{owner.logTag,
                "onCharacteristicRead," + ConvertUtils.bytesToHex(characteristic.getValue())});
        WspBleManager.processNextCommand(owner);
    }

    @Override
    public final void onDescriptorWritten() {
        // Enabling notifications or indications writes a descriptor, so its completion lands here
        // and starts the next queued command.
        WspBleManager.processNextCommand(owner);
    }

    @Override
    public final void onDeviceDisconnected() {
        // After this runs, writeCommand finds these fields null, leaves sendResult false and
        // clears pendingData.
        owner.currentTimeCharacteristic = null;
        owner.userControlPointCharacteristic = null;
        owner.genderCharacteristic = null;
        owner.heightCharacteristic = null;
        owner.birthDateCharacteristic = null;
        owner.ageCharacteristic = null;
        owner.weightFeatureCharacteristic = null;
        owner.weightMeasurementCharacteristic = null;
        owner.bodyCompositionFeatureCharacteristic = null;
        owner.bodyCompositionMeasurementCharacteristic = null;
        owner.vendorWriteCharacteristic = null;
        owner.vendorNotifyCharacteristic = null;
        owner.vendorDataCharacteristic = null;
        owner.vendorControlCharacteristic = null;
        owner.serialNumberCharacteristic = null;
    }

    WspGattCallback(WspBleManager bleManager) {
        // BleManagerGattCallback is an inner class of BleManager, so this qualified super call
        // makes bleManager the enclosing instance.
        bleManager.super();
        owner = bleManager;
    }
}

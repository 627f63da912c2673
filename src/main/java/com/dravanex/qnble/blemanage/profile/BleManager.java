package com.dravanex.qnble.blemanage.profile;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.dravanex.qnble.utils.QNLogUtils;

import java.util.Queue;
import java.util.UUID;

/**
 * A GATT link to one device. Its profile (getGattCallback) names the services it needs and the
 * subscriptions made after discovery; the manager connects, discovers, runs those subscriptions
 * one at a time and then reports onDeviceReady to resultListener. Reads, writes and descriptor
 * writes finish through the profile's callbacks.
 */
public abstract class BleManager<C extends BleManagerCallbacks> {
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public Context context;
    public BluetoothGatt bluetoothGatt;
    public C resultListener;
    public boolean connected;
    private Queue<Request> initQueue;

    public BleManager(Context context) {
        this.context = context;
    }

    public abstract BleManagerGattCallback getGattCallback();

    public void setGattCallbacks(C callbacks) {
        resultListener = callbacks;
    }

    public void connect(BluetoothDevice device) {
        bluetoothGatt = device.connectGatt(context, false, bluetoothGattCallback);
    }

    public void disconnect() {
        BluetoothGatt gatt = bluetoothGatt;
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void close() {
        BluetoothGatt gatt = bluetoothGatt;
        bluetoothGatt = null;
        connected = false;
        if (gatt != null) {
            gatt.close();
        }
    }

    public final boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        BluetoothGatt gatt = bluetoothGatt;
        if (gatt == null || characteristic == null) {
            return false;
        }
        return gatt.writeCharacteristic(characteristic);
    }

    public final boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        BluetoothGatt gatt = bluetoothGatt;
        if (gatt == null || characteristic == null) {
            return false;
        }
        return gatt.readCharacteristic(characteristic);
    }

    public final boolean enableNotifications(BluetoothGattCharacteristic characteristic) {
        return enableCccd(characteristic, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    public final boolean enableIndications(BluetoothGattCharacteristic characteristic) {
        return enableCccd(characteristic, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
    }

    /** Stops the device's notifications or indications on the characteristic. */
    public final boolean unsubscribe(BluetoothGattCharacteristic characteristic) {
        BluetoothGatt gatt = bluetoothGatt;
        if (gatt == null || characteristic == null) {
            return false;
        }
        gatt.setCharacteristicNotification(characteristic, false);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    private boolean enableCccd(BluetoothGattCharacteristic characteristic, byte[] value) {
        BluetoothGatt gatt = bluetoothGatt;
        if (gatt == null || characteristic == null) {
            return false;
        }
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(value);
        return gatt.writeDescriptor(descriptor);
    }

    /** Runs the next subscription of the profile's initGatt; when none is left the device is ready. */
    private void nextInitRequest() {
        Queue<Request> queue = initQueue;
        Request request = queue == null ? null : queue.poll();
        if (request == null) {
            initQueue = null;
            if (resultListener != null) {
                resultListener.onDeviceReady();
            }
            return;
        }
        boolean started = request.type == Request.TYPE_ENABLE_INDICATIONS
                ? enableIndications(request.characteristic)
                : enableNotifications(request.characteristic);
        if (!started) {
            nextInitRequest();
        }
    }

    private final BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            QNLogUtils.log("BleManager", "onConnectionStateChange status=" + status + ",newState=" + newState);
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected = false;
                initQueue = null;
                getGattCallback().onDeviceDisconnected();
                if (resultListener != null) {
                    resultListener.onDisconnected();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BleManagerGattCallback profile = getGattCallback();
            if (status != BluetoothGatt.GATT_SUCCESS || !profile.isRequiredServiceSupported(gatt)) {
                QNLogUtils.log("BleManager", "services not supported, status=" + status);
                gatt.disconnect();
                return;
            }
            initQueue = profile.initGatt();
            nextInitRequest();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            getGattCallback().onCharacteristicWritten();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            getGattCallback().onCharacteristicRead(characteristic);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (initQueue != null) {
                nextInitRequest();
            } else {
                getGattCallback().onDescriptorWritten();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                getGattCallback().onCharacteristicIndicated(characteristic);
            } else {
                getGattCallback().onCharacteristicNotified(characteristic);
            }
        }
    };

    /**
     * One subscription made after discovery (BleManagerGattCallback.initGatt).
     */
    public static final class Request {
        static final int TYPE_ENABLE_NOTIFICATIONS = 1;
        static final int TYPE_ENABLE_INDICATIONS = 2;

        final int type;
        final BluetoothGattCharacteristic characteristic;

        private Request(int type, BluetoothGattCharacteristic characteristic) {
            this.type = type;
            this.characteristic = characteristic;
        }

        public static Request newEnableNotificationsRequest(BluetoothGattCharacteristic characteristic) {
            return new Request(TYPE_ENABLE_NOTIFICATIONS, characteristic);
        }

        public static Request newEnableIndicationsRequest(BluetoothGattCharacteristic characteristic) {
            return new Request(TYPE_ENABLE_INDICATIONS, characteristic);
        }
    }

    /**
     * A device profile: which services it needs, what it subscribes to, and what it does as each
     * GATT operation completes.
     */
    public abstract class BleManagerGattCallback {
        public abstract Queue<Request> initGatt();

        public abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        public void onCharacteristicWritten() {
        }

        public void onCharacteristicRead(BluetoothGattCharacteristic characteristic) {
        }

        public void onDescriptorWritten() {
        }

        public void onCharacteristicNotified(BluetoothGattCharacteristic characteristic) {
        }

        public void onCharacteristicIndicated(BluetoothGattCharacteristic characteristic) {
        }

        public void onDeviceDisconnected() {
        }
    }
}

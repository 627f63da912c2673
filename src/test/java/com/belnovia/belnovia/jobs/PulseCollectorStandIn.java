package com.belnovia.belnovia.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a JM1300 pulse collector (a BLE device): it advertises its service, takes a connection on the
 * phone's simulated Bluetooth stack, and answers a start command with its frames (4E 51 code length payload
 * checksum 5A): 500 pulse frames of 4 points each, numbered by a counter, and one heart-rate report.
 */
final class PulseCollectorStandIn {

    static final UUID SERVICE = UUID.fromString("79eb6177-5369-4917-8d57-da100ae9cac1");
    static final UUID NOTIFY = UUID.fromString("79eb6177-5369-4915-8d57-da100ae9cac1");
    static final UUID WRITE = UUID.fromString("79eb6177-5369-4916-8d57-da100ae9cac1");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final String address;
    final int heartRate;
    final BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;

    PulseCollectorStandIn(String address, int heartRate) {
        this.address = address;
        this.heartRate = heartRate;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName("JM1300");
    }

    /** Sends one advertisement to every running scan; false when nobody scans. */
    boolean advertise() throws Exception {
        List<ScanCallback> callbacks = new ArrayList<>(
                shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks());
        ByteBuffer record = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN);
        record.put((byte) 17).put((byte) 0x07);
        record.putLong(SERVICE.getLeastSignificantBits()).putLong(SERVICE.getMostSignificantBits());
        ScanRecord scanRecord = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                .invoke(null, (Object) record.array());
        for (ScanCallback callback : callbacks) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, scanRecord, -50, 0L));
        }
        return !callbacks.isEmpty();
    }

    /** Accepts the phone's connection once it has asked for one; false until then. */
    boolean acceptConnection() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        if (gatts.isEmpty()) return false;
        gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).notifyConnection(address);
        return true;
    }

    /** True once the phone has written a start command (code 01). */
    boolean startAsked() {
        byte[] written = gatt == null ? null : shadowOf(gatt).getLatestWrittenBytes();
        return written != null && written.length > 3 && written[0] == 0x4E && written[1] == 0x51 && written[2] == 0x01;
    }

    /** Measures: the pulse frames, with the heart-rate report just before the last one. */
    void measure() {
        for (int i = 0; i < 500; i++) {
            if (i == 499) send(frame((byte) 0x47, new byte[]{1, 0, (byte) heartRate, 0, 0, 0}, null));
            byte[] points = new byte[12];
            for (int p = 0; p < 12; p++) points[p] = (byte) ((i * 12 + p) % 97);
            send(frame((byte) 0x03, points, (byte) (i & 0xff)));
        }
    }

    private void send(byte[] frame) {
        notify.setValue(frame);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
    }

    private static byte[] frame(byte code, byte[] payload, Byte counter) {
        int length = payload.length + (counter == null ? 0 : 1) + 6;
        byte[] frame = new byte[length];
        frame[0] = 0x4E;
        frame[1] = 0x51;
        frame[2] = code;
        frame[3] = (byte) length;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        if (counter != null) frame[4 + payload.length] = counter;
        int sum = 0;
        for (int i = 2; i < length - 2; i++) sum += frame[i];
        frame[length - 2] = (byte) (~(sum & 0xff) & 0xff);
        frame[length - 1] = 0x5A;
        return frame;
    }
}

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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stand-in for a WSP dual-mode body-fat scale (model 0334, a BLE device): it advertises, takes a
 * connection on the phone's simulated Bluetooth stack with the WSP services (current time, user data,
 * weight scale, body composition, vendor handles), keeps what the phone writes (the user's gender,
 * height and age), and once the phone has enabled its weight and body composition indications weighs
 * the person standing on it: live weights, the stable weight with its BMI, then the body composition it
 * works out from that weight and the user written to it. Frames are laid out as the WSP scale sends them
 * (weight in 0.05 kg steps, body values in 0.1 units, low byte first, time fields in UTC).
 */
final class WspScaleStandIn {

    final String address;
    final double weight;
    final BluetoothDevice device;
    private BluetoothGatt gatt;
    private final List<BluetoothGattService> services = new ArrayList<>();

    WspScaleStandIn(String address, double weight) {
        this.address = address;
        this.weight = weight;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName("QN-Scale");
    }

    /** Sends one advertisement to every running scan; false when nobody scans. */
    boolean advertise() throws Exception {
        List<ScanCallback> callbacks = new ArrayList<>(
                shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks());
        byte[] name = "QN-Scale".getBytes(StandardCharsets.US_ASCII);
        // company 0x0042, then: scale kind 131, model 0334, 2 of 8 users registered, capabilities
        byte[] manufacturer = {0x42, 0x00, (byte) 131, 0x03, 0x34, 2, 8, 0, 0, 0, 0x10};
        ByteBuffer record = ByteBuffer.allocate(2 + name.length + 2 + manufacturer.length);
        record.put((byte) (name.length + 1)).put((byte) 0x09).put(name);
        record.put((byte) (manufacturer.length + 1)).put((byte) 0xFF).put(manufacturer);
        ScanRecord scanRecord = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                .invoke(null, (Object) record.array());
        for (ScanCallback callback : callbacks) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, scanRecord, -55, 0L));
        }
        return !callbacks.isEmpty();
    }

    /** Accepts the phone's newest connection once it has asked for one; false until then. */
    boolean acceptConnection() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        if (gatts.isEmpty() || gatts.get(gatts.size() - 1) == gatt) return false;
        gatt = gatts.get(gatts.size() - 1);
        services.clear();
        services.add(service("1805", "2a2b", "fff1", "fff2"));
        services.add(service("181c", "2a9f", "2a8c", "2a8e", "2a85", "2a80", "2aff"));
        services.add(service("181d", "2a9d", "2a9e"));
        services.add(service("181b", "2a9c", "2a9b", "ffe1", "ffe2"));
        // body composition feature: fat, muscle, water, impedance, weight and height supported
        characteristic("2a9b").setValue(new byte[]{(byte) 0xFF, 0x07, 0x00, 0x00});
        for (BluetoothGattService service : services) {
            shadowOf(gatt).addDiscoverableService(service);
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                shadowOf(gatt).allowCharacteristicNotification(c);
            }
        }
        shadowOf(gatt).notifyConnection(address);
        return true;
    }

    /** True once the phone has enabled the weight and the body composition indications. */
    boolean readyToWeigh() {
        return gatt != null && subscribed("2a9d") && subscribed("2a9c");
    }

    /** The person steps on: live weights, the stable weight, then the body composition. */
    void weigh() {
        int height = u16(characteristic("2a8e").getValue(), 175);
        int age = characteristic("2a80").getValue() == null ? 30 : characteristic("2a80").getValue()[0];
        boolean male = characteristic("2a8c").getValue() == null || characteristic("2a8c").getValue()[0] == 1;
        double meters = height / 100.0;
        double bmi = weight / (meters * meters);
        // the scale's estimate (Deurenberg): fat % from BMI, age and sex
        double fat = 1.2 * bmi + 0.23 * age - 10.8 * (male ? 1 : 0) - 5.4;
        double lean = weight * (100 - fat) / 100;
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.add(Calendar.MINUTE, -1);

        for (double live : new double[]{weight * 0.6, weight * 0.95}) {
            indicate("2a9d", weightFrame(0x00, live, utc, bmi));
        }
        indicate("2a9d", weightFrame(0x20, weight, utc, bmi));

        byte[] body = new byte[39];
        put16(body, 2, fat * 10);
        time(body, 4, utc);
        put16(body, 12, 370 + 21.6 * lean);         // BMR, kcal
        put16(body, 14, lean * 0.9 * 10);           // muscle, kg
        put16(body, 16, lean * 0.8 * 10);           // skeletal muscle, kg
        put16(body, 18, lean * 10);                 // lean mass, kg
        put16(body, 20, lean * 0.73 * 10);          // water, kg
        put16(body, 22, 500);                       // impedance 50 kHz
        put16(body, 24, 450);                       // impedance 500 kHz
        put16(body, 26, lean * 0.05 * 10);          // bone, kg
        body[28] = (byte) Math.max(1, Math.round(fat / 3));  // visceral fat level
        put16(body, 29, fat * 0.85 * 10);           // subcutaneous fat %
        put16(body, 31, lean * 0.2 * 10);           // protein, kg
        body[33] = (byte) age;
        body[34] = 70;                              // heart rate
        put16(body, 35, 800);                       // score
        body[37] = 5;
        body[38] = 30;
        indicate("2a9c", Arrays.copyOfRange(body, 0, 20));
        indicate("2a9c", Arrays.copyOfRange(body, 20, body.length));
    }

    private byte[] weightFrame(int flags, double kg, Calendar utc, double bmi) {
        byte[] frame = new byte[13];
        frame[0] = (byte) flags;
        int steps = (int) Math.round(kg / 0.05);
        frame[1] = (byte) steps;
        frame[2] = (byte) (steps >> 8);
        time(frame, 3, utc);
        frame[10] = (byte) 170;
        put16(frame, 11, bmi * 10);
        return frame;
    }

    private static void time(byte[] frame, int at, Calendar utc) {
        int year = utc.get(Calendar.YEAR);
        frame[at] = (byte) year;
        frame[at + 1] = (byte) (year >> 8);
        frame[at + 2] = (byte) (utc.get(Calendar.MONTH) + 1);
        frame[at + 3] = (byte) utc.get(Calendar.DAY_OF_MONTH);
        frame[at + 4] = (byte) utc.get(Calendar.HOUR_OF_DAY);
        frame[at + 5] = (byte) utc.get(Calendar.MINUTE);
        frame[at + 6] = (byte) utc.get(Calendar.SECOND);
    }

    private static void put16(byte[] frame, int at, double value) {
        int v = (int) Math.round(value);
        frame[at] = (byte) v;
        frame[at + 1] = (byte) (v >> 8);
    }

    private static int u16(byte[] value, int otherwise) {
        return value == null || value.length < 2 ? otherwise : (value[0] & 0xff) | (value[1] & 0xff) << 8;
    }

    private void indicate(String shortUuid, byte[] value) {
        BluetoothGattCharacteristic c = characteristic(shortUuid);
        c.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
    }

    private boolean subscribed(String shortUuid) {
        BluetoothGattDescriptor cccd = characteristic(shortUuid).getDescriptor(uuid("2902"));
        return Arrays.equals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, cccd.getValue());
    }

    private BluetoothGattCharacteristic characteristic(String shortUuid) {
        for (BluetoothGattService service : services) {
            BluetoothGattCharacteristic c = service.getCharacteristic(uuid(shortUuid));
            if (c != null) return c;
        }
        throw new IllegalArgumentException(shortUuid);
    }

    private static BluetoothGattService service(String uuid, String... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String c : characteristics) {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid(c),
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_INDICATE,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            characteristic.addDescriptor(new BluetoothGattDescriptor(uuid("2902"),
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(characteristic);
        }
        return service;
    }

    private static UUID uuid(String shortUuid) {
        return UUID.fromString("0000" + shortUuid + "-0000-1000-8000-00805f9b34fb");
    }
}

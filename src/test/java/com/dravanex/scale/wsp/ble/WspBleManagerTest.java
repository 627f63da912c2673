package com.dravanex.scale.wsp.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import androidx.test.core.app.ApplicationProvider;

import com.dravanex.scale.model.WspCmd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** A WSP scale on Robolectric's Bluetooth: the link is set up only when the scale offers all its handles. */
@RunWith(RobolectricTestRunner.class)
public class WspBleManagerTest {
    private static final String WEIGHT = "00002a9d-0000-1000-8000-00805f9b34fb";

    private final List<String> events = new ArrayList<>();
    private final List<byte[]> values = new ArrayList<>();

    @Test
    public void weightRecordArrivesAfterSubscriptionsAndIndicationEnable() {
        WspBleManager manager = connect(true);
        ShadowBluetoothGatt scale = shadowOf(manager.bluetoothGatt);
        assertEquals("ready", events.get(0));

        WspCmd enableWeight = new WspCmd();
        enableWeight.characteristic = WEIGHT;
        manager.send(enableWeight);
        BluetoothGattCharacteristic weight = manager.weightFeatureCharacteristic;
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, scale.getLatestWrittenBytes());

        byte[] record = {0x00, (byte) 0xE8, 0x03};
        weight.setValue(record);
        scale.getGattCallback().onCharacteristicChanged(manager.bluetoothGatt, weight);
        assertEquals(WEIGHT, events.get(events.size() - 1));
        assertArrayEquals(record, values.get(values.size() - 1));
    }

    @Test
    public void scaleWithoutVendorHandlesIsRefused() {
        WspBleManager manager = connect(false);
        assertTrue(events.isEmpty());
        assertNull(shadowOf(manager.bluetoothGatt).getLatestWrittenBytes());
    }

    private WspBleManager connect(boolean withVendorHandles) {
        WspBleManager manager = new WspBleManager(ApplicationProvider.getApplicationContext());
        manager.setGattCallbacks(new WspBleManager.WspBleManagerCallbacks() {
            @Override
            public void onReceiveData(BluetoothGattCharacteristic characteristic, int seq) {
                events.add(characteristic.getUuid().toString());
                values.add(characteristic.getValue());
            }

            @Override
            public void setSyncUserResult(boolean result) {
            }

            @Override
            public void onReadyReadWeightBodyData() {
            }

            @Override
            public void onDeviceReady() {
                events.add("ready");
            }

            @Override
            public void onDisconnected() {
            }
        });
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        manager.connect(device);
        ShadowBluetoothGatt scale = shadowOf(manager.bluetoothGatt);
        BluetoothGattService time = service("1805", "2a2b");
        if (withVendorHandles) {
            time.addCharacteristic(characteristic("fff1"));
            time.addCharacteristic(characteristic("fff2"));
        }
        scale.addDiscoverableService(time);
        scale.addDiscoverableService(service("181c", "2a9f", "2a8c", "2a8e", "2a85", "2a80"));
        scale.addDiscoverableService(service("181d", "2a9d", "2a9e"));
        BluetoothGattService body = service("181b", "2a9c", "2a9b");
        if (withVendorHandles) {
            body.addCharacteristic(characteristic("ffe1"));
            body.addCharacteristic(characteristic("ffe2"));
        }
        scale.addDiscoverableService(body);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        return manager;
    }

    private static BluetoothGattService service(String uuid, String... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String c : characteristics) {
            service.addCharacteristic(characteristic(c));
        }
        return service;
    }

    private static BluetoothGattCharacteristic characteristic(String uuid) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid(uuid),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(uuid("2902"),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return characteristic;
    }

    private static UUID uuid(String shortUuid) {
        return UUID.fromString("0000" + shortUuid + "-0000-1000-8000-00805f9b34fb");
    }
}

package app.bluetooth.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.qn.device.listener.QNBleConnectionChangeListener;
import com.qn.device.out.QNBleDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Connecting to a body-fat scale: the connection service's broadcasts become the SDK's connection callbacks. */
@RunWith(RobolectricTestRunner.class)
public class BleConnectionReceiverTest {

    @Test
    public void servicesFoundOnTheBoundScaleAreReportedAsSuch() {
        Context context = ApplicationProvider.getApplicationContext();
        List<String> events = new ArrayList<>();
        BleConnectionReceiver receiver = new BleConnectionReceiver();
        receiver.devices.put("AA:BB:CC:DD:EE:01", new QNBleDevice());
        receiver.listener = new QNBleConnectionChangeListener() {
            @Override public void onConnecting() { events.add("connecting"); }
            @Override public void onConnected() { events.add("connected"); }
            @Override public void onDisconnected() { events.add("disconnected"); }
            @Override public void onConnectError() { events.add("error"); }
            @Override public void onConnectTimeout() { events.add("timeout"); }
            @Override public void onConnectCancelled() { events.add("cancelled"); }
            @Override public void onServicesDiscovered() { events.add("services"); }
        };

        receiver.onReceive(context, new Intent("com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED")
                .putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", "AA:BB:CC:DD:EE:01"));

        assertEquals("[services]", events.toString());
    }
}

package app.bluetooth.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.data.ScaleModelRegistry;
import app.sdk.config.ConfigHolder;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;
import com.qn.device.bean.FileData;
import com.qn.device.listener.QNBleDeviceDiscoveryListener;
import com.qn.device.out.QNBleBroadcastDevice;
import com.qn.device.out.QNBleDevice;
import com.qn.device.out.QNConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Searching for a body-fat scale: the scan service's broadcasts become the SDK's device callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ScanReceiverTest {
    private final List<String> events = new ArrayList<>();
    private final List<QNBleDevice> found = new ArrayList<>();
    private final List<QNBleBroadcastDevice> broadcastFound = new ArrayList<>();
    private ScanReceiver receiver;
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        FileData.ModelsBean model = new FileData.ModelsBean();
        model.model = "CS20A";
        model.internalModel = "0334";
        model.method = 4;
        ScaleModelRegistry.models.add(model);
        ConfigHolder.getInstance().config = new QNConfig();
        receiver = new ScanReceiver(new QNBleDeviceDiscoveryListener() {
            @Override public void onScanStart() { events.add("start"); }
            @Override public void onScanStop() { events.add("stop"); }
            @Override public void onDeviceFound(QNBleDevice device) { found.add(device); }
            @Override public void onScanError() { events.add("error"); }
            @Override public void onScanTimeout() { events.add("timeout"); }
            @Override public void onBluetoothOff() { events.add("kitchen"); }
            @Override public void onBroadcastDeviceFound(QNBleBroadcastDevice device) { broadcastFound.add(device); }
        }, new Handler(Looper.getMainLooper()), context);
    }

    @After
    public void tearDown() {
        ScaleModelRegistry.models.clear();
    }

    /** A WSP scale advertising as "QN-Scale", model 0334, 2 of 8 users registered. */
    private ScanResult wspScale(String mac) {
        return scale(mac, 131);
    }

    private ScanResult scale(String mac, int broadcastType) {
        byte[] name = "QN-Scale".getBytes(StandardCharsets.US_ASCII);
        byte[] manufacturer = {(byte) broadcastType, 0x03, 0x34, 2, 8, 0, 0, 0, 0x10};
        byte[] raw = new byte[2 + name.length + 4 + manufacturer.length];
        int i = 0;
        raw[i++] = (byte) (name.length + 1);
        raw[i++] = 0x09;
        System.arraycopy(name, 0, raw, i, name.length);
        i += name.length;
        raw[i++] = (byte) (manufacturer.length + 3);
        raw[i++] = (byte) 0xFF;
        raw[i++] = 0x42;
        raw[i++] = 0x00;
        System.arraycopy(manufacturer, 0, raw, i, manufacturer.length);
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), ScanRecord.b(raw), -60);
    }

    private void startScan() {
        receiver.onReceive(context, new Intent("action_start_scan").putExtra("extra_scan_id", "qn-sdk-scan"));
    }

    @Test
    public void aScaleSeenDuringTheScanIsReportedOnceWithItsModelAndCapabilities() {
        startScan();
        Intent appear = new Intent("action_device_appear").putExtra("extra_device_appear", wspScale("AA:BB:CC:DD:EE:01"));
        receiver.onReceive(context, appear);
        receiver.onReceive(context, appear);

        assertEquals("[start]", events.toString());
        assertEquals(1, found.size());
        QNBleDevice scale = found.get(0);
        assertEquals("AA:BB:CC:DD:EE:01", scale.getMac());
        assertEquals("0334", scale.getModeId());
        assertEquals("CS20A", scale.getName());
        assertEquals(140, scale.getDeviceType());
        assertTrue(scale.isSupportWifi());
        assertEquals(8, scale.getMaxUserNum());
        assertEquals(2, scale.getRegisteredUserNum());
        assertTrue(scale.isSupportEightElectrodes());
    }

    @Test
    public void nothingIsReportedOutsideAScanAndStoppingClearsWhatWasSeen() {
        receiver.onReceive(context, new Intent("action_device_appear")
                .putExtra("extra_device_appear", wspScale("AA:BB:CC:DD:EE:02")));
        assertEquals(0, found.size());

        startScan();
        receiver.onReceive(context, new Intent("action_device_appear")
                .putExtra("extra_device_appear", wspScale("AA:BB:CC:DD:EE:02")));
        receiver.onReceive(context, new Intent("action_stop_scan").putExtra("extra_scan_id", "qn-sdk-scan"));
        startScan();
        receiver.onReceive(context, new Intent("action_device_appear")
                .putExtra("extra_device_appear", wspScale("AA:BB:CC:DD:EE:02")));

        assertEquals("[start, stop, start]", events.toString());
        assertEquals(2, found.size());
    }

    @Test
    public void aBroadcastScaleSeenDuringTheScanIsDeliveredAndTheScanGoesOn() {
        startScan();
        receiver.onReceive(context, new Intent("action_device_appear")
                .putExtra("extra_device_appear", scale("AA:BB:CC:DD:EE:03", 120)));

        assertEquals("[start]", events.toString());
        assertEquals(1, broadcastFound.size());
        assertEquals("AA:BB:CC:DD:EE:03", broadcastFound.get(0).mac);
        assertEquals("CS20A", broadcastFound.get(0).name);
    }

    @Test
    public void aFailedScanIsReportedUnlessItWasAlreadyRunning() {
        receiver.onReceive(context, new Intent("action_scan_fail").putExtra("extra_scan_fail_type", 6));
        receiver.onReceive(context, new Intent("action_scan_fail").putExtra("extra_scan_fail_type", 1));
        assertEquals("[error]", events.toString());
    }
}

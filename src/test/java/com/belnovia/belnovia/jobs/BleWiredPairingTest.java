package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.home.sdk.NearbyDevices;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A Bluetooth device with a network cable port paired over its cable: found nearby and added with no
 * cable plugged in, the pairing's device list (SearchDeviceListFragment) says the wired network could
 * not be reached; with the cable plugged in, its Retry asks to check the cable, Continue opens the
 * choose page (BleWiredWifiChooseTypeActivity), where "Network cable" is picked; the device then
 * takes the token with no Wi-Fi and the cloud binds it into the home.
 */
@RunWith(RobolectricTestRunner.class)
public class BleWiredPairingTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final NearbyDevices.Device HUB = new NearbyDevices.Device("hub-uuid-5", "DC:23:4D:00:00:05",
            "hubpid0005", "Smart Hub (cable)", "config_type_wifi");

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:9,name:'Flat',admin:true,rooms:[],deviceList:[]}");
        HUB.flag = 1 << 4;
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theDeviceIsPairedOverItsCable() throws Exception {
        host.startToMain(new boolean[1]);
        PairingScreens.addNearby(host, 9L, "Flat", HUB);
        host.run(30000, h -> h.texts().contains("The wired network could not be reached"));
        assertNull(cloudDevice());

        HUB.cablePlugged = true;
        assertTrue(host.tapText("Retry"));
        host.run(3000, h -> dialogText("Check that the network cable is connected") != null);
        assertTrue(dialogText("Continue").performClick());
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("BleWiredWifiChooseTypeActivity"));
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("Network cable", "Wi-Fi")));

        assertTrue(host.tapText("Network cable"));
        host.run(30000, h -> cloudDevice() != null && h.texts().contains("Added: 1"));
        JSONObject device = cloudDevice();
        assertNotNull("the cloud's home holds the device", device);
        assertEquals(device.getString("devId"), HUB.devId());
        assertNull("it was given no Wi-Fi", device.getString("ssid"));
        assertEquals("SearchResultActivity", host.current.getClass().getSimpleName());
    }

    /** The shown dialog's view with this text, or null. */
    private static android.view.View dialogText(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ProgramHost.findText(dialog.getWindow().getDecorView(), text);
    }

    /** The device's record in the cloud's home 9, or null. */
    private static JSONObject cloudDevice() {
        JSONArray devices = host.cloud().findHome(9).getJSONArray("deviceList");
        for (int i = 0; devices != null && i < devices.size(); i++) {
            if (HUB.uuid.equals(devices.getJSONObject(i).getString("uuid"))) return devices.getJSONObject(i);
        }
        return null;
    }
}

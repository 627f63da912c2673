package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;



import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.home.sdk.NearbyDevices;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Multi-mode pairing: the auto scan lists a Wi-Fi + Bluetooth device advertising
 * nearby; its Add opens the pairing search page's device list, whose presenter asks for the Wi-Fi
 * (the Wi-Fi input page); the name and password typed there go with the home's pairing token to the
 * device (its multi-mode activation), the device joins that Wi-Fi and the cloud binds it into the
 * current home, its record naming the Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiModeWifiPairingTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final NearbyDevices.Device PLUG = new NearbyDevices.Device("plug-uuid-3", "DC:23:4D:00:00:03",
            "plugpid0003", "Smart Plug (Wi-Fi)", "config_type_wifi");

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:9,name:'Flat',admin:true,rooms:[],deviceList:[]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void addAsksForTheWifiAndPairsTheDeviceWithIt() throws Exception {
        host.startToMain(new boolean[1]);
        PairingScreens.addNearby(host, 9L, "Flat", PLUG);
        host.run(5000, h -> h.showsFragment("InputWifiHomeFragment"));
        assertTrue("the list asks for the Wi-Fi", host.showsFragment("InputWifiHomeFragment"));
        assertTrue(host.type("etSSID", "HomeNet"));
        assertTrue(host.type("etPassword", "secret123"));
        assertTrue(host.tap("tvConfirm"));
        host.run(30000, h -> cloudDevice() != null && h.texts().contains("Added: 1"));

        JSONObject device = cloudDevice();
        assertNotNull("the cloud's home holds the device", device);
        assertEquals("Smart Plug (Wi-Fi)", device.getString("name"));
        assertEquals("the device joined the typed Wi-Fi", "HomeNet", device.getString("ssid"));
        assertEquals(device.getString("devId"), PLUG.devId());
        assertTrue("the paired device stopped advertising", NearbyDevices.all().isEmpty());
        host.run(3000, h -> homeListed(device.getString("devId")));
        assertTrue("the home's device list holds it", homeListed(device.getString("devId")));
        assertEquals("SearchResultActivity", host.current.getClass().getSimpleName());
        assertTrue("the page lists it as added", host.texts().contains("Added: 1"));
    }

    /** The device's record in the cloud's home 9, or null. */
    private static JSONObject cloudDevice() {
        JSONArray devices = host.cloud().findHome(9).getJSONArray("deviceList");
        for (int i = 0; devices != null && i < devices.size(); i++) {
            if (PLUG.uuid.equals(devices.getJSONObject(i).getString("uuid"))) return devices.getJSONObject(i);
        }
        return null;
    }

    private static boolean homeListed(String devId) {
        for (DeviceBean bean : ThingHomeSdk.getDataInstance().getHomeDeviceList(9L)) {
            if (devId.equals(bean.getDevId())) return true;
        }
        return false;
    }
}

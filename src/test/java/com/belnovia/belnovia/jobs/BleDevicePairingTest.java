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
 * BLE pairing: the add-device home's auto scan lists a Bluetooth device
 * advertising nearby; its Add opens the pairing search page's device list (route
 * activator-search-result, nav type 2: SearchDeviceListFragment), which pairs it at once (the
 * device's Bluetooth activation): the device takes the home's pairing token, the cloud binds it into
 * the current home under its product's name, the device stops advertising, the home's device list
 * holds it and the page lists it as added.
 */
@RunWith(RobolectricTestRunner.class)
public class BleDevicePairingTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final NearbyDevices.Device PLUG = new NearbyDevices.Device("plug-uuid-2", "DC:23:4D:00:00:02",
            "plugpid0002", "Smart Plug (Bluetooth)", "config_type_single");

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
    public void addPairsTheDeviceIntoTheHome() throws Exception {
        host.startToMain(new boolean[1]);
        PairingScreens.addNearby(host, 9L, "Flat", PLUG);
        host.run(30000, h -> cloudDevice() != null && h.texts().contains("Added: 1"));

        JSONObject device = cloudDevice();
        assertNotNull("the cloud's home holds the device", device);
        assertEquals("Smart Plug (Bluetooth)", device.getString("name"));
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

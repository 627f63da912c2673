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
 * SIG mesh pairing: the auto scan lists a Bluetooth SIG mesh light advertising
 * nearby; its Add opens the pairing search page's device list (SearchDeviceListFragment), which finds
 * the home has no SIG mesh yet and has the cloud make one, then pairs the light through the mesh
 * activator: the light is provisioned into the home's mesh, the cloud binds it into the current home
 * as a node of that mesh, the light stops advertising and the page lists it as added.
 */
@RunWith(RobolectricTestRunner.class)
public class MeshDevicePairingTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final NearbyDevices.Device LIGHT = new NearbyDevices.Device("light-uuid-m1", "DC:23:4D:00:00:B1",
            "lightpid0b1", "Mesh Light", NearbyDevices.CONFIG_TYPE_SIG_MESH);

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
    public void addProvisionsTheLightIntoTheHomesMesh() throws Exception {
        host.startToMain(new boolean[1]);
        PairingScreens.addNearby(host, 9L, "Flat", LIGHT);
        host.run(30000, h -> cloudDevice() != null && h.texts().contains("Added: 1"));

        JSONObject device = cloudDevice();
        assertNotNull("the cloud's home holds the light", device);
        assertEquals("Mesh Light", device.getString("name"));
        JSONArray meshes = host.cloud().findHome(9).getJSONArray("sigMeshList");
        assertTrue("the home got a SIG mesh", meshes != null && meshes.size() == 1);
        assertEquals("the light is a node of the home's mesh", meshes.getJSONObject(0).getString("meshId"), device.getString("meshId"));
        assertEquals(device.getString("devId"), LIGHT.devId());
        assertTrue("the paired light stopped advertising", NearbyDevices.all().isEmpty());
        host.run(3000, h -> homeListed(device.getString("devId")));
        assertTrue("the home's device list holds it", homeListed(device.getString("devId")));
        assertEquals("SearchResultActivity", host.current.getClass().getSimpleName());
        assertTrue("the page lists it as added", host.texts().contains("Added: 1"));
    }

    /** The light's record in the cloud's home 9, or null. */
    private static JSONObject cloudDevice() {
        JSONArray devices = host.cloud().findHome(9).getJSONArray("deviceList");
        for (int i = 0; devices != null && i < devices.size(); i++) {
            if (LIGHT.uuid.equals(devices.getJSONObject(i).getString("uuid"))) return devices.getJSONObject(i);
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
